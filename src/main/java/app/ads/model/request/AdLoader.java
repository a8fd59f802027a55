package app.ads.model.request;

import app.core.status.model.Status;

/**
 * A loaded ad that can be shown once: AdRequestBuilder's event fields under the names the ad adapters give them
 * (network slot id, ad type, eCPM info, eCPM), its show status, and its impression and click events.
 */
public abstract class AdLoader<T extends AdListener, C extends AdRequestParams> extends AdRequestBuilder<T, C> {
    private Status.Code status = Status.Code.NONE;
    private boolean clicked;

    public AdLoader(C params) {
        super(params);
    }

    public abstract String getTag();

    public abstract String getRitId();

    public abstract Integer getAdType();

    public abstract String getEcpmInfo();

    public abstract Double getEcpm();

    public abstract void destroy();

    @Override
    public String getName() {
        return getRitId();
    }

    @Override
    public Integer getTitle() {
        return getAdType();
    }

    @Override
    public String getWidth() {
        return getEcpmInfo();
    }

    @Override
    public Double getParamsValue() {
        return getEcpm();
    }

    /** Loading is the scheduler's work; a held ad has nothing left to load. */
    @Override
    public void load() {
    }

    public final String getLabel() {
        return getDescription();
    }

    public final String getAdName() {
        return getDescription();
    }

    public final Status.Code getStatus() {
        return status;
    }

    /** A new show starts: its first click is reported again. */
    public final void resetState() {
        clicked = false;
    }

    public boolean canLoad() {
        return isReady();
    }

    /** The ad was shown: sends the impression event; the ad won't show again. */
    public final void markShown() {
        status = Status.Code.OK;
        loadBanner();
    }

    /** Sends the click event once a show. */
    public final void markClicked() {
        if (clicked) {
            return;
        }
        clicked = true;
        loadInterstitial();
    }
}
