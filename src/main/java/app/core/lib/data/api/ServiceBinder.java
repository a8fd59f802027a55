package app.core.lib.data.api;

/** Hands the cursor bindings their holders and their value tables. */
public interface ServiceBinder {
    Holders getHolder();

    Binder getBinder(ApiService.ServiceHolder holder);

    /** One holder per kind of value. */
    class Holders {
        public final ApiService.ServiceHolder tag = new ApiService.ServiceHolder();
        public final ApiService.ServiceHolder binder = new ApiService.ServiceHolder();
        public final ApiService.ServiceHolder cursor = new ApiService.ServiceHolder();
        public final ApiService.ServiceHolder type = new ApiService.ServiceHolder();
    }

    /** The number of entries a value has in its table. */
    interface Binder {
        int sizeOfTabbed(TabbedData value);

        int sizeOfClose(CloseData value);

        int sizeOfCompanion(CompanionData value);

        int sizeOfPermission(PermissionData value);
    }
}
