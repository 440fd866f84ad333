/*
 * Fills JourneysFragment's viewModelFactory field for Dagger. A Provider of
 * ViewModelProvider.Factory is stored once, and each injectMembers call fetches a factory from it
 * and writes it into the given fragment. The fragment can rely on the field only after injection
 * has run.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class JourneysFragment_MembersInjector implements MembersInjector<JourneysFragment> {
  public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public JourneysFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<JourneysFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new JourneysFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(JourneysFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  // Writes the field directly, which needs it to be non-private and visible from this package; the
  // annotation names that exact field. Passing a null fragment throws NullPointerException.
  @InjectedFieldSignature("com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.JourneysFragment.viewModelFactory")
  public static void injectViewModelFactory(JourneysFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
