package app.core.ads.render.tracker;

import android.view.ViewGroup;

/** The tag a container view carries, by which tracker events name it. */
public final class ContainerTags {
    public static String tagOf(ViewGroup viewGroup) {
        Object tag = viewGroup == null ? null : viewGroup.getTag();
        return tag instanceof String ? (String) tag : null;
    }
}
