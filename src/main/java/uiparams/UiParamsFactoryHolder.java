package uiparams;

import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams_Factory;

/** Holds the single instance of a factory that takes no dependencies. */
public final class UiParamsFactoryHolder {
  public static final UiParams_Factory INSTANCE = new UiParams_Factory();
}
