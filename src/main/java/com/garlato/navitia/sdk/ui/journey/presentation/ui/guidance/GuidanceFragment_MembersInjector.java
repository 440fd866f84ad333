/*
 * Fills GuidanceFragment's viewModelFactory field for Dagger. The injector keeps a Provider of
 * ViewModelProvider.Factory, and injectMembers fetches one factory and writes it straight into the
 * fragment. The injection therefore has to run before the fragment reads that field.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.guidance;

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
public final class GuidanceFragment_MembersInjector implements MembersInjector<GuidanceFragment> {
  public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public GuidanceFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<GuidanceFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new GuidanceFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(GuidanceFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  // Assigns the field directly, so it must stay non-private and reachable from this package; the
  // annotation records the exact field written. A null instance throws NullPointerException.
  @InjectedFieldSignature("com.garlato.navitia.sdk.ui.journey.presentation.ui.guidance.GuidanceFragment.viewModelFactory")
  public static void injectViewModelFactory(GuidanceFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
