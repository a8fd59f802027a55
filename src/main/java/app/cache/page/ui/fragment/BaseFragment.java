/*
 * Abstract page type adding a load step that PageSlot.attach invokes.
 */
package app.cache.page.ui.fragment;

import app.ads.config.AdsConfig;

public abstract class BaseFragment<T> extends PageFragment implements AdsConfig {
    public abstract void load();
}
