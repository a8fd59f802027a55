package app.state;

import android.view.View;

public abstract class PermissionItem
{

    /**
     * Binds an ad view to the component.
     *
     * @param view A view for ad populating.
     */
    public abstract void attach(View view);
}
