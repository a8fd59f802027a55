// Stand-in for Tinker's ApplicationLike (com.tencent.tinker, not served): the delegate that holds the Application.
package com.tencent.tinker.entry;

import android.app.Application;

public class ApplicationLike {
    private final Application application;

    public ApplicationLike(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }
}
