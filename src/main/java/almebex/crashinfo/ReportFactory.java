package almebex.crashinfo;

import android.content.Context;

public class ReportFactory {
    public static ActivityResolver createReport(Context context, Throwable throwable) {
        return new ActivityResolver(Thread.currentThread(), throwable);
    }
}
