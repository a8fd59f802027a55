/*
 * Wraps a new BrowserContentProvider in DelegatingProvider and adds nothing else.
 */
package painter;

import app.feature.core.provider.DelegatingProvider;

public final class NetworkProviderWrapper extends DelegatingProvider {
    public NetworkProviderWrapper() {
        super(new browser.content.BrowserContentProvider());
    }
}
