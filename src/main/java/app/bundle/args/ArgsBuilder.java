/*
 * Collects optional string and integer arguments in public fields and turns them into an Android
 * Bundle for an action with a fixed id. Callers fill the fields through chainable setters, generic
 * or named, then call build from BaseBuilder, which runs createBundle once and wraps the bundle in
 * a BundledAction. createBundle copies only strings that are neither null nor empty and integers
 * that are not null, each under a key from StringHelper.transform. Fields keep their values after
 * build, so the builder can be changed and built again.
 */
package app.bundle.args;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.base.Strings;

import strings.RequestFilter.ui.StringHelper;

public class ArgsBuilder extends BaseBuilder {

    /**
     * Every field starts null and stays out of the bundle until it is given a value; strings must
     * also be non-empty to be copied.
     */
    @Nullable
    public String text1;
    @Nullable
    public String text2;
    @Nullable
    public Integer number1;
    @Nullable
    public String text3;
    @Nullable
    public String text4;
    @Nullable
    public Integer number2;
    @Nullable
    public String text5;
    @Nullable
    public String text6;
    /**
     * number3, number4 and number5 have no setter in this class, so they reach the bundle only
     * when assigned directly through these public fields.
     */
    @Nullable
    public Integer number3;
    @Nullable
    public String text7;
    @Nullable
    public String text8;
    @Nullable
    public String text9;
    @Nullable
    public String text10;
    @Nullable
    public Integer number4;
    @Nullable
    public String text11;
    @Nullable
    public String text12;
    @Nullable
    public String text13;
    @Nullable
    public Integer number5;
    @Nullable
    public String text14;

    /**
     * Set text3
     */
    @NonNull
    public ArgsBuilder setText3(@Nullable String args) {
        // Returns this so calls chain, e.g. new ArgsBuilder().setText3(a).setText1(b).build();
        // passing null or an empty string drops the entry from the next bundle.
        this.text3 = args;
        return this;
    }

    @Override
    @NonNull
    public Bundle createBundle() {
        // A new Bundle on each call, so a bundle already built does not change when fields are set
        // again later.
        Bundle bundle = new Bundle();
        // Guava's isNullOrEmpty skips both null and "", while a string of spaces such as " " is
        // still put.
        if (!Strings.isNullOrEmpty(text7)) {
            String arg = text7;
            // Each put replaces any earlier entry under the same key, so the order of these blocks
            // decides which value stays when keys coincide.
            bundle.putString(StringHelper.transform(""), arg);
        }
        if (!Strings.isNullOrEmpty(text9)) {
            String arg = text9;
            bundle.putString(StringHelper.transform(""), arg);
        }
        if (!Strings.isNullOrEmpty(text5)) {
            String arg = text5;
            bundle.putString(StringHelper.transform(""), arg);
        }
        if (!Strings.isNullOrEmpty(text2)) {
            String arg = text2;
            bundle.putString(StringHelper.transform(""), arg);
        }
        // Integers are skipped only when null, so number3 = 0 is put as 0; the check also keeps
        // the unboxing on the next line from throwing.
        if (number3 != null) {
            int arg = number3;
            bundle.putInt(StringHelper.transform(""), arg);
        }
        if (number5 != null) {
            int arg = number5;
            bundle.putInt(StringHelper.transform(""), arg);
        }
        if (!Strings.isNullOrEmpty(text13)) {
            String arg = text13;
            bundle.putString(StringHelper.transform(""), arg);
        }
        if (number4 != null) {
            int arg = number4;
            bundle.putInt(StringHelper.transform(""), arg);
        }
        if (!Strings.isNullOrEmpty(text12)) {
            String arg = text12;
            bundle.putString(StringHelper.transform(""), arg);
        }
        if (!Strings.isNullOrEmpty(text8)) {
            String arg = text8;
            bundle.putString(StringHelper.transform(""), arg);
        }
        if (!Strings.isNullOrEmpty(text11)) {
            String arg = text11;
            bundle.putString(StringHelper.transform(""), arg);
        }
        if (!Strings.isNullOrEmpty(text6)) {
            String arg = text6;
            bundle.putString(StringHelper.transform(""), arg);
        }
        if (!Strings.isNullOrEmpty(text14)) {
            String arg = text14;
            bundle.putString(StringHelper.transform(""), arg);
        }
        if (!Strings.isNullOrEmpty(text1)) {
            String arg = text1;
            bundle.putString(StringHelper.transform(""), arg);
        }
        if (number1 != null) {
            int arg = number1;
            bundle.putInt(StringHelper.transform(""), arg);
        }
        if (number2 != null) {
            int arg = number2;
            bundle.putInt(StringHelper.transform(""), arg);
        }
        if (!Strings.isNullOrEmpty(text4)) {
            String arg = text4;
            bundle.putString(StringHelper.transform(""), arg);
        }
        if (!Strings.isNullOrEmpty(text3)) {
            String arg = text3;
            bundle.putString(StringHelper.transform(""), arg);
        }
        if (!Strings.isNullOrEmpty(text10)) {
            String arg = text10;
            bundle.putString(StringHelper.transform(""), arg);
        }
        // Example: with only setText3("a") and setNumber1(0) called, the bundle holds two entries,
        // the string "a" and the int 0.
        return bundle;
    }

    /**
     * Set text1
     */
    @NonNull
    public ArgsBuilder setText1(@Nullable String args) {
        this.text1 = args;
        return this;
    }

    /**
     * Set text7
     */
    @NonNull
    public ArgsBuilder setText7(@Nullable String args) {
        this.text7 = args;
        return this;
    }

    /**
     * Set text8
     */
    @NonNull
    public ArgsBuilder setText8(@Nullable String args) {
        this.text8 = args;
        return this;
    }

    /**
     * Set text2
     */
    @NonNull
    public ArgsBuilder setText2(@Nullable String args) {
        this.text2 = args;
        return this;
    }

    /**
     * Set text6
     */
    @NonNull
    public ArgsBuilder setText6(@Nullable String args) {
        this.text6 = args;
        return this;
    }

    /**
     * Set text5
     */
    @NonNull
    public ArgsBuilder setText5(@Nullable String args) {
        this.text5 = args;
        return this;
    }

    /**
     * Set text13
     */
    @NonNull
    public ArgsBuilder setText13(@Nullable String args) {
        this.text13 = args;
        return this;
    }

    /**
     * Set text9
     */
    @NonNull
    public ArgsBuilder setText9(@Nullable String args) {
        this.text9 = args;
        return this;
    }

    /**
     * Set number1
     */
    @NonNull
    public ArgsBuilder setNumber1(@Nullable Integer args) {
        this.number1 = args;
        return this;
    }

    @Override
    public int actionId() {
        // Fixed id that the action from build reads back through actionId and that dispatch passes
        // to event.record with the bundle.
        return 67244405;
    }

    @Override
    @NonNull
    public String actionName() {
        // Read back through the action from build whenever its actionName is called, so the string
        // is recomputed each time.
        return StringHelper.transform("");
    }

    // Named setters of the range config's events: each fills one of the fields above.
    public ArgsBuilder setEvent(@Nullable String event) { return setText1(event); }

    public ArgsBuilder setAction(@Nullable String action) { return setText2(action); }

    public ArgsBuilder setCategory(@Nullable String category) { return setText3(category); }

    public ArgsBuilder setSource(@Nullable String source) { return setText5(source); }

    public ArgsBuilder setKey(@Nullable String key) { return setText6(key); }

    /**
     * setCount fills number1; pass null, not 0, to leave the count out, since 0 is still written.
     */
    public ArgsBuilder setCount(@Nullable Integer count) { return setNumber1(count); }

    public ArgsBuilder setMessage(@Nullable String message) { return setText7(message); }

    public ArgsBuilder setDetail(@Nullable String detail) { return setText8(detail); }

    public ArgsBuilder setError(@Nullable String error) { return setText9(error); }

    // The remote value cache's report (CaptionDelegate): the fields no named setter fills.
    public ArgsBuilder setTag(@Nullable String tag) { this.text4 = tag; return this; }

    /**
     * Like setTag, this and the setters below assign fields that have no generic setter in this
     * class, so they are the only setters for text4, text10, text11, text12, text14 and number2.
     */
    public ArgsBuilder setSuccess(@Nullable String success) { this.text10 = success; return this; }

    public ArgsBuilder setCacheKey(@Nullable String cacheKey) { this.text11 = cacheKey; return this; }

    public ArgsBuilder setValue(@Nullable String value) { this.text12 = value; return this; }

    public ArgsBuilder setStack(@Nullable String stack) { this.text14 = stack; return this; }

    /**
     * setLatency fills number2; null removes it from the bundle, while 0 is kept.
     */
    public ArgsBuilder setLatency(@Nullable Integer latency) { this.number2 = latency; return this; }
}
