package okhttp3.internal;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/** The install guide's banner: the Settings switch to turn on, as its title over its summary. */
public class BannerImageView extends TextView {

    public BannerImageView(Context context) {
        super(context);
    }

    public BannerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the switch's title, and its summary below where there is one. */
    public void showSwitch(String title, String summary) {
        setText(TextUtils.isEmpty(summary) ? title : title + "\n" + summary);
    }
}
