package app.cache7;

/** A synced page as a module: its name (key), value and publish time. */
public final class PageResult extends ModuleRecord {
    /** The key that names each page's value in the batch summary. */
    public static final Key ITEM = new Key("page");

    public final String key;
    public final String value;

    public PageResult(EventList list) {
        key = list.getName();
        value = list.getValue();
        name = key;
        publishTime = list.getPublishTime();
    }

    public static final class Key {
        private final String key;

        Key(String key) {
            this.key = key;
        }

        public String toKey() {
            return key;
        }
    }
}
