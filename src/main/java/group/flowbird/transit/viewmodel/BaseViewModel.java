package group.flowbird.transit.viewmodel;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import group.flowbird.transit.error.ErrorType;

/** Base of the transit view models: one stream of errors for the screen to show. */
public class BaseViewModel extends ViewModel {

    private final MediatorLiveData<ErrorType> error = new MediatorLiveData<>();

    public MediatorLiveData<ErrorType> getGetError() {
        return error;
    }
}
