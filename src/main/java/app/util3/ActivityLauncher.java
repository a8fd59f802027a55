package app.util3;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

import org.bun.mittmdid.help.MiitHelper;

import lib.RequestFilter.core.StringHelper;
import app.cache.strings.AppSdk;
import app.engine.device.DeviceIds;
import app.device.check.HashHelper;

public class ActivityLauncher {

    static {
        StringHelper.transform("");
        Collections.synchronizedSet(new HashSet<>());
    }

    public static String generateUniqueId() {
        Context context = AppSdk.getContext();
        String gpt = UUID.randomUUID().toString();
        String activityString = String.valueOf(System.nanoTime());
        String exitId = getIdFromList();
        if (TextUtils.isEmpty(exitId) || exitId.equals(StringHelper.transform(""))) {
            exitId = Settings.System.getString(context.getContentResolver(), StringHelper.transform(""));
        }

        return HashHelper.hashString(gpt + activityString + exitId);
    }

    public static String getIdFromList() {
        if (!AppSdk.isInitialized()) return null;
        String id = null;
        List<String> idList = null;
        try {
            idList = DeviceIds.getIdList(AppSdk.getContext());
        } catch (Exception e) {
        }
        if (idList != null && idList.size() > 0)
            id = idList.get(0);
        return TextUtils.isEmpty(id) ? StringHelper.transform("") : id;
    }

    public static String getOaid() {
        String oaid = null;
        try {
            oaid = MiitHelper.getOAID();
        } catch (Exception e) {
        }
        if (oaid == null || oaid.length() < 1 || oaid.equals(StringHelper.transform("")))
            oaid = StringHelper.transform("");
        return oaid;
    }

    /** The ad events' launch key: the first listed device id. */
    public static String getLaunchKey() {
        return getIdFromList();
    }

    /** The ad events' launch value: the OAID. */
    public static String getLaunchValue() {
        return getOaid();
    }
}
