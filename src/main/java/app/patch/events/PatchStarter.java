package app.patch.events;

import android.text.TextUtils;

import com.app.config.AppConfig;

import java.io.File;

import app.patch.core.PatchContract;
import app.patch.tinker.loader.PatchResult;

/** Starts the download of the patch the config names, from the back-end set in the settings, into the given file. */
public final class PatchStarter {
    private PatchStarter() {
    }

    public static void startPatch(PatchContract.PatchResult patch, File file, PatchContract.PatchLoader<?> loader) {
        final String host = AppConfig.getInstance().getApiHost();
        if (TextUtils.isEmpty(host)) {
            return;
        }
        final File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        PermissionCallback.download(new PatchResult(host + "patch/" + patch.getPatchVersion(), patch.getPatchMd5()),
                file, loader);
    }
}
