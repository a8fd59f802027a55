/*
 * Reads guide_config.json as one JSON object and turns it into a MenuNode for the base
 * JsonObjectConfigLoader, with a single shared loader. parse builds the node, registers it and
 * returns the base loader's result. Every static access path returns the GuideConfig object
 * created in SingletonHolder.
 */
package app.config.loader;

import org.json.JSONObject;

import app.ai.bean.MenuNode;
import runtime.Outcome;
import runtime.Outcomes;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class GuideConfig extends JsonObjectConfigLoader<MenuNode> {

    public static final Companion Companion = new Companion(null);
    public static final GuideConfig instance = SingletonHolder.INSTANCE.getInstance();

    @Override
    public String getFileName() {
        return "guide_config.json";
    }

    @Override
    public MenuNode parse(JSONObject data) {
        // A failure in the MenuNode constructor or in register is caught as any Throwable,
        // recorded as a failed Outcome, and turned into a null return value.
        try {
            Outcome.Companion companion = Outcome.Companion;
            MenuNode menuNode = new MenuNode(data);
            register(menuNode);
            return getResult();
        } catch (Throwable th) {
            Outcome.Companion companion2 = Outcome.Companion;
            Outcome.of(Outcomes.failure(th));
            return null;
        }
    }

    public static final GuideConfig getInstance() {
        return instance;
    }

    public static final class SingletonHolder {

        public static final SingletonHolder INSTANCE = new SingletonHolder();

        /**
         * The one GuideConfig object; the outer instance field and both getInstance methods all
         * return it.
         */
        public static final GuideConfig instance = new GuideConfig();

        public final GuideConfig getInstance() {
            return instance;
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public final GuideConfig getInstance() {
            return GuideConfig.getInstance();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
