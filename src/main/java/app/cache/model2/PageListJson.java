package app.cache.model2;

/** Parts of a download: each part is a byte range fetched by one DownloadThread2. */
public final class PageListJson {
    private PageListJson() {
    }

    public static class PageInfo {
        public int index;
        public long startOffset;
        public long size;
        /** Bytes of this part written so far. */
        public long offset;
        public int attempt;
        /** Download status the part ended with. */
        public int code;
        public long length;
        /** HTTP answer of the last request. */
        public int version;
    }
}
