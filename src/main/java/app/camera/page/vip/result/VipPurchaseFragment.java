package app.camera.page.vip.result;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.data.VipGoods;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.account.login.VipStatusManager;
import app.launch.ExtraKeys;
import painter.R;

/**
 * Base of the VIP purchase pages: a title, a content area the subclass fills (animation or result
 * picture), the goods list and a pay button. Paying goes through the payment service; onPay gets
 * the chosen payment channel once a payment was started, and onFinish is called only when the
 * user is VIP (checked each time the page comes back to the front). Back closes the page.
 */
public abstract class VipPurchaseFragment extends Fragment {
    private String fromPage;
    private boolean useAlternate;
    private boolean autoClose;
    private String sourceId;
    private String extraTag;
    private boolean payEnabled;
    private String imageUrl;
    private Function1<? super String, Unit> onPay;
    private Function0<Unit> onFinish;
    private ExtraKeys goodsAdapter;

    /** The page's title text. */
    public abstract String getTitle();

    /** Fills the content area above the goods list. */
    public abstract void setupContent();

    /** Layout manager of the goods list. */
    public abstract RecyclerView.LayoutManager createLayoutManager();

    /** A view of this page's root by id, cached; null when there is none. */
    public abstract View findViewCached(int id);

    /** Drops the cached views. */
    public abstract void clearViews();

    /** Spacing of the goods cards; none by default. */
    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_vip_purchase, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView title = (TextView) findViewCached(R.id.tv_title);
        if (title != null) {
            title.setText(getTitle());
        }
        View close = findViewCached(R.id.iv_close);
        if (close != null) {
            close.setOnClickListener(v -> handleBack());
        }
        setupContent();
        goodsAdapter = new ExtraKeys();
        RecyclerView goodsList = (RecyclerView) findViewCached(R.id.rv_goods);
        if (goodsList != null) {
            goodsList.setLayoutManager(createLayoutManager());
            RecyclerView.ItemDecoration decoration = getItemDecoration();
            if (decoration != null) {
                goodsList.addItemDecoration(decoration);
            }
            goodsList.setAdapter(goodsAdapter);
        }
        View pay = findViewCached(R.id.tv_pay);
        if (pay != null) {
            pay.setOnClickListener(v -> startPay());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reached again after the payment screens close: only a user who is VIP now finishes.
        if (VipStatusManager.INSTANCE.isVip() && onFinish != null) {
            onFinish.invoke();
        }
    }

    /**
     * Starts the payment of the selected goods through the payment service. onPay is told the
     * channel only when the service chose one; the VIP state itself is checked in onResume.
     */
    public void startPay() {
        Activity activity = getActivity();
        VipGoods goods = goodsAdapter == null ? null : goodsAdapter.getSelected();
        if (activity == null || goods == null) {
            return;
        }
        app.Companion.core.billing.AnalyticsTracker billing = app.Companion.core.billing.AnalyticsTracker.autoId;
        billing.pay(activity, goods.getGoodsName(), getTitle(), goods.getPrice(), goods.getGoodsId(), sourceId);
        int channel = billing.getId();
        if (channel >= 0 && onPay != null) {
            onPay.invoke(String.valueOf(channel));
        }
    }

    /** Back on this page closes it without a result. */
    public void handleBack() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /** Shows the goods the page sells; the first one is selected. */
    public void setGoods(List<VipGoods> goods) {
        if (goodsAdapter != null) {
            goodsAdapter.setItems(goods);
        }
    }

    public ExtraKeys getGoodsAdapter() {
        return goodsAdapter;
    }

    public String getFromPage() {
        return fromPage;
    }

    public void setFromPage(String fromPage) {
        this.fromPage = fromPage;
    }

    public boolean getUseAlternate() {
        return useAlternate;
    }

    public void setUseAlternate(boolean useAlternate) {
        this.useAlternate = useAlternate;
    }

    public boolean getAutoClose() {
        return autoClose;
    }

    public void setAutoClose(boolean autoClose) {
        this.autoClose = autoClose;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getExtraTag() {
        return extraTag;
    }

    public void setExtraTag(String extraTag) {
        this.extraTag = extraTag;
    }

    public boolean getPayEnabled() {
        return payEnabled;
    }

    public void setPayEnabled(boolean payEnabled) {
        this.payEnabled = payEnabled;
    }

    /** Picture of the result the purchase unlocks, or null to show the animation. */
    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setOnPay(Function1<? super String, Unit> onPay) {
        this.onPay = onPay;
    }

    public void setOnFinish(Function0<Unit> onFinish) {
        this.onFinish = onFinish;
    }
}
