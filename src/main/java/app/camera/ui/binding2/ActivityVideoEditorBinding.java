/*
 * Wraps the video editor layout, whose root FrameLayout is itself the container, so bind looks up
 * no children and only casts the root.
 */
package app.camera.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.camerax.R;

/**
 * Binds R.layout.nc_camerax_activity_video_editor: the frame that holds the edit fragment.
 */
public final class ActivityVideoEditorBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  public ActivityVideoEditorBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nc_camerax_activity_video_editor, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoEditorBinding bind(@NonNull View rootView) {
    // The root is cast and used as container, so rootView and container are the same object; a
    // root that is not a FrameLayout throws ClassCastException here.
    FrameLayout container = (FrameLayout) rootView;
    // No child lookup happens, so this bind never throws the missing-view NullPointerException.
    return new ActivityVideoEditorBinding((FrameLayout) rootView, container);
  }
}
