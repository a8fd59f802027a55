package app.network;

/** Result of one API call: code 0 with a value on success, a negative code on failure, the HTTP status and any error. */
public class ApiResult<T> {
    public int code;
    public int httpCode;
    public T value;
    public Throwable error;

    public ApiResult(T value) {
        this.value = value;
    }

    public ApiResult(int code) {
        this.code = code;
    }

    public ApiResult(int code, int httpCode) {
        this.code = code;
        this.httpCode = httpCode;
    }

    public ApiResult(int code, int httpCode, Throwable error) {
        this.code = code;
        this.httpCode = httpCode;
        this.error = error;
    }
}
