/*
 * Sets the FontManager field of a DynamicUiFragment from a stored Provider, which is queried once
 * per injectMembers call. The static injectFontManager does the actual field write and can set the
 * field directly without a provider.
 */
package group.flowbird.mpp.whitebranding.ui.common.fragments;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import group.flowbird.mpp.whitebranding.FontManager;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class DynamicUiFragment_MembersInjector implements MembersInjector<DynamicUiFragment> {
  public final Provider<FontManager> fontManagerProvider;

  public DynamicUiFragment_MembersInjector(Provider<FontManager> fontManagerProvider) {
    this.fontManagerProvider = fontManagerProvider;
  }

  public static MembersInjector<DynamicUiFragment> create(
      Provider<FontManager> fontManagerProvider) {
    return new DynamicUiFragment_MembersInjector(fontManagerProvider);
  }

  @Override
  public void injectMembers(DynamicUiFragment instance) {
    injectFontManager(instance, fontManagerProvider.get());
  }

  @InjectedFieldSignature("group.flowbird.mpp.whitebranding.ui.common.fragments.DynamicUiFragment.fontManager")
  public static void injectFontManager(DynamicUiFragment instance, FontManager fontManager) {
    // Direct assignment with no null check, which requires the fragment's fontManager field to be
    // visible from this package.
    instance.fontManager = fontManager;
  }
}
