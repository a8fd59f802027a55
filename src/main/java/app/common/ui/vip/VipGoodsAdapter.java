/*
 * Holds a filtered list of VIP goods for a RecyclerView, keeps one selected index and reports the
 * chosen item through itemClick. submitGoods filters the incoming list, records trial start times
 * in preferences and in trialEndTimes, picks the initial selection and reports it. Binding fills
 * each row's name, price, tag and colors, and trial goods start a TrialCountdown once per goods id
 * in the adapter's main scope. A row click goes through SelectCallback, which updates the
 * selection, reports it and redraws every row.
 */
package app.common.ui.vip;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.data.GoodsExtra;
import com.data.VipGoods;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.ad.dialog.PrefsUtils;
import app.common.util.StringDecoder;
import app.launch.SpanTagHandler;
import com.blankj.utilcode.util.ScreenUtils;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;

import app.cache.strings.AppSdk;

/**
 * Lists the VIP goods and reports the selected one.
 */
public final class VipGoodsAdapter extends RecyclerView.Adapter<VipGoodsAdapter.GoodsViewHolder> {
    /**
     * Receives the selected goods and its index, both from submitGoods and on each in-range row
     * click.
     */
    public final Function2<VipGoods, Integer, Unit> itemClick;
    /**
     * Keeps its previous value (0 at first) when submitGoods finds no flagged goods, so by default
     * the first item is selected.
     */
    public int selectedIndex;
    /**
     * Row width in pixels for the non-compact layout, recomputed by submitGoods from the screen
     * width.
     */
    public float itemWidth;
    public List<VipGoods> goods;
    public boolean compact;
    public final CoroutineScope scope;
    /**
     * Maps a goods id to the millisecond timestamp at which its one-hour trial window began;
     * submitGoods fills it and startCountdown reads it.
     */
    public final HashMap<String, Long> trialEndTimes = new HashMap<>();
    /**
     * Goods ids whose countdown has already been launched, so rebinding a row doesn't start a
     * second one.
     */
    public final ArrayList<String> countdownStarted = new ArrayList<>();

    public VipGoodsAdapter(Function2<? super VipGoods, ? super Integer, Unit> itemClick) {
        this.itemClick = (Function2<VipGoods, Integer, Unit>) itemClick;
        this.itemWidth = ScreenUtils.getScreenWidth() / 3.5F;
        this.goods = new ArrayList<>();
        // MainScope runs on the main dispatcher, so TrialCountdown can set view text directly;
        // cancelScope ends it.
        this.scope = CoroutineScopeKt.MainScope();
    }

    @Override
    public int getItemCount() {
        return (goods == null) ? 0 : this.goods.size();
    }

    /**
     * Replaces the list, keeping only goods whose extra passes the hidden and position checks,
     * then picks and reports a selection and redraws all rows. Trial goods get their start time
     * stored per goods id in preferences.
     */
    public final void submitGoods(List<VipGoods> list) {
        this.goods.clear();
        for (VipGoods goods : list) {
            if (goods.getExtra() != null && Intrinsics.areEqual(goods.getExtra().isHidden(), StringDecoder.decode(""))
                    && !Intrinsics.areEqual(goods.getExtra().getPosition(), StringDecoder.decode(""))) {
                this.goods.add(goods);
                if (goods.isTrial() == 1) {
                    // the trial start is kept for an hour, after that it starts again
                    long trialEnd = PrefsUtils.INSTANCE.getLong(AppSdk.getContext(), goods.getGoodsId());
                    // A missing saved time (0) or one more than 3600000 ms (an hour) old is
                    // replaced by now. Otherwise the earlier start is kept, so a trial first shown
                    // 20 minutes ago resumes with 40 minutes left.
                    if (trialEnd == 0L || System.currentTimeMillis() - trialEnd > 3600000L) {
                        trialEnd = System.currentTimeMillis();
                        PrefsUtils.INSTANCE.putLong(AppSdk.getContext(), goods.getGoodsId(), trialEnd);
                    }
                    trialEndTimes.put(goods.getGoodsId(), trialEnd);
                }
            }
        }
        // More than three goods narrows each row: on a 1080 px wide screen, four goods give 1080 /
        // 3.8 = 284.2 px and three give 1080 / 3.5 = 308.6 px.
        if (this.goods.size() > 3) {
            itemWidth = ScreenUtils.getScreenWidth() / 3.8F;
        } else {
            itemWidth = ScreenUtils.getScreenWidth() / 3.5F;
        }
        Iterator<VipGoods> it = this.goods.iterator();

        while (true) {
            Object obj = null;
            while (it.hasNext()) {
                VipGoods item = it.next();
                // The first goods whose flags contain the decoded marker becomes the selection;
                // the outer loop always returns after one pass.
                if (item.getFlags().contains(StringDecoder.decode(""))) {
                    obj = item;
                    break;
                }
            }
            if (obj != null) {
                selectedIndex = this.goods.indexOf((VipGoods) obj);
            }
            int index = selectedIndex;
            // An out-of-range index, such as 0 on an empty list, skips the callback but still
            // refreshes the list.
            if (index >= 0 && index < this.goods.size()) {
                itemClick.invoke(this.goods.get(selectedIndex), selectedIndex);
            }
            notifyDataSetChanged();
            return;
        }
    }

    @Override
    public void onBindViewHolder(GoodsViewHolder holder, int position) {
        // Selection is passed to each row as a flag, so changing selectedIndex needs a full notify
        // to redraw checks and colors.
        holder.bind((goods == null) ? null : goods.get(position), selectedIndex == position, position);
    }

    public final VipGoods getSelectedGoods() {
        // getOrNull yields null rather than throwing when selectedIndex is outside the list.
        return goods == null ? null : CollectionsKt.getOrNull(goods, selectedIndex);
    }

    public final void setCompact(boolean compact) {
        this.compact = compact;
    }

    public final void cancelScope() {
        // Cancelling the main scope stops every countdown launched through it.
        CoroutineScopeKt.cancel(this.scope, null);
    }

    @Override
    public GoodsViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate;
        // compact is read only here, so setCompact must be called before rows are created to take
        // effect.
        if (this.compact) {
            inflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131559143, viewGroup, false);
        } else {
            inflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131559142, viewGroup, false);
            ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
            // Only the full layout gets the computed width; the float is truncated, so 284.2
            // becomes 284.
            layoutParams.width = (int) itemWidth;
        }
        // Row click handler handed to each holder; it receives the holder's boundPosition.
        final class SelectCallback extends Lambda<Unit> implements Function1<Integer, Unit> {

            SelectCallback() {
                super(1);
            }

            @Override
            public Unit invoke(Integer position) {
                onSelect(position.intValue());
                return Unit.INSTANCE;
            }

            public final void onSelect(int position) {
                VipGoodsAdapter.this.selectedIndex = position;
                int itemCount = VipGoodsAdapter.this.getItemCount();
                int selectedIndex = VipGoodsAdapter.this.selectedIndex;
                // Only positions within 0..itemCount-1 are reported and trigger a redraw; the
                // index itself is stored first either way.
                if (selectedIndex >= 0 && selectedIndex < itemCount) {
                    List<VipGoods> list = VipGoodsAdapter.this.goods;
                    if (list != null) {
                        VipGoodsAdapter.this.itemClick.invoke(list.get(VipGoodsAdapter.this.selectedIndex),
                                VipGoodsAdapter.this.selectedIndex);
                    }
                    VipGoodsAdapter.this.notifyDataSetChanged();
                }
            }
        }
        return new GoodsViewHolder(inflate, new SelectCallback());
    }

    public final class GoodsViewHolder extends RecyclerView.ViewHolder {
        public int boundPosition;
        public final ViewGroup container;
        public int selectedTextColor;
        public int normalTextColor;
        public final TextView nameText;
        public final TextView priceText;
        public final TextView unitText;
        public final TextView originalPriceText;
        public final TextView tagText;
        public final ImageView checkIcon;
        public final LinearLayout trialLayout;
        public final TextView minuteView;
        public final TextView secondView;
        public final TextView centisecondView;

        public GoodsViewHolder(View view, final Function1<? super Integer, Unit> function1) {
            super(view);
            // -1 marks a holder not yet bound; the text colors are filled in later in the
            // constructor.
            this.boundPosition = -1;
            this.selectedTextColor = -1;
            this.normalTextColor = -1;
            this.container = (ViewGroup) view.findViewById(2131362028);
            this.nameText = (TextView) view.findViewById(2131363739);
            this.priceText = (TextView) view.findViewById(2131363740);
            this.unitText = (TextView) view.findViewById(2131363795);
            this.originalPriceText = (TextView) view.findViewById(2131363772);
            this.checkIcon = (ImageView) view.findViewById(2131362437);
            this.tagText = (TextView) view.findViewById(2131363800);

            trialLayout = itemView.findViewById(2131363031);
            minuteView = itemView.findViewById(2131363720);
            secondView = itemView.findViewById(2131363721);
            centisecondView = itemView.findViewById(2131363719);
            this.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads boundPosition at click time, so a recycled holder reports the position
                    // it was last bound to.
                    function1.invoke(GoodsViewHolder.this.boundPosition);
                }
            });
            this.normalTextColor = ContextCompat.getColor(itemView.getContext(), 2131099758);
            this.selectedTextColor = androidx.core.content.ContextCompat.getColor(this.itemView.getContext(), com.bytedance.sdk.openadsdk.R.color.white);
        }

        public final void bind(VipGoods vipGoods, boolean selected, int position) {
            this.boundPosition = position;
            if (this.container != null) {
                this.container.setSelected(selected);
            }
            if (this.nameText != null) {

                nameText.setText(vipGoods.getGoodsName());
            }

            // Trial goods show the countdown row and call startCountdown, which does nothing if
            // that goods id already has a countdown.
            if (vipGoods.isTrial() == 1) {
                trialLayout.setVisibility(View.VISIBLE);
                startCountdown(vipGoods);
            } else {
                trialLayout.setVisibility(View.GONE);
            }

            GoodsExtra extra = vipGoods.getExtra();
            if (extra != null) {
                try {
                    // New unit price markup takes precedence over the plain unit price. Both go
                    // through Html with SpanTagHandler, and any exception leaves the previous text
                    // in place.
                    if (!(extra.getNewUnitPrice() == null || extra.getNewUnitPrice().length() == 0)) {

                        this.priceText.setText(Html.fromHtml(extra.getNewUnitPrice(), null, new SpanTagHandler(priceText.getContext(), null)));
                    } else if (!(extra.getUnitPrice() == null || extra.getUnitPrice().length() == 0)) {
                        this.priceText.setText(Html.fromHtml(extra.getUnitPrice(), null, new SpanTagHandler(priceText.getContext(), null)));
                    }
                } catch (Exception e) {
                }
                // Visibility 0 is VISIBLE and 8 is GONE. Markup prices hide the unit suffix and
                // the original price, while goods with neither markup show the plain price, its
                // suffix and the original price.
                if (extra.getNewUnitPrice() == null || extra.getNewUnitPrice().length() == 0) {
                    CharSequence unitPrice = extra.getUnitPrice();
                    if (unitPrice == null || unitPrice.length() == 0) {
                        // no price markup at all: show the plain price with its suffix
                        this.originalPriceText.setVisibility(0);
                        this.priceText.setText(vipGoods.getPrice());
                        this.unitText.setText(extra.getUnitSuffix());
                        this.unitText.setVisibility(0);
                    } else {
                        this.priceText.setVisibility(0);
                        this.unitText.setVisibility(8);
                        this.originalPriceText.setVisibility(8);
                    }
                } else {
                    this.priceText.setVisibility(0);
                    this.unitText.setVisibility(8);
                    this.originalPriceText.setVisibility(8);
                }

                if (extra.getTag() == null || extra.getTag().length() == 0) {
                    this.tagText.setVisibility(8);
                } else {
                    this.tagText.setVisibility(0);
                    this.tagText.setText(extra.getTag());
                }
            }
            // Selected rows get the selected check image and the white text color, then return
            // before the normal styling below.
            if (selected) {
                if (this.checkIcon != null) {
                    this.checkIcon.setImageResource(2131231690);
                }
                int textColor = this.selectedTextColor;
                if (this.nameText != null) {
                    this.nameText.setTextColor(textColor);
                }
                this.priceText.setTextColor(textColor);
                this.unitText.setTextColor(textColor);
                this.originalPriceText.setTextColor(textColor);
                return;
            }
            if (this.checkIcon != null) {
                this.checkIcon.setImageResource(2131231695);
            }
            int textColor = this.normalTextColor;
            if (this.nameText != null) {
                this.nameText.setTextColor(textColor);
            }
            this.priceText.setTextColor(textColor);
            this.unitText.setTextColor(textColor);
            this.originalPriceText.setTextColor(textColor);
        }

        public final void startCountdown(VipGoods vipGoods) {
            // 防止重复启动
            if (countdownStarted.contains(vipGoods.getGoodsId())) {
                return;
            }
            countdownStarted.add(vipGoods.getGoodsId());
            // Remaining time is the hour minus the time elapsed since the stored start: a start 15
            // minutes ago gives 3600000 - 900000 = 2700000 ms. Without a stored start the full
            // hour is used.
            Long trialStart = trialEndTimes.get(vipGoods.getGoodsId());
            long trialEnd = trialStart != null
                    ? 3600000L - (System.currentTimeMillis() - trialStart.longValue())
                    : 3600000L;

            // 使用协程
            Ref.LongRef remaining = new Ref.LongRef();
            remaining.element = trialEnd;
            // Step 60000 and interval 1000 are the millisecond sizes of a minute and a second that
            // TrialCountdown divides by; this holder's views receive the ticks.
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    new TrialCountdown(remaining, 60000L, 1000L, this, null));
        }
    }
}
