package app.device;

import app.cache.strings.Engine;
import app.device.check.RequestSigner;

/** The device's request fields ("name=value" pairs joined by "&") that a request's header carries. */
public final class RequestParams {
    private RequestParams() {
    }

    public static String collectInfo() {
        return RequestSigner.getInstance().getPairsInfo(Engine.AppSdk.getContext());
    }
}
