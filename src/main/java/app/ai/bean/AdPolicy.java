/*
 * Turns an ad-policy JSON object into four integer limits, one boolean flag and three lists of
 * RewardConfig. The JSON constructor does all the work. It reads the integer keys with optInt, so
 * a missing or non-numeric value becomes 0. It reads the flag from the nested "splash_2_vip"
 * object, then fills each list with the same loop over its JSON array. A list stays null when its
 * array key is absent. The no-argument constructor leaves every field at its default: zero, false
 * or null.
 */
package app.ai.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import runtime.jvm.internal.TextUtils2;

/**
 * 广告策略
 */
public class AdPolicy implements Serializable {
    public List<RewardConfig> createDonePage;
    public int mxFtFirstDay;

    public final int getMxFtFirstDay() {
        return this.mxFtFirstDay;
    }

    public int mxFtOther;

    public final int getMxFtOther() {
        return this.mxFtOther;
    }

    public int mxATms;

    public final int getMxATms() {
        return this.mxATms;
    }

    public int mxSTms;

    public final int getMxSTms() {
        return this.mxSTms;
    }
    public List<RewardConfig> createBtn;

    public final void setCreateBtn(List<RewardConfig> createBtn) {
        this.createBtn = createBtn;
    }
    public final void setVipPageBack(List<RewardConfig> vipPageBack) {
        this.vipPageBack = vipPageBack;
    }
    public AdPolicy(JSONObject json) {
        this();
        TextUtils2.checkNotNullParameter(json, "json");
        JSONArray array ;
        boolean showVip ;
        int length;
        JSONObject item ;
        this.mxFtFirstDay = json.optInt("mx_ft_first_day");
        this.mxFtOther = json.optInt("mx_ft_other");
        this.mxATms = json.optInt("mx_a_tms");
        this.mxSTms = json.optInt("mx_s_tms");
        JSONObject splash = json.optJSONObject("splash_2_vip");
        // The flag is true only when the nested object exists and "first_show_vip" is exactly 1,
        // so a value of 2 or a missing key both give false.
        if(splash!=null && splash.optInt("first_show_vip") == 1) {
              showVip = true ;

        }else {
            showVip = false;
        }

        this.firstShowVip = showVip;
        array = json.optJSONArray("create_btn");
        if (array != null) {
            length = array.length();
            // The list is created before the loop, so a present but empty JSON array gives an
            // empty, non-null list, while an absent key leaves the field null.
            this.setCreateBtn(new ArrayList<>());

            for(int i = 0; i < length; ++i) {
                // optJSONObject returns null for entries that are not objects, such as numbers or
                // strings; those entries are skipped, so the list can be shorter than the array.
                item = array.optJSONObject(i);
                if (item != null) {
                    RewardConfig config = new RewardConfig(item);
                    List<RewardConfig> list = this.getCreateBtn();
                    if (list != null) {

                        list.add(config);
                    }


                }
            }
        }

        // Same pattern as "create_btn": a list is created only when the array key exists, and only
        // the object entries are converted.
        array = json.optJSONArray("create_done_page");
        if (array != null) {
            length = array.length();
            this.setCreateDonePage(new ArrayList<>());

            for(int i = 0; i < length; ++i) {
                item = array.optJSONObject(i);
                if (item != null) {
                    RewardConfig config = new RewardConfig(item);
                    List<RewardConfig> list = this.getCreateDonePage();
                    if (list != null) {
                        list.add(config);

                    }



                }
            }
        }

        // Same pattern again, filling vipPageBack through its setter and getter.
        array = json.optJSONArray("vip_page_back");
        if (array != null) {
            length = array.length();
            this.setVipPageBack(new ArrayList<>());

            for(int i = 0; i < length; ++i) {
                item = array.optJSONObject(i);
                if (item != null) {
                    RewardConfig config = new RewardConfig(item);
                    List<RewardConfig> list = this.getVipPageBack();
                    if (list != null) {
                        list.add(config);

                    }


                }
            }

        }

    }

    public final List<RewardConfig> getCreateBtn() {
        return this.createBtn;
    }

    public final void setCreateDonePage(List<RewardConfig> createDonePage) {
        this.createDonePage = createDonePage;
    }

    public final List<RewardConfig> getCreateDonePage() {
        return this.createDonePage;
    }

    @Override
    public String toString() {
        // Returns an empty string, so logging an AdPolicy shows none of its limits or lists.
        return "";
    }


    public AdPolicy() {
        super();
    }


    public boolean firstShowVip;
    public List<RewardConfig> vipPageBack;
    public final List<RewardConfig> getVipPageBack() {
        return this.vipPageBack;
    }
    public final boolean isFirstShowVip() {
        return this.firstShowVip;
    }

}
