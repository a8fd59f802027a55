package app.cache.page2;

import androidx.annotation.NonNull;

import app.limiter.model.Config2;

public class PermissionCallback {
    @NonNull
    public static Config2 getConfig() {
        return PageConfigCache.get().getConfig(1);
    }

    public static int getWeeklyLimit() {
        return getConfig().limits.weeklyLimit;
    }

    public static int getMonthlyLimit() {
        return getConfig().limits.monthlyLimit;
    }

    public static int getYearlyLimit() {
        return getConfig().limits.yearlyLimit;
    }

    public static int getDailyLimit() {
        return getConfig().limits.dailyLimit;
    }

    public static int getTotalLimit() {
        return getConfig().limits.totalLimit;
    }
}
