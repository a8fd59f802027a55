package settings.subscribe.model;

/**
 * Live wallpaper subscription setting, stored as JSON under "subscribeSettingKey": the chosen
 * value of the first settings group (interval), of the second group (order: 1 in order,
 * otherwise random) and whether the subscription is on.
 */
public final class AdConfig {
    public long primaryId;
    public long secondaryId;
    public boolean enabled;

    public AdConfig(long primaryId, long secondaryId, boolean enabled) {
        this.primaryId = primaryId;
        this.secondaryId = secondaryId;
        this.enabled = enabled;
    }

    public long getPrimaryId() {
        return primaryId;
    }

    public void setPrimaryId(long primaryId) {
        this.primaryId = primaryId;
    }

    public long getSecondaryId() {
        return secondaryId;
    }

    public void setSecondaryId(long secondaryId) {
        this.secondaryId = secondaryId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
