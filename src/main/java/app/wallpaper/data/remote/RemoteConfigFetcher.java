/*
 * Requests one page of wallpapers from the remote service and parses the reply. fetch builds the
 * request JSON through RequestBuilder from a width, a height and optional min and max sizes. It
 * sends that JSON synchronously through a WallpaperService created for the given app ID, then
 * parses a successful body with Gson. A failed HTTP status or a parse error yields null, while
 * network and other errors are rethrown unwrapped.
 */
package app.wallpaper.data.remote;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import java.lang.reflect.Type;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import retrofit2.Response;

import app.camera.ui.StringHelper;

import app.json.wallpaper.JsonHelper;

import app.wallpaper.model.ApiResponse;
import app.wallpaper.model.WallpaperPage;
import app.wallpaper.data.remote.api.WallpaperService;

public final class RemoteConfigFetcher {
    public final ApiResponse<WallpaperPage> fetch(String appAdsId, int i, int i2, Integer num, Integer num2) {
        try {
            Intrinsics.checkNotNullParameter(appAdsId, StringHelper.transform("BQVUNAQP"));
            // execute() blocks the calling thread until the call finishes.
            Response<ResponseBody> execute = WallpaperService.Companion.create(appAdsId).fetch(WallpaperService.Companion.requestBody$default(WallpaperService.Companion, JsonHelper.buildJson(new RequestBuilder(i, i2, num, num2)), null, 1, null)).execute();
            ApiResponse<WallpaperPage> apiResponse = null;
            if (execute.isSuccessful()) {
                try {
                    // The anonymous TypeToken subclass keeps the full generic type, so Gson fills
                    // WallpaperPage inside ApiResponse instead of producing raw maps.
                    Type type = new TypeToken<ApiResponse<WallpaperPage>>() {}.getType();
                    Gson gson = new Gson();
                    ResponseBody body = execute.body();
                    Intrinsics.checkNotNull(body);
                    apiResponse = gson.fromJson(body.string(), type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return apiResponse;
        } catch (Throwable throwable) {
            // Lets checked exceptions, such as the IOException that execute() declares, leave the
            // method without a throws clause.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
