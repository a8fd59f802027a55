/*
 * Shows emojis as swipeable pages in a ViewPager2, with a horizontal category tab strip and a page
 * indicator above them. onCreateView inflates the binding, then initViews fetches the two
 * activity-scoped view models and wires the adapters, page callback and indicator, and only then
 * does initData subscribe to the page list and ask the preview view model to load. Each page-list
 * update refills both adapters and resets the selection to the first category. Swiping moves the
 * tab selection to the category that owns the new page, tapping a tab jumps to that category's
 * first page, and tapping an emoji records it in the history view model.
 */
package painter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.ui.adapter.FilterViewHolder;
import app.ui.adapter.NestedGridDelegate;
import app.model.EmojiCategoryBean;
import app.model.EmojiPagerBean;
import com.ai.lib.indicator.options.IndicatorOptions;
import app.ui.model.MultiTypeAdapter;
import app.camera.ui.binding.CameraActivityBinding;
import editor.common.utils.DensityUtil;
import app.category.viewmodel.PreviewViewModel;
import app.category.viewmodel.HistoryViewModel;
import com.vanniktech.emoji.Emoji;

import kotlin.Unit;

public final class EmojiFragment extends Fragment {
    /**
     * Assigned in onCreateView, so every method that touches views must run after it.
     */
    public CameraActivityBinding binding;

    /**
     * Holds one EmojiPagerBean per page, and its item count is the divisor in updateIndicator.
     */
    public MultiTypeAdapter viewPagerAdapter;
    public MultiTypeAdapter categoryAdapter;

    /**
     * Set by onPageListChanged and by the page callback; the callback reads it without a null
     * check, so it has to be assigned before any page is selected.
     */
    public EmojiCategoryBean currentGroup;

    public HistoryViewModel recentViewModel;

    /**
     * Source of both the page list and the category list, and it stays null if no activity was
     * attached when initViews ran.
     */
    public PreviewViewModel adContainer;

    /**
     * Renders each pager page; a clicked item is cast to Emoji, and the lambda returns Unit to
     * satisfy the Kotlin function type.
     */
    public NestedGridDelegate nestedDelegate = new NestedGridDelegate(item -> {
        onItemViewClick((Emoji) item);
        return Unit.INSTANCE;
    });
    public final ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            updateIndicator(position);
            // Switch the selected category only when the page leaves the current category's range
            if (currentGroup.getMinPageNumber() > position
                    || currentGroup.getMaxPageNumber() < position) {
                // The first category in list order whose max page is at least the position wins,
                // so categories must be listed in ascending page order. For example, with max
                // pages 2, 5 and 9, position 6 selects the third. If none matches, the selection
                // is left unchanged.
                List<EmojiCategoryBean> groups = adContainer == null ? null : adContainer.getCategories();
                if (groups == null) {
                    groups = new ArrayList<>();
                }
                for (EmojiCategoryBean emojiGroup : groups) {
                    if (emojiGroup.getMaxPageNumber() >= position) {
                        // Deselecting the old group before swapping keeps exactly one tab flagged.
                        currentGroup.setSelected(false);
                        currentGroup = emojiGroup;
                        currentGroup.setSelected(true);
                        categoryAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    };

    public final void onEmojiCategoryClick(EmojiCategoryBean itemBean) {
        // The identity check means tapping the current tab does nothing, even when the pager sits
        // on a later page of it. Otherwise the jump has no animation, and the page callback then
        // updates currentGroup.
        if (currentGroup == itemBean) return;
        binding.cameraContent.viewPager.setCurrentItem(itemBean.getMinPageNumber(),
                false);
    }

    public final void updateIndicator(int position) {
        // The position is wrapped by the page count, so with 5 pages position 7 maps to indicator
        // slot 2.
        binding.cameraContent.overlayView.onPageSelected(position % viewPagerAdapter.getItems().size());
    }

    public final void onItemViewClick(Emoji item) {
        // Does nothing when no activity was available to supply the history view model.
        if (recentViewModel != null) {
            recentViewModel.addItem(item);
        }
    }

     @Override
     public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         this.binding = CameraActivityBinding.inflate(inflater);
         // initViews must come first, because the observer registered in initData calls
         // onPageListChanged, which needs both adapters.
         initViews();
         initData();
         return binding.getRoot();
     }

    public final void initData() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            if (adContainer != null) {
                LiveData pageList = adContainer.getPages();
                if (pageList != null) {
                    // The observer follows the fragment view's lifecycle, not the activity's.
                    pageList.observe(getViewLifecycleOwner(), (Observer<List>) data -> onPageListChanged(data));
                }
            }
            if (adContainer != null) {
                // The load request is issued only after the observer is attached, and it receives
                // the activity.
                adContainer.load(activity);
            }
        }
    }

    public final void initViews() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Using the activity as the provider owner shares these instances with the activity
            // and lets them outlive this fragment's view.
            recentViewModel = new ViewModelProvider(activity).get(HistoryViewModel.class);
            adContainer = new ViewModelProvider(activity).get(PreviewViewModel.class);
        }

        ViewPager2 mVp = binding.cameraContent.viewPager;
        mVp.setBackgroundResource(2131230993);
        viewPagerAdapter = new MultiTypeAdapter();
        viewPagerAdapter.register(EmojiPagerBean.class, nestedDelegate);
        mVp.setAdapter(viewPagerAdapter);
        mVp.registerOnPageChangeCallback(pageChangeCallback);

        RecyclerView mRvFilterTab = binding.cameraContent.recyclerView;

        categoryAdapter = new MultiTypeAdapter();
        categoryAdapter.register(EmojiCategoryBean.class, new FilterViewHolder(itemBean -> {
            onEmojiCategoryClick(itemBean);
            return Unit.INSTANCE;
        }));
        Context context = getContext();
        if (context != null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            mRvFilterTab.setLayoutManager(linearLayoutManager);
            mRvFilterTab.setAdapter(categoryAdapter);
        }
        // Starts the tabs empty on each view creation until onPageListChanged fills them.
        categoryAdapter.getItems().clear();

        Indicator mIndicator = binding.cameraContent.overlayView;
        IndicatorOptions indicatorOptions = new IndicatorOptions();
        // Slider sizes are given in dp and converted to pixels for this view's density.
        indicatorOptions.setSliderHeight(DensityUtil.INSTANCE.dp2px(mIndicator.getContext(), 4f));
        indicatorOptions.setSliderWidth(DensityUtil.INSTANCE.dp2px(mIndicator.getContext(), 4f), DensityUtil.INSTANCE.dp2px(mIndicator.getContext(), 12f));
        indicatorOptions.setSlideMode(0);
        indicatorOptions.setIndicatorStyle(4);

        mIndicator.setIndicatorOptions(indicatorOptions);
        mIndicator.setSliderGap(DensityUtil.INSTANCE.dp2px(mIndicator.getContext(), 4f));
        mIndicator.setSliderDrawable(2131231645, 2131231646);
    }

    public void onPageListChanged(List<EmojiPagerBean> data) {
        // Replaces the pages rather than appending, so each emission is the full list.
        viewPagerAdapter.getItems().clear();
        viewPagerAdapter.getItems().addAll(data);
        viewPagerAdapter.notifyDataSetChanged();

        // The indicator shows only for two or more pages; INVISIBLE keeps its layout space. The
        // page size is set before notifyDataChanged, and the indicator is reset to slot 0.
        if (data.size() > 1) {
            binding.cameraContent.overlayView.setVisibility(View.VISIBLE);
            binding.cameraContent.overlayView
                    .getMIndicatorOptions()
                    .setPageSize(data.size());
            binding.cameraContent.overlayView.notifyDataChanged();
            updateIndicator(0);
        } else {
            binding.cameraContent.overlayView.setVisibility(View.INVISIBLE);
        }

        // Categories are read from the view model, not from the emitted page list.
        List<EmojiCategoryBean> emojiGroup = adContainer == null ? null : adContainer.getCategories();
        if (emojiGroup == null) {
            emojiGroup = new ArrayList<>();
        }
        categoryAdapter.getItems().clear();
        categoryAdapter.getItems().addAll(
                emojiGroup
        );

        // The first category starts selected; an empty list selects none.
        if (!emojiGroup.isEmpty()) {
            // Clears flags left over from an earlier update, in case the same bean objects are
            // delivered again.
            for (EmojiCategoryBean group : emojiGroup) {
                group.setSelected(false);
            }
            currentGroup = emojiGroup.get(0);
            currentGroup.setSelected(true);
            // Moves the pager to page 0 so it agrees with the first category, which is now
            // selected.
            binding.cameraContent.viewPager.setCurrentItem(0, false);
        }
        categoryAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Empties the view map once the fragment's view is gone.
        clearCache();
    }


    public void clearCache() {
        viewCache.clear();
    }

    /**
     * Nothing in this class adds to it; it is only cleared, from onDestroyView.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

}
