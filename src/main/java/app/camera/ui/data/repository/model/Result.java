/*
 * Models an outcome that is either a Success carrying a value or an Error carrying a message, so
 * callers branch on the subtype instead of catching exceptions. Each subclass compares and hashes
 * by its single field, so two results with equal payloads are equal.
 */
package app.camera.ui.data.repository.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class Result<T> {

    public Result() {
    }

    /**
     * Marker constructor that both subclasses reach through super(null); it only delegates.
     */
    public Result(DefaultConstructorMarker marker) {
        this();
    }

    public static final class Success<T> extends Result<T> {

        public final T data;

        public Success(final T data) {
            super(null);
            this.data = data;
        }

        public final T getData() {
            return this.data;
        }

        @Override
        public String toString() {
            return "Success(data=" + this.data + ")";
        }

        @Override
        public int hashCode() {
            final T data = this.data;
            // A null payload hashes to 0, so Success(null) is allowed and equals another
            // Success(null).
            return (data == null) ? 0 : data.hashCode();
        }

        @Override
        public boolean equals(final Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Success)) {
                return false;
            }
            final Success success = (Success)other;
            return Intrinsics.areEqual(this.data, success.data);
        }
    }

    /**
     * Extends the raw Result type, so an Error can be treated as a Result of any element type.
     */
    public static final class Error extends Result {

        public final String errorMessage;

        public Error(final String errorMessage) {
            super(null);
            this.errorMessage = errorMessage;
        }

        @Override
        public String toString() {
            return "Error(errorMessage=" + this.errorMessage + ")";
        }

        @Override
        public int hashCode() {
            return this.errorMessage.hashCode();
        }

        @Override
        public boolean equals(final Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Error)) {
                return false;
            }
            final Error error = (Error)other;
            // Messages are compared with areEqual, which treats two nulls as equal.
            return Intrinsics.areEqual(this.errorMessage, error.errorMessage);
        }
    }
}
