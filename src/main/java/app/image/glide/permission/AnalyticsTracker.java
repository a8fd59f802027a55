/*
 * Gives a picker engine its collaborators through the ActivityLauncher contract. It supplies a
 * result callback that ignores everything, a layout provider keyed by an integer type, and an
 * image loader from PermissionCallback.getNode(). The crop, compress, flow option, sandbox, video
 * player, locale and preview getters each return null. The callback and layout getters create a
 * new anonymous object on every call.
 */
package app.image.glide.permission;

import android.content.Context;

import java.util.ArrayList;

import app.engine.core.ui.callback.ActivityLauncher;
import app.engine.core.ui.callback.CompressHandler;
import app.engine.core.ui.callback.CropHandler;
import app.engine.core.ui.callback.ImageLoader;
import app.engine.core.ui.callback.LocaleHandler;
import app.engine.core.ui.callback.PreviewHandler;
import app.engine.core.ui.callback.SandboxHandler;
import app.engine.core.ui.callback.VideoPlayerHandler;
import app.engine.core.ui.flow.FlowOptions;
import app.engine.core.ui.listener.LayoutResourceProvider;
import app.engine.core.ui.listener.ResultCallback;
import app.engine.core.ui.model.MediaItem;

public class AnalyticsTracker implements ActivityLauncher {
    @Override
    public ResultCallback<MediaItem> getResultCallback() {
        // Both methods have empty bodies, so a cancel or a list of picked MediaItem values is
        // dropped here.
        return new ResultCallback<MediaItem>() {
            @Override
            public void onCancel() {}

            @Override
            public void onResult(ArrayList<MediaItem> list) {}
        };
    }

    @Override
    public LayoutResourceProvider getLayoutProvider() {
        return new LayoutResourceProvider() {
            @Override
            public int getLayoutResource(Context context, int type) {
                if (type == 1) return 2131559423;
                if (type == 2) return 2131559422;
                if (type == 3) return 2131559424;
                if (type == 6) return 2131559419;
                if (type == 7) return 2131559426;
                if (type == 9) return 2131559425;
                return 0;
            }
        };
    }

    @Override
    public ImageLoader getImageLoader() {
        // This is the same loader that PermissionItem.request installs as its dialog container.
        return PermissionCallback.getNode();
    }

    @Override
    public CropHandler getCropHandler() {
        return null;
    }

    @Override
    public CompressHandler getCompressHandler() {
        return null;
    }

    @Override
    public FlowOptions getFlowOptions() {
        return null;
    }

    @Override
    public SandboxHandler getSandboxHandler() {
        return null;
    }

    @Override
    public VideoPlayerHandler getVideoPlayerHandler() {
        return null;
    }

    @Override
    public LocaleHandler getLocaleHandler() {
        return null;
    }

    @Override
    public PreviewHandler getPreviewHandler() {
        return null;
    }
}
