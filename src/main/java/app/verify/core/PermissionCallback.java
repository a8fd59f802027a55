package app.verify.core;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.List;

import org.json.JSONArray;

import app.camera.ui.StringHelper;

import app.cache.error.CacheLoadException;

import analytics.events.EventLogger;
import app.config5.BundleUtils;

/**
 * Static helpers that check a key and value, then write the value into a Bundle under the key with
 * its type suffix removed, logging through EventLogger when the key or value is rejected; the
 * annotation only silences the lint check on long log tags.
 */
@SuppressLint({"LongLogTag"})
public class PermissionCallback {
    // Keys longer than this make checkKeyLength throw CacheLoadException instead of returning
    // false; a key of exactly 60 characters passes.
    private static final int MAX_KEY_LENGTH = 60;
    // Strings longer than this are replaced by their first 50 characters, marker text and the
    // original length, so a 2000-character string ends with "2000".
    private static final int MAX_VALUE_LENGTH = 1024;

    // Runs the key check before the typed write and stops at the first failure, so an empty key
    // returns false with storage untouched, while an over-long key throws before anything is
    // written.
    public static boolean validateEntry(String logTag, String key, Object value, Bundle storage, Bundle rawData) {
        if (!checkKeyLength(logTag, key, value, StringHelper.transform(""))) {
            return false;
        } else if (!validateBundleString(logTag, key, value, storage, rawData)) {
            return false;
        }

        return true;
    }

    // Lets putBundleEntry do the typed move first; truncation happens only after that write has
    // succeeded.
    public static boolean validateBundleString(String logTag, String key, Object value, Bundle storage, Bundle rawData) {
        if (!putBundleEntry(logTag, key, value, storage, rawData)) {
            return false;
        } else if (value instanceof String) {
            String strValue = (String)value;
            if (strValue.length() > MAX_VALUE_LENGTH) {
                // The length is taken before truncation so the stored marker records the original
                // size, not the 50 characters that are kept.
                int valueLength = strValue.length();
                EventLogger.logValidationError(logTag, key, StringHelper.transform(""), StringHelper.transform(""), StringHelper.transform(""));
                storage.putString(key, strValue.substring(0, 50) +
                        StringHelper.transform("") + StringHelper.transform("") + StringHelper.transform("") + valueLength);
            }
        }

        return true;
    }

    // Picks a branch by the key's prefix or suffix, testing them in this order so the first match
    // wins. Each accepting branch removes the entry under the full key and writes the converted
    // value under the key shortened by the suffix's length. A key whose prefix matches the first
    // test is accepted with no write. A key matching no branch is logged and rejected.
    public static boolean putBundleEntry(String logTag, String key, Object value, Bundle storage, Bundle rawData) {
        if (key.startsWith(StringHelper.transform(""))) {
            return true;
        } else if (key.endsWith(StringHelper.transform(""))) {
            // Null is accepted here and stored as a null String, so the stripped key still ends up
            // present in storage.
            if (BundleUtils.isString(value) || value == null) {
                storage.remove(key);
                storage.putString(key.substring(0, key.length() - StringHelper.transform("").length()), (String) value);
                return true;
            } else {
                EventLogger.logValidationError(logTag, key, StringHelper.transform(""), StringHelper.transform(""), StringHelper.transform(""));
                return false;
            }
        } else if (key.endsWith(StringHelper.transform(""))) {
            // Only Integer and Long lead to a write; the old entry is removed before the type is
            // known.
            if (BundleUtils.isIntegral(value)) {
                storage.remove(key);
                if (value instanceof Integer) {
                    storage.putInt(key.substring(0, key.length() - StringHelper.transform("").length()), (Integer) value);
                } else if (value instanceof Long) {
                    storage.putLong(key.substring(0, key.length() - StringHelper.transform("").length()), (Long) value);
                }

                return true;
            } else {
                EventLogger.logValidationError(logTag, key, StringHelper.transform(""), StringHelper.transform(""), StringHelper.transform(""));
                return false;
            }
        } else if (key.endsWith(StringHelper.transform(""))) {
            // Double and Float are the two types written; the removal again happens first.
            if (BundleUtils.isFloating(value)) {
                storage.remove(key);
                if (value instanceof Double) {
                    storage.putDouble(key.substring(0, key.length() - StringHelper.transform("").length()), (Double) value);
                } else if (value instanceof Float) {
                    storage.putFloat(key.substring(0, key.length() - StringHelper.transform("").length()), (Float) value);
                }

                return true;
            } else {
                EventLogger.logValidationError(logTag, key, StringHelper.transform(""), StringHelper.transform(""), StringHelper.transform(""));
                return false;
            }
        } else if (key.endsWith(StringHelper.transform(""))) {
            if (BundleUtils.isBoolean(value)) {
                storage.remove(key);
                storage.putBoolean(key.substring(0, key.length() - StringHelper.transform("").length()), (Boolean) value);
                return true;
            } else {
                EventLogger.logValidationError(logTag, key, StringHelper.transform(""), StringHelper.transform(""), StringHelper.transform(""));
                return false;
            }
        } else if (key.endsWith(StringHelper.transform(""))) {
            // The list is read from rawData under the full, unstripped key, not from value; value
            // is only used afterwards to choose what to store.
            List<String> items = rawData.getStringArrayList(key);
            JSONArray jsonArray = new JSONArray();

            if (items != null) {
                // Each item goes through truncateListItem, which may shorten it in place; null
                // items return false and are left out, so ["a", null, "b"] becomes the JSON array
                // ["a","b"].
                for (int i = 0; i < items.size(); ++i) {
                    // Array worth of strings should be checked for size too.
                    String item = items.get(i);

                    if (truncateListItem(logTag, key, i, item, items)) {
                        // Reads the list again rather than using item, because truncateListItem
                        // may have replaced this element with its truncated form.
                        jsonArray.put(items.get(i));
                    }
                }

                // The JSON array is built before the value's type is checked, so a rejected value
                // still had its list items truncated in rawData.
                if (BundleUtils.isArrayList(value)) {
                    storage.remove(key);
                    storage.putString(key.substring(0, key.length() - StringHelper.transform("").length()), jsonArray.toString());
                    return true;
                } else if (value == null) {
                    storage.remove(key);
                    storage.putString(key.substring(0, key.length() - StringHelper.transform("").length()), (String) null);
                    return true;
                } else {
                    EventLogger.logValidationError(logTag, key, StringHelper.transform(""), StringHelper.transform(""), StringHelper.transform(""));
                    return false;
                }
            } else {
                // When rawData has no list under the key, a null String is stored whatever value
                // holds.
                storage.remove(key);
                storage.putString(key.substring(0, key.length() - StringHelper.transform("").length()), (String) null);
                return true;
            }
        } else {
            EventLogger.logValidationError(logTag, key, StringHelper.transform(""), StringHelper.transform(""), StringHelper.transform(""));
            return false;
        }

    }

    // Same order as validateEntry: key check, then the sized write, with count and extended passed
    // through unchanged.
    public static boolean validateSizedEntry(String namespace, int count, String key, Object value, Bundle storage, boolean extended) {
        if (!checkKeyLength(namespace, key, value, StringHelper.transform(""))) {
            return false;
        } else if (!putSizedValue(namespace, count, key, value, storage, extended)) {
            return false;
        }

        return true;
    }

    public static boolean putSizedValue(String namespace, int count, String key, Object value, Bundle storage, boolean extended) {
        // Non-null values that are not a Number, String or Boolean are rejected here without a log
        // call and before storage is touched; null skips this test because isSupportedType would
        // return false for it.
        if (value != null && !isSupportedType(value)) {
            return false;
        } else if (!putTypedEntry(namespace, count, key, value, storage)) {
            return false;
        } else {
            if (value instanceof String) {
                String stringValue = (String)value;

                // Extended values allow a larger length limit before truncation.
                if (extended) {
                    // Extended entries may be up to 10240 characters, so a 5000-character string
                    // is kept in full when extended is true but cut to 50 characters plus marker
                    // otherwise.
                    if (stringValue.length() > 10240) {
                        int length = stringValue.length();
                        EventLogger.logValidationError(namespace, key, StringHelper.transform(""), StringHelper.transform(""), StringHelper.transform(""));
                        // The truncated string overwrites the value that putTypedEntry just stored
                        // under the stripped key.
                        storage.putString(key.substring(0, key.length() - StringHelper.transform("").length()),
                                stringValue.substring(0, 50) + StringHelper.transform("") + StringHelper.transform("")
                                        + StringHelper.transform("") + length);
                    }
                } else if (stringValue.length() > MAX_VALUE_LENGTH) {
                    int length = stringValue.length();
                    EventLogger.logValidationError(namespace, key, StringHelper.transform(""), StringHelper.transform(""), StringHelper.transform(""));
                    storage.putString(key.substring(0, key.length() - StringHelper.transform("").length()),
                            stringValue.substring(0, 50) + StringHelper.transform("") + StringHelper.transform("")
                                    + StringHelper.transform("") + length);
                }
            }

            return true;
        }
    }

    // Number covers every boxed numeric type, including Byte and Short, which the typed branches
    // may not write; null is not an instance of any of these and returns false.
    public static boolean isSupportedType(Object value) {
        if (value instanceof Number) {
            return true;
        } else if (value instanceof String) {
            return true;
        } else if (value instanceof Boolean) {
            return true;
        }

        return false;
    }

    // Follows the same branch order and key stripping as putBundleEntry, but has no branch that
    // reads list items from a raw Bundle.
    public static boolean putTypedEntry(String logTag, int index, String key, Object value, Bundle storage) {
        if (key.startsWith(StringHelper.transform(""))) {
            return true;
        } else if (key.endsWith(StringHelper.transform(""))) {
            // As in putBundleEntry, null is accepted for the string branch and stored as a null
            // String.
            if (BundleUtils.isString(value) || value == null) {
                storage.remove(key);
                storage.putString(key.substring(0, key.length() - StringHelper.transform("").length()), (String) value);
                return true;
            } else {
                EventLogger.logValidationError(logTag, key, StringHelper.transform(""), StringHelper.transform(""), StringHelper.transform(""));
                return false;
            }
        } else if (key.endsWith(StringHelper.transform(""))) {
            // The old entry under the full key is removed before checking for Integer or Long.
            if (BundleUtils.isIntegral(value)) {
                storage.remove(key);

                if (value instanceof Integer) {
                    storage.putInt(key.substring(0, key.length() - StringHelper.transform("").length()), (Integer) value);
                } else if (value instanceof Long) {
                    storage.putLong(key.substring(0, key.length() - StringHelper.transform("").length()), (Long) value);
                }

                return true;
            } else {
                EventLogger.logValidationError(logTag, key, StringHelper.transform(""), StringHelper.transform(""), StringHelper.transform(""));
                return false;
            }
        } else if (key.endsWith(StringHelper.transform(""))) {
            // Double is tried before Float; each is written under the stripped key.
            if (BundleUtils.isFloating(value)) {
                storage.remove(key);

                if (value instanceof Double) {
                    storage.putDouble(key.substring(0, key.length() - StringHelper.transform("").length()), (Double) value);
                } else if (value instanceof Float) {
                    storage.putFloat(key.substring(0, key.length() - StringHelper.transform("").length()), (Float) value);
                }

                return true;
            } else {
                EventLogger.logValidationError(logTag, key, StringHelper.transform(""), StringHelper.transform(""), StringHelper.transform(""));
                return false;
            }
        } else if (key.endsWith(StringHelper.transform(""))) {
            if (BundleUtils.isBoolean(value)) {
                storage.remove(key);
                storage.putBoolean(key.substring(0, key.length() - StringHelper.transform("").length()), (Boolean) value);
                return true;
            } else {
                EventLogger.logValidationError(logTag, key, StringHelper.transform(""), StringHelper.transform(""), StringHelper.transform(""));
                return false;
            }
        } else {
            // Keys matching none of the tests are logged and rejected, so the caller returns
            // false.
            EventLogger.logValidationError(logTag, key, StringHelper.transform(""), StringHelper.transform(""), StringHelper.transform(""));
            return false;
        }
    }

    // TextUtils.isEmpty is true for both null and "", so either key is logged with the caller's
    // reason and returns false. Length above MAX_KEY_LENGTH is treated as a hard error and thrown,
    // so callers must be ready for CacheLoadException as well as false.
    public static boolean checkKeyLength(String logTag, String key, Object value, String reason) {
        if (TextUtils.isEmpty(key)) {
            EventLogger.logValidationError(logTag, key, StringHelper.transform(""), StringHelper.transform(""), reason);
            return false;
        } else {
            int keyLength = key.length();

            if (keyLength > MAX_KEY_LENGTH) {
                // The message joins the tag, key, limit and actual length; a 75-character key
                // reports 60 and 75.
                throw new CacheLoadException(logTag + StringHelper.transform("") + key + StringHelper.transform("") + MAX_KEY_LENGTH + StringHelper.transform("") + keyLength);
            }

            return true;
        }
    }

    // Returns false only for a null item, which the caller then leaves out of its JSON array.
    // Over-long items are replaced in the list itself through set, so items must be a modifiable
    // list; an unmodifiable one throws UnsupportedOperationException.
    public static boolean truncateListItem(String logTag, String key, int index, String item, List<String> items) {
        if (item == null) {
            EventLogger.logValidationError(logTag, key, StringHelper.transform(""), StringHelper.transform(""), StringHelper.transform(""));
            return false;
        } else {
            int length = item.length();

            // Uses the same 1024 limit as MAX_VALUE_LENGTH and the same 50-character cut, so a
            // 3000-character item keeps 50 characters followed by "3000".
            if (length > 1024) {
                EventLogger.logValidationError(logTag, key, StringHelper.transform(""), StringHelper.transform(""), StringHelper.transform(""));
                items.set(index, item.substring(0, 50) + StringHelper.transform("") +
                        StringHelper.transform("") + StringHelper.transform("") + length);
            }

            return true;
        }
    }

}
