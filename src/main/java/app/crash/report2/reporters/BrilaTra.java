/*
 * Runs a fixed six-argument command through Runtime.exec and hands the process output stream,
 * unread, to the report under one key.
 */
package app.crash.report2.reporters;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import app.camera.ui.StringHelper;
import app.crash.report2.CrashHandler;
import app.crash.report2.CrashInfo;

/**
 * Adds the output of a shell command to the report.
 */
public class BrilaTra extends CrashHandler {
	@Override
	public void onCrash(CrashInfo crashInfo, Thread thread, Throwable t) {
		List<String> args = new ArrayList<>();
		args.add(StringHelper.transform(""));
		args.add(StringHelper.transform(""));
		args.add(StringHelper.transform(""));
		args.add(StringHelper.transform(""));
		args.add(StringHelper.transform(""));
		args.add(StringHelper.transform(""));

		try {
			String[] argsArray = args.toArray(new String[args.size()]);
			// exec runs the array directly without a shell. The process is never waited on, and
			// any failure is swallowed, leaving the report without this entry.
			Process process = Runtime.getRuntime().exec(argsArray);
			InputStream inputStream = process.getInputStream();
			crashInfo.getFields().addStream(StringHelper.transform(""), inputStream);
		} catch (Throwable ignore) { }
	}
}
