/*
 * Base for ad loaders: it holds fixed request params and a replaceable listener, and leaves name,
 * title, width, value, readiness and loading to subclasses. The three final load methods differ
 * only in the event class they build, AdSlot, DisplayEvent or AdRecord; each fills it from params
 * and the subclass getters and submits it at once.
 */
package app.ads.model.request;

import app.ads.model.impl.AdContainer;
import app.ads.model.impl.AdRecord;
import app.ads.model.impl.AdSlot;
import app.core.analytics.events.DisplayEvent;
import app.ads.model.request.size.AdSizeMapper;
import runtime.jvm.internal.Checks;
import app.camera.ui.StringHelper;

/**
 * 广告加载器构建器
 */
public abstract class AdRequestBuilder<T extends AdListener, C extends AdRequestParams>  {
    public final C params;
    /**
     * Stays null until setListener is called, and can be replaced at any time.
     */
    public T listener;

    public AdRequestBuilder(C params) {
        // A null params is rejected here, so every getter below can read params without a null
        // check.
        Checks.checkNotNull(params, StringHelper.transform(""));
        this.params = params;
    }

    public final C getParams() {
        return params;
    }

    public final T getListener() {
        return listener;
    }

    public final void setListener(T listener) {
        this.listener = listener;
    }

    public abstract String getName();
    public abstract Integer getTitle();
    public abstract String getWidth();
    public abstract Double getParamsValue();

    public final String getDescription() {
        // Concatenates name, id, title and type between transformed labels and a closing bracket;
        // a null id prints as "null".
        return StringHelper.transform("") + params.getName()
                + StringHelper.transform("") + params.getId()
                + StringHelper.transform("") + params.getTitle()
                + StringHelper.transform("") + params.getType() + "]";
    }

    /**
     * 是否准备就绪
     */
    public abstract boolean isReady();

    /**
     * 加载基类
     */
    public abstract void load();

    /**
     * 加载
     */
    public final void loadNative() {
        // The third argument falls back to type when id is null: id null with type "x" passes "x".
        // Size goes through AdSizeMapper first. loadBanner and loadInterstitial repeat this exact
        // argument list, so a change here should be mirrored there.
        AdSlot container = new AdSlot(params.getName(), params.getTitle(),
                params.getId() != null ? params.getId() : params.getType(), AdSizeMapper.INSTANCE.map(params.getSize()),
                getParamsValue(), getName(), null, null, null,
                getWidth(), null, getTitle(), null, 5568, null);
        // The event is submitted right after construction and no reference to it is kept.
        container.submit();
    }

    /**
     * 加载
     */
    public final void loadBanner() {
        DisplayEvent container = new DisplayEvent(params.getName(), params.getTitle(),
                params.getId() != null ? params.getId() : params.getType(), AdSizeMapper.INSTANCE.map(params.getSize()),
                getParamsValue(), getName(), null, null, null,
                getWidth(), null, getTitle(), null, 5568, null);
        container.submit();
    }

    /**
     * 加载
     */
    public final void loadInterstitial() {
        AdRecord container = new AdRecord(params.getName(), params.getTitle(),
                params.getId() != null ? params.getId() : params.getType(), AdSizeMapper.INSTANCE.map(params.getSize()),
                getParamsValue(), getName(), null, null, null,
                getWidth(), null, getTitle(), null, 5568, null);
        container.submit();
    }
}
