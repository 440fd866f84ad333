/*
 * Drives an address form whose country comes from CountrySelectionActivity and whose state picker
 * appears only for countries that have states. The chosen country and state live in
 * baseAddressCountryCode and baseAddressRegionState. setupAddressData turns them into the state
 * picker, the country text and a fresh validator, and runs again after each picked country. The
 * save button validates in a coroutine and then calls updateCustomer. The observed view model
 * result stores the returned customer, shows a snackbar and goes back, or reports the error.
 * Subclasses call fillAddressFields before super.setupAddressData and readAddressFields inside
 * updateCustomer.
 */
package group.flowbird.mpp.fragments.account

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.CountrySelectionActivity
import group.flowbird.mpp.databinding.MyPersonalDataAddressLayoutBinding
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.enumeration.States
import group.flowbird.mpp.holders.CountryHolder
import group.flowbird.mpp.model.customer.AddressModel
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.validation.fieldsValidator.BillingAddressStepFieldValidator
import group.flowbird.mpp.viewModel.account.AccountInformationViewModel
import group.flowbird.mpp.views.IosStyleSnackBar
import group.flowbird.mpp.views.viewFields.MTextInputLayout
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Address form (house, street, postal code, city, country and, where the country has them, state).
 * Subclasses fill the fields in [setupAddressData] and decide in [updateCustomer] where a valid
 * address goes; by default the customer is saved.
 */
abstract class BaseAddressFragment : AbstractAddressFragment() {

    /**
     * Scoped to this fragment through viewModelFactory, so it outlives a re-created view. Its
     * updatedCustomer result is observed in onViewCreated.
     */
    private val accountViewModel: AccountInformationViewModel by viewModels { viewModelFactory }

    /** The cast holds because [initViewBinding] always inflates this layout. */
    val addressBinding: MyPersonalDataAddressLayoutBinding
        get() = binding as MyPersonalDataAddressLayoutBinding

    /**
     * ISO country code the form works with. It is null until fillAddressFields or the picker sets
     * it. For the validator only, a null code falls back to the UI's default favourite country.
     */
    var baseAddressCountryCode: String? = null
    /**
     * State kept for the current country. When it is null, setupAddressData preselects the first
     * state of the country's list.
     */
    var baseAddressRegionState: States? = null

    /**
     * Registered while the fragment is being constructed, because the result API requires
     * registration before the fragment starts.
     */
    private val countrySelectionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
            // A result without a CountryHolder under KEY_COUNTRY is ignored. Otherwise the
            // holder's name is shown in the field and its isoLocale is kept as the code.
            val country = result.data?.getSerializableExtra(KEY_COUNTRY) as? CountryHolder ?: return@registerForActivityResult
            addressBinding.tiCountry.editText?.setText(country.name)
            baseAddressCountryCode = country.isoLocale
            // A state of the previous country would not be in the new country's list, so the kept
            // state is cleared.
            baseAddressRegionState = null
            // Runs the subclass override first, then rebuilds the state picker, country text and
            // validator for the new code.
            setupAddressData()
        }

    /**
     * These four getters hand the base class the zip, street, city and house inputs of this
     * layout.
     */
    override val zipCodeTextInput: MTextInputLayout
        get() = addressBinding.tiZipCode
    override val addressTextInput: MTextInputLayout
        get() = addressBinding.tiAddress
    override val cityTextInput: MTextInputLayout
        get() = addressBinding.tiCity
    override val houseTextInput: MTextInputLayout
        get() = addressBinding.tiHouse

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): MyPersonalDataAddressLayoutBinding =
        MyPersonalDataAddressLayoutBinding.inflate(inflater, container, false)

    /**
     * Suppresses the lint warning that the country field's touch listener never calls
     * performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The country field opens the picker when the finger lifts. It consumes every touch, so it
        // cannot be typed in.
        addressBinding.tiCountry.editText?.setOnTouchListener(editTextOnTouch { openCountrySelection() })
        initUpdateButton()
        // Builds the validator here, after the button listener is attached. A tap before this
        // point finds no validator and saves nothing.
        setupAddressData()
        // Observed with the view's lifecycle, so a result is not delivered to a destroyed view.
        accountViewModel.updatedCustomer.observe(viewLifecycleOwner) { result ->
            when (result) {
                is HttpResult.Success -> {
                    // A success without data keeps the stored customer unchanged but still shows
                    // the snackbar.
                    result.data?.let { flowbirdRepository.accountRepository.currentCustomer = it }
                    // The screen closes from the snackbar's callback rather than immediately.
                    IosStyleSnackBar.showSnackBar(activity, uiParams, getTranslatedString(R.string.address_saved)) {
                        activity?.onBackPressed()
                    }
                }
                is HttpResult.Error -> onUnSuccessResponse(result.parkeonApiError)
            }
        }
    }

    /** Shows the state picker for a country with states and builds the validator for the country. */
    open fun setupAddressData() {
        // Read once so that the state picker, country text, validator and editable fields all use
        // the same code.
        val countryCode = baseAddressCountryCode
        // For a country with states, the picker lists them and preselects the kept state or the
        // first one. Otherwise the list and value are cleared and the field is hidden, which makes
        // readAddressFields store no state.
        if (States.isStatesAvailable(countryCode)) {
            addressBinding.pickStateInput.listOfSelection = States.getListStatesByCountry(countryCode)
            addressBinding.pickStateInput.selectedValue =
                baseAddressRegionState ?: addressBinding.pickStateInput.listOfSelection?.firstOrNull()
            addressBinding.tiState.visibility = View.VISIBLE
        } else {
            addressBinding.pickStateInput.listOfSelection = null
            addressBinding.pickStateInput.selectedValue = null
            addressBinding.tiState.visibility = View.GONE
        }
        // A null code leaves the country text as it is. Otherwise the text is the display name in
        // the device locale, so "FR" shows as "France" on an English device.
        countryCode?.let { addressBinding.tiCountry.editText?.setText(Locale("", it).displayCountry) }
        val customer = flowbirdRepository.accountRepository.currentCustomer
        // Replaced on every call so that its country always matches the current code. The last two
        // flags come from a BUSINESS customer category and an active address autocomplete, and
        // both are false without a customer.
        validator = BillingAddressStepFieldValidator(
            context,
            addressBinding.tiZipCode,
            addressBinding.tiHouse,
            addressBinding.tiAddress,
            addressBinding.tiCity,
            addressBinding.tiCountry,
            lifecycleScope,
            countryCode ?: uiParams.defaultFavouriteCountry,
            customer?.customerCategory == CustomerCategory.BUSINESS,
            customer?.isAddressAutoCompleteActive == true,
        )
        // The base class then adapts the editable fields to the same code, which may be null.
        initEditableFieldsByCountry(countryCode)
    }

    /** The save button checks the form, then hands the signed-in customer to [updateCustomer]. */
    open fun initUpdateButton() {
        addressBinding.button.root.text = getTranslatedString(R.string.save)
        addressBinding.button.root.setOnClickListener {
            // Launched in the fragment's lifecycle scope so validate() can suspend. If the
            // fragment is destroyed first, nothing is saved.
            lifecycleScope.launch {
                if (validator?.validate() == true) {
                    // Passes the stored customer itself. The subclasses shown ignore it and edit a
                    // clone instead.
                    updateCustomer(flowbirdRepository.accountRepository.currentCustomer)
                }
            }
        }
    }

    /** Saves [customer] on the server; the result shows a snackbar and closes the screen. */
    open fun updateCustomer(customer: CustomerModel?) {
        // A null customer sends nothing, so neither the snackbar nor the error report follows.
        customer?.let { accountViewModel.updateEmailCustomer(it) }
    }

    /** Puts [address] into the form; an address without a country takes the customer's favourite one. */
    protected fun fillAddressFields(address: AddressModel?) {
        // A null address or a null part gives an empty field.
        addressBinding.tiHouse.editText?.setText(address?.streetNumber.orEmpty())
        addressBinding.tiAddress.editText?.setText(address?.streetName.orEmpty())
        addressBinding.tiZipCode.editText?.setText(address?.postalCode.orEmpty())
        addressBinding.tiCity.editText?.setText(address?.addressLocality.orEmpty())
        // An empty country string counts as none. For example, an address with country "" and a
        // favourite "DE" sets the code to "DE". With neither value, the code stays null.
        baseAddressCountryCode = address?.addressCountry?.takeIf { it.isNotEmpty() }
            ?: flowbirdRepository.accountRepository.currentCustomer?.favouriteCountryCode
        // The state is taken from the address even when the country came from the favourite.
        baseAddressRegionState = address?.addressRegionState
    }

    /** Copies the form into [address]. */
    protected fun readAddressFields(address: AddressModel) {
        // Empty fields are stored as empty strings, not null.
        address.streetNumber = addressBinding.tiHouse.editText?.text?.toString()
        address.streetName = addressBinding.tiAddress.editText?.text?.toString()
        address.postalCode = addressBinding.tiZipCode.editText?.text?.toString()
        address.addressLocality = addressBinding.tiCity.editText?.text?.toString()
        // Stores the kept code, not the country name shown in the field.
        address.addressCountry = baseAddressCountryCode
        // A hidden state field means the country has no states, so any earlier state is dropped.
        address.addressRegionState =
            if (addressBinding.tiState.visibility == View.VISIBLE) addressBinding.pickStateInput.selectedValue else null
        // Joins the house and street parts with a space, so "12" and "Main St" give "12 Main St".
        address.streetAddress = "${address.streetNumber} ${address.streetName}"
    }

    /** This form has no address lookup: street and city are typed in. */
    override fun getPostCode() = Unit

    /**
     * Without a context, for example once detached, nothing opens.
     */
    private fun openCountrySelection() {
        val context = context ?: return
        countrySelectionLauncher.launch(CountrySelectionActivity.getIntent(context))
    }

    companion object {
        /**
         * Extra name under which the picker result is read for its CountryHolder.
         */
        private const val KEY_COUNTRY = "com.parkeon-mpp.androidapp.country_label_bundle_key"
        /**
         * Key under which createArguments stores the flag.
         */
        const val KEY_FROM_AVS_ERROR = "BaseAddressFragment.fromAvsError"

        fun createArguments(isFromAvsError: Boolean) = bundleOf(KEY_FROM_AVS_ERROR to isFromAvsError)

        /** A touch listener for a read-only field that runs [action] on the finger lifting, instead of editing. */
        fun editTextOnTouch(action: () -> Unit) = View.OnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) action()
            // Returning true consumes every event, including those that would give focus or start
            // editing.
            true
        }
    }
}
