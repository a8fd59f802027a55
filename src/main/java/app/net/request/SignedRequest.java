package app.net.request;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

import app.analytics.ping.core.ActivityLauncher;
import app.analytics.ping.core.Analytics;
import app.analytics.ping.core.PermissionItem;
import app.analytics.ping.core.PurchaseFlowKt;
import app.cache.strings.Engine;
import app.camera.ui.StringHelper;
import app.device.check.CryptoHelper;
import app.device.check.HashHelper;
import app.net.callback.ActivityResolver;
import app.net.callback.ActivityTabbedBinding;
import app.net.callback.AdContainer;
import app.device.check.RequestSigner;

public class SignedRequest extends JsonRequest {

	public String deviceId = null;
	public int platform = 0;
	public String extra = null;
	public String channel = null;
	public String version = null;

	public static String selectFlag(boolean isAD) {
		if (isAD) {
			return StringHelper.transform("");
		} else {
			return StringHelper.transform("");
		}
	}

	public SignedRequest(Context context, String extra, String deviceId,
			AdContainer<ActivityResolver> resultListener,
			ActivityTabbedBinding errorListener) {
		this(context, extra, deviceId, ActivityLauncher.getPlatform(),
				StringHelper.transform(""),
				StringHelper.transform(""),
				PurchaseFlowKt.getBaseUrl()+StringHelper.transform(""),
				resultListener, errorListener);
	}

	public SignedRequest(Context context, String extra, String deviceId,
			AdContainer<ActivityResolver> resultListener,
			ActivityTabbedBinding errorListener, boolean isAD) {
		this(context, extra, deviceId, ActivityLauncher.getPlatform(),
				selectFlag(isAD),
				StringHelper.transform(""),
				PurchaseFlowKt.getBaseUrl()+StringHelper.transform(""),
				resultListener, errorListener);
	}

	public SignedRequest(Context context, String extra, String deviceId,
			int platform, String channel, String version, String url,
			AdContainer<ActivityResolver> resultListener,
			ActivityTabbedBinding errorListener) {
		super(context, 1, url, resultListener, errorListener);

		this.deviceId = deviceId;
		this.platform = platform;
		this.extra = extra;
		this.channel = channel;
		this.version = version;

		getExtras().putString(StringHelper.transform(""), this.deviceId);
		getExtras().putString(StringHelper.transform(""), this.channel);
	}

	@Override
	public byte[] getBody() {

		JSONObject json = new JSONObject();
		PermissionItem analytics = Analytics.getInstance();

		try {
			json.put(StringHelper.transform(""), deviceId);
			json.put(StringHelper.transform(""), String.valueOf(platform));
			json.put(StringHelper.transform(""), channel);
			json.put(StringHelper.transform(""), version);
			json.putOpt(StringHelper.transform(""), extra);
			json.put(StringHelper.transform(""), getRequestTime());
			json.put(
					StringHelper.transform(""),
					RequestSigner.sign(
							Engine.AppSdk.getContext(),
							String.valueOf(analytics.getProgress())));

		} catch (JSONException ex) {

		}

		String cipher = CryptoHelper.toBase64(
				CryptoHelper.desEncrypt(json.toString(), HashHelper.getKey()));
		try {
			cipher = URLEncoder.encode(cipher, StringHelper.transform(""));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			cipher = "";
		}

		byte[] buff = null;
		try {
			buff = cipher.getBytes(getCharset());
		} catch (Exception ignore) {
		}

		if (buff == null) {

			buff = StringHelper.transform("").getBytes();
		}

		return buff;
	}

	@Override
	public String getKey() {

		return StringHelper.transform("");
	}
}
