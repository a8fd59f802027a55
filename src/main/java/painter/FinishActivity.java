/*
 * Activity that finishes itself right after creation, so starting it shows no screen; its layout
 * id is 0.
 */
package painter;

import android.os.Bundle;

import app.RequestFilter.Activities.BaseActivity;

public class FinishActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
    @Override
    public int getLayoutId() {
        return 0;
    }

}
