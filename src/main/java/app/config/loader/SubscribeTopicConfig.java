/*
 * Loads subscribe_topic_config.json, which holds a single JSON object, into a CategoryInfo through
 * the base JsonObjectConfigLoader. parse constructs the CategoryInfo, registers it with the base
 * loader and returns getResult, so the returned value comes from the loader's stored state rather
 * than directly from the new object. One loader serves the whole process through getInstance,
 * Companion.getInstance and the instance field.
 */
package app.config.loader;

import org.json.JSONObject;

import app.ai.bean.CategoryInfo;
import runtime.Outcome;
import runtime.Outcomes;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SubscribeTopicConfig extends JsonObjectConfigLoader<CategoryInfo> {

    public static final Companion Companion = new Companion(null);
    public static final SubscribeTopicConfig instance = SingletonHolder.INSTANCE.getInstance();

    @Override
    public String getFileName() {
        return "subscribe_topic_config.json";
    }

    @Override
    public CategoryInfo parse(JSONObject data) {
        // Errors of any kind while building or registering are caught, wrapped in a failed Outcome
        // and reported to the caller only as a null result.
        try {
            Outcome.Companion companion = Outcome.Companion;
            CategoryInfo categoryInfo = new CategoryInfo(data);
            register(categoryInfo);
            return getResult();
        } catch (Throwable th) {
            Outcome.Companion companion2 = Outcome.Companion;
            Outcome.of(Outcomes.failure(th));
            return null;
        }
    }

    public static final SubscribeTopicConfig getInstance() {
        return instance;
    }

    public static final class SingletonHolder {

        public static final SingletonHolder INSTANCE = new SingletonHolder();

        /**
         * Created once when SingletonHolder is initialised; the outer class's instance field reads
         * it from here.
         */
        public static final SubscribeTopicConfig instance = new SubscribeTopicConfig();

        public final SubscribeTopicConfig getInstance() {
            return instance;
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public final SubscribeTopicConfig getInstance() {
            return SubscribeTopicConfig.getInstance();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
