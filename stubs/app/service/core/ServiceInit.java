// Stand-in for the outside service SDK start-up (app.service.core), which cannot be had; it starts nothing.
package app.service.core;

import android.app.Application;

public final class ServiceInit {
    private ServiceInit() {
    }

    public static void init(Application application) {
    }
}
