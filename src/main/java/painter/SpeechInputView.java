/*
 * A hold-to-talk speech input button that wires touch gestures, two looping animations and a
 * speech recognizer together. Touches on the record button go to a DragTouchListener built with
 * four callbacks: start recording, reset the animations, swap between the record and cancel
 * animations, and stop. Starting needs the throttle check and the RECORD_AUDIO permission; it then
 * shows the recording animation and starts the recognizer. Results come back through a LiveData
 * that onSpeechResult observes, which strips a trailing "。", hands the text to
 * speechResultCallback and resets the UI. Leaving the window, or being hidden while recording,
 * stops recognition.
 */
package painter;

import android.Manifest;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import kotlin.Unit;
import runtime.support.internal.TextUtils2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

import app.ad.dialog.SpeechRecognizer;
import app.ad.dialog.ClickThrottle;
import app.RequestFilter.util.ToastUtil;
import app.ui.carousel.DragTouchListener;
import app.ad.util.permission.check.PermissionChecker;

public final class SpeechInputView extends FrameLayout {

    /**
     * Hint overlay that hides itself when tapped or when the button with id btnActionYes is
     * pressed.
     */
    public final View hintView;

    public final View recordButton;
    public final AnimatedIconView recordAnim;
    public final AnimatedIconView cancelAnim;
    /**
     * Built in setupTouchListener; onSpeechResult disables it once a result has been handled.
     */
    public DragTouchListener dragListener;
    public SpeechRecognizer recognizer;
    /**
     * Receives the recognized text with any trailing "。" removed; may be null, in which case
     * results are dropped.
     */
    public Function1<? super String, Unit> speechResultCallback;

    public SpeechInputView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent and then added with addView(View), so the root gets
        // FrameLayout's default MATCH_PARENT params instead of any layout params from the XML
        // root.
        View layoutView = inflater.inflate(R.layout.layout_button_speech_to_text, null, false);
        addView(layoutView);

        recordButton = findViewById(R.id.btnStartRecording);
        hintView = findViewById(R.id.holdToTalkHintView);
        hintView.setOnClickListener(v -> hideHint());

        findViewById(R.id.btnActionYes).setOnClickListener(view -> hideHint());

        recordAnim = findViewById(R.id.recordingAnimView);
        // The empty listener makes the animation view clickable, so taps on it are consumed
        // instead of reaching views beneath it.
        recordAnim.setOnClickListener(v -> {});
        // Loop forever, restarting from the beginning
        recordAnim.setRepeatCount(-1);
        recordAnim.setRepeatMode(1);
        recordAnim.setImageAssetsFolder("lottie/recording/images");
        recordAnim.setAnimation("lottie/recording/data.json");
        cancelAnim = findViewById(R.id.cancelAnimView);
        // Loops like recordAnim so it keeps running while hidden and can be swapped in during a
        // drag.
        cancelAnim.setRepeatCount(-1);
        cancelAnim.setRepeatMode(1);
        cancelAnim.setImageAssetsFolder("lottie/recording_cancel/images");
        cancelAnim.setAnimation("lottie/recording_cancel/data.json");

        setupTouchListener();
        recognizer = new SpeechRecognizer(context);
        MutableLiveData<String> data = new MutableLiveData<>();
        // The observer is only attached when the context is a FragmentActivity; with any other
        // context nothing observes this LiveData. LiveData delivers to onSpeechResult on the main
        // thread while that activity is at least started.
        if (context instanceof FragmentActivity) {
            data.observe((LifecycleOwner) context, this::onSpeechResult);
        }
        recognizer.init(new PostResultFunction(data));
    }

    public SpeechInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpeechInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public final Function1<String, Unit> getSpeechResultCallback() {
        // Unchecked cast from the wildcard field type; the stored function accepts any String
        // argument, so calling it with a String is fine.
        return (Function1<String, Unit>) speechResultCallback;
    }

    public final void setSpeechResultCallback(Function1<? super String, Unit> callback) {
        speechResultCallback = callback;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the recognizer so it does not keep listening after the view leaves its window.
        stopRecognition();
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility != VISIBLE) {
            // Read before resetAnimations, which stops the animation and would make isAnimating
            // return false.
            boolean recording = recordAnim.isAnimating();
            resetAnimations();
            if (recording) {
                resetAnimations();
                stopRecognition();
                Context context = getContext();
                if (context != null) {
                    ToastUtil.showToast(context, R.string.enabled_speech_view);
                }
            }
        }
    }



    /**
     * Returns true only when the hint was not already visible and was just shown; hideHint mirrors
     * this.
     */
    public final boolean showHint() {
        if (hintView.getVisibility() != VISIBLE) {
            hintView.setVisibility(VISIBLE);
            return true;
        } else {
            return false;
        }
    }

    public final boolean hideHint() {
        if (hintView.getVisibility() == VISIBLE) {
            hintView.setVisibility(GONE);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns true only when RECORD_AUDIO is granted; otherwise it launches PermissionActivity and
     * returns false, so that touch does not start recording and the user must press again after
     * granting.
     */
    public final boolean checkRecordPermission() {
        Context context = getContext();
        if (context != null) {
            if (PermissionChecker.isGranted(context, Manifest.permission.RECORD_AUDIO)) {
                return true;
            }
            PermissionActivity.launch(context, 5, "");
        }
        return false;
    }


    public final void onSpeechResult(String result) {
        if (result != null) {
            if (result.length() > 0) {
                // Takes the last character only; for example, "ok。" ends in "。", so that mark is
                // stripped before the callback is invoked.
                String substring = result.substring(result.length() - 1, result.length());
                TextUtils2.checkNotNullExpressionValue(substring, "this as java.lang.String…ing(startIndex, endIndex)");
                if (TextUtils2.endsWith(substring, "。")) {
                    result = TextUtils2.removeSuffix(result, "。");
                }
                Function1<? super String, Unit> callback = speechResultCallback;
                if (callback != null) {
                    callback.invoke(result);
                }
            }
        }
        // Runs for null and empty results as well, so the animations are reset, the toast shows
        // and the drag listener is disabled even when no text is delivered.
        resetAnimations();
        Context context = getContext();
        if (context != null) {
            ToastUtil.showToast(context, R.string.enabled_speech_view);
        }
        if (dragListener != null) {
            dragListener.disable();
        }
    }

    public final void startListening() {
        if (recognizer != null) {
            recognizer.startListening();
        }
    }

    public final void stopRecognition() {
        if (recognizer != null) {
            recognizer.stopListening();
        }
    }

    public final void showRecordAnim() {
        // If the recording animation is already visible and running, nothing is restarted, so
        // repeated start calls do not reset it.
        if (recordAnim.getVisibility() == VISIBLE) {
            if (!recordAnim.isAnimating()) {
                recordAnim.setVisibility(VISIBLE);
                cancelAnim.setVisibility(GONE);
                hideHint();
                recordAnim.playAnimation();
                // The cancel animation is started while hidden, so it is already running if
                // VisibilityAction later swaps it in.
                cancelAnim.playAnimation();
                return;
            }
            return;
        }
        recordAnim.setVisibility(VISIBLE);
        cancelAnim.setVisibility(GONE);
        hideHint();
        recordAnim.playAnimation();
        cancelAnim.playAnimation();
    }

    /**
     * Stops and hides both animations, returning the button to its idle look; called on reset,
     * stop, result and hide.
     */
    public final void resetAnimations() {
        recordAnim.stopAnimation();
        recordAnim.setVisibility(GONE);
        cancelAnim.setVisibility(GONE);
        recordAnim.stopAnimation();
        cancelAnim.stopAnimation();
    }

    public final void setupTouchListener() {
        Context context = getContext();
        if (context != null) {
            final class StartAction extends Lambda implements Function0 {

                public final void startIfAllowed() {
                    // Recording starts only when ClickThrottle.isFastClick returns true and the
                    // permission check passes; otherwise the touch has no effect beyond a possible
                    // permission request.
                    if (ClickThrottle.isFastClick()) {
                        if (checkRecordPermission()) {
                            showRecordAnim();
                            startListening();
                        }
                    }
                }

                @Override
                public Object invoke() {
                    startIfAllowed();
                    return Unit.INSTANCE;
                }

                public StartAction() {
                    super(0);
                }
            }

            final class ResetAction extends Lambda implements Function0 {

                public final void reset() {
                    resetAnimations();
                }

                @Override
                public Object invoke() {
                    reset();
                    return Unit.INSTANCE;
                }

                public ResetAction() {
                    super(0);
                }
            }

            final class VisibilityAction extends Lambda implements Function1 {

                /**
                 * true shows the cancel animation in place of the recording one and false swaps
                 * them back.
                 */
                public final void toggle(boolean show) {
                    if (show) {
                        cancelAnim.setVisibility(VISIBLE);
                        recordAnim.setVisibility(GONE);
                    } else {
                        cancelAnim.setVisibility(GONE);
                        recordAnim.setVisibility(VISIBLE);
                    }
                }

                @Override
                public Object invoke(Object p1) {
                    toggle(((Boolean) p1).booleanValue());
                    return Unit.INSTANCE;
                }

                public VisibilityAction() {
                    super(1);
                }
            }

            final class StopAction extends Lambda implements Function0 {

                /**
                 * Unlike ResetAction, this also stops the recognizer.
                 */
                public final void stop() {
                    resetAnimations();
                    stopRecognition();
                }

                @Override
                public Object invoke() {
                    stop();
                    return Unit.INSTANCE;
                }

                public StopAction() {
                    super(0);
                }
            }
            dragListener = new DragTouchListener(context,
                    new StartAction(), new ResetAction(), new VisibilityAction(), new StopAction());
        }
        // If the context was null, dragListener is still null here and any existing touch listener
        // on the button is cleared.
        recordButton.setOnTouchListener(dragListener);
    }
}
