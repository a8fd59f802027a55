/*
 * Thin wrapper around a CustomDrawingBoardView. It sets the board's background once on
 * construction, then forwards enhancement calls and bitmap reads to the board.
 */
package photo.edit;

import android.content.Context;
import android.graphics.Bitmap;

import app.graffiti.paint.pen.PenType;

import weight.CustomDrawingBoardView;

public class DrawingBoardHolder {

    public CustomDrawingBoardView boardView;

    public DrawingBoardHolder(Context context, CustomDrawingBoardView boardView, Bitmap background) {
        this.boardView = boardView;
        boardView.setBackgroundBitmap(background);
    }

    public void applyEnhancement(PenType editType, Bitmap current, int progress) {
        boardView.applyEnhancement(editType, current, progress);
    }

    public Bitmap getBitmap() {
        return boardView.getDrawBitmap();
    }

}
