/*
 * Builds a system notification through a fluent wrapper around Notification.Builder and pairs it
 * with an in-app popup view shown over the app. NotificationBuilder collects settings, sending
 * sound and vibration to the notification channel on API 26+ when a channel id is known. build()
 * produces the Notification and a PopupNotification that holds it together with the heads-up
 * RemoteViews. postNotification hands the notification to the NotificationManager and, when
 * showAgain is set, posts showPopup to the main thread. The shared main-thread Handler and
 * hideRunnable give the current popup its 5000 ms auto-hide timer.
 */
package app.ui.res.ids;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.Notification.Builder;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;
import android.os.Build.VERSION;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;

import app.camera.ui.StringHelper;
import notification.popup.AnimatedPopupView.DismissListener;
import notification.popup.NotificationPopupView;
import notification.popup.NotificationPopupView.DraggingListener;

public class PopupNotification {
   public Context context;
   public Notification notification;
   public NotificationManager notificationManager;
   public NotificationPopupView popupView;
   /**
    * When true, postNotification also shows the in-app popup; build() copies showAsPopup into this
    * flag.
    */
   public boolean showAgain = false;
   public RemoteViews remoteViews;
   /**
    * Bound to the main looper so popup showing and hiding run on the UI thread whatever thread the
    * caller is on.
    */
   public Handler handler = new Handler(Looper.getMainLooper());
   /**
    * A single shared instance, so removeCallbacks can cancel a hide posted earlier; it does
    * nothing if no popup is present when it runs.
    */
   public Runnable hideRunnable = new Runnable() {
      @Override
      public void run() {
         if (PopupNotification.this.popupView != null) {
            PopupNotification.this.popupView.hide();
         }

      }
   };

   public PopupNotification(Context context, Notification notification, RemoteViews remoteViews) {
      this.context = context;
      this.notification = notification;
      this.remoteViews = remoteViews;
      // The service name comes from StringHelper.transform, and the result is cast to
      // NotificationManager and kept for postNotification.
      this.notificationManager = (NotificationManager)context.getSystemService(StringHelper.transform(""));
   }

   /**
    * An existing popup has its dismiss listener cleared before dismissal, so its callback cannot
    * null out the new popupView or cancel the new popup's timer.
    */
   public final void showPopup() {
      if (this.popupView != null) {
         this.popupView.setOnDismissListener((DismissListener)null);
         this.popupView.dismiss();
         this.popupView = null;
      }

      this.popupView = new NotificationPopupView(this.context, this.remoteViews, this.notification);
      // Removing the pending hide here stops an older timer from hiding a popup created later by
      // another showPopup call.
      this.popupView.setOnDismissListener(new DismissListener() {
         @Override
         public void onDismiss() {
            PopupNotification.this.popupView.release();
            PopupNotification.this.popupView = null;
            PopupNotification.this.handler.removeCallbacks(PopupNotification.this.hideRunnable);
         }
      });
      // Dragging restarts the auto-hide timer.
      this.popupView.setStateDraggingListener(new DraggingListener() {
         @Override
         public void onDragging() {
            PopupNotification.this.handler.removeCallbacks(PopupNotification.this.hideRunnable);
            PopupNotification.this.handler.postDelayed(PopupNotification.this.hideRunnable, 5000L);
         }
      });
      this.popupView.show();
      // Starts the 5 second auto-hide; the drag listener above pushes this deadline back on each
      // drag.
      this.handler.postDelayed(this.hideRunnable, 5000L);
   }

   /**
    * notify replaces any notification already posted under the same id. The popup is posted rather
    * than shown directly, so it runs on the main thread even when this is called from a background
    * thread.
    */
   public void postNotification(int notificationId) {
      this.notificationManager.notify(notificationId, this.notification);
      if (this.showAgain) {
         this.handler.post(new Runnable() {
            @Override
            public void run() {
               PopupNotification.this.showPopup();
            }
         });
      }

   }

   public static class NotificationBuilder {
      public RemoteViews contentView;
      public RemoteViews bigContentView;
      public RemoteViews headsUpView;
      public Context context;
      public int smallIcon;
      public CharSequence title;
      public CharSequence contentText;
      public Notification notification;
      public PopupNotification popup;
      public final NotificationManager manager;
      public boolean hasContentView = false;
      public boolean hasBigContentView = false;
      public boolean showAsPopup = false;
      public Builder builder;
      public int defaults = -1;
      public int priority = -1;

      /**
       * Keeps the application context rather than the caller's context. On API 26+ with a manager,
       * a null or empty channelId selects a default channel whose id and name come from
       * StringHelper.transform. Otherwise the given id serves as both id and name. A missing
       * channel is created with importance 4 (IMPORTANCE_HIGH). Below API 26, or without a
       * manager, the builder has no channel.
       */
      public NotificationBuilder(Context context, @Nullable String channelId) {
         this.context = context.getApplicationContext();
         this.manager = (NotificationManager)this.context.getSystemService(StringHelper.transform(""));
         if (VERSION.SDK_INT >= 26 && this.manager != null) {
            if (TextUtils.isEmpty(channelId)) {
               if (this.manager.getNotificationChannel(StringHelper.transform("")) == null) {
                  this.createChannel(StringHelper.transform(""), StringHelper.transform(""), 4);
               }

               this.builder = new Builder(this.context, StringHelper.transform(""));
            } else {
               if (this.manager.getNotificationChannel(channelId) == null) {
                  this.createChannel(channelId, channelId, 4);
               }

               this.builder = new Builder(this.context, channelId);
            }
         } else {
            this.builder = new Builder(this.context);
         }

      }

      @TargetApi(26)
      public final void createChannel(String id, String name, int importance) {
         NotificationChannel channel = new NotificationChannel(id, name, importance);
         this.manager.createNotificationChannel(channel);
      }

      public NotificationBuilder setOnlyAlertOnce(boolean others) {
         this.builder.setOnlyAlertOnce(others);
         return this;
      }

      /**
       * Before build() the notification field is null, so this returns an empty string. setSound
       * and setVibrate called before build() therefore take the builder path.
       */
      public String getChannelId() {
         if (VERSION.SDK_INT >= 26 && this.notification != null) {
            return this.notification.getChannelId();
         } else {
            return "";
         }
      }

      /**
       * The stored value tells build() that the caller chose a priority, so the default is not
       * applied.
       */
      @Deprecated
      public NotificationBuilder setPriority(int pri) {
         this.priority = pri;
         this.builder.setPriority(pri);
         return this;
      }

      /**
       * On API 26+ with a known channel id, the sound goes on the channel object fetched from the
       * manager instead of the builder. A missing channel makes this a no-op.
       */
      public NotificationBuilder setSound(Uri sound) {
         if (VERSION.SDK_INT < 26 || TextUtils.isEmpty(this.getChannelId())) {
            this.builder.setSound(sound);
            return this;
         } else {
            NotificationChannel notificationChannel = this.manager.getNotificationChannel(this.getChannelId());
            if (notificationChannel != null) {
               notificationChannel.setSound(sound, Notification.AUDIO_ATTRIBUTES_DEFAULT);
            }

            return this;
         }
      }

      public NotificationBuilder setSmallIcon(int icon) {
         this.smallIcon = icon;
         this.builder.setSmallIcon(icon);
         return this;
      }

      public NotificationBuilder setProgress(int max, int progress, boolean indeterminate) {
         if (VERSION.SDK_INT >= 14) {
            this.builder.setProgress(max, progress, indeterminate);
         }

         return this;
      }

      public NotificationBuilder setGroup(String group) {
         if (VERSION.SDK_INT >= 20) {
            this.builder.setGroup(group);
         }

         return this;
      }

      /**
       * Mirrors setSound: with a channel id on API 26+, the pattern is set on the channel;
       * otherwise it goes on the builder.
       */
      public NotificationBuilder setVibrate(long[] pattern) {
         if (VERSION.SDK_INT >= 26 && !TextUtils.isEmpty(this.getChannelId())) {
            NotificationChannel notificationChannel = this.manager.getNotificationChannel(this.getChannelId());
            if (notificationChannel != null) {
               notificationChannel.setVibrationPattern(pattern);
            }

            return this;
         } else {
            this.builder.setVibrate(pattern);
            return this;
         }
      }

      /**
       * From API 24 the timestamp is hidden unless setShowWhen(true) is called, so it is enabled
       * before the time is set.
       */
      public NotificationBuilder setWhen(long when) {
         if (VERSION.SDK_INT >= 24) {
            this.builder.setShowWhen(true);
         }

         this.builder.setWhen(when);
         return this;
      }

      /**
       * Below API 24 the text is placed in the content info slot instead.
       */
      public NotificationBuilder setSubText(CharSequence text) {
         if (VERSION.SDK_INT >= 24) {
            this.builder.setSubText(text);
         } else {
            this.builder.setContentInfo(text);
         }

         return this;
      }

      public NotificationBuilder setContentTitle(CharSequence title) {
         this.title = title;
         this.builder.setContentTitle(title);
         return this;
      }

      public NotificationBuilder setDeleteIntent(PendingIntent deleteIntent) {
         this.builder.setDeleteIntent(deleteIntent);
         return this;
      }

      public NotificationBuilder setOngoing(boolean ongoing) {
         this.builder.setOngoing(ongoing);
         return this;
      }

      /**
       * The view is always stored for build() and the popup, but it is only handed to the builder
       * on API 26+. build() assigns it directly on API 21+.
       */
      public NotificationBuilder setHeadsUpView(RemoteViews views) {
         this.headsUpView = views;
         if (VERSION.SDK_INT >= 26) {
            this.builder.setCustomHeadsUpContentView(views);
         }

         return this;
      }

      public NotificationBuilder setText(CharSequence text) {
         this.contentText = text;
         this.builder.setContentText(text);
         return this;
      }

      public NotificationBuilder setDefaults(int defaults) {
         this.defaults = defaults;
         this.builder.setDefaults(defaults);
         return this;
      }

      public NotificationBuilder setContentIntent(PendingIntent contentIntent) {
         this.builder.setContentIntent(contentIntent);
         return this;
      }

      /**
       * On API 21 to 25, -1 in priority or defaults means the caller never set it. For example, if
       * setDefaults was never called, defaults stays -1, so setDefaults(-1) (DEFAULT_ALL) is
       * applied, and priority 1 (PRIORITY_HIGH) is set the same way.
       */
      public PopupNotification build() {
         if (VERSION.SDK_INT >= 21 && VERSION.SDK_INT < 26) {
            if (this.priority == -1) {
               this.builder.setPriority(1);
            }

            if (this.defaults == -1) {
               this.builder.setDefaults(-1);
            }
         }

         this.notification = this.builder.build();
         if (VERSION.SDK_INT >= 21) {
            this.notification.headsUpContentView = this.headsUpView;
         } else if (this.showAsPopup) {
            // Older systems have no heads-up support, so a default layout is used for the popup.
            this.createHeadsUpView();
         }

         // Custom views are assigned after build() and override whatever the builder produced, but
         // only when their flags are set.
         if (this.hasContentView) {
            this.notification.contentView = this.contentView;
         }

         if (this.hasBigContentView && VERSION.SDK_INT >= 16) {
            this.notification.bigContentView = this.bigContentView;
         }

         // The popup receives headsUpView, which is null if none was set and none was generated.
         this.popup = new PopupNotification(this.context, this.notification, this.headsUpView);
         this.popup.showAgain = this.showAsPopup;
         return this.popup;
      }

      /**
       * A default layout is built only when no heads-up view exists and a small icon was set (0
       * means unset). title and contentText come from setContentTitle and setText, so those must
       * be called before build() to show up here.
       */
      public final void createHeadsUpView() {
         if (this.headsUpView == null && this.smallIcon != 0) {
            RemoteViews headsUp = new RemoteViews(this.context.getPackageName(), PermissionItem.notification_default_head_up);
            headsUp.setImageViewResource(ViewIds.img_icon_hide, this.smallIcon);
            headsUp.setTextViewText(ViewIds.tv_title_normal, this.title);
            headsUp.setTextViewText(ViewIds.tv_content_normal, this.contentText);
            this.setHeadsUpView(headsUp);
         }

      }

      /**
       * Returns null until build() has run.
       */
      public Notification getNotification() {
         return this.notification;
      }
   }
}
