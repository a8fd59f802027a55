/*
 * Shows a fixed list of two order options as selectable rows and tracks which one is chosen. The
 * adapter builds each row's holder with a click callback that stores the tapped position in
 * selectedIndex and rebinds every row. onBindViewHolder then marks only the row whose position
 * equals selectedIndex as selected. Callers read the current choice through getSelectedItem.
 */
package app.vip.order.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.app.CameraApp;

import java.util.ArrayList;

import kotlin.Unit;
import runtime.collections.ActivityRegistrar;
import kotlin.jvm.functions.Function1;
import runtime.jvm.internal.TextUtils2;

import app.camera.ui.StringHelper;

/**
 * @Description: appVip订单选项适配器
 */
public final class OptionAdapter extends RecyclerView.Adapter<OptionViewHolder> {
    /**
     * Built once when the adapter is created, so the labels are read from app resources in the
     * app's current language at that moment. Each entry holds a type code, a label, a colour
     * resource and an icon resource.
     */
    public ArrayList<OptionItem> options = ActivityRegistrar.asList(new OptionItem[]{
        new OptionItem(43, CameraApp.Companion.getInstance().getString(2131886885), 2131100151, 2131232248),
            new OptionItem(52, CameraApp.Companion.getInstance().getString(2131886884), 2131100152, 2131232247)});

    /**
     * Starts at 0, so the first option counts as chosen before any tap.
     */
    public int selectedIndex;

    @Override
    public int getItemCount() {
        return options.size();
    }

    @Override
    public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each holder gets a callback that receives the holder's current position when its row is
        // tapped.
        return new OptionViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131559145, parent, false), new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer position) {
                select(position);
                return Unit.INSTANCE;
            }

            private void select(int index) {
                // Stores the index before notifying, so the rebind pass sees the new selection.
                selectedIndex = index;
                // Rebinds every row rather than only the tapped one, so the previously selected
                // row is also cleared.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onBindViewHolder(OptionViewHolder holder, int position) {
        // Exactly one row gets selected=true, the one whose position matches selectedIndex.
        holder.bind(options.get(position), selectedIndex == position, position);
    }

    public final OptionItem getSelectedItem() {
        // Has no bounds check; it relies on selectedIndex staying inside the list, which holds
        // while it is only set from tapped row positions.
        return options.get(selectedIndex);
    }

    /**
     * Immutable value for one option; equality and hashing cover all four fields.
     */
    public static final class OptionItem {
        public final int type;
        public final int colorRes;
        public final int iconRes;
        public final String text;

        public OptionItem(int type, String text, @ColorRes int colorRes, @DrawableRes int iconRes) {
            this.type = type;
            this.text = text;
            this.colorRes = colorRes;
            this.iconRes = iconRes;
        }

        public final int getColorRes() {
            return this.colorRes;
        }

        public final String getText() {
            return this.text;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof OptionItem)) return false;
            OptionItem optionItem = (OptionItem) obj;
            if (this.type != optionItem.type) return false;
            // Compares the labels with a helper rather than calling text.equals directly.
            if (!TextUtils2.areEqual(this.text, optionItem.text)) {
                return false;
            }
            if (this.colorRes != optionItem.colorRes) {
                return false;
            }
            return this.iconRes == optionItem.iconRes;
        }

        @Override
        public int hashCode() {
            // The hash folds the fields in declaration order as ((type*31 + textHash)*31 +
            // colorRes)*31 + iconRes, so two items with equal fields hash alike.
            int iHashCode = ((this.type * 31) + this.text.hashCode()) * 31;
            return (iHashCode + this.colorRes) * 31 + this.iconRes;
        }

        @Override
        public String toString() {
            return StringHelper.transform("") + this.type
                    + StringHelper.transform("") + this.text
                    + StringHelper.transform("") + this.colorRes
                    + StringHelper.transform("") + this.iconRes + ")";
        }

        public final int getType() {
            return this.type;
        }

        public final int getIconRes() {
            return this.iconRes;
        }
    }
}
