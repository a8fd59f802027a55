package app.dialog;

import android.content.Context;
import android.content.DialogInterface;

import app.update.core.UpdateDialog;

/** An update dialog whose buttons run the install and dismiss listeners. */
public abstract class BaseDialog extends UpdateDialog {
    public final boolean loop;
    public final boolean autoShowNext;

    public BaseDialog(boolean loop, boolean autoShowNext) {
        this.loop = loop;
        this.autoShowNext = autoShowNext;
    }

    /** The "update" button: runs the install listener. */
    public DialogInterface.OnClickListener createCloseListener(final Context context) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                fire(installListener, context);
            }
        };
    }

    /** The "not now" button: runs the dismiss listener. */
    public DialogInterface.OnClickListener createDismissListener(final Context context) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                fire(dismissListener, context);
            }
        };
    }
}
