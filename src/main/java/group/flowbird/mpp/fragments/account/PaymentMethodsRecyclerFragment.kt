package group.flowbird.mpp.fragments.account

/** The account's payment methods (add, edit, delete, default), as PaymentMethodsActivity shows them from the menu. */
class PaymentMethodsRecyclerFragment : BasePaymentMethodsRecyclerFragment()
