/*
 * Hosts a SettingsFragment in one container and is started through the static Launcher. The
 * Launcher stores the caller's source string in the "form_source" extra, and onCreate reads it
 * back for the fragment.
 */
package painter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.main.ui.settings.SettingsFragment;
import app.ui.base.BaseActivity;

public final class FormActivity extends BaseActivity {
    public static final Launcher launcher = new Launcher((DefaultConstructorMarker) null);

    public FormActivity() {
        new LinkedHashMap<>();
    }

    @Override
    public int getLayoutId() {
        return 2131558452;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // If no "form_source" extra was set, getStringExtra yields null and that null is passed
        // on; commitAllowingStateLoss lets the replace proceed even after state was saved.
        getSupportFragmentManager().beginTransaction().replace(2131362053, SettingsFragment.Companion.newInstance(true, getString(2131887027), getIntent().getStringExtra("form_source"))).commitAllowingStateLoss();
    }

    public static final class Launcher {
        public Launcher() {
        }

        public final void startActivity(Context context, String str) {
            Intent intent = new Intent(context, FormActivity.class);
            intent.putExtra("form_source", str);
            context.startActivity(intent);
        }

        /**
         * Ignores its marker and delegates to the no-arg constructor, which is why the static
         * field can pass null.
         */
        public Launcher(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
