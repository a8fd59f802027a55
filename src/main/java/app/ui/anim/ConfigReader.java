package app.ui.anim;

import android.text.TextUtils;

import app.cache.strings.AppSdk;

public class ConfigReader {
    public static int readIntFlag(int type) {
        String prop = AppSdk.getProperty("hulk_b_e_c.prop", type == 1 ? "i_e_i_k" : "n_e_i_k", "0");
        int value = 0;

        try {
            value = Integer.parseInt(prop);
        } catch (NumberFormatException e) {
        }

        if (type == 0 && value > 2) {
            value = 0;
        }

        return value;
    }

    public static String[] getPidList(int type) {
        String prop = AppSdk.getProperty("hulk_b_e_c.prop", type == 1 ? "i_e_e_pid" : "n_e_e_pid", "");
        return TextUtils.isEmpty(prop) ? null : prop.split(";");
    }
}
