/*
 * Holds one lazily created configuration object that supplies the app id, built on the first
 * getInstance call through create and shared by every later caller.
 */
package gdt.core;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.camera.ui.StringHelper;

import app.ads.impl.NativeAdConfig;

public abstract class GdtConfig {
    @CheckResult
    @NonNull
    public abstract String getAppId();

    // 配置单例
    @Nullable
    public static volatile GdtConfig instance;
    /**
     * Set in the static block, so it exists before getInstance can lock on it.
     */
    @NonNull
    public static final Object lock;

    static {
        StringHelper.decode("");
        StringHelper.decode("");
        lock = new Object();
    }

    @NonNull
    public static GdtConfig getInstance() {
        // Double-checked locking: the outer check avoids locking once set, and the inner check
        // stops two threads from both creating, relying on the volatile field.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = create();
                }
            }
        }
        return instance;
    }

    /**
     * 创建配置，使用 {@code NativeAdConfig} 默认配置
     *
     * @return 配置
     */
    @NonNull
    public static GdtConfig create() {
        // NativeAdConfig must be a GdtConfig subtype for this return to compile.
        return new NativeAdConfig();
    }
}
