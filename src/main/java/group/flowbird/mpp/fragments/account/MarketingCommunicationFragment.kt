/*
 * Lets the signed-in user opt in or out of offers by email and by push, and saves the choice
 * through AccountNotificationViewModel. On view creation it sets up the toolbar and styling and
 * pre-checks the boxes from the repository's cached customer. It then observes the view model and
 * requests the latest customer, whose flags overwrite the boxes. Each box change compares both
 * boxes with the cached customer's stored flags to decide whether submit is enabled. Submit logs
 * an analytics event and patches the customer; a successful patch closes the screen, and errors go
 * to onUnSuccessResponse.
 */
package group.flowbird.mpp.fragments.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AuthenticatedActivity
import group.flowbird.mpp.databinding.MarketingCommunicationFragmentBinding
import group.flowbird.mpp.model.pojo.backup.AccountNotificationData
import group.flowbird.mpp.utils.getCheckBoxStateToString
import group.flowbird.mpp.viewModel.account.AccountNotificationViewModel
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.MarketingCommunicationFragmentSetter

@StabilityInferred(parameters = 0)
class MarketingCommunicationFragment(override val trackScreenNameResId : Int? = R.string.ANALYTICS_SCREEN_MARKETING_COMMUNICATION) : HeaderAbstractFragment(), CompoundButton.OnCheckedChangeListener {

    override val headerStringResId = R.string.menu_account_communication

    private val viewModel : AccountNotificationViewModel by viewModels { viewModelFactory }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        MarketingCommunicationFragmentBinding.inflate(inflater, container, false)

    private fun requireBinding() = binding as MarketingCommunicationFragmentBinding

    private fun observeViewModel(){
        // A null flag from the fetched customer shows as unchecked. Calling setChecked here also
        // fires onCheckedChanged when the state changes, which re-checks the submit button against
        // the cached customer.
        viewModel.latestCustomer.observe(viewLifecycleOwner) {
            with(requireBinding()) {
                checkBoxLatestNews.setChecked(it.isAcceptOffersEmail == true)
                checkBoxLatestPromo.setChecked(it.isAcceptOffersPush == true)
            }
        }

        // The button is disabled before going back, so a further tap cannot start another patch
        // while the screen closes.
        viewModel.patchCustomer.observe(viewLifecycleOwner) {
            with(requireBinding()) {
                button.root.isEnabled = false
                activity?.onBackPressed()
            }
        }

        viewModel.requestError.observe(viewLifecycleOwner) {
            onUnSuccessResponse(it)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? AuthenticatedActivity)?.setDefaultToolbar(
            toolbar = requireBinding().toolbar.root
        )
        MarketingCommunicationFragmentSetter().setParams(requireBinding(), uiParams)
        initViews()
        observeViewModel()
        // Starts the fetch whose result reaches the latestCustomer observer above.
        viewModel.getLatestCustomer()
    }

    private fun initViews() {
        with(requireBinding()) {
            button.root.apply {
                // Starts disabled; onCheckedChanged enables it once a box differs from the stored
                // value.
                isEnabled = false
                text = getTranslatedString(R.string.menu_account_submit)
                setOnClickListener{
                    onSubmitClicked(this@MarketingCommunicationFragment, this@with, it)
                }
            }

            // The listeners are attached before the setChecked calls below, so pre-filling from
            // the cached customer also runs onCheckedChanged. When the stored flags are non-null
            // they match the boxes, and the button stays disabled.
            checkBoxLatestPromo.setOnCheckedChangeListener(this@MarketingCommunicationFragment)
            checkBoxLatestNews.setOnCheckedChangeListener(this@MarketingCommunicationFragment)
            val currentCustomer = flowbirdRepository.getAccountRepository().getCurrentCustomer()
            currentCustomer?.apply {
                currentCustomer.mpp?.apply {
                    checkBoxLatestNews.setChecked(isAcceptOffersEmail == true)
                    checkBoxLatestPromo.setChecked(isAcceptOffersPush == true)
                }
            }

            // When opt-in subscription is off, the email box is hidden, but its checked state is
            // still sent on submit.
            checkBoxLatestNews.isVisible = uiParams.isOptInSubscriptionEnabled
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        val currentCustomer = flowbirdRepository.getAccountRepository().getCurrentCustomer()
        // The submit button is only enabled when a choice differs from the saved one
        currentCustomer?.mpp?.let{
            // Comparing a Boolean with a Boolean? treats null as different. For example,
            // isAcceptOffersEmail = null with the box unchecked gives false != null, which is
            // true, so submit is enabled.
            val enabled = requireBinding().checkBoxLatestNews.isChecked != it.isAcceptOffersEmail ||
                    requireBinding().checkBoxLatestPromo.isChecked != it.isAcceptOffersPush
            requireBinding().button.root.isEnabled = enabled
        }
    }

    private fun saveOffers(accepOfferWithEmail: Boolean, accepOfferPushNotifs: Boolean) {
        // Nothing is sent when the view model has no current customer. Only the two offer flags
        // and the customer's user type category are filled in; the remaining slots are passed as
        // null.
        viewModel.currentCustomer?.let {
            val args = AccountNotificationData(accepOfferWithEmail, accepOfferPushNotifs,it.defaultUserTypeCategory,null,null, null)
            viewModel.patchCustomerReminders(it, args)
        }
    }

    companion object {
        /**
         * The analytics value is the marketing label followed by the email box's state string; the
         * push box is not included. It is logged as the changes parameter of the submit event, and
         * then both box states are saved.
         */
        fun onSubmitClicked(fragment : MarketingCommunicationFragment, binding: MarketingCommunicationFragmentBinding, view: View?) {
            val paramValue = (fragment.getString(R.string.ANALYTICS_MARKETING_COMMUNICATION) +
                    binding.checkBoxLatestNews.getCheckBoxStateToString())

            fragment.trackEvent(fragment.getString(R.string.ANALYTICS_EVENT_SUBMIT),
                Bundle().also {
                    it.putString(fragment.getString(R.string.ANALYTICS_PARAM_CHANGES), paramValue)
                })

            fragment.saveOffers(binding.checkBoxLatestNews.isChecked, binding.checkBoxLatestPromo.isChecked)
        }
    }
}
