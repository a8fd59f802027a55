package app.download.core;

public interface DownloadReporter {
    /**
     * 开始下载前的准备
     *
     * @param id  下载编号
     * @param url 下载url
     */
    void onStartDownloadPrepared(long id, String url);

    /**
     * 创建下载请求
     *
     * @param id 下载请求id
     */
    void onDownloadCreate(long id);

    /**
     * 开始下载
     *
     * @param id 下载id
     */
    void onDownloadStart(long id);

    /**
     * 进度变化
     *
     * @param totalBytes      下载总数
     * @param downloadedBytes 已经下载的量
     */
    void onProgress(long id, long totalBytes, long downloadedBytes);

    /**
     * 下载的文件路径
     *
     * @param id          下载编号
     * @param downloadUri 下载的文件Uri路径
     */
    void onDownloadSuccess(long id, String downloadUri);

    /**
     * 下载失败
     *
     * @param id     下载编号
     * @param reason 失败原因
     */
    void onDownloadFailed(long id, String reason);

    void onDownloadPaused(long id);

    void onDownloadOnWait(long id,int ignored);

    class EmptyReporter implements DownloadReporter {

        @Override
        public void onStartDownloadPrepared(long id, String url) {

        }

        @Override
        public void onDownloadCreate(long id) {

        }

        @Override
        public void onDownloadStart(long id) {

        }

        @Override
        public void onProgress(long id, long totalBytes, long downloadedBytes) {

        }

        @Override
        public void onDownloadSuccess(long id, String downloadUri) {

        }

        @Override
        public void onDownloadFailed(long id, String reason) {

        }

        @Override
        public void onDownloadPaused(long id) {

        }

        @Override
        public void onDownloadOnWait(long id, int ignored) {

        }
    }
}
