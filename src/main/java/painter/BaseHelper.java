/*
 * Subclasses BaseBinderHelper without adding or overriding any member.
 */
package painter;

import app.cache.model2.BaseBinderHelper;

public class BaseHelper extends BaseBinderHelper {
}
