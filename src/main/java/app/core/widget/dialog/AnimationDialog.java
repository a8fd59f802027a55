package app.core.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Shows a loading animation in a dialog without a frame: onShow runs when it is shown (to start
 * the animation), onDismiss when it goes away (to stop it).
 */
public final class AnimationDialog {
    public static final AnimationDialog INSTANCE = new AnimationDialog();

    private AnimationDialog() {
    }

    public Shower get(Context context) {
        return new Shower(context);
    }

    public static final class Shower {
        private final Context context;

        Shower(Context context) {
            this.context = context;
        }

        public Dialog show(View content, Function0<Unit> onShow, Function0<Unit> onDismiss) {
            Dialog dialog = new Dialog(context);
            dialog.setContentView(content);
            dialog.setCancelable(false);
            dialog.setOnShowListener(d -> onShow.invoke());
            dialog.setOnDismissListener(d -> onDismiss.invoke());
            dialog.show();
            return dialog;
        }
    }
}
