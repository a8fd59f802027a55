package painter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import androidx.viewpager2.widget.ViewPager2;

import com.ai.app.CameraApp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import app.account.login.VipStatusManager;
import app.ai.bean.RequestFilter;
import app.ai.net.api.PageResult;
import app.ai.paint.AiPaintRepository;
import app.model.AIWorkDeleteEvent;
import app.model.CreateResult;
import app.model.ShareInfoEntity;
import app.model.ShareModes;
import app.ui.aidetail.AiResultFragment;
import app.widget.holder.AppContextHolder;
import backend.BackEndServer;
import testsupport.BackEnd;
import testsupport.MainLooper;
import testsupport.SignIn;

/** Works preview: shows a work's picture, deletes the shown work through the delete page (posting the rest), saves a picture edited for sharing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CameraApp.class)
public class WorksPreviewActivityTest {
    private BackEndServer server;
    private AIWorkDeleteEvent posted;
    private final RequestFilter a = new RequestFilter("101", 0);
    private final RequestFilter b = new RequestFilter("102", 0);
    private final RequestFilter video = new RequestFilter("103", 1);

    @Subscribe
    public void onDelete(AIWorkDeleteEvent event) {
        posted = event;
    }

    @Before
    public void start() throws Exception {
        server = BackEnd.start();
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        EventBus.getDefault().register(this);
        WorksPreviewActivity.Launcher.getAllWorks().clear();
        SignIn.store("u1", "t1");
    }

    @After
    public void stop() throws Exception {
        EventBus.getDefault().unregister(this);
        SignIn.clear();
        BackEnd.stop(server);
    }

    /** Opens the preview the way the works list does, at the second work. */
    private WorksPreviewActivity open() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        WorksPreviewActivity.Launcher.startActivity(caller, 1L, 1, true, false,
                new ArrayList<>(Arrays.asList(a, b, video)), null);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(WorksPreviewActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheWorksPictureFromTheBackEnd() throws Exception {
        PageResult<RequestFilter> works = AiPaintRepository.fetchWorks(1L, 30, VipStatusManager.getUserId());
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        WorksPreviewActivity.Launcher.startActivity(caller, works.getNextPageNum(), 0, works.isEnd(), false, works.getList(), null);
        WorksPreviewActivity screen = Robolectric.buildActivity(WorksPreviewActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();

        long end = System.currentTimeMillis() + 10000;
        while (picture(screen) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(20);
        }
        assertTrue(picture(screen) instanceof BitmapDrawable);
    }

    /** What the image of the shown work's page holds. */
    private static Drawable picture(WorksPreviewActivity screen) {
        for (Fragment page : screen.getSupportFragmentManager().getFragments()) {
            if (page instanceof AiResultFragment && page.getView() != null) {
                return ((ImageView) ((ViewGroup) page.getView()).getChildAt(0)).getDrawable();
            }
        }
        return null;
    }

    @Test
    public void deleteTakesTheShownWorkOutOfTheList() {
        WorksPreviewActivity screen = open();
        ViewPager2 pager = screen.findViewById(R.id.viewPager);
        assertEquals(2, pager.getAdapter().getItemCount());
        assertEquals(1, pager.getCurrentItem());

        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.menuDelete, 0);
        WorkListActivity2 delete = Robolectric.buildActivity(WorkListActivity2.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        app.ad.dialog.ClickThrottle.lastClickTime = 0;
        delete.findViewById(R.id.btn_save).performClick();
        MainLooper.idleUntil(delete::isFinishing);

        assertEquals(1, pager.getAdapter().getItemCount());
        assertEquals(Arrays.asList(a, video), posted.getWorks());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void anEditedPictureComesBackAndIsSavedToTheGallery() throws Exception {
        WorksPreviewActivity screen = open();
        File edited = File.createTempFile("edited", ".jpg");
        Files.write(edited.toPath(), new byte[] {1, 2, 3});
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        assertTrue(dcim.isDirectory() || dcim.mkdirs());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");

        screen.prepareShare(true, new ShareInfoEntity(new CreateResult(ShareModes.getModeSingle(), "1:1", null, "u", "w"), "me"));
        Intent editor = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(SharePictureActivity.class.getName(), editor.getComponent().getClassName());
        shadowOf(screen).receiveResult(editor, Activity.RESULT_OK,
                new Intent().putExtra("intentKeyOutFilePath", edited.getPath()));
        MainLooper.idleUntil(() -> ShadowToast.getLatestToast() != null);

        assertEquals(screen.getString(R.string.share_picture_saved), ShadowToast.getTextOfLatestToast());
        File[] saved = dcim.listFiles((dir, name) -> name.startsWith("img_share_"));
        assertEquals(1, saved.length);
        assertEquals(3, saved[0].length());
    }
}
