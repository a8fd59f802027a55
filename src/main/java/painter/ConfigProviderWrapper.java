/*
 * Wraps a new FileChooserProvider in DelegatingProvider, adding no behavior of its own.
 */
package painter;

import app.feature.core.provider.DelegatingProvider;

import app.web.chooser.FileChooserProvider;

public final class ConfigProviderWrapper extends DelegatingProvider {
    public ConfigProviderWrapper() {
        super(new FileChooserProvider());
    }
}
