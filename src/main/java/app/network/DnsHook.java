/*
 * Hook that receives HttpMetrics through configure; it is registered through
 * HttpRequest.setDnsHook.
 */
package app.network;

public interface DnsHook {
    public void configure(HttpMetrics f2);
}
