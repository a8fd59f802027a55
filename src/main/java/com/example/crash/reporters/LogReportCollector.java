/*
 * When a crash is handled, copies log text that relates to this app's package into the crash's
 * storage. It first scans a fixed source file line by line. It copies each section that starts at
 * a line containing a start text and the package name and ends at a line containing an end text,
 * and it deletes the copy if no section matched. Only if that scan found nothing does it copy
 * whole files from a fixed directory whose names contain the package name. A failure while
 * processing any single file is swallowed.
 */
package com.example.crash.reporters;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;

import app.camera.ui.StringHelper;
import app.crash.report2.CrashHandler;
import app.crash.report2.CrashInfo;
import app.io.IOUtils;

public class LogReportCollector extends CrashHandler {

	public Context context;

	public LogReportCollector(Context context) {
		this.context = context;
	}

    /**
     * Null-safe prefix test; a null metric returns false.
     */
    public static boolean isPrefixed(String metric) {
        return metric != null && metric.startsWith(StringHelper.transform(""));
    }

	@Override
	public void onCrash(CrashInfo crash, Thread thread, Throwable e) {
		boolean logReported = false;
        final String appPackage = context.getPackageName();

        final File sourceFile = new File(StringHelper.transform(""));
		if (sourceFile.exists()) {
			File logFile = null;
			BufferedReader input = null;
			FileWriter output = null;
			boolean found = false;
			try {
				logFile = crash.getStorage().getFile(StringHelper.transform(""));
                // The marker is set before any line is read, so it remains set even when nothing
                // matches and the copy is later deleted.
                crash.setMarker(StringHelper.transform(""), CrashInfo.Marker.NON_STANDARD_MARKER);

				input = new BufferedReader(new FileReader(sourceFile));
				output = new FileWriter(logFile);

				String line;
				String lastLine = "";
				boolean interesting = false;
				// copy each section that mentions this package, starting one line before it
				while ((line = input.readLine()) != null) {
					if (!interesting && line.contains(StringHelper.transform("")) && line.contains(appPackage)) {
						interesting = true;
						found = true;
					}
					// Writing lastLine makes the output lag one line, so each section includes the
					// line before its start. For the lines A, B (start), C, D (end), the output is
					// A, B, C, D: A is written at B, B at C, and C and then D at D.
					if (interesting) {
						output.write(lastLine + "\n");
					}
					if (interesting && line.contains(StringHelper.transform(""))) {
						output.write(line + "\n");
						interesting = false;
					}
					lastLine = line;
				}

				// The streams are closed before the unmatched copy is deleted; the finally block
				// closes them again when an exception skips this path.
				output.flush();
				IOUtils.closeQuietly(output);
				IOUtils.closeQuietly(input);
				if (!found && (logFile != null) && logFile.exists()) {
					logFile.delete();
				}
			} catch (Throwable exception) {
			} finally {
				IOUtils.closeQuietly(output);
				IOUtils.closeQuietly(input);
			}
			// found stays false if an exception occurs before the first match, which sends control
			// to the directory fallback.
			if (found) {
				logReported = true;
			}
		}

		if (!logReported) {
			File sourceDir = new File(StringHelper.transform(""));
			if (sourceDir.exists()) {
				File[] logs = sourceDir.listFiles(new FilenameFilter() {
					@Override
					public boolean accept(File dir, String name) {
						return name.contains(appPackage);
					}
				});
				if (logs != null) {
					for (File source : logs) {
						try {
							String name = source.getName();
							// Files whose names lack the fixed prefix get it prepended, so every
							// stored copy starts with that prefix.
							if (!name.startsWith(StringHelper.transform("")))
								name = StringHelper.transform("") + name;

							crash.getStorage().storeFile(name, source);
							crash.setMarker(StringHelper.transform(""), CrashInfo.Marker.NON_STANDARD_MARKER);
						} catch (Throwable ignored) {
						}
					}
				}
			}
		}
	}
}
