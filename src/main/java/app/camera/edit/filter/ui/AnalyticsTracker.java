/*
 * Builds the video filter page as a plain single-choice ListView whose rows are the filter names
 * in the order createFilterOptions returns them, so row i stands for option i. Instances come from
 * filter.start, which puts the Video into the fragment arguments under the key "Video".
 */
package app.camera.edit.filter.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.TuplesKt;

import app.camera.filter.FilterOption;
import app.camera.filter.VideoFilters;
import app.camerax.video.Video;

/**
 * Video filter page of VideoEditActivity: lists the filters of VideoFilters in display order, with
 * the normal filter chosen first; a tap chooses another.
 */
public final class AnalyticsTracker extends Fragment {
    public static final Starter filter = new Starter();

    public static final class Starter {
        public AnalyticsTracker start(Video video) {
            AnalyticsTracker fragment = new AnalyticsTracker();
            // bundleOf throws IllegalArgumentException for a value of a type a Bundle cannot hold.
            fragment.setArguments(BundleKt.bundleOf(TuplesKt.to("Video", video)));
            return fragment;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        List<String> names = new ArrayList<>();
        for (FilterOption option : VideoFilters.createFilterOptions(requireContext())) {
            names.add(option.getName());
        }
        ListView list = new ListView(requireContext());
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_single_choice, names));
        // Row 0 starts checked, and CHOICE_MODE_SINGLE then keeps at most one row checked as the
        // user taps.
        list.setItemChecked(0, true);
        return list;
    }
}
