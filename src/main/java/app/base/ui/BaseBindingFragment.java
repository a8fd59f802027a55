/*
 * Ties a fragment's view binding to the view lifecycle. onCreateView inflates it through
 * createBinding, onViewCreated passes it to initViews, and onDestroyView drops it, so binding is
 * non-null only between those calls.
 */
package app.base.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

public abstract class BaseBindingFragment<T extends ViewBinding> extends LazyLoadFragment {

  @Nullable
  public T binding;

  /**
   * {@inheritDoc}
   */
  @CallSuper
  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    this.binding = createBinding(inflater, container);
    return this.binding.getRoot();
  }

  /**
   * {@inheritDoc}
   */
  @CallSuper
  @Override
  public void onDestroyView() {
    // Dropping the field lets the old view be released while the fragment lives on, and later
    // getBinding calls throw.
    this.binding = null;

    super.onDestroyView();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Called once per created view, and again if the view is recreated.
    initViews(getBinding(), savedInstanceState);
  }

  public abstract void initViews(@NonNull T binding, @Nullable Bundle savedInstanceState);

  public @NonNull T getBinding() {
    return Objects.requireNonNull(this.binding);
  }

  public abstract @NonNull T createBinding(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container);
}
