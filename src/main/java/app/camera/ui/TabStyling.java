/*
 * Styles the tabs of a Material TabLayout so each tab shows an icon and a label from one shared
 * tab layout, coloured by whether the tab is selected. Implementers supply two fragments and two
 * per-tab styling methods. The helper field exposes a singleton whose method attaches the tab's
 * custom view on first use and rebinds to it on later calls. DefaultImpls returns null for both
 * icon lookups.
 */
package app.camera.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import kotlin.jvm.internal.Intrinsics;

import app.camera.ui.binding.TabMainNormalBinding;

/**
 * Styling for tabs.
 */
public interface TabStyling {

    Fragment createMineFragment();
    Fragment createDetailFragment();

    /**
     * Interface fields are static, so every implementer sees this same helper object.
     */
    TabStyleHelper helper = TabStyleHelper.instance;

    void styleMineTab(Context context, TabLayout.Tab tab, boolean selected);

    void styleMainTab(Context context, TabLayout.Tab tab, boolean selected);

    final class TabStyleHelper {

        public static final TabStyleHelper instance = new TabStyleHelper();

        public final void modifyTabStandardStyle(TabLayout.Tab $this$modifyTabStandardStyle,
                                                 Context context,
                                                 boolean isSelected,
                                                 Drawable selectedIconDrawable,
                                                 Drawable unselectedIconDrawable,
                                                 CharSequence text,
                                                 int selectedColor,
                                                 int unselectedColor) {
            // The tab, context and both icons must be non-null or these checks throw; text is not
            // checked and may be null.
            Intrinsics.checkNotNullParameter($this$modifyTabStandardStyle, "<this>");
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(selectedIconDrawable, "selectedIconDrawable");
            Intrinsics.checkNotNullParameter(unselectedIconDrawable, "unselectedIconDrawable");
            View customView = $this$modifyTabStandardStyle.getCustomView();
            TabMainNormalBinding adwmCameraLayoutTabMainNormalBinding;

            // The first call on a tab inflates the layout and makes it the tab's custom view.
            // Later calls bind to that same view, so restyling on each selection change reuses it
            // instead of inflating again.
            if (customView == null) {
                adwmCameraLayoutTabMainNormalBinding = TabMainNormalBinding.inflate(LayoutInflater.from((Context)context));
                $this$modifyTabStandardStyle.setCustomView(adwmCameraLayoutTabMainNormalBinding.getRoot());
                Intrinsics.checkNotNullExpressionValue(adwmCameraLayoutTabMainNormalBinding, "{\n                AdwmCameraLayoutTabMainNormalBinding.inflate(LayoutInflater.from(context)).apply {\n                    this@modifyTabStandardStyle.customView = root\n                }\n            }");
            } else {
                adwmCameraLayoutTabMainNormalBinding = TabMainNormalBinding.bind(customView);
                Intrinsics.checkNotNullExpressionValue(adwmCameraLayoutTabMainNormalBinding, "{\n                AdwmCameraLayoutTabMainNormalBinding.bind(customView)\n            }");
            }

            adwmCameraLayoutTabMainNormalBinding.text.setText(text);

            // For example, isSelected true picks selectedColor for the text and, below,
            // selectedIconDrawable for the icon; false picks the unselected pair.
            int color = isSelected ? selectedColor : unselectedColor;
            adwmCameraLayoutTabMainNormalBinding.text.setTextColor(color);
            
            Drawable icon;
            
            if (isSelected) {
                icon = selectedIconDrawable;
            } else {
                icon = unselectedIconDrawable;
            }
            
            adwmCameraLayoutTabMainNormalBinding.icon.setImageDrawable(icon);
        }
    }

    /**
     * Both methods check only the receiver and return null, meaning no icon is supplied.
     */
    final class DefaultImpls {
        public static Drawable selectedIcon(TabStyling $this) {
            Intrinsics.checkNotNullParameter($this, "this");
            return null;
        }

        public static Drawable unselectedIcon(TabStyling $this) {
            Intrinsics.checkNotNullParameter($this, "this");
            return null;
        }
    }
}
