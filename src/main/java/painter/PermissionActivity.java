/*
 * Shows a runtime-permission prompt screen whose permission set is chosen by the integer "type"
 * extra: 0 asks for storage, 1 for camera plus storage (if storage is not granted yet), and 5 for
 * audio recording. onCreate reads the extras, builds a list of PermissionItem descriptions and
 * hands them to showPermissions. Two or more items go to a list fragment. A single item is
 * requested from the system directly for its first two showings inside a 24-hour window, and shown
 * in a fragment after that; this count and window are kept in the "req_permission" preferences.
 * Each path ends in finish(), and callers started through launchForResult get RESULT_OK or 9001,
 * where 9001 signals that the caller should close too.
 */
package painter;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;

import androidx.core.content.PermissionChecker;

import java.util.ArrayList;
import java.util.List;

import app.core.base.BaseActivity;
import app.core.ui.permission.dialog.ActivityLauncher;
import app.core.ui.permission.dialog.ActivityRegistrar;
import app.ui.permission.request.dialog.ActivityResolver;
import app.core.ui.permission.dialog.AdCloseListener;
import app.core.ui.permission.dialog.AdContainer;
import app.core.ui.permission.dialog.Checks;
import app.core.ui.permission.dialog.Colors;
import app.core.ui.permission.dialog.Ids;
import app.ui.permission.request.dialog.PermissionCallback;
import app.ui.permission.request.dialog.PermissionItem;
import app.core.ui.permission.dialog.PermissionRequester;
import app.core.util.AppContext;
import app.storage.util.EventHelper;
import app.ui.common.prefs.PrefsUtils;
import app.statusbar.config.BarVisibility;
import painter.StatusBarConfig;
import com.runtime.request.PermissionHelper;
import support.permissions.check.PermissionState;
import app.core.ui.overlay.ContextProvider;

public class PermissionActivity extends BaseActivity {

    /**
     * List fragment used when more than one item must be shown; it is created once and reused when
     * onNewIntent shows the prompt again.
     */
    public ActivityResolver listDialog;

    /**
     * Single-item fragment used once the show count for the current 24-hour window has reached 2.
     */
    public AdContainer itemDialog;

    /**
     * Stays null for any type other than 0, 1 or 5, in which case showPermissions does nothing.
     */
    public List<PermissionItem> items = null;

    public int type;

    public String formSource;

    /**
     * When true, every onResume re-checks the grants through finishIfGranted, which always
     * finishes the activity.
     */
    public boolean pendingCheck = false;

    /**
     * Read from the "auto_finsh_parent" extra; when set, denied or dismissed prompts return result
     * 9001 instead of a plain finish or RESULT_OK.
     */
    public boolean autoFinishParent;

    /**
     * Fire-and-forget start with no result. A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to
     * start an activity, and it gets no slide-in animation.
     */
    public static void launch(Context context, int type, String source) {
        Intent intent = new Intent(context, PermissionActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("form_source", source);
        if (context instanceof Activity) {
            context.startActivity(intent, ActivityOptions.makeCustomAnimation(context, ActivityLauncher.slide_in_from_bottom, ActivityLauncher.no_animation).toBundle());
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Uses request code 9000. The extra key spelling "auto_finsh_parent" must match the key read
     * in onCreate, or the flag silently becomes false.
     */
    public static void launchForResult(Activity activity, int type, String source, boolean autoFinishParent) {
        Intent intent = new Intent(activity, PermissionActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("auto_finsh_parent", autoFinishParent);
        intent.putExtra("form_source", source);
        activity.startActivityForResult(intent, 9000, ActivityOptions.makeCustomAnimation(activity, ActivityLauncher.slide_in_from_bottom, ActivityLauncher.no_animation).toBundle());
    }

    /**
     * Pairs the slide-in used by the launch methods with a slide-out to the bottom.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, (ActivityLauncher.slide_out_to_bottom));
    }

    /**
     * Back is swallowed, so the screen closes only through the fragment listeners, the permission
     * callbacks or finishIfGranted.
     */
    @Override
    public void onBackPressed() {
        //ignore the back pressed
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pendingCheck) {
            finishIfGranted();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1100 is not started from this class; its result is forwarded only as an
        // event carrying 1.
        if (requestCode == 1100) {
            EventHelper.post(new EventHelper.Message2<>(
                    1));
        }
    }

    @Override
    public int getLayoutId() {
        return Checks.activity_empty;
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Items are not rebuilt here, so the prompt reopens with the list built from the first
        // intent's type.
        super.onNewIntent(intent);
        showPermissions();
    }

    @Override
    public void setupStatusBar() {
        StatusBarConfig config = StatusBarConfig.of(this);
        config.setFlag(BarVisibility.FLAG_HIDE_STATUS_BAR);
        config.setStatusBarColor(Colors.colorAccent);
        config.setLightStatusBar(true);
        config.apply();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns off the base class exit flag; the slide-out comes from the finish() override
        // instead.
        shouldAnimateExit = false;
        if (getIntent() != null) {
            type = getIntent().getIntExtra("type", 0);
            formSource = getIntent().getStringExtra("form_source");
            autoFinishParent = getIntent().getBooleanExtra("auto_finsh_parent", false);
        }
        // An unknown type leaves items null and no prompt is shown.
        switch (type) {
            case 0: {
                items = buildStorageItems();
                break;
            }
            case 1: {
                items = buildCameraAndStorageItems();
                break;
            }
            case 5: {
                items = buildRecordItems();
            }
        }

        showPermissions();
    }

    public final void showPermissions() {
        if (items == null) {
            return;
        }
        // More than one item happens only for type 1 when storage is still not granted.
        if (items.size() > 1) {
            if (listDialog == null) {
                listDialog = new ActivityResolver();
            }
            listDialog.setData(this, items,formSource);
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(Ids.fragment_container, listDialog, "PermissionListDialog")
                    .commitAllowingStateLoss();

            // Explicitly leaving the list reports 9001 to a caller that asked to auto-finish,
            // without checking grants.
            listDialog.setExitListener(v -> {
                if (autoFinishParent) {
                    setResult(9001);
                }
                finish();
            });

            // Dismissal re-checks the real grant state through finishWithResult instead of
            // assuming an outcome.
            listDialog.setDismissListener(dialog -> finishWithResult());
        }else {
            // Must run before getShowCount, because an expired window resets the stored count to
            // 0.
            checkRequestTime();
            int showCount = getShowCount();
            // Example with a fresh window: count 0 stores 1 and requests, count 1 stores 2 and
            // requests, and on the third call count 2 shows the fragment until the window expires.
            if (showCount < 2) {
                saveShowCount(showCount);
                requestSingle();
            } else {
                if (itemDialog == null) {
                    itemDialog = new AdContainer();
                }
                itemDialog.setItem(items);
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(Ids.fragment_container, itemDialog, "permissionItemDialog")
                        .commitAllowingStateLoss();

                itemDialog.setPositiveListener(v -> {
                    if (autoFinishParent) {
                        setResult(9001);
                    }
                    finish();
                });

                itemDialog.setDismissListener(dialog -> finishWithResult());
            }

        }
    }

    /**
     * On first use it stores the current time as the window start. Once 86,400,000 ms (24 hours)
     * have passed since then, it starts a new window and saveShowCount(-1) stores 0.
     */
    public final void checkRequestTime() {
        long timestamp = PrefsUtils.getLong("req_permission", this, "request_time", 0);
        if (timestamp == 0) {
            saveRequestTime();
            timestamp = System.currentTimeMillis();
        }
        boolean isWithin24Hours = System.currentTimeMillis() - timestamp < 86400000; // 24小时

        if (!isWithin24Hours) {
            saveRequestTime();
            saveShowCount(-1);
        }
    }

    public final void saveRequestTime() {
        PrefsUtils.putLong("req_permission", this, "request_time", System.currentTimeMillis());
    }

    /**
     * Stores the given value plus one, so callers pass the current count to increment it, and -1
     * to reset it to 0.
     */
    public final void saveShowCount(int showCount) {
        PrefsUtils.putInt("req_permission", this, "show_count", showCount + 1);
    }

    public final int getShowCount() {
        return PrefsUtils.getInt("req_permission", this, "show_count", 0);
    }

    /**
     * Camera is always included, so this returns one item when write-storage is already granted
     * and two otherwise.
     */
    public final List<PermissionItem> buildCameraAndStorageItems() {
        List<PermissionItem> pis = new ArrayList<PermissionItem>();

        Resources resources = AppContext.get().getResources();

        PermissionItem cameraPI = new PermissionItem();
        cameraPI.permissions = new String[]{Manifest.permission.CAMERA};
        cameraPI.required = true;
        cameraPI.titleRes = ActivityRegistrar.permission_camera_title;
        cameraPI.titleColor = resources.getColor(Colors.permission_color_title);
        cameraPI.titleTextColor = resources.getColor(Colors.white);
        cameraPI.subtitleRes = ActivityRegistrar.permission_camera_title_sub;
        cameraPI.subtitleColor = resources.getColor(Colors.permission_color_title);
        cameraPI.subtitleTextColor = resources.getColor(Colors.white);
        cameraPI.accentColor = resources.getColor(Colors.permission_color_camera);
        cameraPI.commonColor = resources.getColor(Colors.permission_color_common);
        cameraPI.iconRes = AdCloseListener.ic_permission_camera;
        cameraPI.selectedIconRes = AdCloseListener.ic_permission_camera_selected;
        pis.add(cameraPI);

        // Only WRITE_EXTERNAL_STORAGE is checked, although the storage item requests both write
        // and read.
        PermissionState permissionState = PermissionHelper.getInstance(AppContext.get()).checkState(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean hasGranted = PermissionState.GRANTED == permissionState;
        if (!hasGranted) {
            PermissionItem storagePI = new PermissionItem();
            storagePI.permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
            storagePI.required = true;
            storagePI.titleRes = ActivityRegistrar.permission_storage_title;
            storagePI.titleColor = resources.getColor(Colors.permission_color_title);
            storagePI.titleTextColor = resources.getColor(Colors.white);
            storagePI.subtitleRes = ActivityRegistrar.permission_storage_title_sub;
            storagePI.subtitleColor = resources.getColor(Colors.permission_color_title);
            storagePI.subtitleTextColor = resources.getColor(Colors.white);
            storagePI.accentColor = resources.getColor(Colors.permission_color_storage);
            storagePI.commonColor = resources.getColor(Colors.permission_color_common);
            storagePI.iconRes = AdCloseListener.ic_permission_storage;
            storagePI.selectedIconRes = AdCloseListener.ic_permission_storage_selected;
            pis.add(storagePI);
        }

        return pis;
    }


    public final List<PermissionItem> buildStorageItems() {
        List<PermissionItem> pis = new ArrayList<PermissionItem>();

        Resources resources = AppContext.get().getResources();

        PermissionItem storagePI = new PermissionItem();
        storagePI.permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        storagePI.required = true;
        storagePI.titleRes = ActivityRegistrar.permission_storage_title;
        storagePI.titleColor = resources.getColor(Colors.permission_color_title);
        storagePI.titleTextColor = resources.getColor(Colors.white);
        storagePI.subtitleRes = ActivityRegistrar.permission_storage_title_sub;
        storagePI.subtitleColor = resources.getColor(Colors.permission_color_title);
        storagePI.subtitleTextColor = resources.getColor(Colors.white);
        storagePI.accentColor = resources.getColor(Colors.permission_color_storage);
        storagePI.commonColor = resources.getColor(Colors.permission_color_common);
        storagePI.iconRes = AdCloseListener.ic_permission_storage;
        storagePI.selectedIconRes = AdCloseListener.ic_permission_storage_selected;
        pis.add(storagePI);
        return pis;
    }

    /**
     * Despite the local name, this requests RECORD_AUDIO with record titles, but reuses the
     * storage accent color and storage icons.
     */
    public final List<PermissionItem> buildRecordItems() {
        List<PermissionItem> pis = new ArrayList<PermissionItem>();

        Resources resources = AppContext.get().getResources();

        PermissionItem storagePI = new PermissionItem();
        storagePI.permissions = new String[]{Manifest.permission.RECORD_AUDIO};
        storagePI.required = true;
        storagePI.titleRes = ActivityRegistrar.permission_record_title;
        storagePI.titleColor = resources.getColor(Colors.permission_color_title);
        storagePI.titleTextColor = resources.getColor(Colors.white);
        storagePI.subtitleRes = ActivityRegistrar.permission_record_title_sub;
        storagePI.subtitleColor = resources.getColor(Colors.permission_color_title);
        storagePI.subtitleTextColor = resources.getColor(Colors.white);
        storagePI.accentColor = resources.getColor(Colors.permission_color_storage);
        storagePI.commonColor = resources.getColor(Colors.permission_color_common);
        storagePI.iconRes = AdCloseListener.ic_permission_storage;
        storagePI.selectedIconRes = AdCloseListener.ic_permission_storage_selected;
        pis.add(storagePI);
        return pis;
    }

    /**
     * Only the first item is requested. A grant returns RESULT_OK. A denial returns 9001 when
     * auto-finish was requested, and RESULT_OK otherwise, so RESULT_OK alone does not mean
     * granted.
     */
    public final void requestSingle() {
        if (items == null || items.size() == 0) {
            return;
        }
        PermissionItem item = items.get(0);
        PermissionRequester.request(formSource, this, item, new PermissionCallback() {
            @Override
            public void onGranted(String[] ok) {
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onDenied(String[] denied) {
                if (isAutoFinishParent(PermissionActivity.this)) {
                    setResult(9001);
                } else {
                    setResult(RESULT_OK);
                }
                finish();
            }

        });
    }

    /**
     * Walks every permission of every item and skips null items or items without permissions. The
     * break exits only the inner loop, but allGranted cannot become true again. The activity
     * finishes in every case, and the result is set only when everything is granted.
     */
    public final void finishIfGranted() {
        if (items == null) {
            return;
        }
        boolean allGranted = true;
        for (PermissionItem item : items) {
            if (item == null || item.permissions == null) {
                continue;
            }
            for (String permission : item.permissions) {
                if (PermissionChecker.PERMISSION_GRANTED != PermissionChecker.checkPermission
                        (this, permission, Binder.getCallingPid(),
                                Binder.getCallingUid(), getPackageName())) {
                    allGranted = false;
                    break;
                }
            }
        }
        if (allGranted) {
            setResult(RESULT_OK);
        }
        finish();
    }

    /**
     * Without auto-finish it simply closes and sets no result. Otherwise it re-checks the
     * permissions that belong to the current type and returns RESULT_OK or 9001; an unknown type
     * leaves granted false and yields 9001.
     */
    public final void finishWithResult() {
        if (!autoFinishParent) {
            finish();
            return;
        }
        PermissionHelper pr = PermissionHelper.getInstance(this);
        boolean granted = false;
        switch (type) {
            case 0: {
                //storage
                if (getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.M) {
                    int storageResult = PermissionChecker.checkPermission
                            (this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Binder.getCallingPid(), Binder.getCallingUid(),
                                    this.getPackageName());
                    granted = (storageResult == PermissionChecker.PERMISSION_GRANTED);
                } else {
                    PermissionState storageResult = pr.checkState(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    granted = PermissionState.GRANTED == storageResult;
                }
                break;
            }
            case 1: {
                //camera and storage
                PermissionState cameraResult = pr.checkState(Manifest.permission.CAMERA);
                PermissionState storageResult = pr.checkState(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                // The non-short-circuit & makes both checks run, and both must be GRANTED.
                granted = (PermissionState.GRANTED == cameraResult) & (PermissionState.GRANTED == storageResult);
                break;
            }
            case 5: {
                //audio record
                granted = PermissionState.GRANTED == pr.checkState(Manifest.permission.RECORD_AUDIO);
            }
        }
        if (!granted) {
            setResult(9001);
        } else {
            setResult(RESULT_OK);
        }
        finish();
    }

    /**
     * Static accessor used from the anonymous callback in requestSingle; it returns the same value
     * as the field.
     */
    public static boolean isAutoFinishParent(PermissionActivity activity) {
        return activity.autoFinishParent;
    }

}
