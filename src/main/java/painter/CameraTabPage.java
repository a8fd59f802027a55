/*
 * Fills the hooks of TabbedPagerActivity for a camera page: two methods supply the page fragments,
 * two style a tab for its selected or unselected state, and one gives the page background. Each
 * styling method loads a pair of icons, a title string and two colours, then hands them to the
 * shared TabStyling helper. Launcher, reached through the static launcher field, opens the page
 * from any Context.
 */
package painter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import runtime.lang.internal.TextUtils2;
import kotlin.jvm.internal.DefaultConstructorMarker;

import app.common.util.res.ActivityResolver;
import app.camera.ui.PhotoPickerFragment;
import app.main.ui.AdConfigs;
import app.main.ui.AiResultFragment;
import app.main.ui.CaptionDelegate;
import app.camera.ui.TabStyling;
import app.main.ui.AsyncLoader;

public final class CameraTabPage extends TabbedPagerActivity {
  /**
   * Single shared Launcher. The marker constructor only delegates to the no-argument one, so
   * passing null is harmless.
   */
  public static final Launcher launcher = new Launcher(null);

  @Override
  public Fragment createMineFragment() {
    return CaptionDelegate.factory.create();
  }

  @Override
  public void styleMineTab(Context context, TabLayout.Tab tab, boolean selected) {
    TextUtils2.checkNotNullParameter(context, "context");
    TextUtils2.checkNotNullParameter(tab, "tab");
    TabStyling.TabStyleHelper helper = TabStyling.helper;
    Drawable drawable = AppCompatResources.getDrawable(context, AdConfigs.adwm_camera_main_mine_true);
    // checkNotNull throws if the drawable resource cannot be loaded, so a missing icon fails here
    // and not inside the styling helper.
    TextUtils2.checkNotNull(drawable);
    Drawable drawable2 = AppCompatResources.getDrawable(context, AdConfigs.adwm_camera_main_mine_false);
    TextUtils2.checkNotNull(drawable2);
    // Uses the same two colour resources as styleMainTab. Only the icon pair and the title string
    // differ between the two tabs.
    helper.modifyTabStandardStyle(tab, context, selected, drawable, drawable2, this.getResources().getString(AsyncLoader.nc_camera_default_mine_title), ActivityResolver.getColor(AiResultFragment.nc_camera_color_000000), ActivityResolver.getColor(AiResultFragment.nc_camera_color_CCCCCC));
  }

  @Override
  public void styleMainTab(Context context, TabLayout.Tab tab, boolean selected) {
    TextUtils2.checkNotNullParameter(context, "context");
    TextUtils2.checkNotNullParameter(tab, "tab");
    TabStyling.TabStyleHelper helper = TabStyling.helper;
    // The select icon pair and the main title are the only inputs that differ from styleMineTab.
    Drawable drawable = AppCompatResources.getDrawable(context, AdConfigs.adwm_camera_main_select_true);
    TextUtils2.checkNotNull(drawable);
    Drawable drawable2 = AppCompatResources.getDrawable(context, AdConfigs.adwm_camera_main_select_false);
    TextUtils2.checkNotNull(drawable2);
    helper.modifyTabStandardStyle(tab, context, selected, drawable, drawable2, this.getResources().getString(AsyncLoader.nc_camera_default_main_title), ActivityResolver.getColor(AiResultFragment.nc_camera_color_000000), ActivityResolver.getColor(AiResultFragment.nc_camera_color_CCCCCC));
  }

  @Override
  public Fragment createDetailFragment() {
    return PhotoPickerFragment.Companion.newInstance();
  }

  @Override
  public Drawable backgroundDrawable() {
    // -1 as an ARGB int sets every channel to 0xFF, which gives an opaque white background.
    return new ColorDrawable(-1);
  }

  public static final class Launcher {
    public Launcher() {
    }

    public final void launchFrom(Context context) {
      TextUtils2.checkNotNullParameter(context, "context");
      Intent intent = new Intent(context, CameraTabPage.class);
      // A non-Activity Context, such as an Application or a Service, has no task to start into, so
      // startActivity needs FLAG_ACTIVITY_NEW_TASK. Started from an Activity, the page joins the
      // caller's task.
      if (!(context instanceof Activity)) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      }

      context.startActivity(intent);
    }

    public Launcher(DefaultConstructorMarker $constructor_marker) {
      this();
    }
  }
}
