package app.activator.events;

/**
 * Single-method interface taking a URL string, implementable as a lambda.
 */
public interface ActivityResolver {
    void resolve(String url);
}
