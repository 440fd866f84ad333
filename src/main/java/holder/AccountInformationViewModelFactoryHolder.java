package holder;

import group.flowbird.mpp.viewModel.account.AccountInformationViewModel_Factory;

/** Holds the single instance of a factory that takes no dependencies. */
public final class AccountInformationViewModelFactoryHolder {
  public static final AccountInformationViewModel_Factory INSTANCE = new AccountInformationViewModel_Factory();
}
