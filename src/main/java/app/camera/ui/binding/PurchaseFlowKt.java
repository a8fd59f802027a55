/*
 * Wraps the non-commercial home fragment layout, with a refresh layout and footer, a recycler
 * list, an empty-state view, and several image buttons. The inflate overloads create the tree
 * without attaching, optionally add it to a parent, then call bind. bind checks fourteen children
 * in a fixed order and throws naming the first absent ID. Only some of the checked views become
 * fields; the others must still exist in the layout for bind to succeed.
 */
package app.camera.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.camera.ui.IdRes2;
import app.camera.ui.LayoutRes;

/**
 * ViewBinding for adwm_camera_fragment_non_commercial_home.xml.
 */
public final class PurchaseFlowKt implements ViewBinding {
    /**
     * Root of the inflated layout; bind casts it to ConstraintLayout, so the layout root must be
     * that type.
     */
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * Footer view of the refresh library, found by the footer ID.
     */
    @NonNull
    public final ClassicsFooter footer;
    @NonNull
    public final ImageView jietu;
    @NonNull
    public final ImageView lvjing;
    @NonNull
    public final ConstraintLayout lyAuto;
    @NonNull
    public final LinearLayout noWork;
    /**
     * Refresh container from the same library; both it and the footer must be present in the
     * layout.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView rlv;
    @NonNull
    public final ImageView sejie;
    @NonNull
    public final ImageView tiezhi;
    @NonNull
    public final ImageView tuya;

    /**
     * Accepts every view bind looked up, in lookup order, but assigns only the fields declared
     * above.
     */
    public PurchaseFlowKt(@NonNull ConstraintLayout rootView,
            @NonNull ClassicsFooter footer,
            @NonNull ImageView jietu,
            @NonNull ImageView lvjing,
            @NonNull ConstraintLayout lyAuto,
            @NonNull LinearLayout lyConcentration,
            @NonNull ImageView lyTopBg1,
            @NonNull ImageView lyTopBg2,
            @NonNull ImageView lyTopBg3,
            @NonNull LinearLayout noWork,
            @NonNull SmartRefreshLayout refreshLayout,
            @NonNull RecyclerView rlv,
            @NonNull ImageView sejie,
            @NonNull ImageView tiezhi,
            @NonNull ImageView tuya) {
        this.rootView = rootView;
        this.footer = footer;
        this.jietu = jietu;
        this.lvjing = lvjing;
        this.lyAuto = lyAuto;
        this.noWork = noWork;
        this.refreshLayout = refreshLayout;
        this.rlv = rlv;
        this.sejie = sejie;
        this.tiezhi = tiezhi;
        this.tuya = tuya;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PurchaseFlowKt inflate(@NonNull LayoutInflater inflater) {
        // No parent means no layout params from a container, and the caller must attach getRoot
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PurchaseFlowKt inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false keeps inflate's return value as the layout root instead of the parent, which bind
        // requires.
        View root = inflater.inflate(LayoutRes.adwm_camera_fragment_non_commercial_home, parent, false);
        // attachToParent true with a null parent throws NullPointerException in addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PurchaseFlowKt bind(@NonNull View rootView) {
        // Checks run top to bottom, so with both footer and rlv missing, the message names footer.
        int id = IdRes2.footer;
        ClassicsFooter footer = (ClassicsFooter) rootView.findViewById(id);
        if (footer == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = IdRes2.jietu;
        ImageView jietu = (ImageView) rootView.findViewById(id);
        if (jietu == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = IdRes2.lvjing;
        ImageView lvjing = (ImageView) rootView.findViewById(id);
        if (lvjing == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = IdRes2.ly_auto;
        ConstraintLayout lyAuto = (ConstraintLayout) rootView.findViewById(id);
        if (lyAuto == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // ly_concentration and the three ly_top_bg views are required to exist even though no
        // field keeps them.
        id = IdRes2.ly_concentration;
        LinearLayout lyConcentration = (LinearLayout) rootView.findViewById(id);
        if (lyConcentration == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = IdRes2.ly_top_bg_1;
        ImageView lyTopBg1 = (ImageView) rootView.findViewById(id);
        if (lyTopBg1 == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = IdRes2.ly_top_bg_2;
        ImageView lyTopBg2 = (ImageView) rootView.findViewById(id);
        if (lyTopBg2 == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = IdRes2.ly_top_bg_3;
        ImageView lyTopBg3 = (ImageView) rootView.findViewById(id);
        if (lyTopBg3 == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = IdRes2.no_work;
        LinearLayout noWork = (LinearLayout) rootView.findViewById(id);
        if (noWork == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = IdRes2.refresh_layout;
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
        if (refreshLayout == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = IdRes2.rlv;
        // The list view is cast to RecyclerView, so the layout must declare that class or a
        // subclass for this ID.
        RecyclerView rlv = (RecyclerView) rootView.findViewById(id);
        if (rlv == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = IdRes2.sejie;
        ImageView sejie = (ImageView) rootView.findViewById(id);
        if (sejie == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = IdRes2.tiezhi;
        ImageView tiezhi = (ImageView) rootView.findViewById(id);
        if (tiezhi == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // Last required child; passing this check means all fourteen views were found.
        id = IdRes2.tuya;
        ImageView tuya = (ImageView) rootView.findViewById(id);
        if (tuya == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // Arguments follow the constructor's parameter order exactly, since several share the
        // ImageView type and a swap would not fail to compile.
        return new PurchaseFlowKt((ConstraintLayout) rootView,
                footer,
                jietu,
                lvjing,
                lyAuto,
                lyConcentration,
                lyTopBg1,
                lyTopBg2,
                lyTopBg3,
                noWork,
                refreshLayout,
                rlv,
                sejie,
                tiezhi,
                tuya);
    }
}
