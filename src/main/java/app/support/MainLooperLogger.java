/*
 * Acts as a Printer that keeps the ten most recent lines it receives, each prefixed with a
 * millisecond timestamp, in a shared list guarded by that list's own monitor. When a crash arrives
 * through the CrashHandler callback, it detaches itself from the main Looper, copies those lines
 * into the crash section, and adds the thread count plus a text dump of every thread's stack.
 * Lines arrive only through println, whenever this object is installed as a Printer.
 */
package app.support;

import android.os.Looper;
import android.util.Printer;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Map;

import app.crash.report2.CrashHandler;
import app.crash.report2.CrashInfo;

/**
 * MainLooperLogger
 * <p/>
 * 记录主线程消息队列执行情况的类
 */
public class MainLooperLogger extends CrashHandler implements Printer {

    public static final ArrayList<String> logs = new ArrayList<>();

    public MainLooperLogger() {
    }

    @Override
    public void println(String x) {
        synchronized (logs) {
            logs.add(System.currentTimeMillis() + " " + x);

            // Trims after adding, so the list never holds more than ten entries; adding an
            // eleventh line drops the oldest one at index 0.
            if (logs.size() > 10) {
                logs.remove(0);
            }
        }
    }

    @Override
    public void onCrash(CrashInfo crashInfo, Thread thread, Throwable ex) {
        // Detaches the printer first; the lock keeps a line still being appended out of the copy.
        Looper.getMainLooper().setMessageLogging(null);
        CrashInfo.Section section = crashInfo.getSection();
        StringBuilder sb = new StringBuilder();
        synchronized (logs) {
            for (String log : logs) {
                sb.append(log).append("\n");
            }
        }
        section.putText("mainLooperLog", sb.toString());

        // Thread dumping runs in its own try block, so a failure here still leaves the looper log
        // already stored in the section.
        try {
            Map<Thread, StackTraceElement[]> threadMap = Thread.getAllStackTraces();
            section.putValue("threadCount", String.valueOf(threadMap.size()));
            section.putBytes("threads", dumpThreads(threadMap));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public static byte[] dumpThreads(Map<Thread, StackTraceElement[]> threadMap) throws IOException {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(os));
        for (Map.Entry<Thread, StackTraceElement[]> entry : threadMap.entrySet()) {
            Thread thread = entry.getKey();
            // Each thread becomes a header line of id and name, followed by one indented line per
            // stack frame, encoded with the platform's default charset.
            bufferedWriter.write("#" + thread.getId() + "," + thread.getName() + "\n");
            for (StackTraceElement traceElement : entry.getValue()) {
                bufferedWriter.write(" " + traceElement + "\n");
            }
        }
        // 先写出缓冲区，否则读取到的字节可能不完整
        bufferedWriter.flush();
        byte[] bytes = os.toByteArray();
        bufferedWriter.close();
        return bytes;
    }
}
