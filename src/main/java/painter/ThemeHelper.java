/*
 * Subclasses ImmersionBarHelper without adding or overriding any member.
 */
package painter;

import app.cache.model2.ImmersionBarHelper;

public class ThemeHelper extends ImmersionBarHelper {
}
