package com.ai.viewmodel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

import com.vanniktech.emoji.Emoji;

import app.cache.store.EmojiListSource;
import app.cache.store.lookup.GoogleEmoji;
import app.cache.store.lookup.lists.ActivityLauncher;
import app.cache.store.lookup.lists.Companion;
import app.cache.store.lookup.lists.ItemModel;
import app.model.EmojiCategoryBean;
import app.model.EmojiPagerBean;
import com.ai.R;

/**
 * The emoji pages of EmojiFragment: the app's emoji lists cut into pages of 32 (8 columns, 4 rows),
 * and one category a list, each covering its range of pages.
 */
public final class AdContainer extends ViewModel {
    public static final int PAGE_SIZE = 32;

    public final MutableLiveData<List<EmojiPagerBean>> pageList = new MutableLiveData<>();
    public final List<EmojiCategoryBean> categoryList = new ArrayList<>();

    public MutableLiveData<List<EmojiPagerBean>> getPageList() {
        return pageList;
    }

    public List<EmojiCategoryBean> getCategoryList() {
        return categoryList;
    }

    /** Builds the pages once; later calls publish the same pages again. */
    public void loadEmojis(Context context) {
        if (categoryList.isEmpty()) {
            String[] names = context.getResources().getStringArray(R.array.emoji_category_names);
            EmojiListSource[] sources = {new ActivityLauncher(), new Companion(), new ItemModel()};
            List<EmojiPagerBean> pages = new ArrayList<>();
            for (int i = 0; i < sources.length; i++) {
                List<Emoji> emojis = new ArrayList<>();
                for (GoogleEmoji emoji : sources[i].getItems()) {
                    emojis.add(new Emoji(emoji.getUnicode()));
                }
                int start = pages.size();
                for (int from = 0; from < emojis.size(); from += PAGE_SIZE) {
                    pages.add(new EmojiPagerBean(new ArrayList<>(emojis.subList(from, Math.min(from + PAGE_SIZE, emojis.size())))));
                }
                if (pages.size() > start) {
                    categoryList.add(new EmojiCategoryBean(false, names[i], start, pages.size() - 1));
                }
            }
            pageList.setValue(pages);
        } else {
            pageList.setValue(pageList.getValue());
        }
    }
}
