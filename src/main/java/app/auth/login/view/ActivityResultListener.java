/*
 * Abstract callback that receives an activity's request code, result code and result intent.
 */
package app.auth.login.view;

import android.content.Intent;

public abstract class ActivityResultListener {
    public abstract void onActivityResult(int reqCode, int resultCode, Intent data);

}
