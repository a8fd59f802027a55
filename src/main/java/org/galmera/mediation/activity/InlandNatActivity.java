/*
 * Shows a full-screen native ad for the placement id passed in the launching intent. onCreate
 * looks the placement up in PageRegistry and quits when it is missing or inactive. Otherwise it
 * wires the views and picks a layout: the draw layout for controller type "pldn", a container held
 * in the static buttonState, or the default native layout. Each path stores the controller and
 * gives it a dismiss callback that finishes the activity. onDestroy then releases the controller,
 * tells the listeners, frees the slot, drops the registry entry and clears buttonState.
 */
package org.galmera.mediation.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.ArrayList;

import org.diversion.utility.ui.AnimationEffectButton;

import app.view.offset.OffsetHelper;

import app.cache.page.R;

import app.startup.tasks.TypeDescriptor;
import app.startup.tasks.ViewParams;
import app.startup.tasks.AnimatedButtonController;
import app.startup.tasks.ButtonEffectState;
import app.callback2.AdEventListener;
import app.callback2.FullAdListener;
import app.callback2.DismissCallback;
import app.callback2.DismissListener;
import app.cache.page.ui.holder.PageRegistry;
import app.cache.page.ui.holder.PageSlot;

public class InlandNatActivity extends Activity {

    /**
     * Read from the intent extra "placementId"; it is also the key removed from PageRegistry in
     * onDestroy.
     */
    public String mPlacementId;
    public PageSlot pageSlot;

    public ViewGroup rootView;
    public ViewGroup drawNativeView;
    public ViewGroup normalAdView;
    public View buttonClose;
    public View closeDrawView;
    /**
     * Set by showAd or showDrawAd, not by the local variable in onCreate; onDestroy releases it
     * only when one of those ran.
     */
    public AnimatedButtonController controller;
    /**
     * Static, so it outlives any one activity instance; here it is only read, and cleared by
     * clearButtonState in onDestroy. It supplies the container and view ids used by showNormalAd.
     */
    public static ButtonEffectState buttonState;
    /**
     * Notified on dismissal by the close buttons, and again in onDestroy.
     */
    public DismissListener adWrapper = null;
    public AdEventListener adListener = null;


    public static DismissListener getAdWrapper(InlandNatActivity activity) {
        return activity.adWrapper;
    }

    public static void clearButtonState() {
        buttonState = null;
    }

    /**
     * Set when the registry type is "spsn"; it blocks the buttonState layout path in onCreate.
     */
    public boolean splashMode = false;
    /**
     * Becomes true once controller.show has been called; onDestroy reports an error while it is
     * still false.
     */
    private boolean adShown = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.native_layout);
        OffsetHelper.makeStatusBarTransparent(this);
        OffsetHelper.setFullScreenLayout(this);
        // Pushes the normal ad layout down by the status bar height, because the two calls above
        // make the window full screen with a transparent status bar.
        applyStatusBarPadding(this, findViewById(R.id.rl_normal_ad));
        if (getIntent() == null) {
            finish();
            return;
        }
        mPlacementId = getIntent().getStringExtra("placementId");
        if (TextUtils.isEmpty(mPlacementId)) {
            finish();
            return;
        }
        PageSlot slot = PageRegistry.find(mPlacementId);
        // The slot must exist and have an active registry, or nothing can be shown and the
        // activity closes at once.
        if (slot == null || slot.registry == null || !slot.registry.isActive()) {
            finish();
            return;
        }
        initViews();

        // For slot type "plnde" the draw close view replaces the regular close button.
        if(slot.getType().equals("plnde")){
            buttonClose.setVisibility(View.GONE);
            closeDrawView.setVisibility(View.VISIBLE);
        }



        this.pageSlot = slot;

        if (pageSlot != null) {
            adWrapper = pageSlot.getCache();
            adListener = pageSlot.getAd();
        }
        if(slot.registry.type.equals("spsn")){
            splashMode = true;
        }
        AnimatedButtonController controller = new AnimatedButtonController(getApplicationContext(), slot.registry);
        // The buttonState container is used only when it exists, is not ready, splash mode is off
        // and the container has no parent, since a view that already has a parent cannot be added
        // by addView. Example: buttonState set, not ready, container detached, type "pldn" →
        // showDrawAd, which then takes the draw layout; type "plne" → showAd with the default
        // layout. Any failed condition → showAd.
        if (buttonState != null && !buttonState.isReady() && !splashMode && buttonState.container != null && buttonState.container.getParent() == null) {
            if(!TextUtils.equals("plne",controller.getType()) && !TextUtils.equals("txne",controller.getType())){
                showDrawAd(controller);
            }else {
                showAd(controller);
            }
        }else {
            showAd(controller);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dismiss callback is cleared before release, so a dismissal reported during release
        // no longer calls finish().
        if(controller != null) {
            controller.setDismissCallback(null);
            controller.release();
            controller = null;
        }
        if(adListener != null) {
            if(adListener instanceof FullAdListener){
                ((FullAdListener) adListener).close();
            }
            // onAdError is sent only when the ad was never shown, then onAdDismissed follows.
            if (!adShown) {
                adListener.onAdError(new TypeDescriptor());
            }
            adListener.onAdDismissed();
            adListener = null;
        }
        // The wrapper is told after the listener, whether or not a close button already notified
        // it.
        if(adWrapper != null) {
            adWrapper.onAdDismissed();
            adWrapper = null;
        }
        if(pageSlot != null) {
            pageSlot.release();
            pageSlot = null;
        }
        // Removal uses the placement id, which is null or empty when onCreate returned early.
        PageRegistry.remove(mPlacementId);
        // Clears the static state so a later launch does not reuse this container.
        clearButtonState();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public final void showAd(AnimatedButtonController controller) {
        this.controller = controller;
        controller.setDismissCallback(new DismissCallback() {
            @Override
            public void onAdDismissed() {
                finish();
            }
        });
        // "pldn" uses the draw layout; every other type binds into the default native layout.
        if (TextUtils.equals(controller.getType(), "pldn")) {
            showNativeDrawAd(controller);
        } else {
            bindNativeAd(controller);
        }
        // Styling runs after show and returns quietly when the controller, its animator or the
        // holder is null.
        applyButtonStyle(controller);
    }

    public final void bindNativeAd(AnimatedButtonController controller) {
        // Binds the default layout: the view ids come from native_layout under native_root_view.
        ViewParams params = new ViewParams.ViewParamsBuilder((ViewGroup)findViewById(R.id.native_root_view))
                .setTitleView(R.id.textview_title)
                .setDescView(R.id.textview_summary)
                .setIconView(R.id.imageView_icon)
                .setDuration(R.id.imageView_mediaview_banner)
                .setCtaView(R.id.button_install)
                .setChoiceView(R.id.ad_choice)
                .build();

        controller.show(params);
        adShown = true;

        // The close button notifies the wrapper first, then finishes; onDestroy notifies it once
        // more.
        if (buttonClose != null) {
            buttonClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdWrapper(InlandNatActivity.this) != null) {
                        getAdWrapper(InlandNatActivity.this).onAdDismissed();
                    }
                    finish();
                }
            });
        }
    }

    /**
     * Applies the controller's style only when the call-to-action view is an
     * AnimationEffectButton; any other TextView keeps its look.
     */
    public final void applyButtonStyle(AnimatedButtonController controller) {
        if (controller == null || controller.getAnimator() == null || controller.getAnimator().getHolder() == null) {
            return;
        }
        TextView btn = controller.getAnimator().getHolder().callToAction;
        if (btn != null && btn instanceof AnimationEffectButton) {
            ((AnimationEffectButton) btn).applyStyle(controller.getStyle());
        }
    }

    public final void initViews() {
        // Any exception while looking up or casting the views finishes the activity.
        try {
            rootView = (ViewGroup) findViewById(R.id.root_view);
            ViewGroup adContainer = (ViewGroup) findViewById(R.id.native_root_view);
            normalAdView = (ViewGroup) findViewById(R.id.rl_normal_ad);
            drawNativeView = (ViewGroup) findViewById(R.id.rl_drawnative_view);
            buttonClose = (View) findViewById(R.id.button_close);
            closeDrawView = findViewById(R.id.close_draw_express);
            // closeDrawView only finishes, without the wrapper call the regular close button
            // makes.
            if(closeDrawView != null){
                closeDrawView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
            }

        } catch (Exception e) {
            finish();
        }
    }

    /**
     * Adds the status bar height to the top padding and keeps the other three sides. Example: top
     * padding 16 px and a 72 px status bar give 88 px; each call adds again, so it must run once
     * per view.
     */
    public final void applyStatusBarPadding(Context context, View container) {
        if (context == null || container == null) {
            return;
        }
        container.setPadding(
                container.getPaddingLeft(),
                container.getPaddingTop() + OffsetHelper.getStatusBarHeight(context),
                container.getPaddingRight(),
                container.getPaddingBottom()
        );
    }


    /**
     * Works like showAd, except that the dismiss callback also notifies the wrapper and non-"pldn"
     * types use the buttonState container.
     */
    public final void showDrawAd(AnimatedButtonController controller) {
        this.controller = controller;
        controller.setDismissCallback(new DismissCallback() {
            @Override
            public void onAdDismissed() {
                if (getAdWrapper(InlandNatActivity.this) != null) {
                    getAdWrapper(InlandNatActivity.this).onAdDismissed();
                }
                finish();
            }
        });
        if (TextUtils.equals(controller.getType(), "pldn")) {
            showNativeDrawAd(controller);
        } else {
            showNormalAd(controller);
        }
        applyButtonStyle(controller);
    }


    /**
     * Needs buttonState to be non-null, which onCreate checks before choosing this path. The
     * root's children are replaced by the container, so the default layout leaves the screen.
     */
    public final void showNormalAd(AnimatedButtonController controller) {
        if (rootView != null) {
            rootView.removeAllViews();
            rootView.addView(buttonState.container);
            ViewParams params = new ViewParams.ViewParamsBuilder(buttonState.container)
                    .setTitleView(buttonState.titleId)
                    .setDescView(buttonState.descId)
                    .setIconView(buttonState.iconId)
                    .setDuration(buttonState.repeatCount)
                    .setCtaView(buttonState.ctaId)
                    .setChoiceView(buttonState.choiceId)
                    .build();

            controller.show(params);
            adShown = true;
            // A closeId of 0 means no close button; otherwise the id is looked up in the
            // activity's view tree, where the container now sits.
            if (buttonState.closeId != 0) {
                View closeBtn = findViewById(buttonState.closeId);
                if (closeBtn != null) {
                    closeBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (getAdWrapper(InlandNatActivity.this) != null) {
                                getAdWrapper(InlandNatActivity.this).onAdDismissed();
                            }
                            finish();
                        }
                    });
                }
            }
        } else {
            finish();
        }
    }


    /**
     * Shows the draw layout and hides the normal one; both groups must exist, or the activity
     * closes.
     */
    public final void showNativeDrawAd(AnimatedButtonController controller) {
        if (drawNativeView != null && normalAdView != null) {
            drawNativeView.setVisibility(View.VISIBLE);
            normalAdView.setVisibility(View.GONE);
            // rl_ad_view is handed to show as an extra click view alongside the bound views.
            ArrayList<View> clickViews = new ArrayList<>();
            clickViews.add(findViewById(R.id.rl_ad_view));
            ViewParams params = new ViewParams.ViewParamsBuilder((ViewGroup) findViewById(R.id.fl_native_ad_container))
                    .setTitleView(R.id.tv_native_ad_title)
                    .setDescView(R.id.tv_native_ad_desc)
                    .setIconView(R.id.iv_native_icon)
                    .setDuration(R.id.fl_native_mediaview)
                    .setCtaView(R.id.btn_native_ctr)
                    .setChoiceView(R.id.ads_choice)
                    .setIcon(BitmapFactory.decodeResource(getResources(), R.drawable.hulk_player_center_play))
                    .setDelay(40)
                    .setCancelable(true)
                    .build();

            controller.show(params, clickViews);
            adShown = true;
            // The skip view finishes without notifying the wrapper; onDestroy does that.
            if (findViewById(R.id.skip_view) != null) {
                findViewById(R.id.skip_view).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            }
        } else {
            finish();
        }
    }
}
