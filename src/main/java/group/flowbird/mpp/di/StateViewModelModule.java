package group.flowbird.mpp.di;

import androidx.lifecycle.SavedStateHandle;

import dagger.Module;
import dagger.Provides;

/**
 * Each view model built through the component gets a fresh, empty saved state.
 */
@Module
public class StateViewModelModule {
  @Provides
  public SavedStateHandle provideSavedState() {
    return new SavedStateHandle();
  }
}
