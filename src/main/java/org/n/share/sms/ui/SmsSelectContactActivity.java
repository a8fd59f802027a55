/*
 * Shows a contact picker for sending one group SMS, filling a list and an alphabetical side bar
 * from ContactUtils data. onCreate binds the views, wires listeners in initViews, colours them
 * from the theme, then queues loadContacts, which fills indexItems and contacts. The side bar and
 * the list scroll each other through those two shared lists: tapping a letter jumps the list, and
 * scrolling moves the highlighted letter. Pressing send collects the selected numbers, hands them
 * with sourceName to ContactUtils.sendGroupSms and closes the screen. Event reports go to
 * AppDataProvider's listener only when one is registered.
 */
package org.n.share.sms.ui;

import android.app.Activity;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import common.text.codec.StringHelper;

import sharekit.sms.lib.R;
import app.sms.contact.select.ContactItem;
import app.sms.contact.select.ContactAdapter;
import app.sms.pinyin.convert.PinyinInitials;
import app.sms.ui.contacts.util.ContactUtils;
import app.sms.ui.contacts.decor.SpacingDecoration;
import app.sdk.AppDataProvider;

public class SmsSelectContactActivity extends Activity {

    public RecyclerView recyclerView;
    public ContactAdapter adapter;
    /**
     * Section letters in side-bar order; loadContacts swaps in a new list, and the listeners read
     * the field each time, so they see the new one.
     */
    public List<String> indexItems = new ArrayList<>();
    /**
     * Flat contact list in adapter order; the scroll listener looks it up by adapter position, so
     * it must match what the adapter shows.
     */
    public List<ContactItem> contacts = new ArrayList<>();
    public WaveSideBar sideBar;
    public TextView sendButton;
    public String sourceName;

    @Override
    public void onBackPressed() {
        // The event is reported before the default handling finishes the activity.
        trackBackEvent();
        super.onBackPressed();

    }

    @Override

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_sms_select_contact);
        // Passed unchanged to both sendGroupSms calls; null if the intent lacks the extra.
        sourceName = getIntent().getStringExtra(StringHelper.transform(""));

        recyclerView = (RecyclerView) findViewById(R.id.recycle_view_sms);
        sendButton = (TextView) findViewById(R.id.btn_send);
        sideBar = (WaveSideBar) findViewById(R.id.side_bar);
        adapter = new ContactAdapter();
        initViews();
        applyThemeColor();
        // Runs last because loadContacts uses the adapter and side bar created above.
        loadContacts();


        if (AppDataProvider.getEventListener() != null) {
            Bundle bundleSms = new Bundle();
            bundleSms.putString(StringHelper.transform(""), StringHelper.transform(""));
            AppDataProvider.getEventListener().onEvent(67240565, bundleSms);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PinyinInitials.release();
    }






    /**
     * Also called by the top back image, so both ways out report the same event.
     */
    public final void trackBackEvent() {
        if (AppDataProvider.getEventListener() != null) {
            Bundle bundleTracker = new Bundle();
            bundleTracker.putString(StringHelper.transform(""), StringHelper.transform(""));
            bundleTracker.putString(StringHelper.transform(""), StringHelper.transform(""));
            AppDataProvider.getEventListener().onEvent(67262581, bundleTracker);
        }
    }





    public final void initViews() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setAdapter(adapter);
        // Draws 1dp separators between rows in the theme line colour.
        recyclerView.addItemDecoration(new SpacingDecoration(getResources().getColor(R.color.invite_float_line_item), (int) ContactUtils.dp2px(1.0F)));
        recyclerView.setLayoutManager(layoutManager);
        sideBar.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(int index) {
                try {
                    String indexTab = indexItems.get(index);
                    // Maps the letter to the adapter position where its section starts; offset 0
                    // puts that row at the top of the list.
                    int position = adapter.getPositionForIndex(indexTab);
                    ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                } catch (Exception e) {
                    Log.e(StringHelper.transform(""), StringHelper.transform(""), e);
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                try {

                    // Picks the row in the middle of the visible range, e.g. first 10 and last 16
                    // give visibleCount 6 and middlePosition 13. That row's letter is then
                    // highlighted.
                    int first = layoutManager.findFirstVisibleItemPosition();
                    int last = layoutManager.findLastVisibleItemPosition();
                    int visibleCount = last - first;

                    int middlePosition = first + visibleCount / 2;

                    ContactItem cItem = contacts.get(middlePosition);
                    String letter = cItem.indexLetter;
                    // Stays 0, the first letter, when the row's letter is not in indexItems.
                    int position = 0;
                    for (int i = 0; i < indexItems.size(); i++) {
                        if (TextUtils.equals(indexItems.get(i), letter)) {
                            position = i;
                            break;
                        }
                    }
                    sideBar.setCurrentIndex(position);
                } catch (Exception e) {
                    // Any failure, such as a position outside contacts, is only logged, and the
                    // highlight keeps its previous index.
                    Log.e(StringHelper.transform(""), StringHelper.transform(""), e);
                }
            }
        });

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Zero selected shows a toast and keeps the screen open. Otherwise each selected
                // contact adds its phoneNumber in selection order, duplicates included.
                List<ContactItem> selectedContacts = adapter.getSelectedContacts();

                if (AppDataProvider.getEventListener() != null) {
                    Bundle bundleTracker = new Bundle();
                    bundleTracker.putString(StringHelper.transform(""), StringHelper.transform(""));
                    bundleTracker.putString(StringHelper.transform(""), StringHelper.transform(""));
                    AppDataProvider.getEventListener().onEvent(67262581, bundleTracker);
                }

                if (selectedContacts.isEmpty()) {
                    Toast.makeText(SmsSelectContactActivity.this, R.string.sms_no_select_contact, Toast.LENGTH_SHORT).show();
                } else {
                    List<String> phoneNumbers = new ArrayList<>();
                    for (ContactItem contact : selectedContacts) {
                        phoneNumbers.add(contact.phoneNumber);
                    }
                    ContactUtils.sendGroupSms(SmsSelectContactActivity.this, sourceName, phoneNumbers);
                    if (AppDataProvider.getEventListener() != null) {
                        Bundle bundleTracker = new Bundle();
                        bundleTracker.putString(StringHelper.transform(""), StringHelper.transform(""));
                        bundleTracker.putString(StringHelper.transform(""), StringHelper.transform(""));
                        AppDataProvider.getEventListener().onEvent(67262581, bundleTracker);
                    }
                    // Finishes only after sendGroupSms returns, so the message screen it opens is
                    // launched from this activity.
                    finish();
                }
            }
        });
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackBackEvent();
                finish();
            }
        });
    }



    public final void applyThemeColor() {
        Resources.Theme theme = getTheme();
        if (theme != null) {
            // Falls back to the sms_bg_color resource when the theme does not set sms_main_color.
            TypedArray typedArray = theme.obtainStyledAttributes(R.styleable.SmsSelectBgStyle);
            int color = typedArray.getColor(R.styleable.SmsSelectBgStyle_sms_main_color, getResources().getColor(R.color.sms_bg_color));
            // The same colour fills the send button, with 4dp rounded corners, and tints the
            // side-bar letters.
            ContactUtils.setRoundedBackground(sendButton, color, ContactUtils.dp2px(4.0F));
            sideBar.setTextColor(color);
        }
    }




    public void loadContacts() {
        // A new Handler binds to the calling thread's looper. From onCreate that is the main
        // thread, so the contact query runs there after onCreate returns, not in the background.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                Map<String, List<ContactItem>> contac = ContactUtils.getContactsMap(SmsSelectContactActivity.this);

                if (contac == null || contac.isEmpty()) {
                    if (AppDataProvider.getEventListener() != null) {
                        Bundle bundleSms = new Bundle();
                        bundleSms.putString(StringHelper.transform(""), StringHelper.transform(""));
                        bundleSms.putString(StringHelper.transform(""), StringHelper.transform(""));
                        AppDataProvider.getEventListener().onEvent(67244405, bundleSms);
                    }
                    Log.e(StringHelper.transform(""), StringHelper.transform(""));
                    // With no contacts the picker is skipped: sendGroupSms gets a null number list
                    // and the activity closes at once.
                    ContactUtils.sendGroupSms(SmsSelectContactActivity.this, sourceName, null);
                    finish();
                } else {
                    // The index list is built first because getSortedContacts orders the flat list
                    // by it. This keeps list sections in the same order as the side bar.
                    indexItems = ContactUtils.getIndexList(contac);
                    contacts = ContactUtils.getSortedContacts(indexItems, contac);
                    // The adapter gets the same list instance held in contacts, so scroll lookups
                    // and adapter positions agree.
                    if (adapter != null) {
                        adapter.setContacts(contacts);
                        adapter.notifyDataSetChanged();
                    }
                    if (sideBar != null) {
                        sideBar.setIndexItems(indexItems.toArray(new String[indexItems.size()]));
                    }
                }
            }
        });
    }


}
