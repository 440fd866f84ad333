package uiparser;

import group.flowbird.mpp.whitebranding.ui.parser.UiParamsParserJson_Factory;

/** Holds the single instance of a factory that takes no dependencies. */
public final class UiParamsParserJsonFactoryHolder {
  public static final UiParamsParserJson_Factory INSTANCE = new UiParamsParserJson_Factory();
}
