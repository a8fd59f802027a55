/*
 * Custom toolbar with a home icon, a title and an optional row of menu views inflated from a
 * layout resource. The constructor inflates the base layout, finds the child views and reads the
 * XML attributes. Color and icon are applied at once, while title, style, alignment and the menu
 * resource are stored in fields and applied in onFinishInflate. The home icon and every menu child
 * share onClick, which triggers the activity's back press.
 */
package painter;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ai.res.values.ResLayout;
import com.ai.res.values.ResStyleable;
import com.ai.res.values.ResourceIds;
import app.ad.dialog.ClickThrottle;

public class ToolbarView extends RelativeLayout implements View.OnClickListener {
    public ImageView homeIcon;
    public TextView titleView;
    public LinearLayout menuItemsContainer;

    public String titleText;
    public int menuItemsRes = 0;
    public String titleTextStyle = null;
    public String titleTextAlign = null;

    public ToolbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    @Override
    public void onClick(View view) {
        // The back press happens only when ClickThrottle.isFastClick() returns true; otherwise the
        // click is dropped.
        if (!ClickThrottle.isFastClick()) {
            return;
        }

        ((Activity) getContext()).onBackPressed();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        setGravity(Gravity.CENTER_VERTICAL);
        setClickable(true);

        setTitleText(titleText);
        setTextStyle(titleTextStyle);
        setTextAlign(titleTextAlign);

        inflateMenuItems();
    }

    public void setTextAlign(String align) {
        RelativeLayout.LayoutParams params = (LayoutParams) titleView.getLayoutParams();
        // A null value or "left" places the title to the right of the home icon, "center" centers
        // it in the parent, and any other value leaves the rules unchanged.
        if (align == null || "left".equals(align)) {
            params.addRule(RelativeLayout.RIGHT_OF, ResourceIds.toolbar_home);
        } else if ("center".equals(align)) {
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
        }
        titleView.setLayoutParams(params);
    }

    public void setTextStyle(String style) {
        // Only the exact string "bold" gives a bold title; null and every other value give normal
        // weight.
        if (style == null || !"bold".equals(style)) {
            titleView.setTypeface(null, Typeface.NORMAL);
        } else {
            titleView.setTypeface(null, Typeface.BOLD);
        }
    }

    public void setTitleText(String text) {
        titleView.setText(text);
    }

    public void performHomeClick() {
        onClick(homeIcon);
    }

    public final void inflateMenuItems() {
        // Clearing first means a second call does not duplicate menu views.
        menuItemsContainer.removeAllViews();
        if (menuItemsRes != 0) {
            // With attachToRoot set to true, inflate returns menuItemsContainer itself, so the
            // loop walks every menu view, including views left over from earlier inflations.
            ViewGroup menuView = (ViewGroup) LayoutInflater
                    .from(getContext())
                    .inflate(menuItemsRes, menuItemsContainer, true);

            for (int i = 0; i < menuView.getChildCount(); i++) {
                menuView.getChildAt(i).setOnClickListener(this);
            }
        }
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        // The layout must be inflated before findViews, and findViews must run before the color
        // and icon below are set on its views.
        RelativeLayout.inflate(context, ResLayout.toolbar, this);
        findViews();

        final TypedArray typedArray = context.obtainStyledAttributes(attrs, ResStyleable.ToolbarWidget);

        int color = typedArray.getColor(ResStyleable.ToolbarWidget_title_text_color, 0);
        // A color of 0 counts as not set, so a value of 0 from XML leaves the layout's default
        // color in place.
        if (color != 0) {
            titleView.setTextColor(color);
        }

        Drawable drawable = typedArray.getDrawable(ResStyleable.ToolbarWidget_nav_icon);
        if (drawable != null) {
            homeIcon.setImageDrawable(drawable);
        }

        // Only attributes present in the XML are visited; the values found here wait in fields
        // until onFinishInflate applies them.
        for (int i = 0, n = typedArray.getIndexCount(); i < n; i++) {
            int attr = typedArray.getIndex(i);
            if (attr == ResStyleable.ToolbarWidget_title_text) {
                titleText = typedArray.getString(attr);
            } else if (attr == ResStyleable.ToolbarWidget_menu_items) {
                menuItemsRes = typedArray.getResourceId(attr, 0);
            } else if (attr == ResStyleable.ToolbarWidget_title_text_style) {
                titleTextStyle = typedArray.getString(attr);
            } else if (attr == ResStyleable.ToolbarWidget_title_text_align) {
                titleTextAlign = typedArray.getString(attr);
            }
        }
        // The TypedArray must be recycled after the last read and must not be used again.
        typedArray.recycle();
    }

    public final void findViews() {
        homeIcon = findViewById(ResourceIds.toolbar_home);
        titleView = findViewById(ResourceIds.toolbar_text);
        menuItemsContainer = findViewById(ResourceIds.toolbar_menu_items);
        // The home icon runs the same throttled back press as the menu views.
        homeIcon.setOnClickListener(v -> performHomeClick());
    }
}
