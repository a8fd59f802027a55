// Stand-in for the Wasp ad SDK's screen (com.wasp.sdk, not served): a plain Activity.
package com.wasp.sdk.ui.ui;

import android.app.Activity;

public class FActivity extends Activity {
}
