/*
 * Describes an error to show: an icon resource id, a message resource id and an optional text
 * message. All three can be defaulted through the mask constructor, and the two ids can be
 * replaced later with their setters. Equality and hashing cover all three fields, so changing an
 * id alters both.
 */
package app.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorEntity {

    /**
     * 错误的icon
     */
    public int resIcon;

    /**
     * 错误信息
     */
    public int resMessage;

    public String message;

    public ErrorEntity(int resIcon, int resMessage, String message) {
        this.resIcon = resIcon;
        this.resMessage = resMessage;
        this.message = message;
    }

    public final void setResMessage(int resMessage) {
        this.resMessage = resMessage;
    }

    public final void setResIcon(int resIcon) {
        this.resIcon = resIcon;
    }

    public final int getResIcon() {
        return this.resIcon;
    }

    public final int getResMessage() {
        return this.resMessage;
    }

    // Default-argument constructor: each mask bit selects the default of one parameter.
    public ErrorEntity(int resIcon, int resMessage, String message, int mask, DefaultConstructorMarker marker) {
        // Bits 1, 2 and 4 default resIcon to 0, resMessage to 0 and message to null; mask 2 keeps
        // the given icon and text but zeroes the message id.
        this((mask & 1) != 0 ? 0 : resIcon, (mask & 2) != 0 ? 0 : resMessage, (mask & 4) != 0 ? null : message);
    }

    public ErrorEntity() {
        // Mask 7 defaults every field, giving (0, 0, null).
        this(0, 0, (String)null, 7, (DefaultConstructorMarker)null);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ErrorEntity)) {
            return false;
        } else {
            ErrorEntity entity = (ErrorEntity)other;
            if (this.resIcon != entity.resIcon) {
                return false;
            } else if (this.resMessage != entity.resMessage) {
                return false;
            } else {
                // Compares message null-safely, only after both ids have matched.
                return Intrinsics.areEqual(this.message, entity.message);
            }
        }
    }

    @Override
    public int hashCode() {
        // A null message counts as 0, e.g. icon 2, id 3 and no text give (2*31 + 3)*31 = 2015.
        return (this.resIcon * 31 + this.resMessage) * 31 + (this.message == null ? 0 : this.message.hashCode());
    }

    @Override
    public String toString() {
        return "ErrorEntity(resIcon=" + this.resIcon + ", resMessage=" + this.resMessage + ", message=" + this.message + ")";
    }

}
