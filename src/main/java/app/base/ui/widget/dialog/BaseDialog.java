package app.base.ui.widget.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.AppCompatDialog;

/**
 * Title-less dialog over a transparent window, so the subclass layout draws its own card.
 */
public class BaseDialog extends AppCompatDialog {
    private final Activity owner;

    public BaseDialog(Activity activity) {
        super(activity);
        this.owner = activity;
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * Shows only while the owning activity is alive; a dialog on a finishing activity would leak its
     * window.
     */
    @Override
    public void show() {
        if (owner.isFinishing()) {
            return;
        }
        super.show();
    }
}
