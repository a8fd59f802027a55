/*
 * A final subclass of BaseActivityResultHelper that adds and overrides nothing.
 */
package painter;

import app.cache.model2.BaseActivityResultHelper;

public final class BaseReceiver extends BaseActivityResultHelper {
}
