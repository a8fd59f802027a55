/*
 * Shows an interstitial screen for one placement: the placement id from the intent is looked up in
 * PageRegistry, and the found slot's ListenerAdapter is wired so its dismissal finishes this
 * activity. A missing intent, an empty id or an unregistered id finishes the screen at once.
 * onDestroy removes the registry entry and detaches and releases the adapter, so a registered slot
 * serves one activity lifetime.
 */
package org.galmera.mediation.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.core.main.AnalyticsTracker;
import app.callback2.DismissListener;
import app.listener.ListenerAdapter;
import app.cache.page.ui.holder.PageSlot;
import app.cache.page.ui.holder.PageRegistry;

@SuppressLint("LongLogTag")
public class InlandInterActivity extends Activity {

    public ListenerAdapter holder;
    public String placementId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(AnalyticsTracker.interstitial_layout);
        if (getIntent() != null) {
            this.placementId = getIntent().getStringExtra("placementId");

            if (TextUtils.isEmpty(placementId)) {
                finish();
                return;
            }
            final PageSlot holder = PageRegistry.find(placementId);
            if (holder != null) {
                this.holder = holder.adapter;
            } else {
                finish();
                return;
            }

            // The dismiss callback is cleared again in onDestroy before release, so it never
            // outlives the activity.
            this.holder.setDismissListener(new DismissListener() {
                @Override
                public void onAdDismissed() {
                    finish();
                }
            });

            this.holder.reset();
            // Adapters of type "plfv" or "txfv" close this screen straight after reset in
            // onCreate.
            if (TextUtils.equals(this.holder.type, "plfv") || TextUtils.equals(this.holder.type, "txfv")){
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // The registry entry is dropped before the adapter is released; a later find for this id
        // returns null and finishes any new screen.
        PageRegistry.remove(placementId);
        if (holder != null) {
            holder.setDismissListener(null);
            holder.release();
            holder = null;
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Only for type "plie", a resume with the adapter already reporting ready closes the
        // screen.
        if (holder != null && "plie".equals(holder.type)){
            if (holder.isReady()){
                finish();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();

    }

}
