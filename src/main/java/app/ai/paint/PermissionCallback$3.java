/*
 * Serves as the request-body filler for the classify list and adds no fields; it only checks that
 * the JSON is non-null. requestClassifyList pairs it with PermissionCallback$11.
 */
package app.ai.paint;

import org.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PermissionCallback$3
        extends Lambda implements Function1 {
    /**
     * The class is stateless, so one shared object serves every request.
     */
    public static final PermissionCallback$3 INSTANCE = new PermissionCallback$3();

    @Override
    public Object invoke(Object it) {
        checkJsonArgument((JSONObject) it);
        return Unit.INSTANCE;
    }

    public PermissionCallback$3() {
        super(1);
    }

    public final void checkJsonArgument(JSONObject it) {
        Intrinsics.checkNotNullParameter(it, "it");
    }

}
