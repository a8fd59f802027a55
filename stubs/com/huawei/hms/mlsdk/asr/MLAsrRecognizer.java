// Stands in for the HMS ML Kit speech recognizer (ASR), which is not served.
package com.huawei.hms.mlsdk.asr;

import android.content.Context;
import android.content.Intent;

/**
 * No recognition engine is present: every session ends at once with an error, so no text is ever
 * produced.
 */
public final class MLAsrRecognizer {
    /** Error code reported when no engine is there to listen. */
    public static final int ERR_NO_ENGINE = -1;

    private MLAsrListener listener;

    private MLAsrRecognizer() {
    }

    public static MLAsrRecognizer createAsrRecognizer(Context context) {
        return new MLAsrRecognizer();
    }

    public void setAsrListener(MLAsrListener listener) {
        this.listener = listener;
    }

    public void startRecognizing(Intent intent) {
        if (listener != null) {
            listener.onError(ERR_NO_ENGINE, "speech recognition is not available");
        }
    }

    public void destroy() {
        listener = null;
    }
}
