package app.category.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Holds a message and two boolean states for the UI to observe. Fields are public and also exposed
 * through getters.
 */
public final class UiStateViewModel extends ViewModel {

    public final MutableLiveData<String> messageLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> flagLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> successLiveData = new MutableLiveData<>();

    public final MutableLiveData<String> getMessageLiveData() {
        return messageLiveData;
    }

    public final MutableLiveData<Boolean> getSuccessLiveData() {
        return successLiveData;
    }

    public final MutableLiveData<Boolean> getFlagLiveData() {
        return flagLiveData;
    }
}
