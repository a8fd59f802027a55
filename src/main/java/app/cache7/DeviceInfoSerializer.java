package app.cache7;

import app.net.request2.RequestHandler;

/** A batch request that names the value its pages are compared with (BatchReportTask). */
public abstract class DeviceInfoSerializer extends RequestHandler {
    public Object defaultValue;
}
