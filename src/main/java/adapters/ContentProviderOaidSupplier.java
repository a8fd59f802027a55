/*
 * Reads an OAID by querying a content provider and returning the named column from the first row
 * of the cursor. It returns null when the context is null, when the query gives no cursor, or when
 * the cursor has no rows.
 */
package adapters;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import app.cache.provider.DeviceIdSource;

public class ContentProviderOaidSupplier implements DeviceIdSource {
    @Override
    public String getId(Context context) {
        String oaid = null;
        if (context == null) {
            return null;
        }

        Uri uri = Uri.parse("content://cn.nubia.provider.deviceid.dataid/oaid");
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);

        if (cursor != null) {
            // Only the first row is read, and any further rows are ignored.
            if (cursor.moveToNext()) {
                oaid = cursor.getString(cursor.getColumnIndex("device_ids_grndid"));
            }

            cursor.close();
        }

        return oaid;
    }
}
