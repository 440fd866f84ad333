/*
 * Supplies AccountInformationViewModel instances, which need no dependencies. create returns the
 * shared factory held in AccountInformationViewModelFactoryHolder.INSTANCE rather than building a
 * new one. Each get call makes a new view model through newInstance.
 */
package group.flowbird.mpp.viewModel.account;

import holder.AccountInformationViewModelFactoryHolder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AccountInformationViewModel_Factory implements Factory<AccountInformationViewModel> {
  @Override
  public AccountInformationViewModel get() {
    return newInstance();
  }

  public static AccountInformationViewModel_Factory create() {
    return AccountInformationViewModelFactoryHolder.INSTANCE;
  }

  public static AccountInformationViewModel newInstance() {
    return new AccountInformationViewModel();
  }
}
