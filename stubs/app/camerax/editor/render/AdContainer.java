// Stand-in for the MP4 processor (export) of the GL video-editing engine (outside code, not served): with no GL here it
// writes the input video unchanged to a new file in the app's Movies folder, reporting progress, then the file's Uri.
package app.camerax.editor.render;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.render.texture.RenderCallback;

public class AdContainer {
    public interface ExportListener {
        void onProgress(long duration, long progress);

        void onComplete(Uri outputUri);
    }

    private Uri inputUri;
    private int rotation;
    private RenderCallback renderCallback;
    private ExportListener exportListener;

    public void setInputUri(Uri inputUri) {
        this.inputUri = inputUri;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public void setRenderCallback(RenderCallback renderCallback) {
        this.renderCallback = renderCallback;
    }

    public void setExportListener(ExportListener exportListener) {
        this.exportListener = exportListener;
    }

    public void process(Context context) throws IOException {
        if (inputUri == null) {
            throw new IOException("no input");
        }
        if (renderCallback != null) {
            renderCallback.create();
        }
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        File out = new File(dir, "edit_" + System.currentTimeMillis() + ".mp4");
        try (InputStream in = context.getContentResolver().openInputStream(inputUri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                throw new IOException("cannot open " + inputUri);
            }
            // The total comes from available(), which may be only an estimate, so onProgress gets
            // the larger of it and the bytes copied so far; with an estimate of 0 the total starts
            // at 1.
            long total = Math.max(1, in.available());
            long done = 0;
            byte[] buffer = new byte[64 * 1024];
            int n;
            while ((n = in.read(buffer)) > 0) {
                os.write(buffer, 0, n);
                done += n;
                if (exportListener != null) {
                    exportListener.onProgress(Math.max(total, done), done);
                }
            }
        } finally {
            if (renderCallback != null) {
                renderCallback.destroy();
            }
        }
        if (exportListener != null) {
            exportListener.onComplete(Uri.fromFile(out));
        }
    }
}
