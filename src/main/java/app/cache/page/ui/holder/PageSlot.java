/*
 * Wraps one page placement around up to four alternative backends and answers version, name, type,
 * title and load state from whichever one is set first. The two listener fields are carried
 * alongside the backends, and release clears them. PageRegistry keeps instances of this class by
 * key.
 */
package app.cache.page.ui.holder;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.common.base.Optional;

import app.callback2.AdEventListener;
import app.callback2.DismissListener;
import app.ads.config.AdsConfig;
import app.cache.page.ui.filter.FilterBase;
import app.cache.page.ui.fragment.BaseFragment;
import app.listener.ListenerAdapter;
import app.state.SessionCache;
import app.lifecycle.task.TaskBase;

// Delegates to the first of adapter, fragment, registry and filter that is set.
public class PageSlot extends TaskBase implements AdsConfig {

    /**
     * Each delegating method below uses only the first non-null of these four fields, in this
     * order, so setting an earlier one hides the later ones.
     */
    public BaseFragment fragment;
    public ListenerAdapter adapter;
    public SessionCache registry;
    public FilterBase filter;
    public AdEventListener cache;
    public DismissListener dismissListener;
    // The splash ad the splash screen shows.
    public FilterBase ad;

    public DismissListener getCache() {
        return dismissListener;
    }


    @Override
    @NonNull
    public Optional<Integer> getVersionCode() {
        // With no delegate set the result is Optional.absent(), so callers never receive null
        // here.
        return adapter != null ? adapter.getVersionCode() :
                fragment != null ? fragment.getVersionCode() :
                        registry != null ? registry.getVersionCode() :
                                filter != null ? filter.getVersionCode() :
                                        Optional.<Integer>absent();
    }

    @Override
    public String getName() {
        return adapter != null ? adapter.getName() :
                fragment != null ? fragment.getName() :
                        registry != null ? registry.getName() :
                                filter != null ? filter.getName() : "";
    }

    // The held ad's type, from the first set delegate as getName; empty when none is set.
    public String getType() {
        String t = adapter != null ? adapter.type :
                fragment != null ? fragment.type :
                        registry != null ? registry.type :
                                filter != null ? filter.type : null;
        // A null type from the chosen delegate becomes empty, the same result as when no delegate
        // is set.
        return t == null ? "" : t;
    }

    public AdEventListener getAd() {
        return cache;
    }

    public AdEventListener getAdListener() {
        return cache;
    }

    @Override
    public boolean isLoaded() {
        // This is false when no delegate is set, so an empty slot never reports itself as loaded.
        return adapter != null ? adapter.isLoaded() :
                fragment != null ? fragment.isLoaded() :
                        registry != null ? registry.isLoaded() :
                                filter != null ? filter.isLoaded() :
                                        false;
    }

    public String getTitle() {
        // Unlike getType, a null title from the chosen delegate is returned unchanged; the result
        // is empty only when no delegate is set.
        return adapter != null ? adapter.title :
                fragment != null ? fragment.title :
                        registry != null ? registry.title :
                                filter != null ? filter.title : "";
    }


    /**
     * Only the chosen delegate is acted on, and then both listeners are dropped, so getCache,
     * getAd and getAdListener return null afterward.
     */
    public void release() {
        if (adapter != null) {
            adapter.release();
        } else if (fragment != null) {
            fragment.release();
        } else if (registry != null) {
            registry.destroy();
        } else if (filter != null) {
            filter.getTitle();
        }
        dismissListener = null;
        cache = null;
    }

    /**
     * Only adapter, fragment and filter are tried here, so a slot with only registry set does
     * nothing; only filter receives the container.
     */
    public void attach(ViewGroup rootIma) {
        if (adapter != null) {
            adapter.reset();
        } else if (fragment != null) {
            fragment.load();
        } else if (filter != null) {
            filter.attach(rootIma);
        }
    }
}
