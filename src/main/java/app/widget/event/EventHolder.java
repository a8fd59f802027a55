/*
 * Declares an empty final class with no fields or methods.
 */
package app.widget.event;

public final class EventHolder {
}
