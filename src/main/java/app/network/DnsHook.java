package app.network;

import app.network.HttpRequest.FallbackDns;

public interface DnsHook {
    public void configure(FallbackDns f2);
}
