package app.cache.model2;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;

import androidx.collection.LongSparseArray;

import java.util.HashMap;
import java.util.Map;

import app.download.model.DownloadTaskInfo;

/** Tells the app of each download's new state by a broadcast to DownloadReceiver. */
public class ApiService {
    public Service service;
    public final PermissionChecker2 checker;
    public final Handler handler;
    public final Map<Long, Integer> sentStatus = new HashMap<>();

    public ApiService(Service service, PermissionChecker2 checker, Handler handler) {
        this.service = service;
        this.checker = checker;
        this.handler = handler;
    }

    public void setService(Service service) {
        this.service = service;
    }

    public void cancel(long id) {
        sentStatus.remove(id);
    }

    /** Sends each download whose status changed, and each running one (its progress). */
    public void update(LongSparseArray<DownloadInfo> infos) {
        for (int i = 0; i < infos.size(); i++) {
            DownloadInfo info = infos.valueAt(i);
            Integer sent = sentStatus.put(info.id, info.status);
            if (sent == null || sent != info.status || info.status == 192) {
                Intent intent = new Intent(DownloadActions.EVENT);
                intent.setPackage(service.getPackageName());
                intent.putExtra(DownloadReceiver.EXTRA_TASK, new DownloadTaskInfo(info));
                service.sendBroadcast(intent);
            }
        }
    }
}
