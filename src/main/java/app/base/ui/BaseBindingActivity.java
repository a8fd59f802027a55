/*
 * Builds an activity's view binding during onCreate, installs its root as the content view, then
 * hands the binding to initViews. The onPreCreate hook runs before the platform's own onCreate.
 */
package app.base.ui;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

public abstract class BaseBindingActivity<T extends ViewBinding> extends AppCompatActivity {

  public T binding;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    // Called before super.onCreate, while no view or binding exists yet.
    onPreCreate(savedInstanceState);
    super.onCreate(savedInstanceState);
    this.binding = createBinding(getLayoutInflater());

    setContentView(this.binding.getRoot());
    initViews(this.binding, savedInstanceState);
  }

  public void onPreCreate(@Nullable Bundle savedInstanceState) {
  }

  /**
   * Throws NullPointerException if called before onCreate has set the binding.
   */
  public @NonNull T getBinding() {
    return Objects.requireNonNull(this.binding);
  }

  public abstract @NonNull T createBinding(@NonNull LayoutInflater inflater);


  public abstract void initViews(@NonNull T binding, @Nullable Bundle savedInstanceState);
}
