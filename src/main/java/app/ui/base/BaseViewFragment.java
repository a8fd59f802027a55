/*
 * Gives a fragment a root view that a subclass builds in initView and that onCreateView returns.
 * onCreateView stores the inflater and container before calling initView, so inflateRootView can
 * use them from there. findView searches the stored root view, and onDestroyView clears all three
 * fields so the next view creation starts fresh.
 */
package app.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;

import app.cache.page.BaseFragment;

/**
 * Fragment组件基类
 */

public class BaseViewFragment extends BaseFragment {
    public View rootView;
    public ViewGroup container;
    public LayoutInflater layoutInflater;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity().getApplicationContext();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.layoutInflater = inflater;
        this.container = container;
        initView(savedInstanceState);
        // When initView set no root view, BaseFragment's own onCreateView decides what is shown.
        if (this.rootView == null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.rootView = null;
        this.container = null;
        this.layoutInflater = null;
    }

    public void initView(Bundle savedInstanceState) {
    }

    public void inflateRootView(int layoutRes) {
        // Passing false gives the view the container's layout params without adding it, since the
        // fragment adds the returned view itself. layoutInflater is only set between onCreateView
        // and onDestroyView, so calling this outside initView throws NullPointerException.
        View view = this.layoutInflater.inflate(layoutRes, container, false);
        setRootView(view);
    }

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    public final <T extends View> T findView(@IdRes int id) {
        // Returns null before a root view is set or after destruction; the cast to T is unchecked,
        // so a wrong type fails at the caller's assignment.
        return this.rootView != null ? this.rootView.findViewById(id) : null;
    }
}
