/*
 * Contract for loading with a context and an optional callback that reports success or failure.
 */
package ads.mediation.loader;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface Loader
{

  interface Callback2
  {
    void onSuccess();

    void onFailure();
  }

  void load(@NonNull final Context context, @Nullable Callback2 callback);
}
