package app.share.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/** Fragment base of the share screens: onInit picks the content layout, which the view is inflated from. */
public class BaseViewFragment extends Fragment {
    private int contentLayoutId;

    public void onInit(Bundle savedInstanceState) {
    }

    public final void setContentLayout(int layoutId) {
        this.contentLayoutId = layoutId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        onInit(savedInstanceState);
        return contentLayoutId == 0 ? null : inflater.inflate(contentLayoutId, container, false);
    }
}
