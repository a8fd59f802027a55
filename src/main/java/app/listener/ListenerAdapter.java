package app.listener;

import androidx.annotation.NonNull;

import com.google.common.base.Optional;

import app.ads.config.AdsConfig;
import app.callback2.DismissListener;
import app.lifecycle.task.TaskBase;

/** A held full-screen ad: reset() shows it, release() frees it, the dismiss listener hears it close. */
public abstract class ListenerAdapter extends TaskBase implements AdsConfig {
    public DismissListener dismissListener;

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public boolean isReady() {
        return isLoaded();
    }

    public abstract void reset();

    public abstract void release();

    @Override
    @NonNull
    public Optional<Integer> getVersionCode() {
        return Optional.absent();
    }
}
