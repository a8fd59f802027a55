package com.ai.app;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.Collections;
import java.util.List;

import app.base.BaseCrashHandler;
import app.crash.report2.CrashHandler;

/** The app's crash settings, which the Application installs the crash handler (almebex.crashinfo) with. */
public class AppCrashHandler extends BaseCrashHandler {
    private final Application application;

    public AppCrashHandler(Application application) {
        this.application = application;
    }

    private PackageInfo packageInfo() {
        try {
            return application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return new PackageInfo();
        }
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public int getVersionCode() {
        return packageInfo().versionCode;
    }

    @Override
    public String getAppName() {
        return String.valueOf(application.getApplicationInfo().loadLabel(application.getPackageManager()));
    }

    @Override
    public String getAppKey() {
        return application.getPackageName();
    }

    @Override
    public String getAppPackageName() {
        return application.getPackageName();
    }

    @Override
    public String getVersionName() {
        return packageInfo().versionName;
    }

    @Override
    public boolean isLogEnabled() {
        return false;
    }

    @Override
    public String getUserId() {
        return "";
    }

    @Override
    public boolean isDebug() {
        return false;
    }

    @Override
    public Application getApplication() {
        return application;
    }

    @Override
    public List<CrashHandler> getHandlers() {
        return Collections.emptyList();
    }
}
