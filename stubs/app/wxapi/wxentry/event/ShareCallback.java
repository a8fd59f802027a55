// Stand-in for the outside WeChat share bridge of the web page (app.wxapi), which cannot be had.
package app.wxapi.wxentry.event;

/**
 * Receives the page's share requests.
 */
public interface ShareCallback {
}
