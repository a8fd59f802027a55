/*
 * Common contract of the share handlers: share() starts a share, and onActivityResult forwards
 * activity results to it.
 */
package app.share.dialog;

import android.content.Intent;

public interface ShareHandler {
    void onActivityResult(int requestCode, int resultCode, Intent data);

    void share() throws Exception;

}
