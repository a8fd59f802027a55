/*
 * Receives the connection type NetworkReceiver reports, or -1 when offline.
 */
package app.webview.engine2;

public interface NetworkCallback {
    public void  onNetworkChanged(int connType);
}
