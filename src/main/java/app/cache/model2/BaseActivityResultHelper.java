package app.cache.model2;

/** Base of painter.BaseReceiver; callers use no members of it. */
public class BaseActivityResultHelper {
}
