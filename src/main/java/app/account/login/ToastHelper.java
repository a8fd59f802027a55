/*
 * Shows a message as a centered toast through ToastUtil, accepting but ignoring a duration.
 */
package app.account.login;

import android.content.Context;

import app.ad.dialog.ToastUtil;

public class ToastHelper {
    public static void showToast(Context context, String message, int duration)
    {
        // 使用 ToastUtil 展示 Toast，duration 未使用
        ToastUtil.showCenterToast(context, message);
    }
}
