/*
 * Parser lambda for rights-status replies. Checks.parseRights verifies the reply, saves the VIP
 * status and end time, and returns them; it returns null if the reply is not an object or fails
 * verification.
 */
package app.camera.ui.support;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.support.RightsAndInterests;

public final class RightsParser extends Lambda<RightsAndInterests> implements Function1<Object, RightsAndInterests> {
    public static final RightsParser INSTANCE = new RightsParser();

    public RightsParser() {
        super(1);
    }

    @Override
    public final RightsAndInterests invoke(Object obj) {
        return Checks.rightsOf(Checks.INSTANCE, obj);
    }
}
