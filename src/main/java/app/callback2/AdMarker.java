/*
 * Empty marker interface with no methods; implementing it only adds this type.
 */
package app.callback2;

public interface AdMarker {
}
