package painter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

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
import java.util.ArrayList;
import java.util.Arrays;

import app.ai.bean.RequestFilter;
import app.model.AIWorkDeleteEvent;
import app.model.CreateResult;
import app.model.ShareInfoEntity;
import app.model.ShareModes;
import app.widget.holder.AppContextHolder;
import backend.BackEndServer;
import testsupport.BackEnd;
import testsupport.MainLooper;

/** Works preview: pages the works of the current kind, deletes one (posting the rest), saves a picture edited for sharing. */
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
    }

    @After
    public void stop() throws Exception {
        EventBus.getDefault().unregister(this);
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
    public void pagesTheWorksOfTheCurrentKindAndDeletesOne() {
        WorksPreviewActivity screen = open();
        ViewPager2 pager = screen.findViewById(R.id.viewPager);

        assertEquals(View.VISIBLE, pager.getVisibility());
        assertEquals(2, pager.getAdapter().getItemCount());
        assertEquals(1, pager.getCurrentItem());

        screen.removeWork(a, WorksPreviewActivity.Launcher.getAllWorks());

        assertEquals(1, pager.getAdapter().getItemCount());
        assertEquals(Arrays.asList(b, video), posted.getWorks());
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
