/*
 * Builds analytics bundles for cache, download and timing events and passes them to
 * AppSdk.logEvent, mostly through sendBundle, which drops the event when there is no Context or
 * the device falls outside a sampling percentage. Ids are also kept in a persisted,
 * separator-joined list in FlatTableTwentyFive. Within this class only logCompleteEvent adds an id
 * to that list, and the indexed, flagged, rated and timed loggers remove it after sending.
 * logFlaggedEvent sends only when isTracked finds the id, so a flagged event is reported only once
 * a complete event has marked that id. logRawEvent alone skips sendBundle and goes straight to
 * AppSdk.
 */
package app.cache.model2;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.camera.ui.StringHelper;
import app.cache.strings.AppSdk;
import app.device.check.PercentageGate;

/**
 * A utility class for event logging related functions.
 */
public class EventLogger {

    /**
     * Puts the id and three string entries into a bundle and leaves the null-context and sampling
     * checks to sendBundle.
     */
    public static void logSimpleEvent(final Context context, long configId, String accessed, String failure){

        Bundle bundle = new Bundle();
        bundle.putString(StringHelper.transform(""), String.valueOf(configId));
        bundle.putString(StringHelper.transform(""), StringHelper.transform(""));
        bundle.putString(StringHelper.transform(""), accessed);
        bundle.putString(StringHelper.transform(""), failure);
        sendBundle(context, bundle);
    }

    public static void logRawEvent(final String cachesChecked){
        // TextUtils.isEmpty also covers null, so a null or empty argument logs nothing.
        if (TextUtils.isEmpty(cachesChecked)) return;
        Bundle eventChecks = new Bundle();
        eventChecks.putString(StringHelper.transform(""), StringHelper.transform(""));
        eventChecks.putString(StringHelper.transform(""), cachesChecked);
        // Calling AppSdk directly means neither the null-context check nor the sampling gate in
        // sendBundle applies to this event.
        AppSdk.logEvent(StringHelper.transform(""), 67247477, eventChecks);
    }

    public static void logBasicEvent(final Context context, long configId, String totalDelayTrace, String conditions){
        Bundle bundle = new Bundle();
        bundle.putString(StringHelper.transform(""), String.valueOf(configId));
        bundle.putString(StringHelper.transform(""), StringHelper.transform(""));
        bundle.putString(StringHelper.transform(""), totalDelayTrace);
        bundle.putString(StringHelper.transform(""), conditions);
        sendBundle(context, bundle);
    }

    public static void logIndexedEvent(final Context context, long eventGroupCode, int displayPage, String request, String extraField) {
        Bundle bundle = new Bundle();
        bundle.putString(StringHelper.transform(""), String.valueOf(eventGroupCode));
        bundle.putString(StringHelper.transform(""), StringHelper.transform(""));
        bundle.putString(StringHelper.transform(""), String.valueOf(displayPage));
        bundle.putString(StringHelper.transform(""), request);
        bundle.putString(StringHelper.transform(""), extraField);
        sendBundle(context, bundle);
        // Removing the id after sending means a later logFlaggedEvent for the same id is skipped
        // until logCompleteEvent adds it again.
        updateTrackedIds(context, eventGroupCode, false);
    }

    public static void logValueEvent(final Context context, long configId, String enabled, String targetPublish, long totalCnt, int isRaw){
        Bundle bundle = new Bundle();
        bundle.putString(StringHelper.transform(""), String.valueOf(configId));
        bundle.putString(StringHelper.transform(""), StringHelper.transform(""));
        bundle.putString(StringHelper.transform(""), enabled);
        bundle.putString(StringHelper.transform(""), targetPublish);
        bundle.putLong(StringHelper.transform(""), totalCnt);
        String israw = StringHelper.transform("");
        // Only exactly 1 selects the alternate value; 0, 2 or negative values keep the default.
        if(isRaw == 1){
            israw = StringHelper.transform("");
        }
        bundle.putString(StringHelper.transform(""), israw);
        sendBundle(context, bundle);
    }

    public static void logFlaggedEvent(final Context context, long configId, String accessed, long duration1, long duration2, double scoreRatio, int delta, int interval, String diagnostics, String activeThreads, int queue) {
        // Untracked ids return before anything is built, so neither sending nor list removal
        // happens for them.
        if(!isTracked(context, configId)){
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(StringHelper.transform(""), String.valueOf(configId));
        bundle.putString(StringHelper.transform(""), StringHelper.transform(""));
        bundle.putString(StringHelper.transform(""), accessed);
        bundle.putLong(StringHelper.transform(""), duration1);
        bundle.putLong(StringHelper.transform(""), duration2);
        // The interval is stored as a string, while delta goes in as an int.
        bundle.putString(StringHelper.transform(""), String.valueOf(interval));
        bundle.putDouble(StringHelper.transform(""), scoreRatio);
        bundle.putInt(StringHelper.transform(""), delta);
        bundle.putString(StringHelper.transform(""), diagnostics);
        bundle.putString(StringHelper.transform(""), activeThreads);
        String israw = StringHelper.transform("");
        // As in the other loggers, only a queue value of exactly 1 switches the flag.
        if(queue == 1){
            israw = StringHelper.transform("");
        }
        bundle.putString(StringHelper.transform(""), israw);
        sendBundle(context, bundle);
        updateTrackedIds(context, configId, false);
    }

    public static void logRatedEvent(final Context context, long configId, String accessed, long duration, long ratio, double scoreRatio, int delta, int interval, String diagnostics, String activeThreads) {
        Bundle bundle = new Bundle();
        bundle.putString(StringHelper.transform(""), String.valueOf(configId));
        bundle.putString(StringHelper.transform(""), StringHelper.transform(""));
        bundle.putString(StringHelper.transform(""), accessed);
        bundle.putLong(StringHelper.transform(""), duration);
        bundle.putLong(StringHelper.transform(""), ratio);
        bundle.putDouble(StringHelper.transform(""), scoreRatio);
        bundle.putInt(StringHelper.transform(""), delta);
        bundle.putString(StringHelper.transform(""), diagnostics);
        bundle.putString(StringHelper.transform(""), activeThreads);
        String israw = StringHelper.transform("");
        // The int flag here is the interval parameter, not a separate flag argument.
        if(interval == 1){
            israw = StringHelper.transform("");
        }
        bundle.putString(StringHelper.transform(""), israw);
        sendBundle(context, bundle);
        updateTrackedIds(context, configId, false);
    }

    public static void logCompleteEvent(final Context context, long configId, String refresh, String recache, String publishAndBan, int timeCnt, long totalCnt) {
        Bundle bundle = new Bundle();
        bundle.putString(StringHelper.transform(""), String.valueOf(configId));
        bundle.putString(StringHelper.transform(""), StringHelper.transform(""));
        bundle.putString(StringHelper.transform(""), refresh);
        bundle.putString(StringHelper.transform(""), recache);
        bundle.putString(StringHelper.transform(""), publishAndBan);
        bundle.putLong(StringHelper.transform(""), totalCnt);
        String isback = StringHelper.transform("");
        if(timeCnt == 1){
            isback = StringHelper.transform("");
        }
        bundle.putString(StringHelper.transform(""), isback);

        sendBundle(context, bundle);
        // This is the only call in the class that passes true, so it is the only path that makes
        // logFlaggedEvent send.
        updateTrackedIds(context, configId, true);
    }

    public static void logTimedEvent(final Context context, long configId, int tag, String accessed, String defaultLines, String recacheTarget, long increment, long isInc, int showProgress){
        Bundle bundle = new Bundle();
        bundle.putString(StringHelper.transform(""), String.valueOf(configId));
        bundle.putString(StringHelper.transform(""), String.valueOf(tag));
        bundle.putString(StringHelper.transform(""), StringHelper.transform(""));
        bundle.putString(StringHelper.transform(""), accessed);
        bundle.putString(StringHelper.transform(""), defaultLines);
        bundle.putString(StringHelper.transform(""), recacheTarget);
        bundle.putLong(StringHelper.transform(""), increment);
        // With tag 200 the bundle has no entry for isInc; with tag 404 it does.
        if(tag != 200){
            bundle.putLong(StringHelper.transform(""), isInc);
        }
        String fix = StringHelper.transform("");
        if(showProgress == 1){
            fix = StringHelper.transform("");
        }
        bundle.putString(StringHelper.transform(""), fix);
        sendBundle(context, bundle);
        updateTrackedIds(context, configId, false);
    }

    // Adds the id to or removes it from the stored list of tracked ids.
    public static void updateTrackedIds(final Context context, long configId, boolean addToTracked) {
        // A missing stored value comes back as the empty default, which gives an empty list.
        String trackedEvents = FlatTableTwentyFive.getValue(context, StringHelper.transform(""), "");
        List<Long> completeTracking = new ArrayList<>();
        if(!TextUtils.isEmpty(trackedEvents)){
            // String.split treats the separator as a regex and drops trailing empty pieces, so the
            // trailing separator written below leaves no empty last token; empty inner tokens are
            // skipped by the loop.
            String[] ids = trackedEvents.split(StringHelper.transform(""));
            if(ids != null){
                for(int i = 0; i < ids.length; i++){
                    if(!TextUtils.isEmpty(ids[i])){
                        // Long.parseLong throws NumberFormatException on any non-numeric token,
                        // which aborts the update before anything is written back.
                        completeTracking.add(Long.parseLong(ids[i]));
                    }
                }
            }
        }
        // Boxing to Long makes remove call remove(Object), which deletes the first equal value
        // instead of treating configId as an index. add does no duplicate check: two complete
        // events store the id twice, and one removal then leaves a copy, so isTracked stays true.
        Long id = configId;
        if(addToTracked){
            completeTracking.add(id);
        }else{
            completeTracking.remove(id);
        }
        // The list is rebuilt with a separator after each id, so ids 5 and 9 become "5",
        // separator, "9", separator; an empty list is stored as an empty string.
        trackedEvents = "";
        for(int i = 0; i < completeTracking.size(); i++){
            trackedEvents += completeTracking.get(i) + StringHelper.transform("");
        }
        FlatTableTwentyFive.setValue(context, StringHelper.transform(""), trackedEvents);
    }

    /**
     * Parses the stored list the same way updateTrackedIds does; malformed tokens throw here as
     * well.
     */
    public static boolean isTracked(final Context context, long configId) {
        String trackedEvents = FlatTableTwentyFive.getValue(context, StringHelper.transform(""), "");
        List<Long> completeTracking = new ArrayList<>();
        if(!TextUtils.isEmpty(trackedEvents)){
            String[] ids = trackedEvents.split(StringHelper.transform(""));
            if(ids != null){
                for(int i = 0; i < ids.length; i++){
                    if(!TextUtils.isEmpty(ids[i])){
                        completeTracking.add(Long.parseLong(ids[i]));
                    }
                }
            }
        }
        // contains autoboxes the long to Long, so the match is by value.
        return completeTracking.contains(configId);
    }

    /** A download got its first answer. */
    public static void logDownloadStart(final Context context, long id, String url, String title) {
        // The URL fills the totalDelayTrace slot and the title fills the conditions slot of
        // logBasicEvent.
        logBasicEvent(context, id, url, title);
    }

    /** A download ended or was removed: its status, and how long it was kept. */
    public static void logDownloadEvent(final Context context, long id, int status, String title, String url, String mime, String detail, long duration, String extra) {
        // The status becomes the tag, so status 200 drops the isInc entry; title, mime and
        // duration go to the defaultLines, recacheTarget and increment slots, and the fixed 0 for
        // showProgress keeps the default flag.
        logTimedEvent(context, id, status, url, title, mime, duration, 0L, 0);
    }

    /** An I/O failure of a download's header step; there is no context here, so nothing is sent. */
    public static void logError(String message) {
    }

    public static void sendBundle(final Context context, Bundle bundle){
        // Events without a Context are dropped silently.
        if (context == null) {
            return;
        }

        // The bucket from SamplingConfig decides through PercentageGate whether this device
        // reports; a false result drops the event.
        if(!PercentageGate.isInPercentage(context, SamplingConfig.getSampleBucket(context))) {
            return;
        }
        AppSdk.logEvent(StringHelper.transform(""), 67240821, bundle);
    }

}
