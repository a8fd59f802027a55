// Stand-in for reporter.DownloadReporter (download reporter of the update engine, not served): completion and failure only.
package reporter;

/** A reporter that hears only when a download completes or fails. */
public abstract class DownloadReporter extends app.download.core.DownloadReporter.EmptyReporter {

    public void onComplete(long id, String path) {
    }

    public void onFailed(long id, String reason) {
    }

    @Override
    public void onDownloadSuccess(long id, String downloadUri) {
        onComplete(id, downloadUri);
    }

    @Override
    public void onDownloadFailed(long id, String reason) {
        onFailed(id, reason);
    }
}
