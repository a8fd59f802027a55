// Stand-in for the GroMore mediation SDK (com.bytedance.msdk, not served): the settings of a rewarded video request.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotRewardVideo {
    public final boolean muted;
    public final int orientation;

    GMAdSlotRewardVideo(Builder builder) {
        this.muted = builder.muted;
        this.orientation = builder.orientation;
    }

    public static class Builder {
        private boolean muted;
        private int orientation;

        public Builder setMuted(boolean muted) {
            this.muted = muted;
            return this;
        }

        public Builder setVolume(float volume) {
            return this;
        }

        public Builder setGMAdSlotGDTOption(GMAdSlotGDTOption option) {
            return this;
        }

        public Builder setGMAdSlotBaiduOption(GMAdSlotBaiduOption option) {
            return this;
        }

        public Builder setUseSurfaceView(boolean useSurfaceView) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder setBidNotify(boolean bidNotify) {
            return this;
        }

        public GMAdSlotRewardVideo build() {
            return new GMAdSlotRewardVideo(this);
        }
    }
}
