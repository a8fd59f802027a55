/*
 * Sets up a photo-picker screen: five clickable views each ask for storage-read permission and
 * then open SelectPhotoActivity with a mode number from 0 to 4, and a two-column grid shows
 * results held in TaskScheduler.INSTANCE. initViews resets the shared page counter and result
 * list, then starts the first load with ListUpdateCallback and ErrorCallback. Load-more stays off
 * until a load reports true; after that, each pull-up calls onRefresh, which enqueues the next
 * load and closes the footer. Tapping the error view reruns the page-1 load through
 * onErrorViewClick, whose callbacks switch between the list and the error view. The MainScope in
 * job is cancelled in onDestroyView.
 */
package app.camera.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import camera.SelectPhotoActivity;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import app.permission.dialog.PermissionUtils;
import app.camera.ui.binding.CameraFragmentNonCommercialHomeBinding;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

import app.base.ui.ActivityResolver;
import app.base.ui.AdaptBindingFragment;
import app.base.ui.decoration.SpacingItemDecoration;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.ui.task.TaskScheduler;
import app.common.util.ext.DimensionsKt;
import app.common.util.ext.ToastUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import screen.adapt.core.util.ScreenUtils;

public final class PhotoPickerFragment extends AdaptBindingFragment<CameraFragmentNonCommercialHomeBinding> {
    public static final Companion Companion = new Companion(null);
    /**
     * Main-dispatcher scope created once per fragment instance and cancelled in onDestroyView.
     */
    public final CoroutineScope job = CoroutineScopeKt.MainScope();

    @Override
    public void onDestroyView() {
        // A null cause cancels every coroutine started in job with the default cancellation
        // exception.
        CoroutineScopeKt.cancel(job, null);
        super.onDestroyView();
    }

    @Override
    public boolean isStatusBarPaddingEnabled() {
        return true;
    }

    @Override
    public CameraFragmentNonCommercialHomeBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated without a parent, so container is not used.
        CameraFragmentNonCommercialHomeBinding binding = CameraFragmentNonCommercialHomeBinding.inflate(inflater);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater)");
        return binding;
    }

    @Override
    public void initViews(CameraFragmentNonCommercialHomeBinding binding, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        super.initViews(binding, savedInstanceState);
        // The page counter and results are shared state on TaskScheduler.INSTANCE. Clearing results
        // first means the list later shown by the adapter counts only this screen's
        // loads.
        TaskScheduler.INSTANCE.updateCounter(1);
        TaskScheduler.INSTANCE.getResults().clear();
        ScreenUtils.INSTANCE.setup(getContext(), false, 360, 720);
        ScreenUtils.INSTANCE.setPreview(binding.previewView);

        // The card views map to modes 4, 3, 1 and 0; screenshotView, not a card view, is the one
        // wired to onCardTwoClick (mode 2).
        binding.cardFour.setOnClickListener(v -> onCardFourClick(this, v));
        binding.cardThree.setOnClickListener(v -> onCardThreeClick(this, v));
        binding.cardOne.setOnClickListener(v -> onCardOneClick(this, v));
        binding.screenshotView.setOnClickListener(v -> onCardTwoClick(this, v));
        binding.cardZero.setOnClickListener(v -> onCardZeroClick(this, v));

        RecyclerView recyclerView = binding.recyclerView;
        Context context = recyclerView.getContext();
        // With no context, no adapter is set, and the callbacks' null checks then skip
        // notifyDataSetChanged.
        if (context != null) {
            recyclerView.setAdapter(new WallpaperAdapter(context, new PhotoThumbnailLoader(recyclerView)));
        }

        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Two columns; if the fragment has no activity, no layout manager is set.
            recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        }
        // The first argument, 2, matches the grid's column count; 8 dp is passed for both spacing
        // values.
        recyclerView.addItemDecoration(new SpacingItemDecoration(2,
                DimensionsKt.dp(8.0F), DimensionsKt.dp(8.0F), true));

        SmartRefreshLayout refreshLayout = binding.refreshLayout;
        refreshLayout.setRefreshFooter(binding.headerView);
        // Pull-to-refresh is never enabled here; load-more starts off and is turned on only when a
        // page-1 load reports true.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        // Each load-more gesture calls onRefresh with this same layout and binding.
        refreshLayout.setOnLoadMoreListener(it -> onRefresh(refreshLayout, binding, it));

        // Initial load of page 1
        TaskScheduler.INSTANCE.runTask(1, new ListUpdateCallback(binding),
                new ErrorCallback(binding));

        // The retry path loads page 1 again, the same page as the initial load.
        binding.errorView.setOnClickListener(v -> onErrorViewClick(binding, v));
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Arguments are an empty Bundle, so getArguments() is non-null but holds no keys.
         */
        public final PhotoPickerFragment newInstance() {
            final Bundle bundle = new Bundle();
            final PhotoPickerFragment fragment = new PhotoPickerFragment();
            fragment.setArguments(bundle);
            return fragment;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    public ActivityResolver getResolver() {
        return ActivityResolver.INSTANCE;
    }

    // 设置点击响应
    public static final void onCardZeroClick(PhotoPickerFragment fragment, View it) {
        // Nothing happens when the fragment has no activity, since getActivity() then returns
        // null.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        FragmentActivity activityA = fragment.getActivity();
        if (activityA != null) {
            // Local class capturing activityA; its invoke receives the granted-permission list and
            // an all-granted flag.
            final class ZeroResult extends Lambda implements Function2 {
                @Override
                public Object invoke(Object p1, Object p2) {
                    run((List<String>) p1, (Boolean) p2);
                    return Unit.INSTANCE;
                }

                /**
                 * Neither argument is read; reaching this callback is enough to open
                 * SelectPhotoActivity in mode 0.
                 */
                public final void run(List<String> grantedA, boolean allGrantedA) {
                    SelectPhotoActivity.Companion.start(activityA, 0);
                }

                public ZeroResult() {
                    super(2);
                }
            }

            // Requests READ_EXTERNAL_STORAGE; ZeroResult is the callback that opens the picker.
            PermissionUtils.INSTANCE.requestPermissions(activityA, new String[]{"android.permission.READ_EXTERNAL_STORAGE"},
                    new ZeroResult(), NoOpAction17.INSTANCE);
        }
    }

    // 设置点击响应
    public static final void onCardOneClick(PhotoPickerFragment fragment, View it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        FragmentActivity activityA = fragment.getActivity();
        if (activityA != null) {
            final class OneResult extends Lambda implements Function2 {
                @Override
                public Object invoke(Object p1, Object p2) {
                    run((List<String>) p1, (Boolean) p2);
                    return Unit.INSTANCE;
                }

                public final void run(List<String> grantedA, boolean allGrantedA) {
                    // Same flow as onCardZeroClick, with mode 1.
                    SelectPhotoActivity.Companion.start(activityA, 1);
                }

                public OneResult() {
                    super(2);
                }
            }

            PermissionUtils.INSTANCE.requestPermissions(activityA, new String[]{"android.permission.READ_EXTERNAL_STORAGE"},
                    new OneResult(), NoOpAction14.INSTANCE);
        }
    }

    // 设置点击响应
    public static final void onCardTwoClick(PhotoPickerFragment fragment, View it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        FragmentActivity activityA = fragment.getActivity();
        if (activityA != null) {
            final class TwoResult extends Lambda implements Function2 {
                @Override
                public Object invoke(Object p1, Object p2) {
                    run((List<String>) p1, (Boolean) p2);
                    return Unit.INSTANCE;
                }

                public final void run(List<String> grantedA, boolean allGrantedA) {
                    // Same flow as onCardZeroClick, with mode 2.
                    SelectPhotoActivity.Companion.start(activityA, 2);
                }

                public TwoResult() {
                    super(2);
                }
            }

            PermissionUtils.INSTANCE.requestPermissions(activityA, new String[]{"android.permission.READ_EXTERNAL_STORAGE"},
                    new TwoResult(), NoOpAction13.INSTANCE);
        }
    }

    // 设置点击响应
    public static final void onCardThreeClick(PhotoPickerFragment fragment, View it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        FragmentActivity activityA = fragment.getActivity();
        if (activityA != null) {
            final class ThreeResult extends Lambda implements Function2 {
                @Override
                public Object invoke(Object p1, Object p2) {
                    run((List<String>) p1, (Boolean) p2);
                    return Unit.INSTANCE;
                }

                public final void run(List<String> grantedA, boolean allGrantedA) {
                    // Same flow as onCardZeroClick, with mode 3.
                    SelectPhotoActivity.Companion.start(activityA, 3);
                }

                public ThreeResult() {
                    super(2);
                }
            }

            PermissionUtils.INSTANCE.requestPermissions(activityA, new String[]{"android.permission.READ_EXTERNAL_STORAGE"},
                    new ThreeResult(), NoOpAction15.INSTANCE);
        }
    }

    // 设置点击响应
    public static final void onCardFourClick(PhotoPickerFragment fragment, View it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        FragmentActivity activityA = fragment.getActivity();
        if (activityA != null) {
            final class FourResult extends Lambda implements Function2 {
                @Override
                public Object invoke(Object p1, Object p2) {
                    run((List<String>) p1, (Boolean) p2);
                    return Unit.INSTANCE;
                }

                public final void run(List<String> grantedA, boolean allGrantedA) {
                    // Same flow as onCardZeroClick, with mode 4.
                    SelectPhotoActivity.Companion.start(activityA, 4);
                }

                public FourResult() {
                    super(2);
                }
            }

            PermissionUtils.INSTANCE.requestPermissions(activityA, new String[]{"android.permission.READ_EXTERNAL_STORAGE"},
                    new FourResult(), NoOpAction7.INSTANCE);
        }
    }

    /**
     * Handles one load-more gesture: refreshLayoutA is the layout whose listener fired, and
     * binding supplies the adapter to refresh.
     */
    public static final void onRefresh(SmartRefreshLayout refreshLayoutA,
                                       CameraFragmentNonCommercialHomeBinding binding,
                                       RefreshLayout it) {
        Intrinsics.checkNotNullParameter(refreshLayoutA, "$this_apply");
        Intrinsics.checkNotNullParameter(binding, "$binding");
        Intrinsics.checkNotNullParameter(it, "it");

        final class RefreshResult extends Lambda implements Function1 {
            @Override
            public Object invoke(Object p) {
                run(((Boolean) p));
                return Unit.INSTANCE;
            }

            /**
             * True means more data may follow, so the footer is simply closed; false closes it in
             * the no-more-data state, so later pulls stop loading.
             */
            public final void run(boolean isRefreshA) {
                if (isRefreshA) {
                    refreshLayoutA.finishLoadMore();
                } else {
                    refreshLayoutA.finishLoadMoreWithNoMoreData();
                }

                RecyclerView.Adapter adapterA = binding.recyclerView.getAdapter();
                if (adapterA != null) {
                    // Makes RecyclerView read the item count again, so appended results are shown.
                    adapterA.notifyDataSetChanged();
                }
            }

            public RefreshResult() {
                super(1);
            }
        }

        final class RefreshError extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                run();
                return Unit.INSTANCE;
            }

            /**
             * On failure the footer closes with plain finishLoadMore rather than the no-more-data
             * variant, so the user can pull again to retry; the toast says loading failed and asks
             * for a retry.
             */
            public final void run() {
                ToastUtils.showToast("加载失败，请重试");
                refreshLayoutA.finishLoadMore();
            }

            public RefreshError() {
                super(0);
            }
        }

        // Unlike runTask, no page number is passed, so which page loads is left to TaskScheduler.
        TaskScheduler.INSTANCE.enqueue(new RefreshResult(), new RefreshError());
    }

    // Reloads the list after a failed load
    public static final void onErrorViewClick(CameraFragmentNonCommercialHomeBinding binding, View view) {
        // binding is the fragment's binding, captured when the click listener was set.
        Intrinsics.checkNotNullParameter(binding, "$this_apply");

        final class RetryResult extends Lambda implements Function1 {
            @Override
            public Object invoke(Object p) {
                run(((Boolean) p));
                return Unit.INSTANCE;
            }

            /**
             * Same steps as ListUpdateCallback.updateList: load-more on for true, list shown,
             * error view hidden, adapter refreshed.
             */
            public final void run(boolean isRefreshA) {
                if (isRefreshA) {
                    binding.refreshLayout.setEnableLoadMore(true);
                }
                binding.recyclerView.setVisibility(View.VISIBLE);
                binding.errorView.setVisibility(View.GONE);
                RecyclerView.Adapter adapterA = binding.recyclerView.getAdapter();
                if (adapterA != null) {
                    adapterA.notifyDataSetChanged();
                }
            }

            public RetryResult() {
                super(1);
            }
        }

        final class RetryError extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                run();
                return Unit.INSTANCE;
            }

            /**
             * Failure switches to the error state: load-more off, list hidden, and the error view
             * shown so it can be tapped again.
             */
            public final void run() {
                binding.refreshLayout.setEnableLoadMore(false);
                binding.recyclerView.setVisibility(View.GONE);
                binding.errorView.setVisibility(View.VISIBLE);
                ToastUtils.showToast("加载失败，请重试");
            }

            public RetryError() {
                super(0);
            }
        }

        // Unlike initViews, this does not call updateCounter or clear the results list before
        // loading page 1.
        TaskScheduler.INSTANCE.runTask(1, new RetryResult(), new RetryError());
    }
}
