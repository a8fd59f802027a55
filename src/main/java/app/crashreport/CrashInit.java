package app.crashreport;

import android.app.Application;

import com.tencent.bugly.crashreport.CrashReport;

import platform.core.Engine.AppSdk;

/**
 * Sets up Bugly crash reporting for the application, tagging reports with a channel prefixed "bg",
 * the app version, an upload process setting and an "xCid" user data value, all taken from AppSdk.
 */
public class CrashInit {
	
	public static void init(Application app)
	{
		//Bugly配置
		CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(app);
		strategy.setAppChannel("bg" + AppSdk.getChannelId2());
		strategy.setAppVersion(AppSdk.getVersionName2());
		strategy.setUploadProcess(AppSdk.getUploadProcess());
		CrashReport.putUserData(app, "xCid", AppSdk.getCid());
		CrashReport.initCrashReport(app, "YOUR_BUGLY_APP_ID", false, strategy);
	}

}
