/*
 * Lazily creates one process-wide LoaderRegistry, InterstitialAdConfig by default, whose
 * subclasses supply a name.
 */
package ads.mediation.loader;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.camera.ui.StringHelper;

import app.ads.impl.InterstitialAdConfig;

public abstract class LoaderRegistry
{
  @NonNull
  public static final Object LOCK;
  @Nullable
  public static volatile LoaderRegistry instance;

  static
  {
    StringHelper.transform("");
    StringHelper.transform("");
    LOCK = new Object();
  }

  // Instance

  @NonNull
  public static LoaderRegistry getInstance()
  {
    // The second null check under LOCK stops concurrent first callers from each running
    // createDefault, and volatile lets the unlocked check see a fully built object.
    if (instance == null)
    {
      synchronized (LOCK)
      {
        if (instance == null)
        {
          instance = createDefault();
        }
      }
    }
    return instance;
  }

  @NonNull
  public static LoaderRegistry createDefault()
  {
    return new InterstitialAdConfig();
  }

  // Provider Name

  @NonNull
  @CheckResult
  public abstract String getName();
}
