// Stand-in for the outside WeChat pay bridge of the web page (app.wxapi), which cannot be had.
package app.wxapi.wxentry.event;

/**
 * Receives the results of payments.
 */
public interface PayResultListener {
}
