/*
 * Two hooks without arguments, onBegin and onEnd, for implementers.
 */
package app.cache7;

public interface DataListener {
    void onBegin();
    void onEnd();
}
