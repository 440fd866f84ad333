/*
 * Provides ViewModelFactory instances for Dagger. get reads the creator map from its provider on
 * each call and builds a new factory from it. create builds this provider, and newInstance builds
 * a factory from a ready map.
 */
package com.garlato.navitia.sdk.engine.design.di;

import androidx.lifecycle.ViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Map;

import javax.inject.Provider;

/**
 * Records the Singleton scope of ViewModelFactory and that no qualifier applies.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ViewModelFactory_Factory implements Factory<ViewModelFactory> {
  // The map is read through this provider on each get, not stored.
  public final Provider<Map<Class<? extends ViewModel>, dagger.internal.Provider<ViewModel>>> creatorsProvider;

  public ViewModelFactory_Factory(
      Provider<Map<Class<? extends ViewModel>, dagger.internal.Provider<ViewModel>>> creatorsProvider) {
    this.creatorsProvider = creatorsProvider;
  }

  @Override
  public ViewModelFactory get() {
    // Builds a new ViewModelFactory on every call, from the map the provider returns at that
    // moment.
    return newInstance(creatorsProvider.get());
  }

  public static ViewModelFactory_Factory create(
      Provider<Map<Class<? extends ViewModel>, dagger.internal.Provider<ViewModel>>> creatorsProvider) {
    return new ViewModelFactory_Factory(creatorsProvider);
  }

  // Builds a factory straight from a map, without going through a provider.
  public static ViewModelFactory newInstance(
      Map<Class<? extends ViewModel>, dagger.internal.Provider<ViewModel>> creators) {
    return new ViewModelFactory(creators);
  }
}
