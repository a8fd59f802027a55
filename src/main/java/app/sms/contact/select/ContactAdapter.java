/*
 * Drives a RecyclerView list of contacts mixed with pinyin header rows, where each ContactItem's
 * viewType picks the header or contact layout and holder. The caller supplies the list through
 * setContacts. Binding copies each item's selected flag into selectedItems, and a row tap toggles
 * both the flag and that list. getPositionForIndex finds a row by its name, so it can locate a
 * header by the letter it shows.
 */
package app.sms.contact.select;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.sms.contact.R;

public class ContactAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set by setContacts, which stores the caller's list object itself. While it is null, the
     * adapter reports zero rows.
     */
    public List<ContactItem> items;
    /**
     * Collects the chosen items from two sources: items already flagged selected when they are
     * bound, and row taps. getSelectedContacts returns this same list.
     */
    public List<ContactItem> selectedItems = new ArrayList<>();

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry falls back to type 0, the contact layout.
        ContactItem item = items.get(position);
        if (item == null) return 0;
        return item.viewType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ContactItem item = items.get(position);
        if (getItemViewType(position) == 1) { // pinyin header
            PinyinViewHolder pinyinViewHolder = (PinyinViewHolder) holder;
            pinyinViewHolder.pinyinText.setText(item.name);
        } else {
            ContactViewHolder contactViewHolder = (ContactViewHolder) holder;
            contactViewHolder.nameText.setText(item.name);
            contactViewHolder.numberText.setText(item.phoneNumber);

            // An item flagged selected before any tap is added the first time it is bound. The
            // contains check stops rebinding during scrolling from adding it again.
            if (item.selected && !selectedItems.contains(item)) selectedItems.add(item);
            // The tick is carried by the view's selected state, not a checked state. It is set on
            // every bind because holders are reused for other rows.
            contactViewHolder.checkBox.setSelected(item.selected);

            contactViewHolder.root.setOnClickListener(v -> {
                // The new state is read from the view rather than from item.selected. Binding made
                // the two equal, so a tap flips false to true or true to false.
                boolean selected = !contactViewHolder.checkBox.isSelected();
                item.selected = selected;
                contactViewHolder.checkBox.setSelected(item.selected);
                if (selected) {
                    selectedItems.add(item);
                } else {
                    if (selectedItems.contains(item))
                        selectedItems.remove(item);
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 gets the header layout and any other type gets the contact row, which matches the
        // casts in onBindViewHolder.
        if (viewType == 1) {
            return new PinyinViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_sms_pinyin_item, parent, false));
        }
        return new ContactViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_sms_contact_item, parent, false));
    }

    public void setContacts(List<ContactItem> items) {
        this.items = items;
    }

    public List<ContactItem> getSelectedContacts() {
        return selectedItems;
    }

    /**
     * Scans in order and returns the first index whose name equals the argument, or -1 when
     * nothing matches or the list is null or empty. TextUtils.equals counts two nulls as equal.
     * For example, with names [A, Alice, B] and argument B, the result is 2.
     */
    public int getPositionForIndex(String name) {
        if (items == null || items.isEmpty()) return -1;
        int position = -1;
        for (int i = 0; i < items.size(); i++) {
            ContactItem contactItem = items.get(i);
            if (TextUtils.equals(contactItem.name, name)) {
                position = i;
                break;
            }
        }
        return position;
    }

    public class ContactViewHolder extends RecyclerView.ViewHolder {
        public final View root;
        public final TextView checkBox;
        public final TextView nameText;
        public final TextView numberText;

        public ContactViewHolder(@NonNull View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.rl_sms_root);
            ImageView imgHeader = itemView.findViewById(R.id.img_sms_header);
            nameText = itemView.findViewById(R.id.tv_sms_name);
            numberText = itemView.findViewById(R.id.tv_sms_number);
            checkBox = itemView.findViewById(R.id.cb_sms_select);
        }
    }

    public class PinyinViewHolder extends RecyclerView.ViewHolder {
        public final TextView pinyinText;

        public PinyinViewHolder(@NonNull View itemView) {
            super(itemView);
            pinyinText = itemView.findViewById(R.id.tv_pinyin);
        }
    }
}
