/*
 * Loads a list of creation-mode switches from JSON and keeps them in one shared instance.
 * Construction runs loadConfig. It reads the file through ConfigCache and hands the text to
 * parseSwitches, and it falls back to the bundled asset of the same name when no switch was kept.
 * parseSwitches turns each array entry into an AiCreateSwitch built from the nested CreatePreview,
 * PermissionItem and ActivityTabbedBinding value classes. It also collects each parsed resource
 * sub id into resourceIds. The switch list and the id set are public mutable fields shared by
 * every caller of getInstance.
 */
package app.config.loader;

import android.content.Context;
import android.content.res.AssetManager;

import com.ai.app.CameraApp;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;

import org.corelab.daltarix.Daltarix;
import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import data.store.config.ConfigCache;

public final class AnalyticsTracker {
   public static final Companion Companion = new Companion(null);
   /**
    * Reading AdContainer.bindings initializes AdContainer, whose static field constructs the
    * tracker. So the config is loaded once, during class initialization, and this field and
    * AdContainer.instance point to the same object.
    */
   public static final AnalyticsTracker instance = AdContainer.bindings.getInstance();
   /**
    * Rebuilt by parseSwitches, and holds only entries that had both a preview and a create_ui
    * object.
    */
   public ArrayList<AiCreateSwitch> switches = new ArrayList<>();
   /**
    * Gets the id of every parsed resource object, including entries that are later dropped for
    * lacking preview or create_ui. Being a set, a repeated sub id is stored once.
    */
   public HashSet<Integer> resourceIds = new HashSet<>();

   public static final AnalyticsTracker getInstance() {
      return instance;
   }

   public static String emojiKey = "emoji";
   public static String photoKey = "photo";
   public static String voiceKey = "voice";

   public static final String getVoiceKey() {
      return voiceKey;
   }

   public static final String getEmojiKey() {
      return emojiKey;
   }

   public static final String getPhotoKey() {
      return photoKey;
   }


   public final HashSet<Integer> getResourceIds() {
      return resourceIds;
   }

   public AnalyticsTracker() {
      loadConfig();
   }

   /**
    * Used by AdContainer; the marker is ignored and loading happens through this().
    */
   public AnalyticsTracker(DefaultConstructorMarker marker) {
      this();
   }

   /**
    * Joins lines with no separator, so line breaks are dropped, which JSON text tolerates. Reading
    * loops while ready() reports input available. The caller owns and closes the stream.
    */
   public final String readStream(InputStream in) throws IOException {
      StringBuilder sb = new StringBuilder();
      String line;
      BufferedReader reader = new BufferedReader(new InputStreamReader(in));
      while (reader.ready()) {
         line = reader.readLine();
         sb.append(line);
      }
      return sb.toString();
   }

   public final void loadConfig() {
      Context mContext = CameraApp.Companion.getContext();
      // Can be null, in which case the first step is skipped and only the asset fallback can fill
      // the list.
      InputStream aiStream = ConfigCache.INSTANCE.openStream("ai_create_switch.json");
      try {
         if (aiStream != null) {
            String content = readStream(aiStream);
            // Any read or JSON error here lands in the empty catch below, keeping whatever entries
            // parseSwitches had already added before the failure.
            parseSwitches(new JSONArray(content));
         }
      } catch (Exception e) {
      } finally {
         if (aiStream != null) {
            try {
               aiStream.close();
            } catch (IOException e) {
               // a failing close is passed on to the caller unchecked
               throw sneakyThrow(e);
            }
         }
      }

      // fall back to the bundled asset when nothing was loaded
      try {
         // The check runs after the first attempt, so if even one entry survived, the asset is not
         // read. The asset is also read when the cached file parsed but every entry was filtered
         // out.
         if (switches.isEmpty()) {
            // On an I/O failure readAssetFile returns empty text, which makes the JSONArray
            // constructor throw; that exception is dropped and the list stays empty.
            String content = readAssetFile("ai_create_switch.json", mContext);
            parseSwitches(new JSONArray(content));
         }
      } catch (Exception e) {
      }
   }

   /**
    * Clears both collections first, so each call replaces earlier results instead of appending. A
    * voice-flagged entry is skipped when Daltarix.data reports voice disabled. Otherwise a
    * resource adds its id before the preview and create_ui check, so an entry with resource sub_id
    * 7 but no preview adds 7 to resourceIds and no switch. An entry with voice 1 while voice is
    * disabled adds neither.
    */
   public final void parseSwitches(JSONArray mainArray) {
      int length = mainArray.length();
      switches.clear();
      resourceIds.clear();
      for (int i = 0; i < length; i++) {
         JSONObject pJsonObject = mainArray.optJSONObject(i);
         String name = pJsonObject.optString("name");
         if (name == null) {
            name = "";
         }
         // A missing key gives 0 for both values.
         int voice = pJsonObject.optInt("voice", 0);
         int defaultSelect = pJsonObject.optInt("default_select", 0);
         String namePlaceholder = pJsonObject.optString("name_place_holder");
         if (namePlaceholder == null) {
            namePlaceholder = "";
         }
         if (Daltarix.data.isVoiceDisabled() && voice == 1) {
            continue;
         }

         JSONObject p1 = pJsonObject.optJSONObject("preview");
         CreatePreview preview = p1 != null ? new CreatePreview(p1) : null;

         JSONObject p2 = pJsonObject.optJSONObject("resource");
         PermissionItem resource = p2 != null ? new PermissionItem(p2) : null;
         if (resource != null) {
            // Cannot throw, because the PermissionItem JSON constructor already replaced any
            // non-numeric sub_id with "0"; a sub_id of "abc" therefore adds 0.
            getResourceIds().add(Integer.parseInt(resource.getSubId()));
         }

         JSONObject p3 = pJsonObject.optJSONObject("create_ui");
         ActivityTabbedBinding ui = p3 != null ? new ActivityTabbedBinding(p3) : null;
         if (preview == null || ui == null) {
            continue;
         }

         final AiCreateSwitch sw = new AiCreateSwitch(name, namePlaceholder, voice, defaultSelect, preview, resource, ui);
         switches.add(sw);
      }
   }

   /**
    * Reads the whole asset at path, joining lines without separators, and try-with-resources
    * closes the reader. An IOException is printed and the text read so far, often empty, is
    * returned instead of being thrown.
    */
   public final String readAssetFile(String path, Context ctx) {
      StringBuilder sb = new StringBuilder();
      try {
         AssetManager assetMgr = ctx.getAssets();
         try (BufferedReader reader = new BufferedReader(new InputStreamReader(assetMgr.open(path)))) {
            String line;
            while ((line = reader.readLine()) != null) {
               sb.append(line);
            }
         }
      } catch (IOException e) {
         e.printStackTrace();
      }
      return sb.toString();
   }


   /**
    * Returns the live list rather than a copy, so callers see later reloads and their changes
    * affect the shared instance.
    */
   public final ArrayList<AiCreateSwitch> getSwitches() {
      return switches;
   }

   /**
    * Rethrows any Throwable without declaring it. The cast to T is erased at runtime, so the
    * original exception propagates unchanged. The RuntimeException return type only lets callers
    * write throw sneakyThrow(e).
    */
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   /**
    * Gives instance-style access to the static singleton and key strings; each method forwards to
    * the matching static getter.
    */
   public static final class Companion {
      public Companion() {}

      public final AnalyticsTracker getInstance() {
         return AnalyticsTracker.getInstance();
      }

      public final String getVoiceKey() {
         return AnalyticsTracker.getVoiceKey();
      }

      public final String getEmojiKey() {
         return AnalyticsTracker.getEmojiKey();
      }

      public final String getPhotoKey() {
         return AnalyticsTracker.getPhotoKey();
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }

   /**
    * One parsed entry. parseSwitches builds it only with a non-null preview and ui, while resource
    * may be null.
    */
   public static final class AiCreateSwitch implements Serializable {
      public final String name;
      public final String  namePlaceHolder;

      public final String getName() {
         return name;
      }

      public final CreatePreview getPreview() {
         return preview;
      }

      public final int getVoice() {
         return voice;
      }

      public CreatePreview preview;
      public final int voice;
      public final int defaultSelect;
      public final PermissionItem resource;
      public final ActivityTabbedBinding ui;

      public AiCreateSwitch(String name, String namePlaceHolder, int voice, int defaultSelect, CreatePreview preview, PermissionItem resource,
                            ActivityTabbedBinding ui) {
         this.name = name;
         this.namePlaceHolder = namePlaceHolder;
         this.voice = voice;
         this.defaultSelect = defaultSelect;
         this.preview = preview;
         this.resource = resource;
         this.ui = ui;
      }

      public final PermissionItem getResource() {
         return resource;
      }

      public final ActivityTabbedBinding getUi() {
         return ui;
      }

      /**
       * Compares all seven fields, using Intrinsics.areEqual for references so that two nulls
       * count as equal.
       */
      @Override
      public boolean equals(Object other) {
         if (this == other) return true;
         if (!(other instanceof AiCreateSwitch)) return false;
         AiCreateSwitch aiCreateSwitch = (AiCreateSwitch) other;
         if (!Intrinsics.areEqual(this.name, aiCreateSwitch.name)) return false;
         if (!Intrinsics.areEqual(this.namePlaceHolder, aiCreateSwitch.namePlaceHolder)) return false;
         if (this.voice != aiCreateSwitch.voice) return false;
         if (this.defaultSelect != aiCreateSwitch.defaultSelect) return false;
         if (!Intrinsics.areEqual(this.preview, aiCreateSwitch.preview)) return false;
         if (!Intrinsics.areEqual(this.resource, aiCreateSwitch.resource)) return false;
         return Intrinsics.areEqual(this.ui, aiCreateSwitch.ui);
      }

      /**
       * Folds the fields with factor 31 in the same order as equals; a null namePlaceHolder or
       * resource contributes 0.
       */
      @Override
      public int hashCode() {
         int temp;
         temp = name.hashCode();
         temp = temp * 31 + (namePlaceHolder == null ? 0 : namePlaceHolder.hashCode());
         temp = temp * 31 + voice;
         temp = temp * 31 + defaultSelect;
         temp = temp * 31 + preview.hashCode();
         temp = temp * 31 + (resource == null ? 0 : resource.hashCode());
         temp = temp * 31 + ui.hashCode();
         return temp;
      }

      @Override
      public String toString() {
         return "AiCreateSwitch(name=" + this.name + ", name_place_holder=" + this.namePlaceHolder + ", voice=" + this.voice + ", default_select=" + this.defaultSelect + ", preview=" + this.preview + ", resource=" + this.resource + ", ui=" + this.ui + ")";
      }


   }

   /**
    * Holds the single tracker built through the marker constructor; AnalyticsTracker.instance
    * reads its instance field.
    */
   public static final class AdContainer {
      public static final AdContainer bindings = new AdContainer();
      public static final AnalyticsTracker instance = new AnalyticsTracker(null);

      public final AnalyticsTracker getInstance() {
         return instance;
      }
   }

   /**
    * Flags for the creation screen of one switch, taken from its create_ui object.
    */
   public static final class ActivityTabbedBinding implements Serializable {
      public String type;
      public boolean voiceEnable;
      public boolean styleEnable;
      public boolean rateEnable;
      public boolean emojiEnable;
      public boolean imageEnable;

      public ActivityTabbedBinding(String type, boolean voiceEnable, boolean styleEnable, boolean rateEnable, boolean emojiEnable, boolean imageEnable) {
         this.type = type;
         this.voiceEnable = voiceEnable;
         this.styleEnable = styleEnable;
         this.rateEnable = rateEnable;
         this.emojiEnable = emojiEnable;
         this.imageEnable = imageEnable;
      }

      public String getType() {
         return type;
      }

      // each set bit in defaultsMask replaces the matching argument with its default
      public ActivityTabbedBinding(String type, boolean voiceEnable, boolean styleEnable, boolean rateEnable, boolean emojiEnable, boolean imageEnable,
                                   int defaultsMask, DefaultConstructorMarker marker) {
         // Bits map in argument order: 1 sets type to "", while 2, 4, 8, 0x10 and 0x20 set
         // voiceEnable, styleEnable, rateEnable, emojiEnable and imageEnable to false. With mask
         // 0x21 the type becomes "" and imageEnable false, and the other four flags keep the
         // values passed.
         this((defaultsMask & 1) != 0 ? "" : type, (defaultsMask & 2) != 0 ? false : voiceEnable, (defaultsMask & 4) != 0 ? false : styleEnable,
               (defaultsMask & 8) != 0 ? false : rateEnable, (defaultsMask & 0x10) != 0 ? false : emojiEnable, (defaultsMask & 0x20) == 0 ? imageEnable : false);
      }

      /**
       * Reads type, voice_enable, emoji_enable and image_enable with defaults "" and false.
       * styleEnable and rateEnable are set to false whatever the JSON holds.
       */
      public ActivityTabbedBinding(JSONObject jo) {
         this.type = jo.optString("type") != null ? jo.optString("type") : "";
         this.voiceEnable = jo.optBoolean("voice_enable", false);
         this.styleEnable = false;
         this.emojiEnable = jo.optBoolean("emoji_enable", false);
         this.rateEnable = false;
         this.imageEnable = jo.optBoolean("image_enable", false);
      }

      public ActivityTabbedBinding() {
         this("", false, false, false, false, false);
      }

      /**
       * Value equality over type and all five flags, consistent with hashCode.
       */
      @Override
      public boolean equals(Object other) {
         if (this == other) return true;
         if (!(other instanceof ActivityTabbedBinding)) return false;
         ActivityTabbedBinding activityTabbedBinding = (ActivityTabbedBinding) other;
         if (!Intrinsics.areEqual(this.type, activityTabbedBinding.type)) return false;
         if (this.voiceEnable != activityTabbedBinding.voiceEnable) return false;
         if (this.styleEnable != activityTabbedBinding.styleEnable) return false;
         if (this.rateEnable != activityTabbedBinding.rateEnable) return false;
         if (this.emojiEnable != activityTabbedBinding.emojiEnable) return false;
         return this.imageEnable == activityTabbedBinding.imageEnable;
      }

      @Override
      public int hashCode() {
         int temp;
         temp = type.hashCode();
         temp = temp * 31 + (voiceEnable ? 1 : 0);
         temp = temp * 31 + (styleEnable ? 1 : 0);
         temp = temp * 31 + (rateEnable ? 1 : 0);
         temp = temp * 31 + (emojiEnable ? 1 : 0);
         temp = temp * 31 + (imageEnable ? 1 : 0);
         return temp;
      }

      @Override
      public String toString() {
         // Labels the output CreateUI and uses the JSON key names rather than the field names.
         return "CreateUI(type=" + this.type + ", voice_enable=" + this.voiceEnable + ", style_enable=" + this.styleEnable + ", rate_enable=" + this.rateEnable + ", emoji_enable=" + this.emojiEnable + ", image_enable=" + this.imageEnable + ")";
      }

   }

   /**
    * Resource reference of a switch. Inside AnalyticsTracker the name PermissionItem resolves to
    * this nested class, not to the top-level class of the same package.
    */
   public static final class PermissionItem implements Serializable {
      public String subId;
      public final int comparison;

      public PermissionItem(String subId, int comparison) {
         this.subId = subId;
         this.comparison = comparison;
      }

      public final int getComparison() {
         return comparison;
      }

      public final String getSubId() {
         return subId;
      }

      public PermissionItem(JSONObject jo) {
         this(
            jo.optString("sub_id") != null ? jo.optString("sub_id") : "0",
            jo.optInt("comparison", 0)
         );

         // Keeps subId parseable as an int so parseSwitches can call Integer.parseInt on it. A
         // missing key makes optString return "", which fails to parse here and becomes "0".
         try {
            Integer.parseInt(this.subId);
         } catch (Exception e) {
            this.subId = "0";
         }

      }

      @Override
      public boolean equals(Object other) {
         if (this == other) return true;
         if (!(other instanceof PermissionItem)) return false;
         PermissionItem createResource = (PermissionItem) other;
         if (!Intrinsics.areEqual(this.subId, createResource.subId)) return false;
         return this.comparison == createResource.comparison;
      }

      @Override
      public int hashCode() {
         int temp;
         temp = subId.hashCode();
         temp = temp * 31 + comparison;
         return temp;
      }

      @Override
      public String toString() {
         // Labels the output CreateResource with the JSON key names.
         return "CreateResource(sub_id=" + this.subId + ", comparison=" + this.comparison + ")";
      }

   }

   /**
    * Preview media for one switch.
    */
   public static final class CreatePreview implements Serializable {
      public String videoPath;
      public int localCoverId;
      public String url;
      public boolean preDetectionResource;

      public CreatePreview(String videoPath, int localCoverId, String url, boolean preDetectionResource) {
         this.videoPath = videoPath;
         this.localCoverId = localCoverId;
         this.url = url;
         this.preDetectionResource = preDetectionResource;
      }

      public final String getUrl() {
         return url;
      }

      public final String getVideoPath() {
         return videoPath;
      }

      // each set bit in defaultsMask replaces the matching argument with its default
      public CreatePreview(String videoPath, int localCoverId, String url, boolean preDetectionResource, int defaultsMask,
                           DefaultConstructorMarker marker) {
         // Bit 1 is never checked, so videoPath always passes through. Bits 2, 4 and 8 reset
         // localCoverId to 0, url to null and preDetectionResource to false. Mask 6 keeps
         // videoPath and preDetectionResource and clears the other two.
         this(videoPath, (defaultsMask & 2) != 0 ? 0 : localCoverId, (defaultsMask & 4) != 0 ? null : url,
               (defaultsMask & 8) != 0 ? false : preDetectionResource);
      }

      public CreatePreview(JSONObject jo) {
         // The JSON supplies only url and the detection flag, so videoPath stays "" and
         // localCoverId stays 0.
         this("", 0, null, false);
         this.url = jo.optString("url") != null ? jo.optString("url") : "";
         // Only a value read as 1 yields true; 0, 2 or a missing key all give false.
         this.preDetectionResource = jo.optInt("pre_detection_resource", 0) == 1;

      }

      @Override
      public boolean equals(Object other) {
         if (this == other) return true;
         if (!(other instanceof CreatePreview)) return false;
         CreatePreview createPreview = (CreatePreview) other;
         if (!Intrinsics.areEqual(this.videoPath, createPreview.videoPath)) return false;
         if (this.localCoverId != createPreview.localCoverId) return false;
         if (!Intrinsics.areEqual(this.url, createPreview.url)) return false;
         return this.preDetectionResource == createPreview.preDetectionResource;
      }

      @Override
      public int hashCode() {
         int temp;
         // url can be null, for instance through the mask constructor, and then contributes 0.
         temp = videoPath.hashCode();
         temp = temp * 31 + localCoverId;
         temp = temp * 31 + (url == null ? 0 : url.hashCode());
         temp = temp * 31 + (preDetectionResource ? 1 : 0);
         return temp;
      }

      @Override
      public String toString() {
         return "CreatePreview(videoPath=" + this.videoPath + ", localCoverId=" + this.localCoverId + ", url=" + this.url + ", preDetectionResource=" + this.preDetectionResource + ")";
      }
   }
}
