/*
 * Prints the throwable's stack trace into a string and stores it in the report's tracker under
 * TRACE.
 */
package com.example.crash.reporters;

import com.example.crash.CrashInfo;

import java.io.PrintWriter;
import java.io.StringWriter;

/** Writes the crash's stack trace into the report. */
public class ReportFileWriter {
    public static final String TRACE = "stacktrace.txt";

    public void handle(CrashInfo report, Thread thread, Throwable e) {
        StringWriter text = new StringWriter();
        PrintWriter out = new PrintWriter(text);
        e.printStackTrace(out);
        // Flushed so all printed text reaches the StringWriter before it is read.
        out.flush();
        report.getTracker().putString(TRACE, text.toString());
    }
}
