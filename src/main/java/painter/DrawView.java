package painter;

import android.content.Context;
import android.util.AttributeSet;

import weight.CustomDrawingBoardView;

/** The graffiti canvas of the camera editor: the drawing board under the name the layout uses. */
public class DrawView extends CustomDrawingBoardView {
    public DrawView(Context context) {
        super(context);
    }

    public DrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
