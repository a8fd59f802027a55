/*
 * Turns the JSON object from emoji_engine_config.json into ImageParams, using the base
 * JsonObjectConfigLoader for reading and keeping results. parse builds the params, hands them to
 * register and returns getResult, so callers receive whatever value the base loader now holds. The
 * class keeps one shared loader, reached through the static getInstance, the Companion or the
 * instance field.
 */
package app.config.loader;

import org.json.JSONObject;

import app.ai.bean.ImageParams;
import runtime.Outcome;
import runtime.Outcomes;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class EmojiEngineConfig extends JsonObjectConfigLoader<ImageParams> {

    public static final Companion Companion = new Companion(null);
    /**
     * Copies the holder's object, so this field and SingletonHolder.instance refer to the same
     * loader.
     */
    public static final EmojiEngineConfig instance = SingletonHolder.INSTANCE.getInstance();

    @Override
    public String getFileName() {
        return "emoji_engine_config.json";
    }

    @Override
    public ImageParams parse(JSONObject data) {
        // If building or registering fails, the Throwable is wrapped in a failed Outcome and null
        // is returned, so callers must handle a missing result.
        try {
            Outcome.Companion companion = Outcome.Companion;
            ImageParams imageParams = new ImageParams(data);
            register(imageParams);
            return getResult();
        } catch (Throwable th) {
            Outcome.Companion companion2 = Outcome.Companion;
            Outcome.of(Outcomes.failure(th));
            return null;
        }
    }

    public static final EmojiEngineConfig getInstance() {
        return instance;
    }

    public static final class SingletonHolder {

        public static final SingletonHolder INSTANCE = new SingletonHolder();

        public static final EmojiEngineConfig instance = new EmojiEngineConfig();

        public final EmojiEngineConfig getInstance() {
            return instance;
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public final EmojiEngineConfig getInstance() {
            return EmojiEngineConfig.getInstance();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
