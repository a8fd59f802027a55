/*
 * Lazily creates one process-wide LoaderProvider, FullscreenAdConfig by default, whose provider
 * name MediationInitializer2 uses as the app id.
 */
package ads.mediation.registry;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.camera.ui.StringHelper;

import app.ads.impl.FullscreenAdConfig;

public abstract class LoaderProvider
{
  @NonNull
  public static final Object LOCK;
  @Nullable
  public static volatile LoaderProvider instance;

  static
  {
    StringHelper.transform("");
    StringHelper.transform("");
    LOCK = new Object();
  }

  // Instance

  @NonNull
  public static LoaderProvider getInstance()
  {
    // The volatile field and a second null check under LOCK let only one thread run createDefault,
    // and a value assigned to the public field beforehand is kept.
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
  public static LoaderProvider createDefault()
  {
    return new FullscreenAdConfig();
  }

  // Provider Name

  @NonNull
  @CheckResult
  public abstract String getProviderName();
}
