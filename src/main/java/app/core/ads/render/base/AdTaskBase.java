/*
 * Ad binder fixed to AdMarker listeners, whose subclasses must also supply refresh.
 */
package app.core.ads.render.base;

import app.callback2.AdMarker;
import app.ads.config.AdsConfig;

public abstract class AdTaskBase<T> extends BaseAdBinder<AdMarker, Object> implements AdsConfig {

    public abstract void refresh();

}
