/*
 * Holds one download's state as a Parcelable snapshot, built either from a Parcel or from a
 * cache-layer DownloadInfo, then refreshed in place from DownloadInfo objects with the same id.
 * Parcel writing and reading share one fixed field order, so writeToParcel and the Parcel
 * constructor must always change together. Fields that DownloadInfo does not supply (httpCode,
 * failMsg, uid, referer) come only from the Parcel path or from direct assignment by callers.
 */
package app.download.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.cache.model2.DownloadInfo;

public class DownloadTaskInfo implements Parcelable {

    public String mimeType;
    /**
     * 下载状态
     */
    public int status;
    /**
     * 文件名
     */
    public String fileName;
    /**
     * 已下载大小
     */
    public long currentBytes;
    /**
     * 文件总大小
     */
    public long totalBytes;
    /**
     * 网络返回码
     */
    public int httpCode;
    /**
     * 失败信息
     */
    public String failMsg;
    public long id;
    /**
     * 下载速率
     */
    public int speed;
    public String packageName;
    public int supportNetwork;
    /**
     * 时间戳
     */
    public long dateAdded;
    /**
     * Title
     */
    public String title;
    /**
     * Description
     */
    public String description;
    /**
     * 额外的数据
     */
    public String extra;
    /**
     * 重试次数
     */
    public int retryCount;
    /**
     * 优先级
     */
    public int priority = 0;
    /**
     * These empty-string defaults hold only after the no-arg constructor; the other constructors
     * overwrite them with whatever the Parcel or DownloadInfo carries, which may be null.
     */
    public String url = "";
    /** Who queued the download and the page it came from; ActivityTabbedBinding stores them with the row. */
    public String uid;
    public String referer;
    public String remark = "";
    public String extraInfo = "";
    public String tag = "";

    public DownloadTaskInfo() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; inserting a field in only one
     * of the two shifts every later read onto the wrong bytes.
     */
    public DownloadTaskInfo(Parcel in) {
        status = in.readInt();
        httpCode = in.readInt();
        id = in.readLong();
        failMsg = in.readString();
        fileName = in.readString();
        currentBytes = in.readLong();
        totalBytes = in.readLong();
        speed = in.readInt();
        mimeType = in.readString();
        dateAdded = in.readLong();
        supportNetwork = in.readInt();
        packageName = in.readString();
        title = in.readString();
        description = in.readString();
        extra = in.readString();
        retryCount = in.readInt();
        priority = in.readInt();
        url = in.readString();
        uid = in.readString();
        referer = in.readString();
        remark = in.readString();
        extraInfo = in.readString();
        tag = in.readString();
    }

    /**
     * Copies the shared fields from info, which must not be null here, unlike in updateFrom.
     * httpCode becomes -1 and failMsg empty because DownloadInfo provides neither, while uid and
     * referer stay null.
     */
    public DownloadTaskInfo(DownloadInfo info) {
        dateAdded = info.dateAdded;
        title = info.title;
        mimeType = info.mimeType;
        status = info.status;
        fileName = info.fileName;
        currentBytes = info.currentBytes;
        totalBytes = info.totalBytes;
        httpCode = -1;
        failMsg = "";
        id = info.id;
        speed = info.speed;
        supportNetwork = info.supportNetwork;
        packageName = info.packageName;
        description = info.description;
        extra = info.extra;
        retryCount = info.retryCount;
        priority = info.priority;
        url = info.url;
        remark = info.remark;
        extraInfo = info.extraInfo;
        tag = info.tag;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    /**
     * Android uses this to rebuild instances and typed arrays when the object crosses a Parcel.
     */
    public static final Creator<DownloadTaskInfo> CREATOR = new Creator<DownloadTaskInfo>() {

        @Override
        public DownloadTaskInfo createFromParcel(Parcel in) {

            return new DownloadTaskInfo(in);
        }

        @Override
        public DownloadTaskInfo[] newArray(int size) {

            return new DownloadTaskInfo[size];
        }
    };

    @Override
    public String toString() {

        // Debug text covers identity, status and progress only; speed, url, uid and referer are
        // left out.
        return "mId = " + id + ", title=" + title + ", mFileName="
                + fileName + ", mStatus=" + status + ", mMimeType="
                + mimeType + ", mFailMsg=" + failMsg + ", httpCode=" + httpCode
                + ", currentByte=" + currentBytes + " mTotalBytes = " + totalBytes + " mSupportNetWork = " + supportNetwork + " mRemark = "+remark;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // This order is the wire format: ints and the long id first, ending with tag. It must
        // mirror the Parcel constructor.
        out.writeInt(status);
        out.writeInt(httpCode);
        out.writeLong(id);
        out.writeString(failMsg);
        out.writeString(fileName);
        out.writeLong(currentBytes);
        out.writeLong(totalBytes);
        out.writeInt(speed);
        out.writeString(mimeType);
        out.writeLong(dateAdded);
        out.writeInt(supportNetwork);
        out.writeString(packageName);
        out.writeString(title);
        out.writeString(description);
        out.writeString(extra);
        out.writeInt(retryCount);
        out.writeInt(priority);
        out.writeString(url);
        out.writeString(uid);
        out.writeString(referer);
        out.writeString(remark);
        out.writeString(extraInfo);
        out.writeString(tag);
    }

    /**
     * Refreshes this snapshot only when info describes the same download: null or a different id
     * leaves everything unchanged, so an object with id 5 ignores an info with id 7. httpCode,
     * failMsg, uid and referer are not touched, so earlier values survive the refresh.
     */
    public void updateFrom(DownloadInfo info) {
        if (info == null)
            return;

        if (info.id != id)
            return;

        mimeType = info.mimeType;
        status = info.status;
        fileName = info.fileName;
        currentBytes = info.currentBytes;
        totalBytes = info.totalBytes;
        speed = info.speed;
        packageName = info.packageName;
        dateAdded = info.dateAdded;
        supportNetwork = info.supportNetwork;
        title = info.title;
        description = info.description;
        extra = info.extra;
        retryCount = info.retryCount;
        priority = info.priority;
        url = info.url;
        remark = info.remark;
        extraInfo = info.extraInfo;
        tag = info.tag;
    }
}
