// Stand-in for the outside report SDK's binding interface (sdk.report.core), which cannot be had.
package sdk.report.core;

import java.util.List;

public interface ReportBindings {
    String getVersionName();

    String getUserId();

    String getDeviceId();

    String getAppId();

    String getAppKey();

    String getChannel();

    List<String> getIds();
}
