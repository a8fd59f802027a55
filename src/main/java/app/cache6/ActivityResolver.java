/*
 * Supplies a fixed descriptor for the BrilaTra contract. Name, description and URL are built
 * through StringHelper.transform, the description starts with PrefixHolder.getPrefix(), and the
 * version is always 6.
 */
package app.cache6;

import app.camera.ui.StringHelper;
import app.config5.PrefixHolder;

public class ActivityResolver extends BrilaTra {
    public static ActivityResolver create() {
        return new ActivityResolver();
    }

    @Override
    public String getName() {
        return StringHelper.transform("");
    }

    @Override
    public String getDescription() {
        return PrefixHolder.getPrefix() + StringHelper.transform("") + StringHelper.transform("");
    }

    @Override
    public String getUrl() {
        return StringHelper.transform("");
    }

    @Override
    public int getVersion() {
        return 6;
    }
}
