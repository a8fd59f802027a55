/*
 * Hosts a pager of up to three create pages (emoji, text or photo fragments) built from the
 * activity-scoped CategoryViewModel's item list, with a TabLayout whose custom tab views show each
 * item's title. initView runs setupViews first, which inflates the binding and wires the
 * page-change callback and the two header buttons, then setupPager, which builds the page list and
 * the adapter; setupPager reads the binding, so that order is required. The items list, the
 * fragments list, currentFragment and selectedItem are shared state: the pager callback updates
 * the last two, and the host's calls (showPage, reloadCurrent, applyFilter, selectPageLater) act
 * on currentFragment. A per-item boolean in AppPrefs, keyed by toKey of the item's config name,
 * drives the divider's visibility and is cleared once that item's video has been opened.
 */
package app.discover.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import painter.MainPlayerActivity;

import app.RequestFilter.Model.Data.Params;

import app.ad.dialog.ShareAdHelper;
import com.app.analytics.events.EventLoggerKt;
import app.ui.base.BaseViewFragment;
import common.core.create.model.CreateType;
import common.core.create.model.DiscoverItem;
import app.camera.ui.binding.PagerActivityBinding;
import common.core.util.encode.ByteUtils;
import common.core.viewmodel.CategoryViewModel;
import common.core.view.ClickUtils;
import app.account.login.VipStatusManager;
import common.data.prefs.store.AppPrefs;
import common.ui.status.StatusBarUtils;
import lib.base.ui.host.ActivityResolver;
import app.base.ui.BindingHost;
import kotlin.UninitializedPropertyAccessException;
import kotlin.Unit;
import kotlin.text.StringsKt;

/**
 * Fields are public and reached through the static helpers below, so the anonymous callbacks and
 * lambdas can read and write them.
 */
public final class DiscoverFragment extends BaseViewFragment implements BindingHost {
    public static final Companion Companion = new Companion();
    /**
     * Read only once, in setupViews: true shows firstImage, false makes it INVISIBLE, so it keeps
     * its space. It must be set before initView runs to have any effect.
     */
    public boolean hideTabs;
    /**
     * Holds the handler from the latest selectPageLater call; each call replaces it with a new
     * one.
     */
    public Handler handler;
    /**
     * Item of the page last chosen by the pager callback; stays null until the first
     * onPageSelected, and the secondImage click does nothing while it is null.
     */
    public DiscoverItem selectedItem;
    public AiResultFragment currentFragment;
    public PagerActivityBinding binding;
    /**
     * Null until setupPager fills it. Once set, a later setupPager call skips rebuilding, so items
     * and fragments keep matching indexes because both are filled in the same loop.
     */
    public List<DiscoverItem> items;
    /**
     * Backing list for the pager adapter; pages are only appended in setupPager.
     */
    public final List<AiResultFragment> fragments = new ArrayList<>();
    public String pageName = "DiscoverPage";
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Maps the create type to a page class; an unknown type does nothing at all. Every page of
     * that class is selected in turn, so if several match, the last one ends up current. If none
     * match, selectTab still goes to the page that was already current.
     */
    public static final void selectPage(String type, String key, String position, DiscoverFragment fragment) {
        Class targetClass;
        if (Objects.equals(type, CreateType.getEmoji())) {
            targetClass = EmojiCreateFragment.class;
        } else if (Objects.equals(type, CreateType.getText())) {
            targetClass = TextCreateFragment.class;
        } else if (Objects.equals(type, CreateType.getPhoto())) {
            targetClass = PhotoCreateFragment.class;
        } else {
            targetClass = null;
        }
        if (targetClass != null) {
            int index = 0;
            for (AiResultFragment page : fragment.fragments) {
                if (page.getClass() == targetClass) {
                    fragment.getRequireBinding().pager.setCurrentItem(index);
                    fragment.currentFragment = page;
                }
                index++;
            }
            int first = 0;
            int second = 0;
            // Both values default to 0. A parse failure on key skips parsing position too: key "x"
            // with position "2" gives selectTab(0, 0), while key "1" with position "y" gives
            // selectTab(1, 0).
            try {
                if (key != null) {
                    first = Integer.parseInt(StringsKt.trim((CharSequence) key).toString());
                }
                if (position != null) {
                    second = Integer.parseInt(StringsKt.trim((CharSequence) position).toString());
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            AiResultFragment current = fragment.currentFragment;
            if (current != null) {
                current.selectTab(first, second);
            }
        }
    }

    /**
     * Static helpers that give the callbacks and lambdas access to this fragment's fields and
     * methods.
     */
    public static final String decode(DiscoverFragment fragment, String text) {
        return fragment.toKey(text);
    }

    public static final AiResultFragment getCurrentFragment(DiscoverFragment fragment) {
        return fragment.currentFragment;
    }

    public static final DiscoverItem getSelectedItem(DiscoverFragment fragment) {
        return fragment.selectedItem;
    }

    public static final void setCurrentFragment(DiscoverFragment fragment, AiResultFragment page) {
        fragment.currentFragment = page;
    }

    public static final List<AiResultFragment> getFragments(DiscoverFragment fragment) {
        return fragment.fragments;
    }

    public static final void setSelectedItem(DiscoverFragment fragment, DiscoverItem item) {
        fragment.selectedItem = item;
    }

    public static final String mapTypeFor(DiscoverFragment fragment, String type) {
        return fragment.mapType(type);
    }

    public static final void setBarVisibleFor(DiscoverFragment fragment, boolean visible) {
        fragment.setBarVisible(visible);
    }

    public static final List<DiscoverItem> getItems(DiscoverFragment fragment) {
        return fragment.items;
    }

    /**
     * Only positions inside the item list get the custom view, whose title uses a colour state
     * list; a position past the list keeps the default tab view.
     */
    public static final void configureTab(List<DiscoverItem> list, FragmentActivity activity, TabLayout.Tab tab, int position) {
        if (list.size() > position) {
            View view = LayoutInflater.from(activity).inflate(2131559462, null);
            TextView title = (TextView) view.findViewById(2131363587);
            title.setTextColor(ContextCompat.getColorStateList(activity, 2131099839));
            title.setText(list.get(position).getTitle());
            tab.setCustomView(view);
        }
    }

    /**
     * Passes the hidden state on to every page, not only the one on screen.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        for (AiResultFragment page : fragments) {
            page.onHiddenChanged(hidden);
        }
    }

    /**
     * For example, the emoji type becomes "EmojiCreate". Any other value, null included, is
     * returned unchanged; the result is the createType sent with the page event.
     */
    public final String mapType(String type) {
        if (Objects.equals(type, CreateType.getEmoji())) {
            type = "EmojiCreate";
        } else if (Objects.equals(type, CreateType.getText())) {
            type = "TextCreate";
        } else if (Objects.equals(type, CreateType.getPhoto())) {
            type = "PhotoCreate";
        }
        return type;
    }

    public final void setupViews() {
        setRequireBinding(PagerActivityBinding.inflate(layoutInflater));
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Top padding equal to the status bar height keeps the content below the status bar.
            int statusBarHeight = StatusBarUtils.getStatusBarHeight(activity);
            getRequireBinding().getRoot().setPadding(0, statusBarHeight, 0, 0);
            getRequireBinding().getRoot().requestLayout();
        }
        setRootView(getRequireBinding().getRoot());
        getRequireBinding().pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Returns early when the page is already current, so re-selecting it neither
                // refreshes it nor logs the event again.
                if (getFragments(DiscoverFragment.this).size() > position) {
                    if (Objects.equals(getCurrentFragment(DiscoverFragment.this),
                            getFragments(DiscoverFragment.this).get(position))) {
                        return;
                    }
                    setCurrentFragment(DiscoverFragment.this, getFragments(DiscoverFragment.this).get(position));
                    // The new page is refreshed before selectedItem is updated for the same
                    // position.
                    DiscoverFragment.this.refreshCurrentPage();
                    List<DiscoverItem> list = getItems(DiscoverFragment.this);
                    if (list != null) {
                        String createType;
                        if (position < list.size()) {
                            setSelectedItem(DiscoverFragment.this, list.get(position));
                            DiscoverItem item = getSelectedItem(DiscoverFragment.this);
                            if (item != null) {
                                createType = mapTypeFor(DiscoverFragment.this, item.getTypeInfo().getType());
                                String key = decode(DiscoverFragment.this, item.getConfig().getName());
                                // Defaults to true, so the divider shows for any item whose video
                                // has not yet been opened from here.
                                setBarVisibleFor(DiscoverFragment.this, AppPrefs.getInstance().getBoolean(key, true));
                            } else {
                                createType = "";
                            }
                        } else {
                            createType = "";
                        }
                        // Logged whenever items exists, with an empty createType when no item
                        // matches the position.
                        EventLoggerKt.logEvent("CreatePage", DiscoverFragment.this.getPageName(),
                                null, null, null, null, null, createType, null);
                    }
                }
            }
        });
        // Swiping is off, so pages change only through the tabs or setCurrentItem.
        getRequireBinding().pager.setUserInputEnabled(false);
        // The first header image closes the host activity.
        ClickUtils.INSTANCE.setOnClick(getRequireBinding().flatTable.firstImage, view -> {
            Activity hostActivity = getActivity();
            if (hostActivity != null) {
                hostActivity.finish();
            }
            return Unit.INSTANCE;
        });
        getRequireBinding().flatTable.firstImage.setVisibility(!hideTabs ? View.INVISIBLE : View.VISIBLE);
        // Opens the player with the selected item's video URL and title, then clears its flag so
        // the divider hides for that item from now on.
        ClickUtils.INSTANCE.setOnClick(getRequireBinding().flatTable.secondImage, view -> {
            FragmentActivity hostActivity = getActivity();
            if (hostActivity != null) {
                DiscoverItem item = getSelectedItem(this);
                if (item != null) {
                    String key = decode(this, item.getConfig().getName());
                    MainPlayerActivity.LAUNCHER.startActivity(hostActivity,
                            new Params(new Params.Title(item.getConfig().getVideoUrl(), item.getTitle())));
                    // An empty key skips the write, so the divider stays as it was.
                    if (key.length() > 0) {
                        // The badge is shown only until the item has been opened once.
                        AppPrefs.getInstance().putBoolean(key, false);
                        setBarVisibleFor(this, false);
                    }
                }
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * GONE also frees the divider's layout space.
     */
    public final void setBarVisible(boolean isVisible) {
        getRequireBinding().flatTable.divider.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public final void refreshCurrentPage() {
        AiResultFragment current = currentFragment;
        // The page must be attached before refresh is called, since the pager may not have added
        // it yet.
        if (current != null && current.isAdded()) {
            current.refresh();
        }
    }

    /**
     * Both the pages and the tabs are built only when the fragment is attached to an activity; the
     * ad preload below runs either way.
     */
    public final void setupPager() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            if (items == null) {
                // Scoping the provider to the activity shares this CategoryViewModel with the
                // activity and its other fragments.
                List<DiscoverItem> list = new ViewModelProvider(activity)
                        .get(CategoryViewModel.class)
                        .getItems();
                // At most three create pages are shown.
                if (list.size() > 3) {
                    // subList is a view of the view model's list, not a copy.
                    list = list.subList(0, 3);
                }
                items = list;
                for (DiscoverItem item : list) {
                    List<AiResultFragment> pages = fragments;
                    // Emoji pages are made without the item, while text and photo pages receive
                    // it.
                    String type = item.getTypeInfo().getType();
                    AiResultFragment page;
                    if (Objects.equals(type, CreateType.getEmoji())) {
                        EmojiCreateFragment emojiPage = EmojiCreateFragment.Companion.newInstance();
                        page = emojiPage;
                        emojiPage.setPageName(getPageName());
                    } else if (Objects.equals(type, CreateType.getText())) {
                        TextCreateFragment textPage = TextCreateFragment.Companion.newInstance(item);
                        page = textPage;
                        textPage.setPageName(getPageName());
                    } else if (Objects.equals(type, CreateType.getPhoto())) {
                        PhotoCreateFragment photoPage = PhotoCreateFragment.Companion.newInstance(item);
                        page = photoPage;
                        photoPage.setPageName(getPageName());
                    } else {
                        // Any other type falls back to an emoji page, which, unlike the other
                        // branches, gets no page name.
                        page = EmojiCreateFragment.Companion.newInstance();
                    }
                    pages.add(page);
                }
            }
            ViewPager2 pager = getRequireBinding().pager;
            FragmentManager childFragmentManager = getChildFragmentManager();
            Lifecycle lifecycle = activity.getLifecycle();
            // The adapter returns the prebuilt instances from fragments instead of creating new
            // ones; it uses the child fragment manager, paired with the activity's lifecycle.
            pager.setAdapter(new FragmentStateAdapter(childFragmentManager, lifecycle) {
                @Override
                public Fragment createFragment(int position) {
                    return getFragments(DiscoverFragment.this).get(position);
                }

                @Override
                public int getItemCount() {
                    return getFragments(DiscoverFragment.this).size();
                }
            });
            getRequireBinding().flatTable.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // The selected tab's title grows to 20sp; onTabUnselected sets it back to
                    // 18sp.
                    if (tab != null) {
                        View view = tab.getCustomView();
                        if (view != null) {
                            TextView title = (TextView) view.findViewById(2131363587);
                            if (title != null) {
                                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0F);
                            }
                        }
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    if (tab != null) {
                        View view = tab.getCustomView();
                        if (view != null) {
                            TextView title = (TextView) view.findViewById(2131363587);
                            if (title != null) {
                                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0F);
                            }
                        }
                    }
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {}
            });
            List<DiscoverItem> list = items;
            if (list != null) {
                // The mediator ties each tab to a pager page and calls configureTab to build it at
                // each position.
                new TabLayoutMediator(getRequireBinding().flatTable.tabLayout,
                        getRequireBinding().pager,
                        (tab, position) -> configureTab(list, activity, tab, position))
                        .attach();
            }
        }
        // Preloading of the share ad happens only for users who are not VIP.
        if (!VipStatusManager.INSTANCE.isVip()) {
            ShareAdHelper.INSTANCE.preload(null);
        }
    }

    public final void setPageName(String name) {
        pageName = name;
    }

    /**
     * The host's create button: the current page starts creating. Nothing happens before the
     * pager has set a current page.
     */
    public final void showPage() {
        AiResultFragment current = currentFragment;
        if (current != null) {
            current.onTextCreateClick();
        }
    }

    public final void reloadCurrent() {
        // Does nothing while no page is current.
        AiResultFragment current = currentFragment;
        if (current != null) {
            current.reload();
        }
    }

    /**
     * Each call makes a new main-looper handler and overwrites the field; runnables posted by
     * earlier calls still run.
     */
    public final void selectPageLater(String type, String key, String position) {
        Handler handler = new Handler(Looper.getMainLooper());
        this.handler = handler;
        if (handler != null) {
            // Give the pager time to be populated before switching pages.
            handler.postDelayed(() -> selectPage(type, key, position, this), 500L);
        }
    }

    public final void applyFilter(String filterName) {
        AiResultFragment current = currentFragment;
        // Only a text create page takes a filter; for any other page the call is ignored.
        if (current instanceof TextCreateFragment) {
            current.filter(filterName);
        }
    }

    /**
     * A null text is passed on as null bytes, and a null result from toKeyString becomes "", which
     * makes the secondImage click skip the pref write.
     */
    public final String toKey(String text) {
        byte[] bytes;
        if (text == null) {
            bytes = null;
        } else {
            bytes = text.getBytes(StandardCharsets.UTF_8);
        }
        String result = ByteUtils.toKeyString(bytes);
        return result == null ? "" : result;
    }

    @Override
    public ActivityResolver getResolver() {
        return ActivityResolver.DEFAULT;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setupViews();
        setupPager();
    }

    public final void setRequireBinding(PagerActivityBinding value) {
        binding = value;
    }

    public final String getPageName() {
        return pageName;
    }

    /**
     * Throws until setupViews has set the binding, so every view access has to come after
     * initView.
     */
    public final PagerActivityBinding getRequireBinding() {
        PagerActivityBinding current = binding;
        if (current == null) {
            throw new UninitializedPropertyAccessException("lateinit property binding has not been initialized");
        }
        return current;
    }

    public final void setHideTabs(boolean value) {
        hideTabs = value;
    }

    @Override
    public void onDestroyView() {
        // Clears the cached views once the view is torn down.
        super.onDestroyView();
        clearViewCache();
    }

    public void clearViewCache() {
        viewCache.clear();
    }

    public static final class Companion {
        public Companion() {}

        /**
         * Returns a fresh fragment; hideTabs and pageName are set afterwards through their
         * setters.
         */
        public final DiscoverFragment create() {
            return new DiscoverFragment();
        }
    }
}
