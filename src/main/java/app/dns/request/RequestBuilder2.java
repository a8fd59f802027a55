/*
 * Fluent request builder: each setter returns a builder for chaining, and build produces the Task2
 * to execute.
 */
package app.dns.request;

@SuppressWarnings("rawtypes")
public interface RequestBuilder2<REQUEST> {

    RequestBuilder2 method(int method);

    RequestBuilder2 url(String url);

    RequestBuilder2 codec(Codec codec);

    RequestBuilder2 callback(Callback2 callback);

    RequestBuilder2 body(Object body);

    RequestBuilder2 parser(Parser parser);

    Task2 build();

}
