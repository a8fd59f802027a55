/*
 * Builds a settings row from XML attributes. It inflates its layout, reads title text, text color,
 * icon and divider settings by index from the SettingPreference styleable, and applies them to the
 * child views. The title and right-hand description can be changed later through the setters.
 */
package painter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ad.res.ApiService;

public class SettingItemView extends RelativeLayout {

    public TextView mTextViewName;
    public TextView mTextViewRightDesc;
    public SettingItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_setting_item_layout, this);


        TypedArray typedArray = context.obtainStyledAttributes(attrs, ApiService.SettingPreference);
        // Styleable indices used here: 4 is the title, 5 the text color, 0 the divider flag, 1 the
        // divider color and 2 the icon resource.
        String titleText = typedArray.getString(4);
        mTextViewName = findViewById(R.id.settingItemName);
        mTextViewName.setText(titleText);

        // The default of black applies to both texts when the attribute is absent.
        int textColor = typedArray.getColor(5, Color.BLACK);
        mTextViewRightDesc = findViewById(R.id.settingItemDesc);

        mTextViewName.setTextColor(textColor);
        mTextViewRightDesc.setTextColor(textColor);


        View dividerRight = findViewById(R.id.viewDividerRight);
        boolean isDividerVisible = typedArray.getBoolean(0, false);
        ImageView settingItemIcon = findViewById(R.id.settingItemIcon);

        // -1 means no icon was set, and then the image view is hidden.
        int iconResId = typedArray.getResourceId(2, -1);
        if (iconResId != -1) {
            settingItemIcon.setVisibility(View.VISIBLE);  // make sure the icon is visible
            settingItemIcon.setImageResource(iconResId);
        } else {
            settingItemIcon.setVisibility(View.GONE);  // don't display the icon if not needed
        }


        if (isDividerVisible) {
            dividerRight.setVisibility(View.VISIBLE);
            // The divider color is only read when the divider is shown. If it is unset, the
            // divider stays transparent.
            int dividerColor = typedArray.getColor(1, Color.TRANSPARENT);
            dividerRight.setBackgroundColor(dividerColor);
        } else {
            dividerRight.setVisibility(View.GONE);
        }

        // The TypedArray must be recycled after its last read.
        typedArray.recycle();
    }

    public void setRightDesc(String text) {
        // Null or empty text is ignored, so these setters cannot clear a label.
        if (mTextViewRightDesc != null && !TextUtils.isEmpty(text)) {
            mTextViewRightDesc.setText(text);
        }
    }

    public void setTitle(String text) {
        if (mTextViewName != null && !TextUtils.isEmpty(text)) {
            mTextViewName.setText(text);
        }
    }
}
