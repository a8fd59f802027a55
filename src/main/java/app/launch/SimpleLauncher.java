/*
 * Starts VipOrderActivity with one string extra whose key comes from StringHelper.decode.
 */
package app.launch;

import android.content.Context;
import android.content.Intent;

import app.camera.ui.StringHelper;
import painter.VipOrderActivity;

public final class SimpleLauncher {
    public static final void launch(Context context, String value) {
        Intent intent = new Intent(context, VipOrderActivity.class);
        intent.putExtra(StringHelper.decode(""), value);
        context.startActivity(intent);
    }

    // A set bit 2 in mask replaces the value with its default.
    public static void launch$default(Context context, String value, int mask, Object marker) {
        // Bit 1 stands for context and is not tested, so mask 2 or 3 both send a null value.
        if ((mask & 2) != 0) value = null;
        launch(context, value);
    }
}
