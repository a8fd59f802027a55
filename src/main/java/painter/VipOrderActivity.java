/*
 * Shows the user's VIP order list with a user panel for avatar, name and expiry, plus refresh,
 * renew, refund and back actions. onCreate registers a PermissionCallback as the data source,
 * reads the expiry text from the launching Intent, and wires every view in initViews. It then
 * shows a progress spinner and calls onStart on the callback. Results return through the
 * OrderListCallback methods onOrderListLoaded and onStateChanged, which hide the spinner and
 * switch between the list, the empty view llNoData and the retry view llRefresh. Tapping a row
 * copies that order's id to the clipboard, and all view lookups go through the id-keyed cache in
 * findCachedView.
 */
package painter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.data.VipOrder;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import core.Outcome;
import core.ThrowableWrapper;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.main.ImageLoader;
import app.account.login.UserInfo;
import app.account.login.VipStatusManager;
import app.main.base.BaseActivity;
import app.ui.base.BaseRecyclerAdapter;
import app.ui.base.LoadMoreAdapter;
import app.ui.base.LoadState;
import app.widget.holder.config.RemoteSettings;
import app.camera.ui.StringHelper;
import app.ui.carousel.SpanHelper;
import app.ad.dialog.ToastUtil;
import app.launch.ActivityLauncher;
import app.launch.NewTaskLauncher;
import app.vip.order.ui.adapter.VipOrderAdapter;
import app.order.callback.BaseCallback;
import app.order.callback.OrderListCallback;
import app.main.vip.order.presenter.PermissionCallback;
import app.ui.Companion.BrilaTra;

/**
 * VIP订单列表页面
 *
 * 包含会员信息展示区（头像、昵称、续费入口）、刷新按钮
 * RecyclerView列表展示VIP订单，每项支持复制订单号
 */
public final class VipOrderActivity extends BaseActivity implements OrderListCallback {

    /** 订单数据回调 */
    public BaseCallback baseCallback;

    /** 数据适配器 */
    public VipOrderAdapter adapter;

    /** 会员到期时间（从Intent传入） */
    public String expireTime;

    /** 已查找过的视图缓存 */
    public Map<Integer, View> viewCache;

    /** 剪贴板管理器 */
    public ClipboardManager clipboardManager;

    /** 当前选中的订单号 */
    public String selectedOrderId;

    public VipOrderActivity() {
        StringHelper.transform("");
        // The cache has to exist before onCreate runs initViews, because every view lookup in this
        // class reads it and writes to it.
        viewCache = new LinkedHashMap<>();
    }

    public static final ClipboardManager getClipboardManager(VipOrderActivity activity) {
        return activity.clipboardManager;
    }

    public static final void setSelectedOrderId(VipOrderActivity activity, String orderId) {
        activity.selectedOrderId = orderId;
    }

    /**
     * 返回按钮点击
     * 关闭当前页面，返回上一级
     */
    public static final void onBackClick(VipOrderActivity activity, View view) {
        activity.onBackPressed();
    }

    public static final BaseCallback getBaseCallback(VipOrderActivity activity) {
        return activity.baseCallback;
    }

    /**
     * 申请退款按钮点击
     */
    public static final void onRefundClick(VipOrderActivity activity, View view) {
        // When the remote feature flag is on, refund goes through NewTaskLauncher. Otherwise a
        // WebViewActivity opens in a new task, with the refund_application string and a second
        // value passed as extras under keys built by StringHelper.transform.
        if (RemoteSettings.isFeatureEnabled()) {
            NewTaskLauncher.launch(activity);
        } else {
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(StringHelper.transform(""), activity.getString(R.string.refund_application));
            intent.putExtra(StringHelper.transform(""), StringHelper.transform(""));
            activity.startActivity(intent);
        }
    }

    public static final void setClipboardManager(VipOrderActivity activity, ClipboardManager manager) {
        activity.clipboardManager = manager;
    }

    public static final VipOrderAdapter getAdapter(VipOrderActivity activity) {
        return activity.adapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_wait;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 5001 is the request code passed when a non-VIP user taps the user panel, so the panel is
        // redrawn after that login screen returns. resultCode is not checked, so a cancelled login
        // also triggers the redraw.
        if (requestCode == 5001) {
            updateUserInfo();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化回调
        PermissionCallback cs = new PermissionCallback();
        // 设置回调
        addReleasable(cs);
        // Stored before initViews runs, because the refresh, retry and load-more actions wired
        // there read this field each time they fire.
        this.baseCallback = cs;
        // 获取到期时间参数
        String IncludeMetadata = getIntent().getStringExtra(StringHelper.transform(""));
        // A missing extra becomes the empty string, so updateUserInfo never sets null text on
        // tv_expire_time.
        this.expireTime = IncludeMetadata == null ? "" : IncludeMetadata;
        // 初始化视图
        initViews();
        // 显示加载动画
        CircleProgressBar circleProgressBar = (CircleProgressBar) findCachedView(R.id.circle_progress_bar);
        if (circleProgressBar != null) {
            // The spinner shown here is hidden again by whichever of onOrderListLoaded or
            // onStateChanged runs next.
            circleProgressBar.show();
        }
        // 加载订单数据
        BaseCallback callback = this.baseCallback;
        if (callback != null) {
            // onStart is the load trigger for the first page, for the refresh button and for
            // load-more alike.
            callback.onStart();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The copy action fetches the service again whenever this field is null, so clearing it
        // here does not stop later copies from working within the same instance.
        clipboardManager = null;
    }

    /**
     * 初始化视图
     */
    public final void initViews() {
        // 设置状态栏间隙（适配沉浸式状态栏）
        BrilaTra.setStatusBarGap(this, findCachedView(R.id.statusBarGap));

        // 用户信息区域 - 非VIP时点击跳转
        ConstraintLayout constraintLayout = (ConstraintLayout) findCachedView(R.id.layout_user_info);
        // Each null check lets the layout leave a view out. The matching action is then simply not
        // wired, and no error is raised.
        if (constraintLayout != null) {
            final class UserInfoClickAction extends Lambda implements Function1 {
                @Override
                public Object invoke(Object o) {
                    onClick((ConstraintLayout) o);
                    return Unit.INSTANCE;
                }

                public final void onClick(ConstraintLayout layout) {
                    // A VIP user tapping the panel gets no response. Any other user is sent to
                    // login with request code 5001, which onActivityResult handles.
                    if (!VipStatusManager.INSTANCE.isVip()) {
                        ThirdLoginActivity.Companion.startActivityForResult(VipOrderActivity.this, StringHelper.transform(""), null, 5001);
                    }
                }

                public UserInfoClickAction() {
                    // The argument 1 is the Kotlin lambda arity. invoke receives the tapped view
                    // and passes it to onClick.
                    super(1);
                }
            }
            SpanHelper.instance.setClickHandler(constraintLayout, new UserInfoClickAction());
        }

        // 刷新按钮
        TextView textView = (TextView) findCachedView(R.id.tvRefresh);
        if (textView != null) {
            final class RefreshClickAction extends Lambda implements Function1 {
                @Override
                public Object invoke(Object o) {
                    onClick((TextView) o);
                    return Unit.INSTANCE;
                }

                /**
                 * Refresh repeats the load sequence from onCreate: it shows the spinner, then
                 * calls onStart on the data callback.
                 */
                public final void onClick(TextView v) {
                    CircleProgressBar circleProgressBar = (CircleProgressBar) VipOrderActivity.this.findCachedView(R.id.circle_progress_bar);
                    if (circleProgressBar != null) {
                        circleProgressBar.show();
                    }
                    BaseCallback baseCallback = VipOrderActivity.this.baseCallback;
                    if (baseCallback != null) {
                        baseCallback.onStart();
                    }
                }

                public RefreshClickAction() {
                    super(1);
                }
            }
            SpanHelper.instance.setClickHandler(textView, new RefreshClickAction());
        }

        // 返回按钮
        ImageView imageView = (ImageView) findCachedView(R.id.ivBack);
        if (imageView != null) {
            imageView.setOnClickListener(v -> onBackClick(this, v));
        }

        // 续费按钮
        TextView textView2 = (TextView) findCachedView(R.id.tv_renew);
        if (textView2 != null) {
            final class RenewClickAction extends Lambda implements Function1 {
                @Override
                public Object invoke(Object o) {
                    onClick((TextView) o);
                    return Unit.INSTANCE;
                }

                public final void onClick(TextView v) {
                    // Renew opens the same launcher target whether or not the user is already VIP.
                    ActivityLauncher.launch$default(VipOrderActivity.this, StringHelper.transform(""), false, false, null, 28, null);
                }

                public RenewClickAction() {
                    super(1);
                }
            }
            SpanHelper.instance.setClickHandler(textView2, new RenewClickAction());
        }

        // 申请退款按钮
        TextView textView3 = (TextView) findCachedView(R.id.apply_for_refund);
        if (textView3 != null) {
            textView3.setOnClickListener(v -> onRefundClick(this, v));
        }

        // RecyclerView初始化
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.recyclerView);
        if (recyclerView != null) {
            Object result;
            // Any Throwable raised while building the adapter is wrapped with ThrowableWrapper and
            // given to Outcome.setResult in place of Unit. Outcome.checkResult then receives
            // whichever result was produced.
            try {
                Outcome.Companion companion = Outcome.companion;
                // 列表项点击：复制订单号
                final class CopyOrderIdAction extends Lambda implements Function1 {
                    @Override
                    public Object invoke(Object o) {
                        onItemClick(((Number) o).intValue());
                        return Unit.INSTANCE;
                    }

                    public final void onItemClick(int position) {
                        // 获取剪贴板管理器
                        ClipboardManager manager = VipOrderActivity.this.clipboardManager;
                        // The clipboard service is fetched on the first copy and kept in the
                        // field. If the service lookup returns null, the tap ends with a
                        // NullPointerException before anything is copied.
                        if (manager == null) {
                            Object systemService = VipOrderActivity.this.getSystemService(StringHelper.transform(""));
                            if (systemService != null) {
                                manager = (ClipboardManager) systemService;
                            } else {
                                throw new NullPointerException(StringHelper.transform(""));
                            }
                        }
                        VipOrderActivity.this.clipboardManager = manager;
                        // 设置选中的订单号
                        VipOrderAdapter orderAdapter = VipOrderActivity.this.adapter;
                        VipOrder data;
                        // selectedOrderId becomes null when the adapter is missing or has no item
                        // at position.
                        VipOrderActivity.this.selectedOrderId = orderAdapter != null && (data = (VipOrder) orderAdapter.getData(position)) != null ? data.getOrderId() : null;
                        // 复制订单号到剪贴板
                        String label = StringHelper.transform("");
                        String orderId = null;
                        VipOrderAdapter orderAdapter2 = VipOrderActivity.this.adapter;
                        if (orderAdapter2 != null) {
                            VipOrder data2 = (VipOrder) orderAdapter2.getData(position);
                            if (data2 != null) {
                                orderId = data2.getOrderId();
                            }
                        }
                        // If no order is found at position, the clip is built with null text, and
                        // the already_copy toast is still shown.
                        ClipData clip = ClipData.newPlainText(label, orderId);
                        ClipboardManager clipboardManager2 = VipOrderActivity.this.clipboardManager;
                        if (clipboardManager2 != null) {
                            clipboardManager2.setPrimaryClip(clip);
                        }
                        // 显示复制成功提示
                        ToastUtil.showToast(VipOrderActivity.this, VipOrderActivity.this.getString(R.string.already_copy));
                    }

                    public CopyOrderIdAction() {
                        super(1);
                    }
                }
                // 创建适配器并设置点击回调
                VipOrderAdapter vipOrderAdapter = new VipOrderAdapter(new CopyOrderIdAction());
                // Kept in a field so the OrderListCallback methods and the load-more action can
                // update this same adapter. Row taps arrive as positions through
                // CopyOrderIdAction.
                this.adapter = vipOrderAdapter;

                if (vipOrderAdapter != null) {
                    // 设置重试回调
                    final class RetryAction extends Lambda implements Function0 {
                        @Override
                        public Object invoke() {
                            onRetry();
                            return Unit.INSTANCE;
                        }

                        public final void onRetry() {
                            BaseCallback baseCallback = VipOrderActivity.this.baseCallback;
                            if (baseCallback != null) {
                                baseCallback.onFinish();
                            }
                        }

                        public RetryAction() {
                            super(0);
                        }
                    }
                    vipOrderAdapter.setOnRetryListener(new RetryAction());
                }

                // 设置加载更多回调
                LoadMoreAdapter loadMoreAdapter = this.adapter;
                if (loadMoreAdapter != null) {
                    final class LoadMoreAction extends Lambda implements Function0 {
                        @Override
                        public Object invoke() {
                            onLoadMore();
                            return Unit.INSTANCE;
                        }

                        /**
                         * Load-more makes the same onStart call as the first load. Only the
                         * isLoadMore flag later passed to onOrderListLoaded decides whether the
                         * results are appended or replace the list.
                         */
                        public final void onLoadMore() {
                            CircleProgressBar circleProgressBar = (CircleProgressBar) VipOrderActivity.this.findCachedView(R.id.circle_progress_bar);
                            if (circleProgressBar != null) {
                                circleProgressBar.show();
                            }
                            BaseCallback baseCallback = VipOrderActivity.this.baseCallback;
                            if (baseCallback != null) {
                                baseCallback.onStart();
                            }
                        }

                        public LoadMoreAction() {
                            super(0);
                        }
                    }
                    loadMoreAdapter.setOnLoadMoreListener(new LoadMoreAction());
                }

                // 设置布局管理器
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
                recyclerView.setLayoutManager(linearLayoutManager);
                // 设置适配器
                recyclerView.setAdapter(this.adapter);
                result = Unit.INSTANCE;
                Outcome.setResult(result);
            } catch (Throwable e) {
                Outcome.Companion companion2 = Outcome.companion;
                result = ThrowableWrapper.wrap(e);
                Outcome.setResult(result);
            }
            Outcome.checkResult(result);
        }
        // 更新用户信息显示
        updateUserInfo();
    }

    /**
     * 更新用户信息展示
     */
    public final void updateUserInfo() {
        UserInfo IncludeMetadata = VipStatusManager.INSTANCE.getUserInfo();
        // The VIP branch only sets an initial state, and the user-info check below overrides it.
        // Without user info, the name reads vip_openning and the expiry is hidden, even for a VIP.
        // With user info, the name and expiry are always shown. For example, for a non-VIP user
        // with user info, tv_user_name is first set to vip_openning, then replaced by the user
        // name, and tv_expire_time ends up visible.
        if (VipStatusManager.INSTANCE.isVip()) {
            // VIP用户：显示到期时间
            TextView textView = (TextView) findCachedView(R.id.tv_expire_time);
            if (textView != null) {
                textView.setVisibility(android.view.View.VISIBLE);
            }
        } else {
            // 非VIP用户：显示"开通会员"
            TextView textView2 = (TextView) findCachedView(R.id.tv_user_name);
            if (textView2 != null) {
                textView2.setText(R.string.vip_openning);
            }
        }

        if (IncludeMetadata == null) {
            TextView textView3 = (TextView) findCachedView(R.id.tv_user_name);
            if (textView3 != null) {
                textView3.setText(R.string.vip_openning);
            }
            TextView textView4 = (TextView) findCachedView(R.id.tv_expire_time);
            if (textView4 != null) {
                textView4.setVisibility(android.view.View.GONE);
            }
            return;
        }

        // 有用户信息：显示头像、昵称、到期时间
        RequestOptions options = RequestOptions.circleCropTransform();
        // The avatar URL is converted by ImageLoader.AnalyticsTracker.toModel and cropped to a
        // circle. DiskCacheStrategy.DATA caches the fetched source data, first_empty shows until
        // the image arrives, and dontAnimate skips the transition animation.
        RequestBuilder entries = Glide.with(this)
                .load(ImageLoader.AnalyticsTracker.toModel(IncludeMetadata.getAvatarUrl()))
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .placeholder(R.drawable.first_empty)
                .dontAnimate()
                .apply(options);
        entries.into((ImageView) findCachedView(R.id.iv_portrait));

        TextView textView5 = (TextView) findCachedView(R.id.tv_user_name);
        if (textView5 != null) {
            textView5.setText(IncludeMetadata.getUserName());
        }

        TextView textView6 = (TextView) findCachedView(R.id.tv_expire_time);
        if (textView6 != null) {
            // expireTime is the Intent value read in onCreate. A status change after launch, for
            // example through onActivityResult, updates which views are visible but not this text.
            textView6.setText(this.expireTime);
        }
        TextView textView7 = (TextView) findCachedView(R.id.tv_expire_time);
        if (textView7 != null) {
            textView7.setVisibility(android.view.View.VISIBLE);
        }
    }

    /**
     * 数据加载完毕回调
     * @param isLoadMore 是否为加载更多操作
     * @param isAllDataLoaded 是否已加载全部数据
     * @param orders 订单列表数据
     */
    @Override
    public void onOrderListLoaded(boolean isLoadMore, boolean isAllDataLoaded, List<VipOrder> orders) {
        // 隐藏加载动画
        CircleProgressBar circleProgressBar = (CircleProgressBar) findCachedView(R.id.circle_progress_bar);
        if (circleProgressBar != null) {
            circleProgressBar.hide();
        }
        // 设置加载完成状态（无数据/加载完成）
        LoadMoreAdapter loadMoreAdapter = this.adapter;
        if (loadMoreAdapter != null) {
            // Status is NO_DATA when the callback reports that all data is loaded, otherwise
            // COMPLETE. An empty first page replaces this with NONE further down.
            loadMoreAdapter.setStatus(isAllDataLoaded ? LoadState.NO_DATA : LoadState.COMPLETE);
        }

        if (isLoadMore) {
            // 加载更多：追加数据
            LoadMoreAdapter loadMoreAdapter2 = this.adapter;
            if (loadMoreAdapter2 != null) {
                loadMoreAdapter2.updateItems(orders, true);
            }
        } else {
            // 首次加载：设置数据
            BaseRecyclerAdapter baseRecyclerAdapter = this.adapter;
            if (baseRecyclerAdapter != null) {
                baseRecyclerAdapter.updateItems(orders);
            }
            // Only a first load switches between the page views. A load-more result, even an empty
            // one, leaves the current views as they are. For example, isLoadMore false,
            // isAllDataLoaded true and an empty list end with status NONE, llNoData visible, and
            // both llRefresh and the list hidden.
            if (orders != null && !orders.isEmpty()) {
                // 有数据：显示列表
                ((LinearLayout) findCachedView(R.id.llNoData)).setVisibility(android.view.View.GONE);
                ((LinearLayout) findCachedView(R.id.llRefresh)).setVisibility(android.view.View.GONE);
                RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.recyclerView);
                if (recyclerView != null) {
                    recyclerView.setVisibility(android.view.View.VISIBLE);
                }
            } else {
                // 无数据：显示空视图
                LoadMoreAdapter loadMoreAdapter3 = this.adapter;
                if (loadMoreAdapter3 != null) {
                    loadMoreAdapter3.setStatus(LoadState.NONE);
                }
                ((LinearLayout) findCachedView(R.id.llNoData)).setVisibility(android.view.View.VISIBLE);
                ((LinearLayout) findCachedView(R.id.llRefresh)).setVisibility(android.view.View.GONE);
                RecyclerView recyclerView2 = (RecyclerView) findCachedView(R.id.recyclerView);
                if (recyclerView2 != null) {
                    recyclerView2.setVisibility(android.view.View.GONE);
                }
            }
        }
    }

    /**
     * 配置状态栏
     */
    @Override
    public void setupStatusBar() {
        BrilaTra binder = BrilaTra.with(this);
        // Content is not fitted to system windows; instead, initViews gives the statusBarGap view
        // the status bar spacing.
        binder.setFitsSystemWindows(false);
        binder.init();
    }

    /**
     * 加载完成回调
     */
    @Override
    public void onStateChanged(boolean isSuccess) {
        // 隐藏加载动画
        CircleProgressBar circleProgressBar = (CircleProgressBar) findCachedView(R.id.circle_progress_bar);
        if (circleProgressBar != null) {
            circleProgressBar.hide();
        }
        // On failure, the list and llNoData are hidden and llRefresh is shown. On success, only
        // the load-more status is reset to NONE, and view visibility is left to onOrderListLoaded.
        if (!isSuccess) {
            // 显示重试视图
            ((LinearLayout) findCachedView(R.id.llNoData)).setVisibility(android.view.View.GONE);
            ((LinearLayout) findCachedView(R.id.llRefresh)).setVisibility(android.view.View.VISIBLE);
            RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.recyclerView);
            if (recyclerView != null) {
                recyclerView.setVisibility(android.view.View.GONE);
            }
        } else {
            // 重置加载状态
            LoadMoreAdapter loadMoreAdapter = this.adapter;
            if (loadMoreAdapter != null) {
                loadMoreAdapter.setStatus(LoadState.NONE);
            }
        }
    }

    /**
     * 按id查找视图，并缓存查找结果
     */
    public View findCachedView(int id) {
        Map<Integer, View> map = viewCache;
        View view = map.get(id);
        // Only non-null results are cached, so an id missing from the layout is searched again on
        // every call. A view that is found is reused for the rest of the activity's life, which
        // relies on the content view not being replaced.
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                map.put(id, view);
            }
        }
        return view;
    }
}
