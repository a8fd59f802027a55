// Stand-in for androidx.camera.core.FocusMeteringAction of CameraX (androidx.camera), which is not served here; no camera device is present.
package androidx.camera.core;

/**
 * A focus (and metering) request at one point.
 */
public final class FocusMeteringAction {
    public static final int FLAG_AF = 1;
    public static final int FLAG_AE = 1 << 1;
    public static final int FLAG_AWB = 1 << 2;

    /**
     * One point serves every flag here; CameraX keeps separate point lists for AF, AE and AWB.
     */
    private final MeteringPoint point;
    private final int flags;
    private final boolean autoCancel;

    FocusMeteringAction(MeteringPoint point, int flags, boolean autoCancel) {
        this.point = point;
        this.flags = flags;
        this.autoCancel = autoCancel;
    }

    public MeteringPoint getPoint() {
        return point;
    }

    public int getFlags() {
        return flags;
    }

    public boolean isAutoCancelEnabled() {
        return autoCancel;
    }

    public static final class Builder {
        private final MeteringPoint point;
        private final int flags;
        private boolean autoCancel = true;

        public Builder(MeteringPoint point, int flags) {
            this.point = point;
            this.flags = flags;
        }

        public Builder disableAutoCancel() {
            autoCancel = false;
            return this;
        }

        public FocusMeteringAction build() {
            return new FocusMeteringAction(point, flags, autoCancel);
        }
    }
}
