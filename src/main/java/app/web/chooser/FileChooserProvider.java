/*
 * Declares a FileProvider subclass that adds no behavior of its own.
 */
package app.web.chooser;

import androidx.core.content.FileProvider;

public class FileChooserProvider extends FileProvider {
}
