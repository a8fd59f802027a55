/*
 * Holds the home screen configuration, a list of tag items and an optional banner, read from
 * "home_config.json" through the JsonObjectConfigLoader base. The base constructor calls parse,
 * which builds a HomeBeanConfig from the JSON object and stores it as the loader's value. A null
 * result makes the base fall back to the bundled asset. HomeBeanConfig's JSON constructor skips
 * non-object tag entries and keeps the banner only when it reports itself valid.
 */
package app.config.loader;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import runtime.lang.internal.Equality;

import app.ai.bean.ActionItem;
import app.ai.bean.PermissionItem;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class HomeConfigLoader extends JsonObjectConfigLoader<HomeConfigLoader.HomeBeanConfig> {
    public static final Companion Companion = new Companion(null);
    /**
     * Initializing Holder constructs the loader, and the base constructor loads and parses the
     * file at that moment.
     */
    public static final HomeConfigLoader instance = Holder.INSTANCE.getLoader();


    public static final class Holder {
        public static final HomeConfigLoader loader;
        public static final Holder INSTANCE;

        public final HomeConfigLoader getLoader() {
            return loader;
        }

        static {
            INSTANCE = new Holder();
            loader = new HomeConfigLoader();
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public final HomeConfigLoader getInstance() {
            return HomeConfigLoader.access$getInstance$cp();
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    @Override
    public HomeConfigLoader.HomeBeanConfig parse(JSONObject obj) {
        try {
            runtime.Outcome.Companion companion = runtime.Outcome.Companion;
            // Both setValue and the base's parseJson store the same bean, so value ends up
            // pointing to it either way.
            this.setValue(new HomeBeanConfig(obj));
            return this.getValue();
        } catch (Throwable e) {
            runtime.Outcome.Companion companion = runtime.Outcome.Companion;
            runtime.Outcome.of(runtime.ThrowableWrapper.wrap(e));
            return null;
        }
    }

    @Override
    public String getFileName() {
        // Called from the base constructor before this class's constructor body runs, so it must
        // not depend on instance state.
        return "home_config.json";
    }

    public HomeConfigLoader() {
    }

    public static final HomeConfigLoader access$getInstance$cp() {
        return instance;
    }

    public static final class HomeBeanConfig implements Serializable {
        public final ArrayList<PermissionItem> tagList;
        public ActionItem bannerInfo;

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof HomeConfigLoader.HomeBeanConfig)) return false;
            HomeConfigLoader.HomeBeanConfig that = (HomeConfigLoader.HomeBeanConfig)other;

            if (!Equality.areEqual(this.tagList, that.tagList)) {
                return false;
            }
            if (!Equality.areEqual(this.bannerInfo, that.bannerInfo)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            int result = this.tagList.hashCode();
            // Combines the two fields that equals compares using the multiplier 31; a null banner
            // contributes 0.
            result = 31 * result + (this.bannerInfo == null ? 0 : this.bannerInfo.hashCode());
            return result;
        }

        @Override
        public String toString() {
            return "HomeBeanConfig(tagList=" + this.tagList + ", bannerInfo=" + this.bannerInfo + ')';
        }

        public final ArrayList<PermissionItem> getTagList() {
            return this.tagList;
        }

        public final ActionItem getBannerInfo() {
            return this.bannerInfo;
        }

        public HomeBeanConfig(ArrayList<PermissionItem> tagList, ActionItem bannerInfo) {
            this.tagList = tagList;
            this.bannerInfo = bannerInfo;
        }

        // Default-argument constructor: each set bit of mask selects the default for that argument
        public HomeBeanConfig(ArrayList tagList, ActionItem bannerInfo, int mask, DefaultConstructorMarker $constructor_marker) {
            // Bit 1 selects a new empty tag list and bit 2 a null banner. Mask 3 sets both, as the
            // JSON and no-argument constructors do.
            this((mask & 1) != 0 ? new ArrayList() : tagList, (mask & 2) != 0 ? null : bannerInfo);
        }

        public HomeBeanConfig(JSONObject json) {
            this(null, null, 3, null);
            this.tagList.clear();
            JSONArray tagInfo = json.optJSONArray("tagInfo");
            if (tagInfo != null) {
                int count = tagInfo.length();
                int index = 0;
                if (0 < count) {
                    do {
                        PermissionItem tagItem = null;
                        // Entries that are not JSON objects give null and are skipped, so tagList
                        // can be shorter than the array.
                        JSONObject itemObj = tagInfo.optJSONObject(index++);
                        if (itemObj != null) {
                            tagItem = new PermissionItem(itemObj);
                        }
                        if (tagItem != null) {
                            this.getTagList().add(tagItem);
                        }

                    } while(index < count);
                }
            }

            JSONObject bannerObj = json.optJSONObject("bannerInfo");
            if (bannerObj != null) {
                ActionItem banner;
                banner = new ActionItem(bannerObj);
                // An invalid banner is stored as null rather than kept, so callers only see a
                // banner that passed isValid.
                this.bannerInfo = banner.isValid() ? banner : null;
            }

        }

        public HomeBeanConfig() {
            this(null, null, 3, null);
        }
    }
}
