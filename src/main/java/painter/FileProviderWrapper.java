package painter;

import androidx.core.content.FileProvider;

import app.Companion.core.provider.DelegatingProvider;

public final class FileProviderWrapper extends DelegatingProvider {
    public FileProviderWrapper() {
        super(new FileProvider());
    }
}
