/*
 * Holds one AI creation record: ids, creation time, status, play mode, failure reason, three URLs,
 * an ImageParams and an ActivityTabbedBinding. There are four ways to build one. The full
 * constructor assigns its arguments as given. The mask constructor replaces each argument whose
 * bit is set with null or 0. The JSON constructor first clears every field through that mask and
 * then overwrites them from JSON keys. The no-argument constructor leaves everything clear. equals
 * and hashCode use all eleven fields, and toString prints them under a fixed label.
 */
package app.ai.bean;

import java.io.Serializable;

import org.json.JSONObject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import runtime.jvm.internal.TextUtils2;

/**
 * AI 历史记录
 */
public final class Companion implements Serializable {


    public final void setStatus(int status) {
        this.status = status;
    }

    public final String getOriginUrl() {
        return this.originUrl;
    }

    public final void setAiParams(ImageParams aiParams) {
        this.aiParams = aiParams;
    }

    public final void setResultUrl(String resultUrl) {
        this.resultUrl = resultUrl;
    }

    public final int getPlayMode() {
        return this.playMode;
    }

    public final String getCreationId() {
        return this.creationId;
    }

    public final ImageParams getAiParams() {
        return this.aiParams;
    }

    public final ActivityTabbedBinding getExtraInfo() {
        return this.extraInfo;
    }

    public final void setExtraInfo(ActivityTabbedBinding extraInfo) {
        this.extraInfo = extraInfo;
    }

    public final int getStatus() {
        return this.status;
    }

    public final String getResultUrl() {
        return this.resultUrl;
    }

    public final String getRecordId() {
        return this.recordId;
    }

    /**
     * Stores every argument as given, with no checks, so any reference field may be null.
     */
    public Companion(String creationId, Long createTime, String recordId, int status, int playMode, String failReason, String originUrl, String resultUrl, String resultThumbUrl, ImageParams aiParams, ActivityTabbedBinding extraInfo) {
        super();
        this.creationId = creationId;
        this.createTime = createTime;
        this.recordId = recordId;
        this.status = status;
        this.playMode = playMode;
        this.failReason = failReason;
        this.originUrl = originUrl;
        this.resultUrl = resultUrl;
        this.resultThumbUrl = resultThumbUrl;
        this.aiParams = aiParams;
        this.extraInfo = extraInfo;
    }

    public Companion(
            String creationId,

            Long createTime,

            String recordId,

            int status,

            int playMode,

            String failReason,

            String originUrl,

            String resultUrl,

            String resultThumbUrl,

            ImageParams aiParams,

            ActivityTabbedBinding extraInfo,

            int mask,

            DefaultConstructorMarker constructorMarker
    ) {
        // Bits 1 through 1024 stand for the eleven parameters in order, and a set bit swaps that
        // argument for null or 0. For example, mask 6 (2 | 4) clears createTime and recordId and
        // keeps the rest; 2047 sets all eleven bits and clears everything.
        this(
                (mask & 1) != 0 ? (String) null : creationId,
                (mask & 2) != 0 ? (Long) null : createTime,
                (mask & 4) != 0 ? (String) null : recordId,
                (mask & 8) != 0 ? 0 : status,
                ((mask & 16) != 0 ? 0 : playMode),
                (mask & 32) != 0 ? (String) null : failReason,
                (mask & 64) != 0 ? (String) null : originUrl,
                (mask & 128) != 0 ? (String) null : resultUrl,
                (mask & 256) != 0 ? (String) null : resultThumbUrl,
                (mask & 512) != 0 ? (ImageParams) null : aiParams,
                (mask & 1024) != 0 ? (ActivityTabbedBinding) null : extraInfo
        );


    }

    public Companion(JSONObject json) {
        // Mask 2047 clears all eleven fields, whatever arguments are listed, so the JSON
        // constructor starts from a blank record.
        this(
                (String) null,
                (Long) null,
                (String) null,
                0,
                0,
                (String) null,
                (String) null,
                (String) null,
                (String) null,
                (ImageParams) null,
                (ActivityTabbedBinding) null,
                2047,
                (DefaultConstructorMarker) null
        );

        // The check runs after the delegating call, so the fields are already blank by the time a
        // null json is rejected.
        TextUtils2.checkNotNullParameter(json, "json");
        try {
            // optString and optLong never leave these fields null. Missing string keys become
            // empty strings, and a missing "createTime" becomes 0L, boxed into a non-null Long.
            this.creationId = json.optString("creationId");
            this.createTime = json.optLong("createTime");
            this.recordId = json.optString("recordId");
            this.status = json.optInt("status");
            this.playMode = json.optInt("playMode");
            this.failReason = json.optString("failReason");
            this.originUrl = json.optString("originUrl");
            this.resultUrl = json.optString("resultUrl");
            this.resultThumbUrl = json.optString("resultThumbUrl");
            // aiParams stays null when the key is absent or its value is not an object.
            JSONObject aiParamsJson = json.optJSONObject("aiParams");
            if (aiParamsJson != null) {
                this.setAiParams(new ImageParams(aiParamsJson));
            }

            // extraInfo arrives as a JSON string, not an object, and is parsed a second time. An
            // empty or missing string leaves extraInfo null. Malformed text makes the JSONObject
            // constructor throw JSONException, which lands in the catch below.
            String toActivity = json.optString("extraInfo");
            if (toActivity != null && toActivity.length() != 0) {
                JSONObject js = new JSONObject(toActivity);
                this.setExtraInfo(new ActivityTabbedBinding(js));
            }


        } catch (Throwable e) {
            // The original throwable leaves unchanged, so the caller sees the JSONException
            // itself, not a wrapper. The throw keyword is there only because rethrow never returns
            // normally.
            throw rethrow(e);
        }

    }

    public Companion() {

        // Equivalent to the full constructor with every argument null or 0.
        this((String) null, (Long) null, (String) null, 0, 0, (String) null, (String) null, (String) null, (String) null, (ImageParams) null, (ActivityTabbedBinding) null, 2047, (DefaultConstructorMarker) null);

    }


    @Override
    public boolean equals(Object other) {
        // A reference-equal object returns true at once; otherwise the other object must be a
        // Companion and every field must match, the ints by == and the rest through areEqual, with
        // the first mismatch returning false.
        if (this != other) {
            if (other instanceof Companion) {
                Companion record = (Companion) other;
                if (!TextUtils2.areEqual(this.creationId, record.creationId)) {
                    return false;
                }

                if (!TextUtils2.areEqual(this.createTime, record.createTime)) {
                    return false;
                }

                if (!TextUtils2.areEqual(this.recordId, record.recordId)) {
                    return false;
                }

                if (this.status != record.status) {
                    return false;
                }

                if (this.playMode != record.playMode) {
                    return false;
                }

                if (!TextUtils2.areEqual(this.failReason, record.failReason)) {
                    return false;
                }

                if (!TextUtils2.areEqual(this.originUrl, record.originUrl)) {
                    return false;
                }

                if (!TextUtils2.areEqual(this.resultUrl, record.resultUrl)) {
                    return false;
                }

                if (!TextUtils2.areEqual(this.resultThumbUrl, record.resultThumbUrl)) {
                    return false;
                }

                if (!TextUtils2.areEqual(this.aiParams, record.aiParams)) {
                    return false;
                }

                // ActivityTabbedBinding does not override equals, so two records whose extraInfo
                // objects are separate instances with the same keyword do not compare equal here.
                if (!TextUtils2.areEqual(this.extraInfo, record.extraInfo)) {
                    return false;
                }
            } else {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        // A 31-based polynomial over the same eleven fields that equals compares, with null
        // counted as 0 and the last field added without a final multiply. A record with every
        // field null or 0 hashes to 0.
        int result = (this.creationId != null ? this.creationId.hashCode() : 0) * 31;
        result = (result + (this.createTime != null ? this.createTime.hashCode() : 0)) * 31;
        result = (result + (this.recordId != null ? this.recordId.hashCode() : 0)) * 31;
        result = (result + this.status) * 31;
        result = (result + this.playMode) * 31;
        result = (result + (this.failReason != null ? this.failReason.hashCode() : 0)) * 31;
        result = (result + (this.originUrl != null ? this.originUrl.hashCode() : 0)) * 31;
        result = (result + (this.resultUrl != null ? this.resultUrl.hashCode() : 0)) * 31;
        result = (result + (this.resultThumbUrl != null ? this.resultThumbUrl.hashCode() : 0)) * 31;
        result = (result + (this.aiParams != null ? this.aiParams.hashCode() : 0)) * 31;
        result += this.extraInfo != null ? this.extraInfo.hashCode() : 0;
        return result;
    }

    @Override
    public String toString() {
        // The printed label and the key used for aiParams ("yijianBean") differ from the Java
        // names, so anything that reads these strings must use them as printed.
        return "AiHistoryRecord(creationId=" + this.creationId + ", createTime=" + this.createTime + ", recordId=" + this.recordId + ", status=" + this.status + ", playMode=" + this.playMode + ", failReason=" + this.failReason + ", originUrl=" + this.originUrl + ", resultUrl=" + this.resultUrl + ", resultThumbUrl=" + this.resultThumbUrl + ", yijianBean=" + this.aiParams + ", extraInfo=" + this.extraInfo + ")";
    }

    // rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so nothing is checked and the same object is
        // thrown. The declared RuntimeException return value is never produced; it exists only so
        // callers can write throw rethrow(e).
        throw (T) thrown;
    }


    /**
     * All fields are public and mutable, and the constructors and setters write them directly.
     */
    public String creationId;
    /**
     * Boxed so that a record built without JSON can hold null. The JSON constructor always stores
     * a value, 0 when the key is absent.
     */
    public Long createTime;
    public String recordId;
    public int status;
    public int playMode;
    public String failReason;
    public String originUrl;
    public String resultUrl;
    public String resultThumbUrl;
    public ImageParams aiParams;
    public ActivityTabbedBinding extraInfo;
}
