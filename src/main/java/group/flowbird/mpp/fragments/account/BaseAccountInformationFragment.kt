package group.flowbird.mpp.fragments.account

/** Base of the account information screens: a titled screen of the signed-in customer's data. */
abstract class BaseAccountInformationFragment : HeaderAbstractFragment()
