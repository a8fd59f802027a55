/*
 * Forwards event reports to a single process-wide listener, and reports are dropped while none is
 * set. Setting a new listener replaces the old one. The listener runs on the reporting thread,
 * which for AsyncReporter submissions is an executor thread.
 */
package app.bundle.params;

import android.annotation.SuppressLint;
import android.os.Bundle;

import app.camera.ui.StringHelper;

@SuppressLint("LongLogTag")
public class ReportDispatcher {

    static {
        StringHelper.transform("");
    }

    /**
     * 入参: 所要上报的 事件类型 和 相关的参数
     * 需要实现的方法: 实现相关的 上报 功能
     */
    public interface ReportListener {
        void onReport(int eventType, Bundle extras);
    }

    // 为 ReportListener 赋值
    public static ReportListener listener;

    public static void setListener(ReportListener l) {
        listener = l;
    }

    public static void report(int eventType, Bundle extras) {
        if (listener != null) listener.onReport(eventType, extras);
    }

}
