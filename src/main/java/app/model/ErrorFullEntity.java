/*
 * Holds two mutable int values, errorImage and content, compared by value; the no-argument
 * constructor sets both to 0.
 */
package app.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ErrorFullEntity {
    public int errorImage;
    public int content;

    public ErrorFullEntity(int errorImage, int content) {
        this.errorImage = errorImage;
        this.content = content;
    }

    public final void setErrorImage(int errorImage) {
        this.errorImage = errorImage;
    }

    public final void setContent(int content) {
        this.content = content;
    }

    public final int getContent() {
        return content;
    }

    public final int getErrorImage() {
        return errorImage;
    }

    // Default-argument constructor: bits in mask select the default for each parameter
    public ErrorFullEntity(int errorImage, int content, int mask,
            DefaultConstructorMarker marker) {
        // Mask bit 1 zeroes errorImage and bit 2 zeroes content. For example, mask 3 from the
        // no-argument constructor zeroes both.
        this((mask & 1) != 0 ? 0 : errorImage, (mask & 2) != 0 ? 0 : content);
    }

    public ErrorFullEntity() {
        this(0, 0, 3, null);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ErrorFullEntity)) {
            return false;
        }
        ErrorFullEntity other = (ErrorFullEntity) o;
        // Order matters: (1, 2) and (2, 1) are not equal.
        if (errorImage != other.errorImage) {
            return false;
        }
        return content == other.content;
    }

    @Override
    public int hashCode() {
        // For example, errorImage 5 and content 7 hash to 5 * 31 + 7 = 162; because both fields
        // are mutable, the hash changes whenever either setter runs.
        return errorImage * 31 + content;
    }

    @Override
    public String toString() {
        return "ErrorFullEntity(errorImage=" + errorImage + ", content=" + content + ")";
    }
}
