package app.core.data.model.types;

/** The table adapter behind synced columns: its owner's holders and the value index per holder. */
public interface AdItemAdapter {
    Binding bind(ApiService.ServiceHolder holder);

    Owner getOwner();

    /** One holder per column kind. */
    class Owner {
        public final ApiService.ServiceHolder analyticsHolder = new ApiService.ServiceHolder();
        public final ApiService.ServiceHolder decoderHolder = new ApiService.ServiceHolder();
        public final ApiService.ServiceHolder serializerHolder = new ApiService.ServiceHolder();
        public final ApiService.ServiceHolder integerHolder = new ApiService.ServiceHolder();
    }

    /** The index of a value in its holder's table. */
    interface Binding {
        int attachIndex(EventAnalytics value);

        int indexOf(StringDecoder value);

        int bufferIndex(FlatBufferSerializer value);

        int getCount();

        void add(Integer value);
    }
}
