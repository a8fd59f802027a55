package app.startup.tasks;

import android.view.ViewGroup;

/** A layout an app hands the splash screen to show its ad in: the container and the id of the ad's view. */
public class ButtonEffectState {
    public ViewGroup container;
    public int adViewId;
}
