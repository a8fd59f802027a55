package app.net.callback;

import android.content.Context;
import android.os.Bundle;

import org.json.JSONObject;

public abstract class AnalyticsTracker extends PermissionCallback {

	public AnalyticsTracker(Context context) {
		super(context);
	}

	@Override
	public void onError(final Exception e) {
		handleError(e);
	}

	@Override
	public void onSuccess(final int code, final String desc,
			final JSONObject json, final Bundle extras) {
		handleSuccess(code, desc, json, extras);
	}

	public abstract void handleError(final Exception e);

	public abstract void handleSuccess(final int code, final String desc,
			final JSONObject json, final Bundle extras);
}
