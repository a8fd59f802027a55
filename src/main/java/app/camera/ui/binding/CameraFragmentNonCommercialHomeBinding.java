/*
 * Binds the home tab layout to typed view references. inflate inflates
 * LayoutRes.adwm_camera_fragment_non_commercial_home and hands the root to bind, which looks up
 * ten views by id and builds the binding only when every one is found. The fields are final and
 * set once in the constructor, and getRoot returns the layout root. The ids come from two places:
 * preview_view and error_view from this package's R, the rest from IdRes2.
 */
package app.camera.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.camera.ui.IdRes2;
import app.camera.ui.LayoutRes;

/**
 * Binding for the home tab: the header preview, the five editor cards, the wallpaper grid with its
 * refresh footer, and the retry view shown after a failed load.
 */
public final class CameraFragmentNonCommercialHomeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView previewView;

    @NonNull
    public final ImageView cardZero;

    @NonNull
    public final ImageView cardOne;

    @NonNull
    public final ImageView screenshotView;

    @NonNull
    public final ImageView cardThree;

    @NonNull
    public final ImageView cardFour;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ClassicsFooter headerView;

    @NonNull
    public final TextView errorView;

    public CameraFragmentNonCommercialHomeBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView previewView, @NonNull ImageView cardZero, @NonNull ImageView cardOne,
            @NonNull ImageView screenshotView, @NonNull ImageView cardThree, @NonNull ImageView cardFour,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView,
            @NonNull ClassicsFooter headerView, @NonNull TextView errorView) {
        this.rootView = rootView;
        this.previewView = previewView;
        this.cardZero = cardZero;
        this.cardOne = cardOne;
        this.screenshotView = screenshotView;
        this.cardThree = cardThree;
        this.cardFour = cardFour;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.headerView = headerView;
        this.errorView = errorView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CameraFragmentNonCommercialHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout parameters from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CameraFragmentNonCommercialHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false and adds the view itself below, so the parent still supplies layout
        // parameters during inflation. A true attachToParent needs a non-null parent.
        View root = inflater.inflate(LayoutRes.adwm_camera_fragment_non_commercial_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first missing view.
     */
    @NonNull
    public static CameraFragmentNonCommercialHomeBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id in id before the null check, so after a break id names the
        // view that was missing. The order of the lookups decides which view is reported when
        // several are absent.
        missingId: {
            id = R.id.preview_view;
            ImageView previewView = rootView.findViewById(id);
            if (previewView == null) {
                break missingId;
            }
            id = IdRes2.lvjing;
            ImageView cardZero = rootView.findViewById(id);
            if (cardZero == null) {
                break missingId;
            }
            id = IdRes2.tiezhi;
            ImageView cardOne = rootView.findViewById(id);
            if (cardOne == null) {
                break missingId;
            }
            id = IdRes2.jietu;
            ImageView screenshotView = rootView.findViewById(id);
            if (screenshotView == null) {
                break missingId;
            }
            id = IdRes2.tuya;
            ImageView cardThree = rootView.findViewById(id);
            if (cardThree == null) {
                break missingId;
            }
            id = IdRes2.sejie;
            ImageView cardFour = rootView.findViewById(id);
            if (cardFour == null) {
                break missingId;
            }
            id = IdRes2.refresh_layout;
            SmartRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }
            id = IdRes2.rlv;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }
            id = IdRes2.footer;
            // The ClassicsFooter found under IdRes2.footer is held in the field named headerView.
            ClassicsFooter headerView = rootView.findViewById(id);
            if (headerView == null) {
                break missingId;
            }
            id = R.id.error_view;
            TextView errorView = rootView.findViewById(id);
            if (errorView == null) {
                break missingId;
            }
            // The root must be a LinearLayout, or this cast throws ClassCastException even after
            // all ten views were found.
            return new CameraFragmentNonCommercialHomeBinding((LinearLayout) rootView, previewView,
                    cardZero, cardOne, screenshotView, cardThree, cardFour, refreshLayout, recyclerView,
                    headerView, errorView);
        }
        // getResourceName gives the full name in package:type/entry form, so the message ends with
        // the qualified id name of the first view not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
