/*
 * Receives the stroke color that PermissionCallback.updateStrokeColor resolves from the view's
 * state.
 */
package app.widget.view.round;

public interface StrokeColorTarget {

    void setStrokeColor(int color);
}
