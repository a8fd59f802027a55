package app.account.ui.loading;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import painter.R;

/**
 * Small modal loading dialog: a spinner and an optional message. It cannot be cancelled by the user.
 */
public class AdContainer extends Dialog {
    private final TextView messageView;

    public AdContainer(Activity activity) {
        super(activity);
        setContentView(R.layout.dialog_login_loading);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        messageView = findViewById(R.id.loading_message);
    }

    /** An empty message hides the text line. */
    public void setMessage(String message) {
        messageView.setText(message);
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }
}
