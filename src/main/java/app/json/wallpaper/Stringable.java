/*
 * Marks types whose toString is the value callers want; JsonWrapper returns its JSON text.
 */
package app.json.wallpaper;

public interface Stringable {
   @Override
   String toString();
}
