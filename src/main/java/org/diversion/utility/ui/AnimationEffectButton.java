package org.diversion.utility.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The call-to-action button of a native ad: shows the ad's label in the text appearance it is given. */
public class AnimationEffectButton extends TextView {

    public AnimationEffectButton(Context context) {
        super(context);
    }

    public AnimationEffectButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEffectLabel(String label) {
        setText(label);
    }

    /** A style of 0 leaves the button as laid out. */
    public void applyStyle(int style) {
        if (style != 0) {
            setTextAppearance(style);
        }
    }
}
