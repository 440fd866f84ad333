/*
 * Builds a MapFiltersViewModel from a single UiParamsPresenter. Get fetches it from the stored
 * Provider each time and passes it through newInstance to the view model's constructor.
 */
package group.flowbird.mpp.viewModel.filter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import group.flowbird.mpp.whitebranding.ui.common.UiParamsPresenter;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MapFiltersViewModel_Factory implements Factory<MapFiltersViewModel> {
  public final Provider<UiParamsPresenter> uiParamsPresenterProvider;

  public MapFiltersViewModel_Factory(Provider<UiParamsPresenter> uiParamsPresenterProvider) {
    this.uiParamsPresenterProvider = uiParamsPresenterProvider;
  }

  @Override
  public MapFiltersViewModel get() {
    // The presenter is requested again on every call, so each new view model gets whatever the
    // provider returns at that moment rather than one captured when the factory was built.
    return newInstance(uiParamsPresenterProvider.get());
  }

  public static MapFiltersViewModel_Factory create(
      Provider<UiParamsPresenter> uiParamsPresenterProvider) {
    return new MapFiltersViewModel_Factory(uiParamsPresenterProvider);
  }

  public static MapFiltersViewModel newInstance(UiParamsPresenter uiParamsPresenter) {
    return new MapFiltersViewModel(uiParamsPresenter);
  }
}
