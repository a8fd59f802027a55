package app.bundle.params;

/** An event report whose extras a subclass fills in for the special (ad shown/clicked) event types. */
public class ActivateFiller extends EventReport {
    public final int type;

    public ActivateFiller(int type) {
        super(type);
        this.type = type;
    }

    public void fill() {
    }

    @Override
    public void onSpecialEvent() {
        fill();
    }
}
