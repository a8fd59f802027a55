package app.activator.events;

import org.json.JSONObject;

public class StringDecoder extends FlatTableTwentyFive {
    @Override
    public String getName() {
        return "activator";
    }

    @Override
    public long[] getIntervals() {
        return RegisterRequest.DEFAULT_INTERVALS;
    }

    @Override
    public long getSyncInterval() {
        // 60 * 60 * 1000 = 3,600,000, one hour if counted in milliseconds.
        return 60 * 60 * 1000;
    }

    @Override
    public boolean isBackground() {
        return true;
    }

    @Override
    public boolean register() {
        boolean success = false;
        RegisterParams params = context.params;
        // A status of 0 skips verification entirely and register returns false.
        if (params.getStatus() != 0) {
            PermissionRequester requester = context.getRequester();
            JSONObject json = null;
            if ((json = params.getPayload()) != null) {
                success = PurchaseTicketProvider.verify(UrlBuilder.build(context.syncInterval, params.getPayload(),new StringBuilder(requester.getUrl()), true), json);
            } else {
                // A null payload only logs a warning; success stays false.
                Logger.warn("U SHALL NOT PASS!", null);
            }
        }
        if (success) {
            // Only ever set true here; a failed attempt leaves an earlier true untouched.
            registered = true;
        }
        return success;
    }

    public StringDecoder(AppContext context) {
        super(context);
    }
}
