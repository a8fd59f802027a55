/*
 * Wraps a new androidx FileProvider in DelegatingProvider, adding no behavior of its own.
 */
package painter;

import androidx.core.content.FileProvider;

import app.feature.core.provider.DelegatingProvider;

public final class FileProviderWrapper extends DelegatingProvider {
    public FileProviderWrapper() {
        super(new FileProvider());
    }
}
