package app.core.main.action;

import android.app.Activity;

import java.io.Serializable;

/** Work that DownLoadActivity.startActivity hands to the screen it opens; it runs once the screen is created. */
public interface ActivityAction extends Serializable {
    void attach(Activity activity);
}
