// Stand-in for the outside Chaos IAP plugin library (com.chaos.plugin.iap), which cannot be had.
package com.chaos.plugin.iap.model;

/**
 * An answer of the plugin to the page.
 */
public final class IAPResult {

    public final boolean success;
    public final Object data;
    public final String message;

    private IAPResult(boolean success, Object data, String message) {
        this.success = success;
        this.data = data;
        this.message = message;
    }

    public static IAPResult success() {
        return new IAPResult(true, null, null);
    }

    public static IAPResult success(Object data) {
        return new IAPResult(true, data, null);
    }

    public static IAPResult fail(String message) {
        return new IAPResult(false, null, message);
    }
}
