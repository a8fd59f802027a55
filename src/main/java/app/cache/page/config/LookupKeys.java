package app.cache.page.config;

import app.camera.ui.StringHelper;

import app.device.check.ByteSwapper;

public class LookupKeys {
    public static final String value;
    static {
        StringHelper.transform("");
        StringHelper.transform("");
        value = ByteSwapper.toText(new byte[]{});
    }
}
