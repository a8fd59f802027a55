/*
 * A full-screen dialog, not cancelable by back or outside touch, for buying one VIP goods item.
 * onCreate runs initView, which picks the mode. When the goods has a non-empty bind goods id,
 * isCycle is set and a tip shows the bound goods' price, found in goodsList. Otherwise a
 * two-column grid of pay options is shown. show() then toggles the list and the tip by isCycle.
 * The buy click hands the goods id, a pay type and the parsed price to payCallback. The close
 * click runs confirmCallback. Both callbacks are set through the setters and are skipped while
 * null.
 */
package app.camera.page.vip.unlock;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.data.GoodsExtra;
import com.data.VipGoods;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;

import kotlin.Unit;
import core.ActivityTabbedBinding;
import core.ThrowableWrapper;
import core.ImageLoader;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import core.platform.internal.TextUtils2;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.jvm.internal.DefaultConstructorMarker;

import app.ad.dialog.ClickThrottle;
import app.vip.order.ui.adapter.OptionAdapter;
import app.camera.ui.StringDecoder;
import app.camera.ui.IdRes2;
import app.ui.dialog.widget.FullScreenDialog;

public final class UnlockDialog extends FullScreenDialog {



    public final VipGoods goods;
    public final List<VipGoods> goodsList;

    /**
     * Receives the goods id, the pay type and the price when buy is clicked.
     */
    public Function3<? super String, ? super Integer, ? super Double, Unit> payCallback;
    /**
     * Set only in initView, when the goods has a non-empty bind goods id.
     */
    public boolean isCycle;
    public Function0<Unit> confirmCallback;

    /**
     * Holds the OptionAdapter built on first getAdapter call, so cycle-mode dialogs that never
     * touch it never create it.
     */
    public final Lazy adapter;

    public static final Companion Companion;

    public static final class Companion {
        public Companion() {
        }

        public final UnlockDialog create(Context context, VipGoods dataSet, List<VipGoods> animationView) {
            return new UnlockDialog(context, dataSet, animationView);
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    static {
        StringDecoder.transform("");
        Companion = new Companion(null);
    }

    public UnlockDialog(Context context, VipGoods enumValue, List<VipGoods> asset) {

        super(context);
        this.goods = enumValue;
        this.goodsList = asset;
        setContentView(2131559074);

        // With back and outside touches disabled, the close button's confirmCallback is the route
        // out, and it is up to that callback to dismiss.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        this.adapter = ActivityTabbedBinding.lazy(UnlockDialog$1.INSTANCE);
    }

    public static final void onCloseClick(UnlockDialog dialog, View view) {
        // The handler continues only when ClickThrottle.isFastClick() returns true.
        if (!ClickThrottle.isFastClick()) {
            return;
        }
        Function0<Unit> onCloseCallback = dialog.confirmCallback;
        if (onCloseCallback != null) {
            onCloseCallback.invoke();
        }
    }

    public static final void onBuyClick(UnlockDialog dialog, View view) {
        if (!ClickThrottle.isFastClick()) {
            return;
        }
        // Bound goods pay with type 52, the others with the selected option's type.
        int paySource = dialog.isCycle ? 52 : dialog.getAdapter().getSelectedItem().getType();
        // Stays 0.0 when the price cannot be parsed; the failure is stored in ImageLoader state
        // rather than thrown, so "12.9" passes 12.9 and "abc" passes 0.0 to the callback.
        double pd = 0.0d;
        try {
            ImageLoader.StateHolder requestFilter = ImageLoader.state;
            pd = Double.parseDouble(dialog.goods.getPrice());
            ImageLoader.setState(Unit.INSTANCE);
        } catch (Throwable th) {
            ImageLoader.StateHolder requestFilter2 = ImageLoader.state;
            ImageLoader.setState(ThrowableWrapper.wrap(th));
        }
        Function3<? super String, ? super Integer, ? super Double, Unit> onBuyCallback = dialog.payCallback;
        if (onBuyCallback != null) {
            onBuyCallback.invoke(dialog.goods.getGoodsId(), paySource, pd);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {

        super.onCreate(bundle);
        initView();
    }

    @Override
    public void show() {
        super.show();
        // super.show() runs onCreate and initView the first time, so isCycle is already decided
        // here.
        if (isCycle) {
            ((RecyclerView) findViewById(IdRes2.rv_pay_type)).setVisibility(View.GONE);
            ((TextView) findViewById(IdRes2.tv_cycle_goods_tip)).setVisibility(View.VISIBLE);
        } else {
            ((RecyclerView) findViewById(IdRes2.rv_pay_type)).setVisibility(View.VISIBLE);
            ((TextView) findViewById(IdRes2.tv_cycle_goods_tip)).setVisibility(View.INVISIBLE);
        }
    }

    public final OptionAdapter getAdapter() {
        return (OptionAdapter) adapter.getValue();
    }

    // Goods bound to another goods id show that goods' price instead of the pay type list.
    public final void initView() {
        // Remains true, keeping the pay-type grid, when extra is null or the bind goods id is null
        // or empty.
        boolean isCancel = true;
        String str = null;
        GoodsExtra extra = this.goods.getExtra();
        CharSequence bindGoodsId = extra == null ? null : extra.getBindGoodsId();

        if (bindGoodsId != null && bindGoodsId.length() != 0) {
            isCancel = false;
        }
        if (!isCancel) {

            isCycle = true;
            GoodsExtra bindGoodsId2 = goods.getExtra();

            String str2 = bindGoodsId2 == null ? null : bindGoodsId2.getBindGoodsId();

            // Linear search for the first goods whose id equals the bind id; if none matches, the
            // tip text is left as it is.
            Iterator<VipGoods> it = this.goodsList.iterator();
            Object obj = null;
            while (true) {
                if (!it.hasNext()) {
                    break;
                }

                Object next = it.next();

                if (TextUtils2.isEqual(((VipGoods) next).getGoodsId(), str2)) {

                    obj = next;
                    break;
                }
            }
            VipGoods vipGoodsInfo = (VipGoods) obj;

            if (vipGoodsInfo != null) {
                TextView textView = (TextView) findViewById(IdRes2.tv_cycle_goods_tip);
                if (textView != null) {

                    StringCompanionObject unlockText = StringCompanionObject.INSTANCE;
                    String string = textView.getContext().getString(2131886882);


                    Object[] berernum = new Object[1];
                    // Builds the yen sign, the bound goods' price, a slash and its unit suffix,
                    // for example "¥30/month", as the single format argument.
                    StringBuilder append = new StringBuilder().append(((char) 165)).append(vipGoodsInfo.getPrice()).append('/');
                    GoodsExtra unlockText2 = vipGoodsInfo.getExtra();
                    berernum[0] = append.append(unlockText2 == null ? (Object) null : unlockText2.getUnitSuffix()).toString();
                    String format = String.format(string, Arrays.copyOf(berernum, 1));

                    TextUtils2.logDebug(format, StringDecoder.transform(""));
                    textView.setText(format);
                }
            }
        } else {
            ((RecyclerView) findViewById(IdRes2.rv_pay_type)).setLayoutManager(new GridLayoutManager(getContext(), 2));
            ((RecyclerView) findViewById(IdRes2.rv_pay_type)).setAdapter(getAdapter());
        }
        ((TextView) findViewById(IdRes2.tv_pay_title)).setText(goods.getGoodsName());

        GoodsExtra str3 = goods.getExtra();

        if (str3 != null) {
            str = str3.getTag();
        }
        CharSequence str4 = ((CharSequence) str);

        String string = str;
        // Falls back to a string resource when the goods has no tag or an empty one.
        if (str4 == null || str4.length() == 0) {

            string = ((TextView) findViewById(IdRes2.tv_pay_des)).getContext().getString(2131887163);
        }

        ((TextView) findViewById(IdRes2.tv_pay_des)).setText(string + StringDecoder.transform("") + goods.getPrice());

        ((ImageView) findViewById(IdRes2.close_btn)).setOnClickListener((view) -> onCloseClick(this, view));

        TextView buyButton = (TextView) findViewById(IdRes2.tv_buy_vip);

        // Buying reads the adapter's selected item unless isCycle, so the grid must have a
        // selection in that mode.
        buyButton.setOnClickListener((view) -> onBuyClick(this, view));
    }

    /**
     * Called before buy is clicked, since a null callback makes the click do nothing.
     */
    public final void setPayCallback(Function3<? super String, ? super Integer, ? super Double, Unit> callback) {
        this.payCallback = callback;
    }

    /**
     * Run by the close button, which does not dismiss the dialog itself.
     */
    public final void setConfirmCallback(Function0<Unit> callback) {
        this.confirmCallback = callback;
    }
}
