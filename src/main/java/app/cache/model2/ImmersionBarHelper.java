package app.cache.model2;

/** Base of painter.ThemeHelper; callers use no members of it. */
public class ImmersionBarHelper {
}
