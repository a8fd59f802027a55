/*
 * Turns raw touches on a view into callbacks for an upward pull gesture. A down event records the
 * start point, clears the pull state and enables tracking. Move events compare the finger with
 * that point and report only changes in the pulling state through onMove. An up event fires
 * onRelease if a pull was active, then onUp. The disabled flag, set at construction and by
 * disable(), leaves move and up events unhandled until the next down.
 */
package app.ui.carousel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DragTouchListener implements View.OnTouchListener {
    public final Function0<Unit> onUp;
    public final Function0<Unit> onDown;
    public final Function1<Boolean, Unit> onMove;
    public final Function0<Unit> onRelease;
    public final PointF startPoint;
    /**
     * Pixel height of the display, read once in the constructor; the pull threshold is a tenth of
     * it.
     */
    public final int screenHeight;
    public boolean isPulling;
    public final Context context;
    public boolean disabled;

    public DragTouchListener(Context context,Function0<Unit> onDown, Function0<Unit> onUp, Function1<? super Boolean, Unit> onMove, Function0<Unit> onRelease) {
        this.context = context;
        this.onDown = onDown;
        this.onUp = onUp;
        this.onMove = (Function1<Boolean, Unit>) onMove;
        this.onRelease = onRelease;
        startPoint = new PointF();
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        // Starts disabled so that moves or ups arriving before any down are not consumed.
        this.disabled = true;
    }

    public final Context getContext() {
        return this.context;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // 0, 1 and 2 are ACTION_DOWN, ACTION_UP and ACTION_MOVE; other actions such as cancel fire
        // no callback but still return true.
        switch (motionEvent.getAction()) {
            case 0:
                disabled = false;
                isPulling = false;
                startPoint.x = motionEvent.getX();
                startPoint.y = motionEvent.getY();
                onDown.invoke();
                break;
            case 1:
                if (disabled) {
                    // Returning false leaves the event unconsumed by this listener.
                    return false;
                }else {
                    if (isPulling) onRelease.invoke();
                    onUp.invoke();
                }
                break;
            case 2:
                if (disabled) return false;
                // Deltas are start minus current, so moving the finger up or left makes them
                // positive.
                float deltaX = startPoint.x - motionEvent.getX();
                float deltaY = startPoint.y - motionEvent.getY();
                // pulling upward by more than a tenth of the screen height
                boolean pulling = deltaY>deltaX && deltaY> screenHeight *0.1;
                // With a 2000-pixel screen the threshold is 200: going from y 1500 to y 1250 with
                // no sideways motion gives deltaY 250 and deltaX 0, so pulling becomes true.
                // onMove fires only when this value flips, not on every move.
                if (this.isPulling != pulling) {
                    this.isPulling= pulling;
                    onMove.invoke(this.isPulling);
                }
                break;
        }
        return true;
    }

    public final void disable() {
        this.disabled = true;
    }
}
