package app.download.core;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Downloads one URL to a file path on a background thread and reports to its listener on the main thread. */
public class DownloadTask {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public final int id;
    public final String url;
    public String path;
    public DownloadListener listener;
    /** Name of the written file; null until the download has ended well. */
    public volatile String filename;

    public DownloadTask(int id, String url) {
        this.id = id;
        this.url = url;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    public String getFilename() {
        return filename;
    }

    public String getTargetFilePath() {
        return path;
    }

    /** Starts the download and returns the task id. */
    public int start() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                download();
            }
        }, "download-" + id);
        thread.start();
        return id;
    }

    void download() {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onTaskAdd(DownloadTask.this, 1, 0);
            }
        });
        File file = new File(path);
        try {
            Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute();
            try {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    throw new java.io.IOException("HTTP " + response.code());
                }
                final int total = (int) body.contentLength();
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) listener.onTaskPre(DownloadTask.this, path, false, 0, total);
                    }
                });
                File parent = file.getParentFile();
                if (parent != null) parent.mkdirs();
                InputStream in = body.byteStream();
                OutputStream out = new FileOutputStream(file);
                try {
                    byte[] buf = new byte[8192];
                    int n;
                    int done = 0;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                        done += n;
                        final int progress = done;
                        post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) listener.onTaskProgress(DownloadTask.this, progress, Math.max(total, 0));
                            }
                        });
                    }
                } finally {
                    out.close();
                }
            } finally {
                response.close();
            }
            filename = file.getName();
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onTaskEnd(DownloadTask.this);
                        listener.onTaskComplete(DownloadTask.this);
                    }
                }
            });
        } catch (final Exception e) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onTaskError(DownloadTask.this, e);
                        listener.onTaskComplete(DownloadTask.this);
                    }
                }
            });
        }
    }

    private static void post(Runnable r) {
        MAIN.post(r);
    }
}
