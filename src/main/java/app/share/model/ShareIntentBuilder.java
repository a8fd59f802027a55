/*
 * Builds and launches Android share intents. startShare picks one of five builders from the
 * target's package and class, the check flag and whether a URI was given. It then starts the
 * intent directly for a known target, or through a chooser otherwise. Each builder fills action,
 * MIME type, text extras and stream URIs on the intent it is handed and returns that same intent.
 * File URIs come from getFileUri, a MediaStore insert or a raw file URI, depending on API level
 * and builder.
 */
package app.share.model;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.qq.e.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.ad.dialog.ToastUtil;
import app.storage.util.FileUtils;
import app.share.storage.util.PermissionCallback;

/**
 * Handles intent construction for different share scenarios.
 */
public final class ShareIntentBuilder {
    
    /**
     * Shared instance; addImages reaches getFileUri through it.
     */
    public static final ShareIntentBuilder INSTANCE = new ShareIntentBuilder();
    
    /**
     * Kotlin default-argument bridge: bits 4, 8, 16 and 32 of i reset shareText, shareUri, list
     * and zCheckType to null or false before delegating. For example, i = 12 nulls only the text
     * and the URI; obj is ignored.
     */
    public static boolean startShare$default(ShareIntentBuilder $this, Context mContext, ShareData shareData, String shareText, Uri shareUri, List list, boolean zCheckType, int i, Object obj) {
        if ((i & 4) != 0) {
            shareText = null;
        }
        if ((i & 8) != 0) {
            shareUri = null;
        }
        if ((i & 16) != 0) {
            list = null;
        }
        if ((i & 32) != 0) {
            zCheckType = false;
        }
        return $this.startShare(mContext, shareData, shareText, shareUri, list, zCheckType);
    }
    
    public final Intent addImages(Context mContext, String shareText, List<String> imagePathList, Intent intent) {
        intent.setAction("android.intent.action.SEND");
        ArrayList<Uri> arrayList = new ArrayList<>();
        if (imagePathList != null) {
            for (String path : imagePathList) {
                File file = new File(path);
                if (file.exists()) {
                    // API 25 and above go through getFileUri. API 24 inserts the file into the
                    // MediaStore image collection and shares the returned content URI, and lower
                    // levels use a file URI.
                    int i = Build.VERSION.SDK_INT;
                    if (i >= 25) {
                        arrayList.add(INSTANCE.getFileUri(mContext, file));
                        continue;
                    }
                    if (i == 24) {
                        // If the insert throws, the file is skipped silently and the loop moves on
                        // to the next path.
                        try {
                            arrayList.add(Uri.parse(MediaStore.Images.Media.insertImage(mContext.getContentResolver(), file.getAbsolutePath(), file.getName(), null)));
                        } catch (Exception unused) {
                        }
                        continue;
                    }
                    arrayList.add(Uri.fromFile(file));
                }
            }
        }
        if (arrayList.size() > 0) {
            intent.putExtra("android.intent.extra.STREAM", (Parcelable) arrayList.get(0));
        }
        // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, so the receiver can read the content URIs;
        // NEW_TASK allows starting from a non-activity context.
        intent.addFlags(1);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setType("image/*");
        // Non-empty text goes both into EXTRA_TEXT and into the custom content extra.
        if (!TextUtils.isEmpty(shareText)) {
            intent.putExtra("android.intent.extra.TEXT", shareText);
            intent.putExtra("content", shareText);
        }
        return intent;
    }
    
    /**
     * Shares text followed by the URI's string form. A null shareText is first replaced by an
     * empty string, so the message becomes just the URI. The combined string also goes into
     * sms_body and content on every branch.
     */
    public final Intent buildTextIntent(Context mContext, String packageName, String shareText, Uri shareUri, List<String> imagePathList, Intent intent) {
        String name = mContext.getResources().getString(R.string.app_name);
        intent.setAction("android.intent.action.SEND");
        if (shareText == null) {
            shareText = "";
        }
        if (!TextUtils.isEmpty(packageName)) {
            Intrinsics.checkNotNull(packageName);
            if (StringsKt.contains(packageName, "com.whatsapp", false)) {
                if (imagePathList != null && imagePathList.size() == 1) {
                    intent.setAction("android.intent.action.SEND");
                    File file = new File(imagePathList.get(0));
                    if (file.exists()) {
                        intent.putExtra("android.intent.extra.STREAM", getFileUri(mContext, file));
                        intent.addFlags(1);
                    }
                }
                intent.setType("image/*");
                intent.putExtra("android.intent.extra.SUBJECT", name);
                intent.putExtra("android.intent.extra.TEXT", Intrinsics.stringPlus(shareText, shareUri));
            } else {
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.TEXT", Intrinsics.stringPlus(shareText, shareUri));
            }
        } else {
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.TEXT", Intrinsics.stringPlus(shareText, shareUri));
        }
        intent.putExtra("sms_body", Intrinsics.stringPlus(shareText, shareUri));
        intent.putExtra("content", Intrinsics.stringPlus(shareText, shareUri));
        return intent;
    }
    
    /**
     * Shares at most one image: missing files are skipped, and the loop stops at the first path
     * whose file exists, so later paths are ignored.
     */
    public final Intent buildSingleImageIntent(Context mContext, String shareText, List<String> imagePathList, Intent intent) {
        Uri fileUri = null;
        intent.setAction("android.intent.action.SEND");
        if (imagePathList != null) {
            Iterator<String> it = imagePathList.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                File file = new File(it.next());
                if (file.exists()) {
                    // Only the first existing file is shared
                    int i = Build.VERSION.SDK_INT;
                    if (i >= 25) {
                        fileUri = getFileUri(mContext, file);
                    } else if (i == 24) {
                        // On API 24 a failed MediaStore insert leaves fileUri null while the loop
                        // still stops, so no later path is tried.
                        try {
                            fileUri = Uri.parse(MediaStore.Images.Media.insertImage(mContext.getContentResolver(), file.getAbsolutePath(), file.getName(), null));
                        } catch (Exception unused) {
                        }
                    } else {
                        fileUri = Uri.fromFile(file);
                    }
                    break;
                }
            }
        }
        // A null list, no existing file or a failed insert all put a null STREAM. NO_HISTORY keeps
        // the target activity out of the history stack, and the text travels only in the
        // Kdescription extra.
        intent.putExtra("android.intent.extra.STREAM", (Parcelable) fileUri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.setType("image/*");
        intent.putExtra("Kdescription", shareText);
        return intent;
    }
    
    /**
     * Chooses the action by image count: one path gives SEND with that file as stream, and several
     * give SEND_MULTIPLE. No images but some text gives a plain-text SEND. With neither, the
     * action and type stay as the caller set them.
     */
    public final Intent buildMixedIntent(Context mContext, String packageName, String shareText, List<String> imagePathList, Intent intent) {
        String name = mContext.getResources().getString(R.string.app_name);
        if (imagePathList != null && imagePathList.size() == 1) {
            intent.setAction("android.intent.action.SEND");
            File file = new File(imagePathList.get(0));
            if (file.exists()) {
                intent.putExtra("android.intent.extra.STREAM", getFileUri(mContext, file));
                intent.addFlags(1);
            }
            intent.setType("image/*");
        } else if (imagePathList != null && imagePathList.size() > 1) {
            intent.setAction("android.intent.action.SEND_MULTIPLE");
            ArrayList<Uri> arrayList = new ArrayList<>();
            Iterator<String> it = imagePathList.iterator();
            while (it.hasNext()) {
                File file2 = new File(it.next());
                if (file2.exists()) {
                    arrayList.add(getFileUri(mContext, file2));
                }
            }
            // The list holds only files that exist, so it may be shorter than imagePathList or
            // even empty.
            intent.putParcelableArrayListExtra("android.intent.extra.STREAM", arrayList);
            intent.addFlags(1);
            intent.setType("image/*");
        } else if (shareText != null) {
            intent.setAction("android.intent.action.SEND");
            intent.putExtra("android.intent.extra.TEXT", shareText);
            intent.putExtra("content", shareText);
            intent.setType("text/plain");
        }
        if (!TextUtils.isEmpty(packageName)) {
            Intrinsics.checkNotNull(packageName);
            // For a package matching the checked string with non-empty text, the app name is added
            // as subject. The method then returns before the content extra is set.
            if (StringsKt.contains(packageName, "com.whatsapp", false) && !TextUtils.isEmpty(shareText)) {
                intent.putExtra("android.intent.extra.SUBJECT", name);
                intent.putExtra("android.intent.extra.TEXT", shareText);
                return intent;
            }
        }
        // Otherwise non-empty text is added as EXTRA_TEXT and content, alongside any image
        // streams.
        if (!TextUtils.isEmpty(shareText)) {
            intent.putExtra("android.intent.extra.TEXT", shareText);
            intent.putExtra("content", shareText);
        }
        return intent;
    }
    
    /**
     * Text-only SEND that writes the same string into four extras; a null shareText is stored as a
     * null extra.
     */
    public final Intent buildPlainTextIntent(String shareText, Intent intent) {
        intent.setAction("android.intent.action.SEND");
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.TEXT", shareText);
        intent.putExtra("sms_body", shareText);
        intent.putExtra("content", shareText);
        intent.putExtra("Kdescription", shareText);
        return intent;
    }
    
    /**
     * Returns false only if something throws outside the inner catch. That includes checkNotNull
     * when shareData has a null package or class, and a failed chooser launch. A failed direct
     * launch still returns true after its toast.
     */
    public final boolean startShare(Context mContext, ShareData shareData, String shareText, Uri shareUri, List<String> imagePathList, boolean zCheckType) {
        String packageName = null;
        boolean z = true;
        try {
            Intent intent = new Intent();
            // A known target makes the intent explicit by component and package and sets SEND
            // before any builder runs. Builders may overwrite the action afterwards.
            if (shareData != null) {
                String packageName2 = shareData.getPackageName();
                Intrinsics.checkNotNull(packageName2);
                String className = shareData.getClassName();
                Intrinsics.checkNotNull(className);
                intent.setComponent(new ComponentName(packageName2, className));
                packageName = shareData.getPackageName();
                intent.setAction("android.intent.action.SEND");
                intent.setPackage(packageName);
            }
            // Branch order matters. The timeline activity of this package always gets a single
            // image, even when zCheckType is set. zCheckType in turn wins over the other matched
            // activity, over a URI and over the mixed builder.
            if (shareData != null && Intrinsics.areEqual("com.tencent.mm", shareData.getPackageName()) && Intrinsics.areEqual("com.tencent.mm.ui.tools.ShareToTimeLineUI", shareData.getClassName())) {
                buildSingleImageIntent(mContext, shareText, imagePathList, intent);
            } else if (zCheckType) {
                buildPlainTextIntent(shareText, intent);
            } else if (shareData != null && Intrinsics.areEqual("com.tencent.mm", shareData.getPackageName()) && Intrinsics.areEqual("com.tencent.mm.ui.tools.ShareImgUI", shareData.getClassName())) {
                addImages(mContext, shareText, imagePathList, intent);
            } else if (shareUri != null) {
                buildTextIntent(mContext, packageName, shareText, shareUri, imagePathList, intent);
            } else {
                buildMixedIntent(mContext, packageName, shareText, imagePathList, intent);
            }
            if (shareData != null) {
                try {
                    // A failed direct launch shows an error toast formatted with the target's app
                    // name instead of failing the call.
                    mContext.startActivity(intent);
                } catch (Exception unused) {
                    String string = mContext.getString(R.string.string_setting_share_error);
                    String strFormat = String.format(string, Arrays.copyOf(new Object[]{shareData.getAppName()}, 1));
                    ToastUtil.showToast(mContext, strFormat);
                }
            } else {
                // With no target, the system chooser is shown with a localized title.
                mContext.startActivity(Intent.createChooser(intent, mContext.getResources().getString(R.string.common_choose_share)));
            }
        } catch (Exception unused2) {
            z = false;
        }
        return z;
    }
    
    /**
     * flagN is checked first and yields a FileProvider content URI under the authority package
     * name plus ".fileprovider", which must match a provider declared in the manifest. Otherwise
     * flagO uses FileUtils.getImageUri, and failing both a raw file URI is returned.
     */
    public final Uri getFileUri(Context mContext, File file) {
        Uri uriFromFile;
        if (PermissionCallback.flagN) {
            uriFromFile = FileProvider.getUriForFile(mContext, Intrinsics.stringPlus(mContext.getPackageName(), ".fileprovider"), file);
        } else if (PermissionCallback.flagO) {
            uriFromFile = FileUtils.getImageUri(mContext, file);
        } else {
            uriFromFile = Uri.fromFile(file);
        }
        return uriFromFile;
    }
}
