// Stand-in for com.runtime.request.AbstractDispatcher (outside runtime-permission library, not served): the result callback of a request.
package com.runtime.request;

/** Hears which of the requested permissions were granted or denied; the defaults do nothing. */
public abstract class AbstractDispatcher {

    public void onGranted(String[] permissions) {
    }

    public void onDenied(String[] permissions) {
    }

    public void onCancel(String[] permissions) {
    }
}
