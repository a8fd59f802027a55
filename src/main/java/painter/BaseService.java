/*
 * Subclasses BaseActivityHelper with no added or overridden members.
 */
package painter;

import app.cache.model2.BaseActivityHelper;

public class BaseService extends BaseActivityHelper {
}
