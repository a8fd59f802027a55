package painter;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;

import app.core.event.GrantWallpaperServiceEvent;
import app.lanrotra.render.OrderManager;
import app.widget.event.EventHolder;

/**
 * Opens the system picker on the app's live wallpaper and, once the wallpaper service is set,
 * posts GrantWallpaperServiceEvent (and EventHolder for the topics list) so that the page that
 * asked finishes its waiting subscription.
 */
public class GrantServiceActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        Intent picker = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
        picker.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT",
                new ComponentName(this, LiveWallpaperService.class));
        try {
            startActivityForResult(picker, 1);
        } catch (Exception e) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (OrderManager.INSTANCE.isWallpaperActive()) {
            EventBus.getDefault().post(new GrantWallpaperServiceEvent());
            EventBus.getDefault().post(new EventHolder());
        }
        finish();
    }
}
