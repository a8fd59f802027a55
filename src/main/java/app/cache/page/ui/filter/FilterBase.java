package app.cache.page.ui.filter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.common.base.Optional;

import app.ads.config.AdsConfig;
import app.callback2.AdMarker;
import app.lifecycle.task.TaskBase;

/** A held ad that shows itself inside a given root view. */
public abstract class FilterBase extends TaskBase implements AdsConfig {

    public AdMarker marker;

    public abstract void attach(ViewGroup root);

    public void setMarker(AdMarker marker) {
        this.marker = marker;
    }

    public void showIn(ViewGroup root) {
        attach(root);
    }

    public String getTitle() {
        return title;
    }

    @Override
    @NonNull
    public Optional<Integer> getVersionCode() {
        return Optional.absent();
    }
}
