// Stand-in for the outside crash/report SDK (sdk.report.core), which cannot be had: it keeps its settings and uploads nothing.
package sdk.report.core;

public final class ReportSdk {
    public static final ReportSdk INSTANCE = new ReportSdk();

    private String[] extras = new String[0];
    private Object idProvider;
    private ReportBindings bindings;

    private ReportSdk() {
    }

    public void fillExtras(String... values) {
        extras = values.clone();
    }

    public void setIdProvider(Object provider) {
        idProvider = provider;
    }

    public void initProvider(Object provider) {
        idProvider = provider;
    }

    public void initBindings(ReportBindings reportBindings) {
        bindings = reportBindings;
    }

    public ReportBindings getBindings() {
        return bindings;
    }
}
