package app.dns.request;

@SuppressWarnings("rawtypes")
public interface RequestBuilder2<REQUEST> {

    RequestBuilder2 setTag(String str);

    RequestBuilder2 setRetry(int count);

    RequestBuilder2 setCodec(Codec codec);

    RequestBuilder2 setParser(Parser requestParser);

    RequestBuilder2 setCallback(Callback2 callback);

    RequestBuilder2 setBody(REQUEST r);

    Task2 build();

}
