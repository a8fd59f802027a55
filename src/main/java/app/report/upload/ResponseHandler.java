package app.report.upload;

import android.content.Context;

import org.json.JSONObject;

import app.net.response2.BaseParser;
import app.network.ApiResult;
import okhttp3.Response;

/** Reads the back-end's answer to a batch: code 0 and the number of events it took, else its code. */
public final class ResponseHandler extends BaseParser<Integer> {
    public final Context context;
    public final RequestGroup group;

    public ResponseHandler(Context context, RequestGroup group) {
        this.context = context;
        this.group = group;
    }

    @Override
    public ApiResult<Integer> parse(Response response) {
        try {
            JSONObject answer = new JSONObject(response.body().string());
            int code = answer.optInt("code", -1);
            if (code != 0) {
                return new ApiResult<>(code);
            }
            JSONObject data = answer.optJSONObject("data");
            ApiResult<Integer> result = new ApiResult<>(0);
            result.value = data == null ? 0 : data.optInt("count");
            return result;
        } catch (Exception e) {
            return new ApiResult<>(-1, response.code(), e);
        }
    }
}
