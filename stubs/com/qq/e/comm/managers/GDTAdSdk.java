// Stand-in for the GDT (Tencent) ad SDK (com.qq.e, not served): init succeeds.
package com.qq.e.comm.managers;

import android.content.Context;

public final class GDTAdSdk {
    private GDTAdSdk() {
    }

    public static void init(Context context, String appId) {
    }
}
