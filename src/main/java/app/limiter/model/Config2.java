/*
 * Holds plain settings data: a Limits group of per-counter caps, a Range2 min/max pair and a time
 * Window. Each nested object is created when the field is declared, so none of them is null after
 * construction.
 */
package app.limiter.model;

import androidx.annotation.NonNull;

public class Config2 {
    public Limits limits = new Limits();
    public Range2 range = new Range2();
    public Window window = new Window();

    /**
     * Every cap defaults to -1. LimitPolicy treats a negative limit as no cap, but it reads its
     * limits from PageRange, not from here.
     */
    public static class Limits {
        public int launchLimit = -1;
        public int sessionLimit = -1;
        public int dayLimit = -1;
        public int countLimit = -1;
        public int timeLimit = -1;
        public int dailyLimit = -1;
        public int weeklyLimit = -1;
        public int monthlyLimit = -1;
        public int yearlyLimit = -1;
        public int totalLimit = -1;

        @Override
        @NonNull
        public String toString() {
            return "";
        }
    }

    /**
     * Both min and max default to 0, and nothing here checks that min is at most max.
     */
    public static class Range2 {
        public int min;
        public int max;

        @Override
        @NonNull
        public String toString() {
            return "";
        }
    }

    /** Time window, -1 when not set. */
    public static class Window {
        public int start = -1;
        public int end = -1;
    }

    @Override
    @NonNull
    public String toString() {
        return "";
    }
}
