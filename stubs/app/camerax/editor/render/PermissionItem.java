// Stand-in for the MP4 editor of the GL video-editing engine (outside code, not served): it keeps the input, output,
// surface, transformation and render callback it is given, reads the input's size, and draws nothing (no GL here).
package app.camerax.editor.render;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.Size;
import android.view.Surface;

import app.render.texture.RenderCallback;
import app.render.texture.RenderConfig;

public class PermissionItem {
    private Uri input;
    private Uri output;
    private Size outputSize = new Size(0, 0);
    private Surface surface;
    private RenderConfig transformation;
    private RenderCallback renderCallback;
    private boolean looping;
    private boolean playing;

    public void reset() {
        input = null;
        output = null;
        outputSize = new Size(0, 0);
        playing = false;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    /** Reads the video's width and height; an unreadable input keeps the size 0 x 0. */
    public void setInput(Context context, Uri uri) {
        input = uri;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, uri);
            String w = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String h = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            if (w != null && h != null) {
                outputSize = new Size(Integer.parseInt(w), Integer.parseInt(h));
            }
        } catch (RuntimeException e) {
            outputSize = new Size(0, 0);
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    public Size getOutputSize() {
        return outputSize;
    }

    public void setTransformation(RenderConfig transformation) {
        this.transformation = transformation;
    }

    public void setOutput(Context context, Uri uri) {
        output = uri;
    }

    public void setSurface(Surface surface, int width, int height) {
        this.surface = surface;
        if (renderCallback != null) {
            renderCallback.resize(width, height);
        }
    }

    public void setRenderCallback(RenderCallback callback) {
        this.renderCallback = callback;
    }

    /** Creates the render chain, as the engine does when its GL context is ready. */
    public void prepare() {
        if (renderCallback != null) {
            renderCallback.create();
        }
        playing = true;
    }

    public void pause() {
        playing = false;
    }

    public void release() throws InterruptedException {
        playing = false;
        if (renderCallback != null) {
            renderCallback.destroy();
        }
        surface = null;
    }
}
