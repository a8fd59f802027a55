/*
 * Loads the JSON object from ab_plan_cfg.json into an AdPolicy through the shared
 * JsonObjectConfigLoader flow, and keeps one loader for the whole process. parse builds the policy
 * from the parsed object, registers it with the base loader and returns the loader's current
 * result. getInstance, Companion.getInstance and the instance field all hand out the same object,
 * created in SingletonHolder.
 */
package app.config.loader;

import org.json.JSONObject;

import app.ai.bean.AdPolicy;
import runtime.Outcome;
import runtime.Outcomes;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AbPlanConfig extends JsonObjectConfigLoader<AdPolicy> {

    public static final Companion Companion = new Companion(null);
    public static final AbPlanConfig instance = SingletonHolder.INSTANCE.getInstance();

    @Override
    public String getFileName() {
        return "ab_plan_cfg.json";
    }

    @Override
    public AdPolicy parse(JSONObject data) {
        // Any Throwable, including one thrown by the AdPolicy constructor on malformed data, is
        // wrapped in a failed Outcome, and parse returns null instead of throwing.
        try {
            Outcome.Companion companion = Outcome.Companion;
            AdPolicy adPolicy = new AdPolicy(data);
            register(adPolicy);
            return getResult();
        } catch (Throwable th) {
            Outcome.Companion companion2 = Outcome.Companion;
            Outcome.of(Outcomes.failure(th));
            return null;
        }
    }

    public static final AbPlanConfig getInstance() {
        return instance;
    }

    public static final class SingletonHolder {

        public static final SingletonHolder INSTANCE = new SingletonHolder();

        public static final AbPlanConfig instance = new AbPlanConfig();

        public final AbPlanConfig getInstance() {
            return instance;
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public final AbPlanConfig getInstance() {
            return AbPlanConfig.getInstance();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
