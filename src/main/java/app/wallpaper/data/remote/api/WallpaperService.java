package app.wallpaper.data.remote.api;

import app.cache.strings.AppSdk;
import app.json.wallpaper.JsonSink;
import app.json.wallpaper.Stringable;
import app.wallpaper.api.WallpaperApi;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;

/** The wallpaper list service: a page of wallpapers for a JSON request, through WallpaperApi. */
public interface WallpaperService {
    Companion Companion = new Companion();

    Call<ResponseBody> fetch(RequestBody body);

    final class Companion {
        /** The setting that points the service at its server; without it the given host is used. */
        public static final String BASE_URL_KEY = "wallpaper_api_base_url";

        public WallpaperService create(String host) {
            final String base = AppSdk.getStringOrDefault(BASE_URL_KEY, "");
            final WallpaperApi api = WallpaperApi.Companion.createApi(base == null || base.trim().isEmpty() ? host : base.trim());
            return api::getWallpaperList;
        }

        /** The request as a JSON body; a null type is JSON in UTF-8. */
        public RequestBody requestBody(Stringable body, MediaType contentType) {
            return WallpaperApi.Companion.plainBody(body,
                    contentType != null ? contentType : MediaType.get("application/json; charset=utf-8"));
        }

        public static RequestBody requestBody$default(Companion companion, Stringable body, MediaType contentType,
                int mask, Object marker) {
            return companion.requestBody(body, contentType);
        }

        /** The app, wrapper and device fields that every request carries. */
        public void putCommonFields(JsonSink target) {
            WallpaperApi.Companion.fillPayload(target);
        }
    }
}
