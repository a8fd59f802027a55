/*
 * Adapts NativeLibLoader.LibraryLoader by passing each library name to
 * PatchManager.loadNativeLibrary; the outer instance is ignored.
 */
package app.patch.events;

import app.crash.report.loader.NativeLibLoader;
import app.patch2.PatchManager;

public final class PatchReporter$1 implements NativeLibLoader.LibraryLoader {
  public PatchReporter$1(PatchReporter this$0) {}
  
  @Override
  public final void loadLibrary(String name) {
    PatchManager.loadNativeLibrary(name);
  }
}
