/*
 * Generic Gson response envelope that stores only its data payload.
 */
package app.wallpaper.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 通用API响应格式
 */
public class ApiResponse<T> {
    @SerializedName("data")
    public T data;

    public ApiResponse(Integer result, Integer status, String message, T data, String links) {
        this.data = data;
    }

    public final T getData() {
        return data;
    }

    // 默认参数构造器：mask 中置位的参数取默认值
    public ApiResponse(Integer result, Integer status, String message, Object data, String links, int mask,
            DefaultConstructorMarker marker) {
        // Each set mask bit swaps one argument for its default: bits 1 and 2 give result and
        // status 0, bits 4, 8 and 16 give null message, data and links.
        this((mask & 1) != 0 ? Integer.valueOf(0) : result,
                (mask & 2) == 0 ? status : Integer.valueOf(0),
                (mask & 4) != 0 ? null : message,
                (T) ((mask & 8) != 0 ? null : data),
                (mask & 0x10) != 0 ? null : links);
    }

    public ApiResponse() {
        // Mask 31 is binary 11111, so all five arguments take defaults and data stays null until
        // deserialization fills it.
        this(null, null, null, null, null, 31, null);
    }

    public final void setResult(Integer result) {
    }
}
