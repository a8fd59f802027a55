/*
 * View binding for the painter_tab_page layout. inflate builds the view tree, and bind looks up
 * the content pager, the tab bar and the speech input by id, throwing if any is absent. The result
 * holds the root FrameLayout and the three views as final fields.
 */
package studio.main.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import painter.R;
import painter.SpeechInputView;

/** Binding of the tab shell page: content pager, bottom tabs and speech input, all required. */
public final class PainterTabPageBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ViewPager2 contentViewPager;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final SpeechInputView speechInput;

    public PainterTabPageBinding(@NonNull FrameLayout rootView,
            @NonNull ViewPager2 contentViewPager, @NonNull TabLayout tabLayout,
            @NonNull SpeechInputView speechInput) {
        this.rootView = rootView;
        this.contentViewPager = contentViewPager;
        this.tabLayout = tabLayout;
        this.speechInput = speechInput;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PainterTabPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PainterTabPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false and added by hand afterwards. The root still gets layout
        // params from parent, and bind receives the layout root rather than parent.
        View root = inflater.inflate(R.layout.painter_tab_page, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must not be null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PainterTabPageBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id first, so breaking out of the labelled block leaves id on the
        // first missing view, and the message names that view. For example, a layout without
        // tab_layout reports tab_layout.
        missingId: {
            id = R.id.content_view_pager;
            ViewPager2 contentViewPager = rootView.findViewById(id);
            if (contentViewPager == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.speech_input;
            SpeechInputView speechInput = rootView.findViewById(id);
            if (speechInput == null) {
                break missingId;
            }

            // Throws ClassCastException unless the layout root is a FrameLayout.
            return new PainterTabPageBinding((FrameLayout) rootView, contentViewPager, tabLayout,
                    speechInput);
        }
        // getResourceName gives the full name in the form package:id/entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
