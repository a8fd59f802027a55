package app.cache.model2;

/** Base of painter.BaseHelper; callers use no members of it. */
public class BaseBinderHelper {
}
