/*
 * Bundles a CreateResult with an author name and an int cover value, serializable and compared by
 * value. getType and setType read and write the same phoneCover field. The shorter constructors
 * fill any missing part with null or 0.
 */
package app.model;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ShareInfoEntity implements Serializable {
    /**
     * Serializing this entity also serializes the nested CreateResult, which is itself
     * Serializable.
     */
    public CreateResult createResult;
    public String author;
    public int phoneCover;

    public ShareInfoEntity(CreateResult createResult, String author, int phoneCover) {
        this.createResult = createResult;
        this.author = author;
        this.phoneCover = phoneCover;
    }

    public final int getPhoneCover() {
        return phoneCover;
    }

    public final void setPhoneCover(int phoneCover) {
        this.phoneCover = phoneCover;
    }

    public final String getAuthor() {
        return author;
    }

    public final CreateResult getCreateResult() {
        return createResult;
    }

    // Default-argument constructor: bits in mask select the default for each parameter
    public ShareInfoEntity(CreateResult createResult, String author, int phoneCover, int mask,
            DefaultConstructorMarker marker) {
        // Mask bits 1, 2 and 4 reset createResult, author and phoneCover to null, null and 0
        // respectively.
        this((mask & 1) != 0 ? null : createResult, (mask & 2) != 0 ? null : author,
                (mask & 4) != 0 ? 0 : phoneCover);
    }

    /** Picture and author; no cover. */
    public ShareInfoEntity(CreateResult createResult, String author) {
        this(createResult, author, 0);
    }

    /**
     * Reads through getPhoneCover, so a value set by either setType or setPhoneCover comes back
     * from either getter.
     */
    public final int getType() {
        return getPhoneCover();
    }

    /** The share sheet's name for the cover picture resource. */
    public final void setType(int type) {
        setPhoneCover(type);
    }

    public ShareInfoEntity() {
        // Mask 7 sets all three bits, so the new entity holds null, null and 0.
        this(null, null, 0, 7, null);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ShareInfoEntity)) {
            return false;
        }
        ShareInfoEntity other = (ShareInfoEntity) o;
        if (!Intrinsics.areEqual(createResult, other.createResult)) {
            return false;
        }
        if (!Intrinsics.areEqual(author, other.author)) {
            return false;
        }
        return phoneCover == other.phoneCover;
    }

    @Override
    public int hashCode() {
        CreateResult result = createResult;
        // A null createResult or author counts as 0. For example, both null with phoneCover 4
        // gives (0 * 31 + 0) * 31 + 4 = 4.
        int hash = (result == null ? 0 : result.hashCode()) * 31;
        String authorValue = author;
        return (hash + (authorValue != null ? authorValue.hashCode() : 0)) * 31 + phoneCover;
    }

    @Override
    public String toString() {
        return "ShareInfoEntity(createResult=" + createResult + ", author=" + author
                + ", phoneCover=" + phoneCover + ")";
    }
}
