package app.webview.engine2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The answer a native plugin hands back to the page's JS bridge. */
public class PluginResultTest {

    @Test
    public void messagesAreQuotedForThePageAndMissingOnesGiveAnEmptyMessage() {
        PluginResult ok = new PluginResult(PluginResult.Status.OK, "a\"b", "c");
        assertEquals(PluginResult.Status.OK.ordinal(), ok.getStatus());
        assertEquals("\"a\\\"b\",\"c\"", ok.getMessage());
        assertEquals("", new PluginResult(PluginResult.Status.ERROR).getMessage());
        // a plugin may answer with no message array at all
        assertEquals("", new PluginResult(PluginResult.Status.NO_RESULT, (String[]) null).getMessage());
    }
}
