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

    /** Whether the commercial creation tab is shown. */
    public final MutableLiveData<Boolean> showCommercialTabLiveData = new MutableLiveData<>();
    /** Name of the selected home style. */
    public final MutableLiveData<String> styleLiveData = new MutableLiveData<>();
    /** Whether the voice speech layout is shown. */
    public final MutableLiveData<Boolean> voiceLiveData = new MutableLiveData<>();

    /** Whether the create action is enabled: the page's flagLiveData. */
    public final MutableLiveData<Boolean> loadingState() {
        return flagLiveData;
    }

    /** Text of the create action: the page's messageLiveData. */
    public final MutableLiveData<String> textState() {
        return messageLiveData;
    }

    /** The page's speech request (successLiveData); each one resets the speech input. */
    public final MutableLiveData<Boolean> speechState() {
        return successLiveData;
    }

    public final MutableLiveData<Boolean> getShowCommercialTabLiveData() {
        return showCommercialTabLiveData;
    }

    public final MutableLiveData<String> getStyleLiveData() {
        return styleLiveData;
    }

    public final MutableLiveData<Boolean> getVoiceLiveData() {
        return voiceLiveData;
    }
}
