/*
 * Supplies a SavedStateHandle from StateViewModelModule each time get is called, and rejects a
 * null result. The empty scope marker leaves the value unscoped, so each request reaches the
 * module again.
 */
package group.flowbird.mpp.di;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class StateViewModelModule_ProvideSavedStateFactory implements Factory<SavedStateHandle> {
  public final StateViewModelModule module;

  public StateViewModelModule_ProvideSavedStateFactory(StateViewModelModule module) {
    this.module = module;
  }

  @Override
  public SavedStateHandle get() {
    // Delegates to the static form, so both paths apply the same null check.
    return provideSavedState(module);
  }

  public static StateViewModelModule_ProvideSavedStateFactory create(StateViewModelModule module) {
    return new StateViewModelModule_ProvideSavedStateFactory(module);
  }

  public static SavedStateHandle provideSavedState(StateViewModelModule instance) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideSavedState());
  }
}
