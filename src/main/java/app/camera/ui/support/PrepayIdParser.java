/*
 * Parser lambda for purchase replies. It yields the prepay id from Checks.parsePrepayId, or null
 * when the reply is not an object or fails verification.
 */
package app.camera.ui.support;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PrepayIdParser extends Lambda<String> implements Function1<Object, String> {
    public static final PrepayIdParser INSTANCE = new PrepayIdParser();

    public PrepayIdParser() {
        super(1);
    }

    @Override
    public final String invoke(Object obj) {
        return Checks.prepayId(Checks.INSTANCE, obj);
    }
}
