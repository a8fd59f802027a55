package app.main.ui;

import androidx.fragment.app.Fragment;

/**
 * Factory for the mine tab of the camera home screen: the works page
 * app.camera.ui.CaptionDelegate.
 */
public final class CaptionDelegate {
    public static final Factory factory = new Factory();

    private CaptionDelegate() {
    }

    public static final class Factory {
        Factory() {
        }

        public Fragment create() {
            return app.camera.ui.CaptionDelegate.Companion.newInstance();
        }
    }
}
