package app.engine.core.ui.callback;

import app.engine.core.ui.flow.FlowOptions;
import app.engine.core.ui.listener.LayoutResourceProvider;
import app.engine.core.ui.listener.ResultCallback;
import app.engine.core.ui.model.MediaItem;

/** Stand-in for the picture-selector library's ActivityLauncher (not served; the app calls it under app.engine.core.ui): the set of engines a picker runs with. */
public interface ActivityLauncher {
    ResultCallback<MediaItem> getResultCallback();

    LayoutResourceProvider getLayoutProvider();

    ImageLoader getImageLoader();

    CropHandler getCropHandler();

    CompressHandler getCompressHandler();

    FlowOptions getFlowOptions();

    SandboxHandler getSandboxHandler();

    VideoPlayerHandler getVideoPlayerHandler();

    LocaleHandler getLocaleHandler();

    PreviewHandler getPreviewHandler();
}
