/*
 * Builds an ActivityResolver from the context's dump and log directories plus a throwable, which
 * may be null as readReport passes it.
 */
package app.crash.report;

import android.content.Context;

public class ReportFactory {
    public static ActivityResolver createReport(
            Context context,
            Throwable throwable
    ) {
        ActivityResolver report = new ActivityResolver(
                FileCleaner.getDumpDir(context),
                FileCleaner.getLogDir(context),
                throwable
        );
        return report;
    }
}
