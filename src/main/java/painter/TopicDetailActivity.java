/*
 * Shows one topic: its title, summary and thumbnails in a two-column staggered grid, plus a
 * subscribe button. The topic arrives as a PageState extra that Launcher sets; without it, only
 * the empty layout appears. The view model keeps subscription state keyed by topicId. A click
 * toggles that state directly when unsubscribing or when the wallpaper is active. Otherwise it
 * starts the wallpaper service flow, and the toggle waits for a GrantWallpaperServiceEvent
 * delivered over EventBus. Tapping a thumbnail goes through GotoPreviewAdapter to gotoPreviewPage,
 * and onBackPressed compares the final state with the launch state to set the result.
 */
package painter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.feed.adapter.ThumbnailAdapter;
import app.analytics.events.EventLoggerKt;
import app.ai.ui.BaseActivity;
import app.core.event.GrantWallpaperServiceEvent;
import app.ai.bean.PlaceholderItem;
import app.ai.bean.PageState;
import app.lanrotra.render.OrderManager;
import app.ui.carousel.SpanHelper;
import app.category.viewmodel.TopicsViewModel;
import painter.StatusBarConfig;

public final class TopicDetailActivity extends BaseActivity {
    /**
     * Start the page through this launcher so the intent carries the PageState under the key
     * onCreate reads.
     */
    public static final Launcher launcher = new Launcher(null);

    /**
     * Null when the intent carries no PageState; gotoPreviewPage then does nothing.
     */
    public PageState pageState;
    public TopicsViewModel viewModel;
    /**
     * Copied from the PageState id and stays 0 when no state was passed, although onBackPressed
     * and onGrantWallpaperService still query the view model with it.
     */
    public long topicId;
    /**
     * Subscription state captured once in onCreate and used as the baseline in onBackPressed.
     */
    public boolean subscribed;
    public TextView descView;
    public TextView titleView;
    public TextView subscribeView;
    public RecyclerView recyclerView;

    public TopicDetailActivity() {
        new LinkedHashMap<>();
    }

    /**
     * Static accessors that let the nested click handler and GotoPreviewAdapter read fields and
     * call methods on a given activity.
     */
    public static final long access$getTopicId$p(TopicDetailActivity activity) {
        return activity.topicId;
    }

    public static final TopicsViewModel access$getViewModel$p(TopicDetailActivity activity) {
        return activity.viewModel;
    }

    public static final void access$updateSubscribeButton(TopicDetailActivity activity, boolean z, TextView textView) {
        activity.updateSubscribeButton(z, textView);
    }

    public static final void access$gotoPreviewPage(TopicDetailActivity activity, int i) {
        activity.gotoPreviewPage(i);
    }

    @Override
    public int getLayoutId() {
        return 2131558463;
    }

    @Override
    public int getNavigationIconRes() {
        return 2131231573;
    }

    @Override
    public boolean shouldApplyStatusBarHeight() {
        return true;
    }

    @Override
    public void initStatusBar() {
        StatusBarConfig config1 = StatusBarConfig.get(this);
        config1.setTransparent(false);
        config1.setColor(2131100307);
        config1.setDarkText(false);
        config1.setTextColor(2131100163);
        config1.apply();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Registered early so that a grant event arriving after the wallpaper flow reaches
        // onGrantWallpaperService; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        Serializable serializableExtra = getIntent().getSerializableExtra("intentKeySubjectInfo");
        // A missing extra or a value of any other type yields null instead of throwing a
        // ClassCastException.
        final PageState subject = serializableExtra instanceof PageState ? (PageState) serializableExtra : null;
        this.pageState = subject;
        this.titleView = (TextView) findViewById(com.kwad.sdk.R.id.title);
        this.subscribeView = (TextView) findViewById(2131363544);
        this.descView = (TextView) findViewById(2131363540);
        this.recyclerView = (RecyclerView) findViewById(2131363344);
        ThumbnailAdapter adapter = new ThumbnailAdapter(new GotoPreviewAdapter(this));
        adapter.setHasStableIds(true);
        RecyclerView recyclerView2 = this.recyclerView;
        if (recyclerView2 != null) {
            recyclerView2.setFocusableInTouchMode(false);
            // Two spans in vertical orientation, where 1 is StaggeredGridLayoutManager.VERTICAL.
            recyclerView2.setLayoutManager(new StaggeredGridLayoutManager(2, 1));
            recyclerView2.setAdapter(adapter);
        }
        // Created even without a subject, so that onBackPressed and the grant handler can still
        // query it.
        this.viewModel = new ViewModelProvider(this).get(TopicsViewModel.class);
        if (subject != null) {
            this.topicId = subject.getId();
            final TextView button = this.subscribeView;
            if (button != null) {
                // Reads the current state from the view model at click time, not the captured
                // subscribed flag, so repeated taps alternate correctly.
                final class SubscribeClickHandler extends Lambda implements Function1 {
                    @Override
                    public Object invoke(Object o) {
                        invoke((TextView) o);
                        return Unit.INSTANCE;
                    }

                    public final void invoke(TextView clicked) {
                        TopicsViewModel model = TopicDetailActivity.access$getViewModel$p(TopicDetailActivity.this);
                        if (model != null) {
                            TopicDetailActivity activity = TopicDetailActivity.this;
                            PageState info = subject;
                            TextView target = button;
                            // For example, tapping a subscribed topic logs TopicsUnSubscribe,
                            // toggles it to unsubscribed, and redraws the button from the view
                            // model's new answer.
                            if (model.isSubscribed(TopicDetailActivity.access$getTopicId$p(activity))) {
                                EventLoggerKt.logTypedEvent("TopicsUnSubscribe",
                                        null, null, info.getTitle(), null, "TopicsPage", null,
                                        null, null, null, null, null, null, null, null, null, null);
                                model.toggleSubscribe(TopicDetailActivity.access$getTopicId$p(activity));
                                TopicDetailActivity.access$updateSubscribeButton(activity,
                                        model.isSubscribed(TopicDetailActivity.access$getTopicId$p(activity)),
                                        target);
                            } else {
                                EventLoggerKt.logTypedEvent("TopicsSubscribe",
                                        null, null, info.getTitle(), null, "TopicsPage", null,
                                        null, null, null, null, null, null, null, null, null, null);
                                // Subscribing needs the wallpaper service; ask for it first if missing
                                if (!OrderManager.INSTANCE.isWallpaperActive()) {
                                    // Nothing is toggled here; the toggle happens later in
                                    // onGrantWallpaperService when the grant event arrives.
                                    LiveWallpaperService.helper.launch(activity, null);
                                } else {
                                    model.toggleSubscribe(TopicDetailActivity.access$getTopicId$p(activity));
                                    TopicDetailActivity.access$updateSubscribeButton(activity,
                                            model.isSubscribed(TopicDetailActivity.access$getTopicId$p(activity)),
                                            target);
                                }
                            }
                        }
                    }

                    public SubscribeClickHandler() {
                        super(1);
                    }
                }
                SpanHelper.instance.setClickHandler(button, new SubscribeClickHandler());
                TopicsViewModel topicsViewModel = this.viewModel;
                if (topicsViewModel != null) {
                    // Records the launch-time state; later toggles never write this field.
                    boolean isSubscribed = topicsViewModel.isSubscribed(this.topicId);
                    this.subscribed = isSubscribed;
                    updateSubscribeButton(isSubscribed, button);
                }
            }
            TextView textView = this.subscribeView;
            if (textView != null) {
                // 0 is View.VISIBLE, so the button is shown only when a topic was passed.
                textView.setVisibility(0);
            }
            TextView textView2 = this.titleView;
            if (textView2 != null) {
                textView2.setText(subject.getTitle());
            }
            TextView textView3 = this.descView;
            if (textView3 != null) {
                textView3.setText(subject.getSummary());
            }
            // Fills the grid from the same placeholder list that gotoPreviewPage later hands to
            // the pager.
            adapter.updateItems(subject.getPlaceholders());
        }
    }

    public final void gotoPreviewPage(int i) {
        PageState subjectInfo;
        // Does nothing when no PageState was passed or when it has no placeholder list.
        if (!(this.pageState == null || (subjectInfo = this.pageState) == null)) {
            ArrayList<PlaceholderItem> items = subjectInfo.getPlaceholders();
            if (items != null) {
                // Passes the clicked index, 0L, the topic id narrowed to int, the title and the
                // list. An id above Integer.MAX_VALUE wraps, so 4294967297L arrives as 1.
                WorkPagerActivity.start(this, 0L, i, (int) this.topicId, subjectInfo.getTitle(), items);
            }
        }
    }

    // Reports a changed result when the subscription state differs from the one at launch
    @Override
    public void onBackPressed() {
        TopicsViewModel topicsViewModel = this.viewModel;
        if (topicsViewModel != null) {
            boolean isSubscribed = topicsViewModel.isSubscribed(this.topicId);
            if (this.subscribed != isSubscribed) {
                // -1 is Activity.RESULT_OK; with no change, the result stays at the default
                // RESULT_CANCELED.
                setResult(-1);
            }
        }
        // Calls finish directly, so super.onBackPressed never runs.
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onGrantWallpaperService(GrantWallpaperServiceEvent event) {
        TopicsViewModel topicsViewModel = this.viewModel;
        if (topicsViewModel != null) {
            topicsViewModel.toggleSubscribe(this.topicId);
            updateSubscribeButton(topicsViewModel.isSubscribed(this.topicId), this.subscribeView);
        }
    }

    /**
     * true draws the subscribed look from one set of string, colour and background resources;
     * false draws the other look, with text colour -1, which is opaque white (0xFFFFFFFF).
     */
    public final void updateSubscribeButton(boolean z, TextView textView) {
        if (textView != null) {
            if (z) {
                textView.setText(getResources().getString(2131887076));
                textView.setTextColor(getResources().getColor(2131099781));
                textView.setBackground(ContextCompat.getDrawable(this, 2131231009));
                return;
            }
            textView.setText(getResources().getString(2131887071));
            textView.setTextColor(-1);
            textView.setBackground(ContextCompat.getDrawable(this, 2131231004));
        }
    }

    /**
     * Opens TopicDetailActivity for a result under request code i; that result is whatever
     * onBackPressed sets.
     */
    public static final class Launcher {
        public Launcher() {
        }

        /**
         * This overload exists for the static field, which passes null; it only delegates to the
         * no-argument constructor.
         */
        public Launcher(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final void startActivity(Activity activity, PageState subject, int i) {
            Intent intent = new Intent(activity, TopicDetailActivity.class);
            // Must use the same key that onCreate reads, or the page opens without a topic.
            intent.putExtra("intentKeySubjectInfo", subject);
            activity.startActivityForResult(intent, i);
        }
    }
}
