/*
 * Fills one VIP order row with the goods name, validity period, pay time, order number and price,
 * and shows a status icon. Status code 5 gets its own icon and visible status text. For any other
 * status the icon is chosen by comparing the device clock with the order's start and end times,
 * and the status text is hidden. Taps on the action button report the position stored by the
 * latest bind.
 */
package app.vip.order.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ai.app.CameraApp;
import com.data.VipOrder;

import java.text.SimpleDateFormat;
import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import runtime.jvm.internal.TextUtils2;

import app.camera.ui.StringHelper;
import app.ui.base.BaseRecyclerAdapter;

/**
 * @Description: appVip订单ViewHolder
 */
public final class VipOrderViewHolder extends BaseRecyclerAdapter.BaseViewHolder {
    public final TextView goodsName;
    public final TextView payTime;
    public final TextView timeRange;
    public final TextView orderId;
    public final ImageView actionButton;
    public final TextView price;
    public final ImageView statusIcon;
    public final TextView statusText;
    /**
     * Set on each bind and read at tap time, so a recycled holder reports its current row.
     */
    public int position;

    public VipOrderViewHolder(View itemView, final Function1<? super Integer, Unit> listener) {
        super(itemView);
        goodsName = itemView.findViewById(2131363754);
        payTime = itemView.findViewById(2131363760);
        timeRange = itemView.findViewById(2131363801);
        orderId = itemView.findViewById(2131363758);
        actionButton = itemView.findViewById(2131362408);
        price = itemView.findViewById(2131363767);
        statusIcon = itemView.findViewById(2131362439);
        statusText = itemView.findViewById(2131363770);
        if (actionButton != null) {
            actionButton.setOnClickListener(v -> listener.invoke(position));
        }
    }

    /**
     * Creates a new formatter on each call, so no formatter state is shared between rows. The
     * result uses the device's default locale and time zone.
     */
    public final String formatTime(long timestamp) {
        SimpleDateFormat format = new SimpleDateFormat(StringHelper.transform(""));
        return format.format(new Date(timestamp));
    }

    public final String formatPayTime(long timestamp) {
        SimpleDateFormat format = new SimpleDateFormat(StringHelper.transform(""));
        return format.format(new Date(timestamp));
    }

    public final void bind(VipOrder orderInfo, int position) {
        this.position = position;
        if (goodsName != null) {
            goodsName.setText(orderInfo.getGoodsName());
        }
        if (timeRange != null) {
            // Shows a resource prefix followed by the start and end times joined by "-". Both
            // times go through the same formatter.
            timeRange.setText(CameraApp.Companion.getInstance().getString(2131886886) + formatTime(orderInfo.getStartTime()) + "-" + formatTime(orderInfo.getEndTime()));
        }
        // The formatted strings are built even when their target view is missing; only the setText
        // calls are guarded.
        String payTimeStr = TextUtils2.format(CameraApp.Companion.getInstance().getString(2131887198), formatPayTime(orderInfo.getPayTime()));
        if (payTime != null) {
            payTime.setText(payTimeStr);
        }
        String orderNo = TextUtils2.format(CameraApp.Companion.getInstance().getString(2131887196), orderInfo.getOrderId());
        if (orderId != null) {
            orderId.setText(orderNo);
        }
        String priceStr = TextUtils2.format(CameraApp.Companion.getInstance().getString(2131887201), orderInfo.getPrice());
        if (price != null) {
            price.setText(priceStr);
        }
        if (orderInfo.getOrderStatus() == 5) {
            if (statusText != null) {
                statusText.setVisibility(View.VISIBLE);
            }
            if (statusIcon != null) {
                statusIcon.setImageResource(2131231691);
            }
        } else {
            if (statusText != null) {
                statusText.setVisibility(View.GONE);
            }
            // The device clock is read once per bind, so the icon only changes when the row is
            // bound again.
            long currentTime = System.currentTimeMillis();
            // Example with start=1000 and end=2000: now=500 takes the first branch and now=1500
            // the second. At exactly now=1000 or now=2000 no branch matches, and the icon keeps
            // whatever image the view held before.
            if (currentTime < orderInfo.getStartTime()) {
                if (statusIcon != null) {
                    statusIcon.setImageResource(2131231694);
                }
            } else if (currentTime > orderInfo.getStartTime() && currentTime < orderInfo.getEndTime()) {
                if (statusIcon != null) {
                    statusIcon.setImageResource(2131231692);
                }
            } else if (currentTime > orderInfo.getEndTime()) {
                if (statusIcon != null) {
                    statusIcon.setImageResource(2131231693);
                }
            }
        }
    }
}
