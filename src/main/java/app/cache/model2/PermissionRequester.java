package app.cache.model2;

import app.download.model.DownloadTaskInfo;
import app.ui.res.ids.PopupNotification.NotificationBuilder;

public interface PermissionRequester {

    NotificationBuilder request(DownloadTaskInfo info);
}
