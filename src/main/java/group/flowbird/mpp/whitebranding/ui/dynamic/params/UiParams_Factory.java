/*
 * Supplies UiParams objects that need no dependencies. get delegates to newInstance, which calls
 * the no-argument constructor each time, while create returns the factory held in
 * UiParamsFactoryHolder instead of allocating a new one.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.params;

import uiparams.UiParamsFactoryHolder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UiParams_Factory implements Factory<UiParams> {
  @Override
  public UiParams get() {
    return newInstance();
  }

  public static UiParams_Factory create() {
    return UiParamsFactoryHolder.INSTANCE;
  }

  public static UiParams newInstance() {
    return new UiParams();
  }
}
