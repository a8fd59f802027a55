package app.patch.tinker.loader;

/** A patch to download: its address and the md5 the downloaded file must have. */
public final class PatchResult {
    private final String url;
    private final String md5;

    public PatchResult(String url, String md5) {
        this.url = url;
        this.md5 = md5;
    }

    public String getUrl() {
        return url;
    }

    public String getMd5() {
        return md5;
    }
}
