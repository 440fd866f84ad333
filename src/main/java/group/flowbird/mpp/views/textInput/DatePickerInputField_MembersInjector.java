/*
 * Dagger members injector that fills the dynamicUiParamsManager field of a DatePickerInputField.
 * injectMembers asks the stored provider for a value on each call and passes it to the static
 * setter, which writes the field directly. The static setter can also be called with a value the
 * caller already has.
 */
package group.flowbird.mpp.views.textInput;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class DatePickerInputField_MembersInjector
  implements MembersInjector<DatePickerInputField>
{
  /**
   * Asked for a value once per injectMembers call; whether that gives a new or shared instance
   * depends on the provider.
   */
  public final Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider;

  public DatePickerInputField_MembersInjector(Provider<DynamicUiParamsManager> provider)
  {
    this.dynamicUiParamsManagerProvider = provider;
  }

  public static MembersInjector<DatePickerInputField> create(Provider<DynamicUiParamsManager> provider)
  {
    return new DatePickerInputField_MembersInjector(provider);
  }

  @InjectedFieldSignature("group.flowbird.mpp.views.textInput.DatePickerInputField.dynamicUiParamsManager")
  public static void injectDynamicUiParamsManager(DatePickerInputField datePickerInputField, DynamicUiParamsManager dynamicUiParamsManager)
  {
    // Writes the field directly, so it must be visible to this package.
    datePickerInputField.dynamicUiParamsManager = dynamicUiParamsManager;
  }

  @Override
  public void injectMembers(DatePickerInputField datePickerInputField)
  {
    injectDynamicUiParamsManager(datePickerInputField, (DynamicUiParamsManager) this.dynamicUiParamsManagerProvider.get());
  }
}
