package app.sms.ui.contacts.util;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.sms.contact.select.ContactItem;
import app.sms.pinyin.convert.PinyinInitials;

/** Helpers of the SMS invite: the contacts by initial, sending one message to several numbers, sizes and backgrounds. */
public final class ContactUtils {
    private ContactUtils() {
    }

    /**
     * Opens the SMS app with body filled in, addressed to phoneNumbers (none: the user picks).
     * The app is started in a new task when context is not an activity.
     */
    public static void sendGroupSms(Context context, String body, List<String> phoneNumbers) {
        if (context == null) {
            return;
        }
        String to = phoneNumbers == null ? "" : TextUtils.join(";", phoneNumbers);
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + Uri.encode(to)));
        intent.putExtra("sms_body", body);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception ignored) {
            // No app handles SMS.
        }
    }

    /** dp to pixels on the system display. */
    public static float dp2px(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /** Gives the view a solid background of color with corners of radius pixels. */
    public static void setRoundedBackground(View view, int color, float radius) {
        if (view == null) {
            return;
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        view.setBackground(drawable);
    }

    /**
     * The phone's contacts with a number, grouped under the initial of their name (PinyinInitials), in the
     * order the contacts provider gives them. Empty when contacts can't be read.
     */
    public static Map<String, List<ContactItem>> getContactsMap(Context context) {
        Map<String, List<ContactItem>> map = new HashMap<>();
        String[] projection = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
        try (Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                projection, null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)) {
            while (cursor != null && cursor.moveToNext()) {
                String name = cursor.getString(0);
                String number = cursor.getString(1);
                if (TextUtils.isEmpty(number)) {
                    continue;
                }
                ContactItem item = new ContactItem();
                item.name = TextUtils.isEmpty(name) ? number : name;
                item.phoneNumber = number;
                item.indexLetter = String.valueOf(PinyinInitials.getInitial(context, item.name)).toUpperCase(Locale.ROOT);
                List<ContactItem> group = map.get(item.indexLetter);
                if (group == null) {
                    group = new ArrayList<>();
                    map.put(item.indexLetter, group);
                }
                group.add(item);
            }
        } catch (RuntimeException e) {
            // No permission or no contacts provider: no contacts.
        }
        return map;
    }

    /** The initials of the groups, A to Z, with any other (such as #) after the letters. */
    public static List<String> getIndexList(Map<String, List<ContactItem>> contacts) {
        List<String> index = new ArrayList<>(contacts.keySet());
        Collections.sort(index, (a, b) -> {
            boolean letterA = a.length() == 1 && a.charAt(0) >= 'A' && a.charAt(0) <= 'Z';
            boolean letterB = b.length() == 1 && b.charAt(0) >= 'A' && b.charAt(0) <= 'Z';
            return letterA == letterB ? a.compareTo(b) : (letterA ? -1 : 1);
        });
        return index;
    }

    /** The list rows: for each initial in order, its header row (view type 1) and then its contacts. */
    public static List<ContactItem> getSortedContacts(List<String> index, Map<String, List<ContactItem>> contacts) {
        List<ContactItem> rows = new ArrayList<>();
        for (String letter : index) {
            ContactItem header = new ContactItem();
            header.name = letter;
            header.indexLetter = letter;
            header.viewType = 1;
            rows.add(header);
            rows.addAll(contacts.get(letter));
        }
        return rows;
    }
}
