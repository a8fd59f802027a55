/*
 * Wraps the ML Kit speech recognizer and reports progress through a three-argument callback: an
 * active flag, partial text, and final text. init must run before startListening or release,
 * because both reach the engine through an accessor that throws when it is unset. Each
 * startListening clears the last final text. The listener reports when listening starts, each
 * partial result, and errors, and it reports a final result only when it differs from the previous
 * one.
 */
package app.ad.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.huawei.hms.mlsdk.asr.MLAsrListener;
import com.huawei.hms.mlsdk.asr.MLAsrRecognizer;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class SpeechRecognizer {
    public Function3<? super Boolean, ? super String, ? super String, Unit> callback;
    public final Context context;
    public MLAsrRecognizer mSpeechRecognizer;
    public String recognizedText;

    public SpeechRecognizer(Context context2) {
        this.context = context2;
    }

    /**
     * Throws an uninitialized-property exception instead of returning null when init has not run.
     */
    public final MLAsrRecognizer getMSpeechRecognizer() {
        MLAsrRecognizer mLAsrRecognizer = this.mSpeechRecognizer;
        if (mLAsrRecognizer != null) {
            return mLAsrRecognizer;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mSpeechRecognizer");
        throw null;
    }

    public final void setMSpeechRecognizer(MLAsrRecognizer mLAsrRecognizer) {
        this.mSpeechRecognizer = mLAsrRecognizer;
    }

    public final void init(Function3<? super Boolean, ? super String, ? super String, Unit> aiCallback) {
        this.callback = aiCallback;
        // stopListening repeats these two steps whenever it replaces the engine.
        setMSpeechRecognizer(MLAsrRecognizer.createAsrRecognizer(this.context));
        getMSpeechRecognizer().setAsrListener(new RecognitionListener());
    }

    public final void release() {
        getMSpeechRecognizer().destroy();
    }

    public final void startListening() {
        // Clearing the stored result lets onResults report a text equal to the previous session's.
        this.recognizedText = null;
        Intent intent = new Intent("com.huawei.hms.mlsdk.action.RECOGNIZE_SPEECH");
        // The recognition language is fixed to Chinese as spoken in mainland China.
        intent.putExtra("LANGUAGE", "zh-CN");
        getMSpeechRecognizer().startRecognizing(intent);
    }

    /**
     * Ends the current session: the engine is destroyed and a fresh one takes its place with the
     * same callback, so a later startListening starts a new session. Does nothing before init.
     */
    public final void stopListening() {
        if (this.mSpeechRecognizer == null) {
            return;
        }
        this.mSpeechRecognizer.destroy();
        setMSpeechRecognizer(MLAsrRecognizer.createAsrRecognizer(this.context));
        getMSpeechRecognizer().setAsrListener(new RecognitionListener());
    }

    public final class RecognitionListener implements MLAsrListener {
        /**
         * These are the bundle keys under which the engine delivers final and partial text.
         */
        public final String recognizedKey = "results_recognized";
        public final String recognizingKey = "results_recognizing";

        public RecognitionListener() {
        }

        /**
         * Speech-start, state and raw audio events are ignored.
         */
        @Override
        public void onStartingOfSpeech() {
        }

        @Override
        public void onState(int i, Bundle bundle) {
        }

        @Override
        public void onVoiceDataReceived(byte[] bArr, float f, Bundle bundle) {
        }

        @Override
        public void onStartListening() {
            Function3 callback = SpeechRecognizer.this.callback;
            if (callback != null) {
                // true marks an active session; no text exists yet.
                callback.invoke(true, null, null);
            }
        }

        @Override
        public void onRecognizingResults(Bundle bundle) {
            SpeechRecognizer speechRecognizer = SpeechRecognizer.this;
            String extractString = speechRecognizer.extractString(bundle, this.recognizingKey);
            Function3 callback = SpeechRecognizer.this.callback;
            if (callback != null) {
                // Partial text goes in the second slot while the first stays true, as recognition
                // is still running.
                callback.invoke(true, extractString, null);
            }
        }

        @Override
        public void onResults(Bundle bundle) {
            SpeechRecognizer speechRecognizer2 = SpeechRecognizer.this;
            String extractString = speechRecognizer2.extractString(bundle, this.recognizedKey);
            SpeechRecognizer speechRecognizer3 = SpeechRecognizer.this;
            // A result equal to the stored text calls nothing. A null result is stored as an empty
            // string, so a later null differs from it and is reported; right after startListening,
            // however, a null result matches the cleared null and is skipped.
            if (!Intrinsics.areEqual(speechRecognizer3.recognizedText, extractString)) {
                speechRecognizer3.recognizedText = extractString == null ? "" : extractString;
                Function3 callback = SpeechRecognizer.this.callback;
                if (callback != null) {
                    callback.invoke(false, null, extractString);
                }
            }
        }

        @Override
        public void onError(int i, String str) {
            Function3 callback = SpeechRecognizer.this.callback;
            if (callback != null) {
                // Errors are reported as inactive with no text; the error code and message are not
                // passed on.
                callback.invoke(false, null, null);
            }
        }
    }

    public final String extractString(Bundle bundle, String str) {
        // Returns null when the key is absent.
        return bundle.getString(str);
    }
}
