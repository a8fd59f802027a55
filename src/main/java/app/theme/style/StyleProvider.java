package app.theme.style;

/** The style source that ResourceProvider hands out. */
public interface StyleProvider {
}
