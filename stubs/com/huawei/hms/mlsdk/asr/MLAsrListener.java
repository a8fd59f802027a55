// Stands in for the listener of HMS ML Kit speech recognition (ASR), which is not served.
package com.huawei.hms.mlsdk.asr;

import android.os.Bundle;

/** Events of one recognition session. */
public interface MLAsrListener {
    void onResults(Bundle results);

    void onRecognizingResults(Bundle partialResults);

    void onError(int error, String errorMessage);

    void onStartListening();

    void onStartingOfSpeech();

    void onVoiceDataReceived(byte[] data, float energy, Bundle bundle);

    void onState(int state, Bundle params);
}
