/*
 * Loads the subscription settings from "subscribe_setting_config.json" as a list of expandable
 * groups, each holding sub-entries, through the JsonArrayConfigLoader base. parse maps one JSON
 * object to a group with its id, title and list of entries, each with an id, key and value, and
 * marks every group and entry unselected. parseArray clears the list first, so each parse replaces
 * the items instead of adding to them.
 */
package app.config.loader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.ai.bean.ExpandableGroup;
import app.ai.bean.SubExpandable;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SubscribeConfigLoader extends JsonArrayConfigLoader<ExpandableGroup> {
    public static final Companion Companion = new Companion(null);
    public static final SubscribeConfigLoader instance = Holder.INSTANCE.getLoader();


    public static final class Holder {
        public static final SubscribeConfigLoader loader;
        public static final Holder INSTANCE;

        public final SubscribeConfigLoader getLoader() {
            return loader;
        }

        static {
            INSTANCE = new Holder();
            loader = new SubscribeConfigLoader();
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public final SubscribeConfigLoader getInstance() {
            return SubscribeConfigLoader.access$getInstance$cp();
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    @Override
    public void parseArray(JSONArray array) {
        // Without this clear, the asset fallback or any later call would append to the existing
        // groups.
        this.getItems().clear();
        super.parseArray(array);
    }

    @Override
    public ExpandableGroup parse(JSONObject obj) {
        // Every field is then set explicitly. A missing "id" gives 0 through optLong, and the
        // subtitle is always empty.
        ExpandableGroup bean = new ExpandableGroup(0L, null, null, null, false, 31, null);
        bean.setId(obj.optLong("id"));
        String key = obj.optString("title");
        if (key == null) {
            key = "";
        }
        bean.setTitle(key);
        bean.setSubTitle("");
        bean.setSelected(false);
        JSONArray list = obj.optJSONArray("list");
        List<SubExpandable> listSubs = new ArrayList<>();
        // A missing or empty "list" still gives the group an empty list rather than none.
        if (list != null && list.length() > 0) {
            int count = list.length();

            for(int i = 0; i < count; ++i) {
                SubExpandable sub = new SubExpandable(0L, null, 0L, false, 15, null);
                JSONObject subJson = list.optJSONObject(i);
                sub.setId(subJson.optLong("id"));
                key = subJson.optString("key");
                if (key == null) {
                    key = "";
                }

                sub.setKey(key);
                // A missing "value" becomes 0 through optLong.
                sub.setValue(subJson.optLong("value"));
                sub.setSelected(false);
                listSubs.add(sub);
            }
        }

        bean.setList(listSubs);
        return bean;
    }

    @Override
    public String getFileName() {
        return "subscribe_setting_config.json";
    }

    public SubscribeConfigLoader() {
    }

    public static final SubscribeConfigLoader access$getInstance$cp() {
        return instance;
    }
}
