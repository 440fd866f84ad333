/*
 * Shows and edits the stored customer's personal data: text fields, a title picker, a birth date
 * picked in a dialog, and address summaries that open their own edit screens. The birth date is
 * kept as an ISO string in birthDate and only formatted for display. Save sends a clone filled
 * from the fields, with the shipping address emptied when its checkbox is off. The observed result
 * stores the returned customer and goes back, or reports the error. Summaries are redrawn in
 * onResume so that changes made on the address screens appear on return.
 */
package group.flowbird.mpp.fragments.account

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.MyPersonalDataAddressItemLayoutBinding
import group.flowbird.mpp.databinding.MyPersonalDataFragmentBinding
import group.flowbird.mpp.model.customer.AddressModel
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.viewModel.account.AccountInformationViewModel
import group.flowbird.mpp.views.IosStyleSnackBar
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.time.format.FormatStyle
import java.util.Locale

/** The customer's own data: name, form of address, birth date, addresses and travel card. */
class MyPersonalDataFragment : HeaderAbstractFragment() {

    /**
     * Given to the base class as the screen's name resource.
     */
    override val trackScreenNameResId: Int = R.string.title_my_personal_data_activity

    private val accountInformationViewModel: AccountInformationViewModel by viewModels { viewModelFactory }

    /** ISO date (yyyy-MM-dd) as the back office keeps it. */
    private var birthDate: String? = null

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        MyPersonalDataFragmentBinding.inflate(inflater, container, false)

    /**
     * Throws if the binding is null or of another layout. showAddresses uses a safe cast instead.
     */
    private fun requireBinding() = binding as MyPersonalDataFragmentBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a stored customer, the layout stays empty and no listeners or result observer
        // are set, so save does nothing.
        val customer = flowbirdRepository.accountRepository.currentCustomer ?: return
        requireBinding().apply {
            headerTextView.text = getTranslatedString(R.string.title_my_personal_data_activity)
            contactInfoLayout.apply {
                firstNameTextInputField.editText?.setText(customer.person.givenName)
                lastNameTextInputField.editText?.setText(customer.person.familyName)
                genderPicker.setSelectedValue(customer.person.honorificPrefix)
                birthDate = customer.person.birthDate
                // The ISO date is shown in the localized medium style.
                birthdayInputField.editText?.setText(displayDate(birthDate))
                // Not focusable, so a tap runs the click listener that opens the date dialog
                // instead of the keyboard.
                birthdayInputField.editText?.isFocusable = false
                birthdayInputField.editText?.setOnClickListener { onBirthDateClick(this@MyPersonalDataFragment, it) }
                genderPickInputField.setOnClickListener { onTitleClick(this@MyPersonalDataFragment, it) }
            }
            button.root.text = getTranslatedString(R.string.save)
            button.root.setOnClickListener { onValidateClick(this@MyPersonalDataFragment, it) }
            billingAddressLayout.root.setOnClickListener { onCountryClick(this@MyPersonalDataFragment, it) }
            shippingAddressLayout.root.setOnClickListener {
                screenManager?.goToFragment(ShippingAddressFragment::class.java.canonicalName, null, false)
            }
            // The travel card row appears only when the customer has a non-empty card number.
            travelCardNumberLayout.isVisible = !customer.travelCard.isNullOrEmpty()
            travelCardNumber.setText(customer.travelCard)
            // The box starts ticked when the shipping address has a country. With a null country
            // it starts unticked and the shipping row is hidden.
            addShippingAddressCheckbox.isChecked = customer.person.deliverAddress.addressCountry != null
            shippingAddressLayout.root.isVisible = addShippingAddressCheckbox.isChecked
            // The listener is attached after isChecked is set, so the initial value triggers no
            // scroll.
            addShippingAddressCheckbox.setOnCheckedChangeListener { button, checked ->
                onPersonalDataCheckedChanged(this, this@MyPersonalDataFragment, button, checked)
            }
        }
        // Drawn here and again in onResume, which also follows the first display.
        showAddresses(customer)
        observeUpdatedCustomer()
    }

    override fun onResume() {
        super.onResume()
        // Back from the address screens: show what they saved.
        flowbirdRepository.accountRepository.currentCustomer?.let { showAddresses(it) }
    }

    private fun showAddresses(customer: CustomerModel) {
        // Returns quietly when there is no binding of this layout.
        val binding = binding as? MyPersonalDataFragmentBinding ?: return
        // Both summaries read the person's addresses.
        showAddress(binding.billingAddressLayout, getTranslatedString(R.string.billing_address_title), customer.person.address)
        showAddress(binding.shippingAddressLayout, getTranslatedString(R.string.shipping_address_title), customer.person.deliverAddress)
    }

    private fun showAddress(item: MyPersonalDataAddressItemLayoutBinding, title: String, address: AddressModel?) {
        item.addressTitleTextView.text = title
        // Blank parts are dropped. Street "Rue X", number "5", postal code "75001", city "Paris"
        // and country "FR" give "Rue X, 5" and "75001 Paris, France". With no street parts, the
        // main line shows a placeholder, and an empty sub line is hidden.
        val street = listOfNotNull(address?.streetName, address?.streetNumber).filter { it.isNotBlank() }.joinToString(", ")
        val country = address?.addressCountry?.takeIf { it.isNotEmpty() }?.let { Locale("", it).displayCountry }
        val locality = listOfNotNull(address?.postalCode, address?.addressLocality).filter { it.isNotBlank() }.joinToString(" ")
        val subLine = listOfNotNull(locality.takeIf { it.isNotEmpty() }, country).joinToString(", ")
        item.addressItemTextView.text = street.ifEmpty { getTranslatedString(R.string.my_personal_data_address_text) }
        item.addressItemSubTextView.text = subLine
        item.addressItemSubTextView.isVisible = subLine.isNotEmpty()
    }

    /**
     * Null gives null. A value that is not an ISO date is shown unchanged. For example,
     * "1990-03-02" becomes "Mar 2, 1990" in US English.
     */
    private fun displayDate(isoDate: String?): String? = try {
        isoDate?.let { LocalDate.parse(it).format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)) }
    } catch (e: DateTimeParseException) {
        isoDate
    }

    private fun pickBirthDate() {
        val context = context ?: return
        // The dialog starts at the kept date, or 18 years before today when the date is missing or
        // unparseable.
        val initial = try {
            birthDate?.let { LocalDate.parse(it) }
        } catch (e: DateTimeParseException) {
            null
        } ?: LocalDate.now().minusYears(18)
        DatePickerDialog(context, { _, year, month, day ->
            birthDate = LocalDate.of(year, month + 1, day).toString()
            requireBinding().contactInfoLayout.birthdayInputField.editText?.setText(displayDate(birthDate))
        }, initial.year, initial.monthValue - 1, initial.dayOfMonth).apply {
            // Dates after the present moment cannot be picked.
            datePicker.maxDate = System.currentTimeMillis()
        }.show()
    }

    private fun save() {
        // Nothing is sent without a stored customer. The stored customer is set again only from
        // the server's answer.
        val updated = flowbirdRepository.accountRepository.currentCustomer?.clone() ?: return
        requireBinding().contactInfoLayout.apply {
            // Trimmed names go through the customer's own update methods rather than being
            // assigned directly.
            updated.updateFirstName(firstNameTextInputField.editText?.text?.toString()?.trim())
            updated.updateLastName(lastNameTextInputField.editText?.text?.toString()?.trim())
            updated.person.honorificPrefix = genderPicker.selectedValueForBO
            updated.person.birthDate = birthDate
        }
        // An unticked box sends an empty AddressModel as the shipping address.
        if (!requireBinding().addShippingAddressCheckbox.isChecked) updated.person.deliverAddress = AddressModel()
        accountInformationViewModel.updateEmailCustomer(updated)
    }

    private fun observeUpdatedCustomer() {
        // A success without data still shows the snackbar and closes the screen. Errors go to
        // onUserErrorResponse.
        accountInformationViewModel.updatedCustomer.observe(viewLifecycleOwner) {
            when (it) {
                is HttpResult.Success -> {
                    it.data?.let { customer -> flowbirdRepository.accountRepository.setCurrentCustomer(customer) }
                    IosStyleSnackBar.showSnackBar(activity, uiParams, getTranslatedString(R.string.changes_saved)) {
                        activity?.onBackPressed()
                    }
                }
                is HttpResult.Error -> onUserErrorResponse(it.parkeonApiError)
            }
        }
    }

    /**
     * Handlers wired in onViewCreated. Each receives the fragment explicitly and ignores nothing
     * it needs from the view.
     */
    companion object {
        @JvmStatic
        fun onBirthDateClick(fragment: MyPersonalDataFragment, v: View) = fragment.pickBirthDate()

        @JvmStatic
        fun onValidateClick(fragment: MyPersonalDataFragment, v: View) = fragment.save()

        /** A tap around the title field opens its choice as a tap on the field does. */
        @JvmStatic
        fun onTitleClick(fragment: MyPersonalDataFragment, v: View) {
            // A synthetic ACTION_UP at (0, 0) with zero times is dispatched straight to the
            // picker. recycle then returns the event to the pool.
            val tap = MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_UP, 0f, 0f, 0)
            fragment.requireBinding().contactInfoLayout.genderPicker.dispatchTouchEvent(tap)
            tap.recycle()
        }

        /** The country belongs to the billing address: it is picked on that screen. */
        @JvmStatic
        fun onCountryClick(fragment: MyPersonalDataFragment, v: View) {
            fragment.screenManager?.goToFragment(BillingAddressFragment::class.java.canonicalName, null, false)
        }

        /** Posted once the shipping address is shown, so that it scrolls into view. */
        @JvmStatic
        fun applyPostedUpdate(binding: MyPersonalDataFragmentBinding) {
            // Scrolls to the end of the scroll view's content.
            binding.scrollView.fullScroll(View.FOCUS_DOWN)
        }

        @JvmStatic
        fun onPersonalDataCheckedChanged(binding: MyPersonalDataFragmentBinding, fragment: MyPersonalDataFragment, button: CompoundButton, checked: Boolean) {
            binding.shippingAddressLayout.root.isVisible = checked
            // Posted so that the scroll runs after the layout pass that shows the row. Hiding the
            // row needs no scroll.
            if (checked) binding.scrollView.post { applyPostedUpdate(binding) }
        }
    }
}
