/*
 * Immutable request attributes read by AdRequestBuilder; name, type and title must be non-null,
 * while id and width may be null.
 */
package app.ads.model.request;

import runtime.jvm.internal.Checks;

import app.camera.ui.StringHelper;

/**
 * 广告属性
 */
public class AdRequestParams {
    public final String name;
    /**
     * May be null; AdRequestBuilder then passes type in its place when building events.
     */
    public final String id;
    public final String type;
    public final String title;
    /**
     * Raw size value, converted by AdSizeMapper in AdRequestBuilder before it is used.
     */
    public final long size;
    public final Long width;

    public AdRequestParams(
            String name,
            String id,
            String type,
            String title,
            long size,
            Long width
    ) {
        // The checks run before any field is assigned, so a null name, type or title fails
        // construction outright.
        Checks.checkNotNull(name, StringHelper.transform(""));
        Checks.checkNotNull(type, StringHelper.transform(""));
        Checks.checkNotNull(title, StringHelper.transform(""));

        this.name = name;
        this.id = id;
        this.type = type;
        this.title = title;
        this.size = size;
        this.width = width;
    }

    public final long getSize() {
        return size;
    }

    public final String getName() {
        return name;
    }

    public final String getType() {
        return type;
    }

    public final String getId() {
        return id;
    }

    public final String getTitle() {
        return title;
    }

    public final Long getWidth() {
        return width;
    }
}
