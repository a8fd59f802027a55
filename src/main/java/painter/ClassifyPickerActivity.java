/*
 * Shows a list of items for one category and hands the chosen item back to the calling screen.
 * onCreate reads the category from the "extra_data" extra, then builds the list and error views
 * before setting up the view model, because showItems uses the error views that initErrorView
 * assigns. Each list the view model publishes goes through showItems, which shows or hides the
 * error layout, replaces the adapter contents and appends a footer item. Clicking an item returns
 * the view model's whole item list and the clicked item's index.
 */
package painter;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import app.ui.adapter.ActivityRegistrar;
import app.ui.adapter.AttachListenerHolder;
import app.ui.adapter.ContentViewHolder;
import app.ui.adapter.FlatTableTwentyFive;
import app.ui.base.BaseActivity;
import app.config.loader.AnalyticsTracker.AiCreateSwitch;
import app.ai.bean.PageState;
import app.model.ErrorFullEntity;
import app.ui.model.PermissionCallback;
import app.model.PictureRecord;
import app.ui.carousel.SpanHelper;
import app.ui.model.ItemListAdapter;
import app.ui.model.MultiTypeAdapter;
import app.category.viewmodel.PageViewModel;

public final class ClassifyPickerActivity extends BaseActivity {
    /**
     * Category read from the launching intent; it labels the title and is passed to the view model
     * as its arguments.
     */
    public AiCreateSwitch classifyInfo;
    public View errorLayout;
    public TextView errorMessageView;
    /**
     * Assigned in initViewModel; every later access checks for null and throws an
     * uninitialized-property exception instead of proceeding.
     */
    public PageViewModel viewModel;

    /**
     * Built in the constructor, where each item class is bound to a view holder that calls back
     * into this activity.
     */
    public final MultiTypeAdapter adapter;
    // Footer item appended after every list update.
    public final PermissionCallback loadingItem = new PermissionCallback();

    @Override
    public int getLayoutId() {
        return 2131558435;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Serializable obj = getIntent().getSerializableExtra("extra_data");
        if (obj instanceof AiCreateSwitch) {
            classifyInfo = (AiCreateSwitch) obj;
            initViews();
            initViewModel();
            return;
        }
        // Reached when "extra_data" is missing or not an AiCreateSwitch, so no views or view model
        // are set up.
        finish();
    }

    public final void initViews() {
        TextView tvTitle = findViewById(2131363634);
        if (tvTitle != null) {
            AiCreateSwitch classifyInfo2 = classifyInfo;
            tvTitle.setText(classifyInfo2 == null ? null : classifyInfo2.getName());
        }
        RecyclerView recyclerView = findViewById(2131363343);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        initErrorView();
    }

    /**
     * Must run after initViews: the observer registered here calls showItems, which throws if
     * errorLayout or errorMessageView is still unassigned.
     */
    public final void initViewModel() {
        PageViewModel viewModel = new ViewModelProvider(this).get(PageViewModel.class);
        this.viewModel = viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        viewModel.setArguments(classifyInfo);
        // Items passed in by the caller are added to the view model's list before the first
        // loadPage call, so the returned index in onItemClick counts them too.
        Serializable itemData = getIntent().getSerializableExtra("extra_arg1");
        if (itemData instanceof ArrayList) {
            PageViewModel pageViewModel = this.viewModel;
            if (pageViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            pageViewModel.getItems().addAll((Collection) itemData);
        }
        PageViewModel pageViewModel2 = this.viewModel;
        if (pageViewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // The activity is the lifecycle owner, so showItems only receives updates while the
        // activity is active.
        pageViewModel2.getLiveData().observe(this, this::showItems);
        PageViewModel pageViewModel3 = this.viewModel;
        if (pageViewModel3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        pageViewModel3.loadPage();
    }

    /**
     * Only the last element is checked for an error entity, so an error placed earlier in the list
     * leaves the error layout hidden.
     */
    private final void showItems(List<? extends Object> list) {
        // An error entity at the end of the list shows the error layout.
        Object last = list.get(list.size() - 1);
        if (last instanceof ErrorFullEntity) {
            TextView textView = errorMessageView;
            if (textView != null) {
                textView.setText(((ErrorFullEntity) last).getContent());
                View view = errorLayout;
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("errorLayout");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("errorMessageView");
                throw null;
            }
        } else {
            View view2 = errorLayout;
            if (view2 != null) {
                view2.setVisibility(View.GONE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("errorLayout");
                throw null;
            }
        }
        // The adapter list is rebuilt in full on each update rather than diffed. For example, a
        // published list [a, b] becomes [a, b, loadingItem].
        adapter.getItems().clear();
        adapter.getItems().addAll(list);
        adapter.getItems().add(loadingItem);
        adapter.notifyDataSetChanged();
    }

    /**
     * Makes the error layout clickable, highlights part of the warning text and stores the message
     * view that showItems writes error text into.
     */
    public final void initErrorView() {
        View findViewById = findViewById(2131362182);
        errorLayout = findViewById;
        SpanHelper binder = SpanHelper.instance;
        if (findViewById == null) {
            Intrinsics.throwUninitializedPropertyAccessException("errorLayout");
            throw null;
        }
        // Tapping the error layout hides it and requests the page again; the lambda returns Unit
        // because the click handler expects a Kotlin function type.
        binder.setClickHandler(findViewById, v -> {
            View layout = errorLayout;
            if (layout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("errorLayout");
                throw null;
            }
            layout.setVisibility(View.GONE);
            PageViewModel pageViewModel = viewModel;
            if (pageViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            pageViewModel.loadPage();
            return Unit.INSTANCE;
        });
        TextView tvWarring = findViewById(2131363353);
        String content = tvWarring.getText().toString();
        SpannableStringBuilder spanStr = new SpannableStringBuilder(content);
        // Colours characters 2 and 3 of the warning text, since the span end index 4 is exclusive,
        // so the text must be at least four characters long.
        spanStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(tvWarring.getContext(), 2131099901)), 2, 4, 33);
        tvWarring.setText(spanStr);
        TextView findViewById2 = findViewById(2131362183);
        errorMessageView = findViewById2;
    }

    /**
     * Replaces the list with two PictureRecord items, which the constructor binds to a holder that
     * calls loadMore.
     */
    public final void populateAdapter() {
        adapter.getItems().clear();
        ItemListAdapter updateItems = adapter;
        List<Object> arrayList = new ArrayList<>();
        arrayList.add(new PictureRecord());
        arrayList.add(new PictureRecord());
        updateItems.updateItems(arrayList);
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns the full item list as "extra_data" and the clicked item's position as "extra_arg1".
     * For items [a, b, c], clicking b sends index 1. List.indexOf gives -1 when the item is not in
     * the view model's list.
     */
    public final void onItemClick(PageState item) {
        Intent intent = new Intent();
        ArrayList<Object> arrayList = new ArrayList<>();
        PageViewModel pageViewModel = viewModel;
        if (pageViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        arrayList.addAll(pageViewModel.getItems());
        intent.putExtra("extra_data", arrayList);
        PageViewModel pageViewModel2 = viewModel;
        if (pageViewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        intent.putExtra("extra_arg1", pageViewModel2.getItems().indexOf(item));
        // -1 is Activity.RESULT_OK, so the caller treats this as a successful pick.
        setResult(-1, intent);
        finish();
    }

    /**
     * Called from the PictureRecord holder's callback to request the next page from the view
     * model.
     */
    public final void loadMore() {
        PageViewModel pageViewModel = viewModel;
        if (pageViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        pageViewModel.loadPage();
    }

    /**
     * Called from the error-entity holder's callback. It swaps in the placeholder list first, then
     * asks the view model to refresh, whose next published list replaces those placeholders
     * through showItems.
     */
    public final void refresh() {
        populateAdapter();
        PageViewModel pageViewModel = viewModel;
        if (pageViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        pageViewModel.refresh();
    }

    public ClassifyPickerActivity() {
        MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter();
        // PageState rows report clicks to onItemClick; each callback returns Unit.INSTANCE to
        // satisfy the Kotlin function type the holders take.
        multiTypeAdapter.register(PageState.class, new ContentViewHolder(item -> {
            onItemClick((PageState) item);
            return Unit.INSTANCE;
        }));
        multiTypeAdapter.register(PermissionCallback.class, new ActivityRegistrar());
        // Error-entity rows trigger refresh, while PermissionCallback (the footer) uses a holder
        // with no callback into this activity.
        multiTypeAdapter.register(ErrorFullEntity.class, new FlatTableTwentyFive(() -> {
            refresh();
            return Unit.INSTANCE;
        }));
        multiTypeAdapter.register(PictureRecord.class, new AttachListenerHolder(() -> {
            loadMore();
            return Unit.INSTANCE;
        }));
        adapter = multiTypeAdapter;
        new LinkedHashMap<>();
    }

}
