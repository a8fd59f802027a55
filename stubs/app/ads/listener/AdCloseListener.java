package app.ads.listener;

import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Stand-in for the crop library (not served; the app calls it under this name): a crop of source
 * into destination with its options. There is no crop screen here: launch opens nothing.
 */
public class AdCloseListener {
    public final Uri source;
    public final Uri destination;
    public Callback2 options;

    AdCloseListener(Uri source, Uri destination) {
        this.source = source;
        this.destination = destination;
    }

    public static AdCloseListener create(Uri source, Uri destination) {
        return new AdCloseListener(source, destination);
    }

    public void setOptions(Callback2 options) {
        this.options = options;
    }

    public void launch(FragmentActivity activity, Fragment fragment, int requestCode) {
    }

    /** The crop screen's options. */
    public static class Callback2 {
        public boolean fullScreen;
        public boolean animated;
        public boolean dimBackground;
        public float aspectX;
        public float aspectY;
        public int titleColor;
        public int backgroundColor;
        public int textColor;

        public void setFullScreen(boolean fullScreen) {
            this.fullScreen = fullScreen;
        }

        public void setAnimated(boolean animated) {
            this.animated = animated;
        }

        public void setDimBackground(boolean dimBackground) {
            this.dimBackground = dimBackground;
        }

        public void setAspectRatio(float x, float y) {
            this.aspectX = x;
            this.aspectY = y;
        }

        public void setTitleColor(int titleColor) {
            this.titleColor = titleColor;
        }

        public void setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        public void setTextColor(int textColor) {
            this.textColor = textColor;
        }
    }
}
