package app.ad.res;

import com.mellaria.hkgptcts.R;

/**
 * Styleable attribute arrays of the app's own views.
 */
public final class ApiService {

    private ApiService() {
    }

    /**
     * Attributes of a settings row, by index: 0 divider shown, 1 divider colour, 2 icon,
     * 3 right-side text, 4 title, 5 text colour.
     */
    public static final int[] SettingPreference = R.styleable.SettingPreference;
}
