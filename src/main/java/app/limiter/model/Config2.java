package app.limiter.model;

import androidx.annotation.NonNull;

public class Config2 {
    public Limits limits = new Limits();
    public Range2 range = new Range2();

    public static class Limits {
        public int launchLimit = -1;
        public int sessionLimit = -1;
        public int dayLimit = -1;
        public int countLimit = -1;
        public int timeLimit = -1;

        @Override
        @NonNull
        public String toString() {
            return "";
        }
    }

    public static class Range2 {
        public int min;
        public int max;

        @Override
        @NonNull
        public String toString() {
            return "";
        }
    }

    @Override
    @NonNull
    public String toString() {
        return "";
    }
}
