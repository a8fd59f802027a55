/*
 * Reward dialog settings parsed from a JSON response: the counters received and left_times sit at
 * the top level, while the texts and button flags come from a nested dialog object. When dialog is
 * absent, the strings keep their empty defaults, every flag stays false and btnMinInterval stays
 * 0. Integer flags become true only when equal to 1, so 2 or -1 count as off.
 */
package app.ai.bean;

import java.io.Serializable;

import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;

public class RewardConfig implements Serializable {

    public int received;

    public int leftTimes;

    public boolean vipBtn;
    public boolean shareBtn;
    public boolean shareTimeLine;
    public boolean adBtn;
    public boolean adCloseReward;

    public boolean continueBtn;

    /**
     * The string fields start as empty strings, and their setters reject null.
     */
    public String dialogTitle = "";

    public String dialogDes = "";

    public String shareTitle = "";

    public String shareDes = "";

    /**
     * Holds milliseconds after parsing, although the JSON gives the value in minutes.
     */
    public int btnMinInterval;


    /**
     * Requires a non-null json; missing top-level keys give 0 for leftTimes and received.
     */
    public RewardConfig(JSONObject json) {
        this();
        leftTimes = json.optInt("left_times");
        received = json.optInt("received");
        JSONObject dialog = json.optJSONObject("dialog");
        if (dialog != null) {
            String title = dialog.optString("title");
            setDialogTitle(title);
            String des = dialog.optString("des");
            setDialogDes(des);
            String shareTitle = dialog.optString("share_title");
            setShareTitle(shareTitle);
            String shareDes = dialog.optString("share_des");
            setShareDes(shareDes);
            setVipBtn(dialog.optInt("vip_btn") == 1);
            setShareBtn(dialog.optInt("share_btn") == 1);
            setShareTimeLine(dialog.optInt("share_time_line") == 1);
            setAdBtn(dialog.optInt("ad_btn") == 1);
            setContinueBtn(dialog.optInt("continue_btn") == 1);
            setAdCloseReward(dialog.optInt("ad_close_reward") == 1);
            // For example 5 becomes 5 * 60 * 1000 = 300000; the product is an int, so values above
            // 35791 minutes overflow.
            int btnMinInterval = dialog.optInt("btn_min_interval");
            // minutes to milliseconds
            setBtnMinInterval(btnMinInterval * 60 * 1000);
        }
    }

    @Override
    public String toString() {
        return "";
    }

    public final boolean isAdCloseReward() {
        return adCloseReward;
    }

    public final void setAdCloseReward(boolean value) {
        adCloseReward = value;
    }

    public final boolean isShareTimeLine() {
        return shareTimeLine;
    }

    public final void setShareTimeLine(boolean value) {
        shareTimeLine = value;
    }

    public final int getReceived() {
        return received;
    }

    public final int getLeftTimes() {
        return leftTimes;
    }

    public final boolean isVipBtn() {
        return vipBtn;
    }

    public final void setVipBtn(boolean value) {
        vipBtn = value;
    }

    public final boolean isShareBtn() {
        return shareBtn;
    }

    public final void setShareBtn(boolean value) {
        shareBtn = value;
    }

    public final boolean isAdBtn() {
        return adBtn;
    }

    public final void setAdBtn(boolean value) {
        adBtn = value;
    }

    public final boolean isContinueBtn() {
        return continueBtn;
    }

    public final void setContinueBtn(boolean value) {
        continueBtn = value;
    }

    public final String getDialogTitle() {
        return dialogTitle;
    }

    public final void setDialogTitle(String value) {
        // Kotlin's parameter check throws on a null value before the field is assigned; the other
        // string setters do the same.
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        dialogTitle = value;
    }

    public final String getDialogDes() {
        return dialogDes;
    }

    public final void setDialogDes(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        dialogDes = value;
    }

    public final String getShareTitle() {
        return shareTitle;
    }

    public final void setShareTitle(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        shareTitle = value;
    }

    public final String getShareDes() {
        return shareDes;
    }

    public final void setShareDes(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        shareDes = value;
    }

    public final int getBtnMinInterval() {
        return btnMinInterval;
    }

    public final void setBtnMinInterval(int value) {
        btnMinInterval = value;
    }

    public RewardConfig() {
    }
}
