package app.webview.engine;

import java.util.HashSet;
import java.util.Set;

/**
 * Remembers the pages (URL without its hash) the bridge script was injected into since the last page start.
 */
public class InjectionState {

    private final Set<String> injectedPages = new HashSet<>();

    public synchronized boolean isPageInjected(String url) {
        return injectedPages.contains(url);
    }

    public synchronized void markPageInjected(String url) {
        injectedPages.add(url);
    }

    /** Forgets every page, so the next finished page gets the script again. */
    public synchronized void resetInjection() {
        injectedPages.clear();
    }
}
