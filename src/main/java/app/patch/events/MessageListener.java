package app.patch.events;

import app.cache.strings.AppSdk;

/** Told when the patch config changes: the hot-patch job checks again (message 3). */
public final class MessageListener implements AppSdk.InitListener {
    @Override
    public void onMessage(String message) {
        PatchReporter.getInstance().messageHandler.sendEmptyMessage(3);
    }
}
