/*
 * Shows a splash ad for the placement id in the launching intent. onCreate finds the slot in
 * PageRegistry and keeps its listeners. A runnable posted to the root view then shows the ad
 * either inside a container held in the static splashAd or straight in the root. onStop finishes
 * the activity, so leaving the screen ends the splash. onDestroy removes the placement from both
 * registries, notifies the wrapper and listener, releases the slot and clears the static views.
 */
package org.galmera.mediation.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.startup.tasks.TypeDescriptor;
import app.startup.tasks.ButtonEffectState;
import app.cache.page.R;
import app.callback2.FullAdListener;
import app.callback2.AdEventListener;
import app.callback2.AdMarker;
import app.callback2.DismissListener;
import app.cache.page.ui.holder.PageRegistry;
import app.cache.page.ui.holder.PageSlot;
import app.cache.page.ui.holder.ViewRegistry;

public class InlandSplActivity extends AppCompatActivity {
    /**
     * Static; the posted runnable reads it through getSplashRoot, and onDestroy clears it.
     */
    public static ViewGroup splashRoot;
    /**
     * Optional container and ad view id for a custom splash layout; here it is only read and
     * cleared.
     */
    public static ButtonEffectState splashAd;
    public String placementId;
    public PageSlot pageSlot;
    public DismissListener mAdWrapper = null;
    public String cacheKey = "";
    public AdEventListener adListener = null;
    private boolean adShown = false;


    public static ButtonEffectState getSplashAd() {
        return splashAd;
    }

    public static void clearSplashState() {
        splashRoot = null;
        splashAd = null;
    }

    public static ViewGroup getSplashRoot() {
        return splashRoot;
    }

    public static PageSlot getAdData(InlandSplActivity activity) {
        return activity.pageSlot;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_layout);
        if (getIntent() == null) {
            finish();
            return;
        }
        placementId = getIntent().getStringExtra("placementId");
        if (TextUtils.isEmpty(placementId)) {
            finish();
            return;
        }
        PageSlot slot = PageRegistry.find(placementId);
        // Only the slot's ad is required, not an active registry as on the native screen.
        if (slot == null || slot.ad == null) {
            finish();
            return;
        }
        this.pageSlot = slot;
        this.mAdWrapper = slot.getCache();
        this.adListener = pageSlot.getAd();
        // The key is the one removed from both registries in onDestroy. It stays empty on early returns,
        // which skips that removal. (Mended: it was the ad's hash code, under which nothing is held.)
        cacheKey = placementId;
        splashRoot = (ViewGroup) findViewById(R.id.root_view);
        try {
            // Showing is posted to the root's message queue, so it runs after onCreate returns;
            // the checks inside cover a slot cleared or an activity finished in between.
            splashRoot.post(new Runnable() {
                @Override
                public void run() {
                    if (getAdData(InlandSplActivity.this) == null) {
                        finish();
                    } else {
                        if (isFinishing()) {
                            return;
                        }
                        getAdData(InlandSplActivity.this).ad.setMarker(new AdMarker() {
                        });
                        // Set before showIn, so onDestroy skips onAdError even if showIn throws.
                        adShown = true;
                        ButtonEffectState api = getSplashAd();
                        // The custom container is used only with a nonzero adViewId and no parent.
                        // Example: a splashAd whose container is already attached elsewhere has a
                        // non-null parent, so the ad goes straight into the root.
                        if (api == null || api.container == null || api.adViewId == 0 || api.container.getParent() != null) {
                            getAdData(InlandSplActivity.this).ad.showIn(getSplashRoot());
                        } else {
                            try {
                                getSplashRoot().removeAllViews();
                                getSplashRoot().addView(api.container);
                                ViewGroup view = api.container.findViewById(api.adViewId);
                                getAdData(InlandSplActivity.this).ad.showIn(view);
                            } catch (Exception e) {
                                getAdData(InlandSplActivity.this).ad.showIn(getSplashRoot());
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(!TextUtils.isEmpty(cacheKey)) {
            PageRegistry.remove(cacheKey);
            ViewRegistry.remove(cacheKey);
        }
        if(mAdWrapper != null) {
            mAdWrapper.onAdDismissed();
            mAdWrapper = null;
        }

        if(adListener != null) {
            if(adListener instanceof FullAdListener){
                ((FullAdListener) adListener).close();
            }
            if (!adShown) {
                adListener.onAdError(new TypeDescriptor());
            }
            adListener.onAdDismissed();
            adListener = null;
        }

        if(pageSlot != null) {
            pageSlot.release();
            pageSlot = null;
        }
        // Drops the static references so the next splash does not reuse this root or container.
        clearSplashState();
    }

    @Override
    public void onStop() {
        super.onStop();
        // A backgrounded splash is never resumed; finishing here leads to onDestroy and its
        // cleanup.
        finish();
    }
}
