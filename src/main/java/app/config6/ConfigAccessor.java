package app.config6;

/** Read access to one stored page entry; PageRecord copies these values. */
public interface ConfigAccessor {
    String getKey();

    int getCode();

    String getName();

    String getUrl();

    String getContent();

    String getReferer();

    String getEtag();

    String getExtra5();

    String getLastModified();

    String getPath();

    String getCookie();

    String getMime();

    String getNote();

    String getExtra1();

    String getExtra2();

    String getExtra3();

    String getExtra4();

    int getIndex();

    int getStatus();
}
