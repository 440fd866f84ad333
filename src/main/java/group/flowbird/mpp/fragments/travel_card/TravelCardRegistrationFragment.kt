/*
 * Registers an employee-category customer from a travel card, reusing the private registration
 * form with the birthday, gender, email-subscription and phone fields hidden. The card number,
 * parent ID and plate are read from the fragment arguments in onCreate. updateNewCustomer copies
 * the card number onto the new customer. Instead of sending a create request directly,
 * performCreateCustomerRequest stages an unsaved car for the card's plate. It then asks the view
 * model to create the travel card customer under the parent ID.
 */
package group.flowbird.mpp.fragments.travel_card

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import group.flowbird.mpp.R
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.fragments.registration.PrivateRegistrationFragment
import group.flowbird.mpp.fragments.vehicles.VehicleCategory
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.pojo.vehicle.NotIdentifiedVehicle
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.isNotNullOrEmpty
import group.flowbird.mpp.views.viewFields.StatePickInputEditText

class TravelCardRegistrationFragment : PrivateRegistrationFragment() {
    private var travelCardNumber: String? = null
    private var travelCardParentId: String? = null
    private var travelCardVehiclePlate: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each missing argument key becomes an empty string, so these fields stay null only when
        // the fragment has no arguments at all.
        arguments?.apply {
            travelCardNumber = getString("travel_card_number", "")
            travelCardParentId = getString("travel_card_parent_id", "")
            travelCardVehiclePlate = getString("travel_card_vehicle_plate", "")
        }
        viewModel.newCustomer = CustomerModel.create(CustomerCategory.EMPLOYEE)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        with(getPrivateBinding()) {
            registrationFormTitle.isVisible = true
            registrationFormTitle.text = getTranslatedString(R.string.txtTCRegistrationFormTitle)
            birthdayInputField.isVisible = false
            genderPickInputField.isVisible = false
            eulaLayout.emailSubscriptionCheckbox.isVisible = false
        }
        phoneSelectionInputField?.visibility = View.GONE
    }

    override fun updateNewCustomer() {
        super.updateNewCustomer()
        // Apply travel card number to the new customer
        viewModel.newCustomer?.travelCard = travelCardNumber
    }

    override fun performCreateCustomerRequest() {
        setBasicAuthString()
        displayProgressDialog()
        registerTravelCardVehicle()
    }

    private fun registerTravelCardVehicle() {
        getPrivateBinding().apply {
            // Returns without staging a vehicle or sending any request when no plate was set.
            val vehiclePlateString = travelCardVehiclePlate ?: return
            val countryCode = ParkeonUtils.getFavouriteCountryCode(flowbirdRepository.accountRepository, uiParams)
            var plateAbbreviation: String? = null
            // A state abbreviation is sent only while the state picker is shown; otherwise it
            // stays null.
            if (statePicker.isVisible) {
                plateAbbreviation = (statePicker.editText as StatePickInputEditText).selectedValue?.abbreviation
            }
            viewModel.unsavedRegistrationVehicle = NotIdentifiedVehicle("", vehiclePlateString, countryCode, plateAbbreviation, VehicleCategory.CAR.identifier, true, false)
            isNeedCreateVehicle = true
            // The request is sent only for a non-null, non-empty parent ID; for an empty one the
            // vehicle is staged but nothing further happens here.
            travelCardParentId.takeIf { it.isNotNullOrEmpty() }?.also { parentID -> viewModel.createTravelCardCustomer(parentID) }
        }
    }
}
