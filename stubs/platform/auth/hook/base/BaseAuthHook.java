// Stand-in for an outside SDK's user-property hook base (platform.auth.hook.base), which cannot be had: the SDK asks the app to fill a bundle.
package platform.auth.hook.base;

import android.os.Bundle;

public abstract class BaseAuthHook {
    public abstract void populateBundle(Bundle bundle);
}
