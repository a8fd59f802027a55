/*
 * Immutable pair of a tag and a count, the input that rules match on by tag and add up by count.
 * Both fields are public final and marked non-null, and toString renders them through Guava's
 * MoreObjects helper.
 */
package app.bundle.params;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.google.common.base.MoreObjects;

import app.camera.ui.StringHelper;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP) public class TagCount {
    @NonNull public final String tag;
    @NonNull public final Integer count;

    public TagCount(@NonNull String tag, @NonNull Integer count) {
        this.tag = tag;
        this.count = count;
    }

    @NonNull @Override public String toString() {
        return MoreObjects.toStringHelper(this)
                .add(StringHelper.transform(""), tag)
                .add(StringHelper.transform(""), count)
                .toString();
    }

    @NonNull public Integer getCount() {
        return this.count;
    }

    @NonNull public String getTag() {
        return this.tag;
    }
}
