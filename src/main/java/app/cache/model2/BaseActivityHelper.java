package app.cache.model2;

/** Base of painter.BaseService; callers use no members of it. */
public class BaseActivityHelper {
}
