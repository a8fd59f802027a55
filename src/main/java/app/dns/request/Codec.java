/*
 * Two-way transform: encode maps a T to T, decode an E to E.
 */
package app.dns.request;

public interface Codec<E, T> {

    public T encode(T t) throws Exception;

    public E decode(E e) throws Exception;

}
