package app.net.callback;

import android.os.Bundle;

public interface AdContainer<T> {

  void onResult(T result, Bundle extras);

}
