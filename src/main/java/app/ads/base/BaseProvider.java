package app.ads.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

import ext.loader.DefaultImageLoader;
import app.camera.ui.StringHelper;
import app.update.core.ActivityTabbedBinding;
import app.update.core.AnalyticsSession;
import app.update.core.ImageLoader;
import app.update.core.PermissionItem;
import app.cache5.CachedPackageInfo;
import app.download.core.PermissionCallback;
import app.push.notify.NotificationData;
import app.update.core.UpdateDialog;

public abstract class BaseProvider {
    public ImageLoader provider;
    public PermissionCallback settings;

    public abstract int getMode();

    public long getRefreshInterval() {
        return TimeUnit.HOURS.toMillis(1L);
    }

    public long getUpdateInterval() {
        return TimeUnit.HOURS.toMillis(1L);
    }

    public long getShortInterval() {
        return TimeUnit.MINUTES.toMillis(15L);
    }

    public boolean isForced() {
        return false;
    }

    public abstract String getName();

    public boolean isSupported(Context context, CachedPackageInfo cache) {
        return false;
    }

    public boolean isEnabledFor(Context context) {
        return false;
    }

    public Class<BaseProvider> getType() {
        return BaseProvider.class;
    }

    public boolean shouldHandle(Context context, String action) {
        return false;
    }

    public AnalyticsSession getSession() {
        return null;
    }

    public ActivityTabbedBinding getTabbedBinding(NotificationData data) {
        return null;
    }

    public abstract PermissionCallback createSettings();

    public boolean isHidden(Context context, CachedPackageInfo cache) {
        return false;
    }

    public boolean isCustomDisplay(Context context, CachedPackageInfo cache) {
        return false;
    }

    public boolean canDisplay(Context context, @Nullable CachedPackageInfo cache) {
        return false;
    }

    public PermissionItem getPermissionItem(Activity activity, CachedPackageInfo cache) {
        return null;
    }

    public PermissionItem getPreviewItem(Context context, CachedPackageInfo cache) {
        return null;
    }

    public boolean shouldRetry(Context context) {
        return false;
    }

    public Drawable getIcon(Context context) {
        return null;
    }

    public boolean shouldNotify(Context context, NotificationData data) {
        return true;
    }

    public boolean isAvailable(Context context) {
        return true;
    }

    public long getCacheTtl() {
        return TimeUnit.HOURS.toMillis(48L);
    }

    public ImageLoader getProvider() {
        if (this.provider == null) {
            synchronized (this) {
                if (this.provider == null) {
                    ImageLoader result = null;

                    // Look up the loader through a static factory method; fall back to the default one.
                    try {
                        Class<?> holderClass = Class.forName(StringHelper.transform(""));
                        Method getInstanceMethod = holderClass.getDeclaredMethod(StringHelper.transform(""));
                        result = (ImageLoader) getInstanceMethod.invoke((Object[]) null);
                    } catch (Exception e) {
                        result = new DefaultImageLoader();
                    }

                    this.provider = (ImageLoader) result;
                }
            }
        }

        return this.provider;
    }

    public PermissionCallback getSettings() {
        if (this.settings == null) {
            synchronized (this) {
                if (this.settings == null) {
                    this.settings = (PermissionCallback) this.createSettings();
                    // Subclass gave none: instantiate the implementation by class name.
                    if (this.settings == null) {
                        this.settings = (PermissionCallback) this
                                .createInstance(StringHelper.transform(""));
                    }
                }
            }
        }

        return this.settings;
    }

    public <T> T createInstance(String className) {
        Object result = null;

        try {
            Class<?> clazz = Class.forName(className);
            Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            result = constructor.newInstance();
        } catch (Exception e) {
        }

        return (T) result;
    }

    /** The provider's own update dialog; null leaves it to the app's ImageDialog. */
    public UpdateDialog createDialog(Activity activity, CachedPackageInfo cache) {
        return null;
    }

    public UpdateDialog createFallbackDialog(Activity activity, CachedPackageInfo cache) {
        return null;
    }

    public int getPriority() {
        return 4;
    }
}
