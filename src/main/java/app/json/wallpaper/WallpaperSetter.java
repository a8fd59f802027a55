/*
 * Sets a bitmap as wallpaper through the application context's WallpaperManager, in three ways.
 * setWallpaper covers home and lock screens on API 24 and later, the home screen alone before
 * that, and rethrows any failure unchecked. setLockScreen targets only the lock screen and reports
 * failure as false, as does trySetWallpaper, which always uses the plain single-screen call.
 */
package app.json.wallpaper;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import app.camera.ui.StringHelper;
import kotlin.jvm.internal.Intrinsics;

public final class WallpaperSetter {

   public static final WallpaperSetter INSTANCE = new WallpaperSetter();

   public final boolean setWallpaper(Context context, Bitmap bitmap) {
      try {
         Intrinsics.checkNotNullParameter(context, StringHelper.transform(""));
         Intrinsics.checkNotNullParameter(bitmap, StringHelper.transform(""));
         // The application context keeps the manager from holding a short-lived component context.
         WallpaperManager manager = WallpaperManager.getInstance(context.getApplicationContext());
         if( Build.VERSION.SDK_INT >= 24) {
            // home and lock screen
            manager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK);
         } else {
            // Before API 24 there are no screen flags, so only the system wallpaper changes.
            manager.setBitmap(bitmap);
         }

         return true;
      } catch (Throwable throwable) {
         // Failures, including the parameter checks above, propagate as the original throwable,
         // not wrapped.
         throw sneakyThrow(throwable);
      }
   }

   /** Sets the lock screen alone (API 24+); false where the system has no separate lock screen. */
   public final boolean setLockScreen(Context context, Bitmap bitmap) {
      // Obtained outside the try, so a failure here propagates to the caller.
      WallpaperManager manager = WallpaperManager.getInstance(context.getApplicationContext());
      try {
         // The API check short-circuits before the flagged overload is called; a returned id of 0
         // counts as failure.
         return Build.VERSION.SDK_INT >= 24 && manager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK) != 0;
      } catch (Exception e) {
         return false;
      }
   }

   public final boolean trySetWallpaper(Context context, Bitmap bitmap) {
      Intrinsics.checkNotNullParameter(context, StringHelper.transform(""));
      Intrinsics.checkNotNullParameter(bitmap, StringHelper.transform(""));
      WallpaperManager manager = WallpaperManager.getInstance(context.getApplicationContext());

      try {
         // No version check, so only the system wallpaper is set on every API level.
         manager.setBitmap(bitmap);
         return true;
      } catch (Exception e) {
         return false;
      }
   }

   // rethrows any throwable, checked ones included, without declaring it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast is erased, so the throwable leaves unchanged; the return type only lets callers
      // write throw.
      throw (T) thrown;
   }
}
