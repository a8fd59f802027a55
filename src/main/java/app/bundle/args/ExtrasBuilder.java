/*
 * Collects up to eight strings and two integers for a fixed action id, and BaseBuilder.build turns
 * them into a Bundle wrapped in a BundledAction. The named setters forward to the generic
 * setTextN/setNumberN setters, so several names share one field and the last call wins; setTaskId,
 * setCategory and setRequestId, for example, all write text3. createBundle copies only non-empty
 * strings and non-null integers, each under a key from StringHelper.transform.
 */
package app.bundle.args;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.google.common.base.Strings;

import strings.RequestFilter.ui.StringHelper;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class ExtrasBuilder extends BaseBuilder {

    // The fields of the dialog host's test-mode event (CarrierForDialog).
    public ExtrasBuilder setPackageName(@Nullable String args) {
        // Shares text1 with setTag and setText1, so whichever is called last decides the bundled
        // value.
        return setText1(args);
    }

    public ExtrasBuilder setClassName(@Nullable String args) {
        return setText2(args);
    }

    public ExtrasBuilder setTaskId(@Nullable String args) {
        // setCategory and setRequestId also write text3, so only the last of the three survives.
        return setText3(args);
    }

    public ExtrasBuilder setPlacementId(@Nullable String args) {
        // setLabel and setType also write text4.
        return setText4(args);
    }

    public ExtrasBuilder setSessionId(@Nullable String args) {
        return setText5(args);
    }

    /**
     * Every field starts null and stays out of the bundle until it holds a non-empty string or a
     * non-null number; being public, each can also be assigned directly.
     */
    @Nullable
    public String text1;
    @Nullable
    public String text2;
    @Nullable
    public String text3;
    @Nullable
    public String text4;
    @Nullable
    public Integer number1;
    @Nullable
    public String text5;
    @Nullable
    public String text6;
    @Nullable
    public Integer number2;
    @Nullable
    public String text7;
    @Nullable
    public String text8;

    /**
     * Set text1
     */
    public ExtrasBuilder setText1(@Nullable String args) {
        // Returns this so calls chain; null or "" drops the entry from the next bundle.
        this.text1 = args;
        return this;
    }

    @Override
    @NonNull
    public Bundle createBundle() {
        // A new Bundle on each call, so building twice gives two separate bundles, each holding
        // the field values of its own moment.
        Bundle bundle = new Bundle();
        // isNullOrEmpty leaves out null and "" only; a string of spaces is still put.
        if (!Strings.isNullOrEmpty(text4)) {
            String arg = text4;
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
        if (!Strings.isNullOrEmpty(text1)) {
            String arg = text1;
            bundle.putString(StringHelper.transform(""), arg);
        }
        if (!Strings.isNullOrEmpty(text3)) {
            String arg = text3;
            bundle.putString(StringHelper.transform(""), arg);
        }
        if (!Strings.isNullOrEmpty(text8)) {
            String arg = text8;
            bundle.putString(StringHelper.transform(""), arg);
        }
        if (!Strings.isNullOrEmpty(text7)) {
            String arg = text7;
            bundle.putString(StringHelper.transform(""), arg);
        }
        if (!Strings.isNullOrEmpty(text6)) {
            String arg = text6;
            bundle.putString(StringHelper.transform(""), arg);
        }
        // Integers are skipped only when null: setCount(0) still puts 0, and the check keeps the
        // unboxing below from throwing.
        if (number2 != null) {
            int arg = number2;
            bundle.putInt(StringHelper.transform(""), arg);
        }
        if (number1 != null) {
            int arg = number1;
            bundle.putInt(StringHelper.transform(""), arg);
        }
        // Example: setTag("t").setCount(3) alone yields two entries, the string "t" and the int 3;
        // the other eight fields stay null and are left out.
        return bundle;
    }

    /**
     * Set text6
     */
    public ExtrasBuilder setText6(@Nullable String args) {
        // Target of setValue and setUserId.
        this.text6 = args;
        return this;
    }

    /**
     * Set text8
     */
    public ExtrasBuilder setText8(@Nullable String args) {
        this.text8 = args;
        return this;
    }

    /**
     * Set number1
     */
    public ExtrasBuilder setNumber1(@Nullable Integer args) {
        // Target of setDuration; pass null, not 0, to leave it out.
        this.number1 = args;
        return this;
    }

    /**
     * Set text4
     */
    public ExtrasBuilder setText4(@Nullable String args) {
        this.text4 = args;
        return this;
    }

    /**
     * Set text3
     */
    public ExtrasBuilder setText3(@Nullable String args) {
        this.text3 = args;
        return this;
    }

    /**
     * Set text2
     */
    public ExtrasBuilder setText2(@Nullable String args) {
        this.text2 = args;
        return this;
    }

    /**
     * Set number2
     */
    public ExtrasBuilder setNumber2(@Nullable Integer args) {
        this.number2 = args;
        return this;
    }

    /**
     * Set text7
     */
    public ExtrasBuilder setText7(@Nullable String args) {
        this.text7 = args;
        return this;
    }

    /**
     * Set text5
     */
    public ExtrasBuilder setText5(@Nullable String args) {
        this.text5 = args;
        return this;
    }

    @Override
    public int actionId() {
        // Fixed id, different from ArgsBuilder's, that dispatch passes to event.record with this
        // bundle.
        return 67240565;
    }

    @Override
    @NonNull
    public String actionName() {
        // Like actionId, read back through the built action each time it is asked, not stored in
        // it.
        return StringHelper.transform("");
    }

    // Named setters of the event logger: each fills one of the fields above.
    public ExtrasBuilder setTag(@Nullable String tag) { return setText1(tag); }

    public ExtrasBuilder setName(@Nullable String name) { return setText2(name); }

    public ExtrasBuilder setCategory(@Nullable String category) { return setText3(category); }

    public ExtrasBuilder setLabel(@Nullable String label) { return setText4(label); }

    public ExtrasBuilder setAction(@Nullable String action) { return setText5(action); }

    public ExtrasBuilder setValue(@Nullable String value) { return setText6(value); }

    public ExtrasBuilder setDuration(@Nullable Integer duration) { return setNumber1(duration); }

    public ExtrasBuilder setCount(@Nullable Integer count) { return setNumber2(count); }

    // The fields of the SDK's result trackers (app.sdk.base.lifecycle.tracking).
    public ExtrasBuilder setRequestId(@Nullable String requestId) { return setText3(requestId); }

    public ExtrasBuilder setType(@Nullable String type) { return setText4(type); }

    public ExtrasBuilder setUserId(@Nullable String userId) { return setText6(userId); }

    public ExtrasBuilder setSource(@Nullable String source) { return setText7(source); }

    /**
     * setSource and setErrorMessage fill text7 and text8, which no other named setter writes.
     */
    public ExtrasBuilder setErrorMessage(@Nullable String message) { return setText8(message); }
}
