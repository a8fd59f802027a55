/*
 * Wakes the download machinery when the job scheduler runs this job by sending an explicit
 * broadcast, with NotifyConfig's action name, to the DownloadReceiver class in this package.
 */
package app.cache.model2;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;

import app.receiver.DownloadReceiver;

@TargetApi(21)
public class DownloadJobService extends JobService {
    @Override // android.app.job.JobService
    public boolean onStartJob(JobParameters params) {
        Intent downloadService = new Intent(NotifyConfig.getActionName(getPackageName()));
        downloadService.setClassName(getPackageName(), DownloadReceiver.receiverClass().getName());
        downloadService.setPackage(getPackageName());
        sendBroadcast(downloadService);
        // Returning false tells the scheduler no work goes on elsewhere, so the job ends once the
        // broadcast is sent.
        return false;
    }

    @Override // android.app.job.JobService
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
