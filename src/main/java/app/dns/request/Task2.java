/*
 * Runnable request task that also exposes the builder used to configure it.
 */
package app.dns.request;

public interface Task2<T> {

    RequestBuilder2<T> getBuilder();

    void execute();

}
