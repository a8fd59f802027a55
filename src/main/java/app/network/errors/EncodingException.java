package app.network.errors;

import java.io.IOException;

public class EncodingException extends IOException {
    public EncodingException(String msg) {
        super(msg);
    }
}
