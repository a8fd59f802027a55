/*
 * Tests the contact picker for the SMS invite. A provider registered under the contacts authority
 * answers every query with the same two rows, name then number. The first test expects each
 * initial as a header row ahead of its contacts, taps one contact and sends. It checks that an SMS
 * to that number carries the intent's message and that the screen closes. The second builds no
 * provider, so no contacts load, and expects the message app to open unaddressed.
 */
package org.n.share.sms.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.sms.contact.select.ContactItem;
import app.sms.pinyin.convert.PinyinInitials;

/** The SMS invite: contacts listed under their initials, the picked ones get the message. */
@RunWith(RobolectricTestRunner.class)
public class SmsSelectContactActivityTest {

    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // addRow needs exactly as many values as the projection has columns, so this works
            // only when the screen asks for two columns, name first and number second.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"\u5f20\u4f1f", "13800000001"});
            cursor.addRow(new Object[]{"bob", "5550100"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @After
    public void release() {
        PinyinInitials.release();
    }

    @Test
    public void pickedContactsGetTheInvite() {
        ProviderInfo info = new ProviderInfo();
        info.authority = ContactsContract.AUTHORITY;
        // Building the provider with this authority routes the screen's contacts queries to
        // Contacts for this test only.
        Robolectric.buildContentProvider(Contacts.class).create(info);
        SmsSelectContactActivity activity = Robolectric.buildActivity(SmsSelectContactActivity.class,
                new Intent().putExtra("", "Join me")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        List<String> rows = new ArrayList<>();
        for (ContactItem item : activity.contacts) {
            // Header rows have viewType 1 and are bracketed, so the list reads headers and
            // contacts in display order.
            rows.add(item.viewType == 1 ? "[" + item.name + "]" : item.name);
        }
        // bob sorts under B ahead of the other contact under Z, although the provider returned it
        // second.
        assertEquals("[[B], bob, [Z], \u5f20\u4f1f]", rows.toString());
        // Index Z maps to position 2: header B at 0, bob at 1, header Z at 2.
        assertEquals(2, activity.adapter.getPositionForIndex("Z"));

        // A view holder exists only after a layout pass, so the list is measured and laid out by
        // hand at 480 by 800 before position 3 is looked up.
        activity.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        activity.recyclerView.layout(0, 0, 480, 800);
        // Position 3 is the contact under Z, so the SMS must be addressed to its number.
        activity.recyclerView.findViewHolderForAdapterPosition(3).itemView.performClick();
        activity.sendButton.performClick();

        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:13800000001", sms.getData().toString());
        assertEquals("Join me", sms.getStringExtra("sms_body"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutContactsTheMessageAppOpensUnaddressed() {
        SmsSelectContactActivity activity = Robolectric.buildActivity(SmsSelectContactActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Intent sms = shadowOf(activity).getNextStartedActivity();
        // An empty address after smsto: means the message app opens with no recipient.
        assertEquals("smsto:", sms.getData().toString());
        assertTrue(activity.isFinishing());
    }
}
