package app.ui.settings.page;

/** Creates the settings page (app.main.ui.settings.SettingsFragment) for a tab host. */
public final class SettingsFragment {

    private SettingsFragment() {
    }

    /** formSource names the page the settings are opened from, for its page-view event. */
    public static app.main.ui.settings.SettingsFragment newInstance(boolean showBackButton,
            String title, String formSource) {
        return app.main.ui.settings.SettingsFragment.Companion.newInstance(showBackButton, title,
                formSource);
    }
}
