package app.download;

/** String ids of the package downloads. */
public class CaptionDelegate {
    public static final int no_write_external_storage_permission = app.R.string.no_write_external_storage_permission;
}
