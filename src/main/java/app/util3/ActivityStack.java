package app.util3;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public class ActivityStack {

    public static Activity getActivity(View view) {
        try {
            while (true) {
                Context context = view.getContext();
                if (context instanceof Activity) {
                    return (Activity) context;
                }
                if (view.getParent() == null || !(view.getParent() instanceof View)) {
                    break;
                }
                view = (View) view.getParent();
            }
        } catch (Exception ignored) {

        }
        return null;
    }

    public static String getActivityName(Activity activity) {
        return activity.getClass().getName();
    }

    public static String getActivityName(View view) {
        Activity activity = getActivity(view);
        if (activity == null) {
            return null;
        }
        return getActivityName(activity);
    }

    // An ad shown over the stack was closed; the stack keeps no state of its own to update.
    public void onAdDismissed() {
    }
}
