package app.logging;

import android.content.Context;

import app.cache2.EventSender;

public final class StatsTaskHost {
    private StatsTaskHost() {
    }

    /** Gathers one kind of device statistics and sends it. */
    public interface Collector {
        void collect(Context context, EventSender sender);
    }
}
