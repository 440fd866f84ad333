/*
 * Runs the screen for adding or editing a vehicle: plate with country flag, optional state,
 * category picker, label, default, external-ticket and LPR options, then submission. Android calls
 * onCreate first, which reads the arguments, then onViewCreated, which builds the fields and
 * subscribes to AddVehicleViewModel. The view model's results come back through LiveData and Flow
 * observers. Submitting runs plate validation, a format confirmation, a duplicate lookup, and then
 * a create or an update. When a save succeeds, the result goes to NotificationCenter and the
 * screen closes. The shared fields identifiedVehicle and savedVehicle carry the stored vehicle and
 * the vehicle being submitted between these steps.
 */
package group.flowbird.mpp.fragments.account.vehicle

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.CountrySelectionActivity
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.databinding.AddVehicleFragmentBinding
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.enumeration.States
import group.flowbird.mpp.fragments.account.HeaderAbstractFragment
import group.flowbird.mpp.fragments.vehicles.VehicleCategory
import group.flowbird.mpp.fragments.vehicles.VehicleCategoryFragment
import group.flowbird.mpp.fragments.vehicles.VehicleCategoryFragment.VehicleCategoryListModel
import group.flowbird.mpp.holders.CountryHolder
import group.flowbird.mpp.listeners.ScreenManager
import group.flowbird.mpp.model.TrademarkSingleton
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.model.pojo.vehicle.NotIdentifiedVehicle
import group.flowbird.mpp.model.pojo.vehicle.Vehicle
import group.flowbird.mpp.model.pojo.vehicle.toLocalVehicle
import group.flowbird.mpp.utils.ApplicationUtils
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.isNotNullOrBlank
import group.flowbird.mpp.utils.isNotNullOrEmpty
import group.flowbird.mpp.utils.observeInLifecycle
import group.flowbird.mpp.utils.errorManagement.ErrorWording
import group.flowbird.mpp.validation.PlateFormatValidator
import group.flowbird.mpp.validation.validator.PlateValidator
import group.flowbird.mpp.viewModel.vehicle.AddVehicleViewModel
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.views.viewFields.FlagInputLayout
import group.flowbird.mpp.views.viewFields.VehicleCategoryPickInputEditText
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.AddVehicleFragmentSetter
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Open fragment that subclasses customise through the open members: vehicle, plateCountryCode,
 * actionButtonTextResId, fragmentBinding, onVehicleChanged, isDefaultVehicle, duplicateCheck and
 * getModifiedVehicle. When identifiedVehicle is non-null, the form is compared against it and
 * duplicates are checked against it.
 */
open class AddVehicleFragment(override val trackScreenNameResId: Int? = R.string.analytics_screen_addvehiclefragment) : HeaderAbstractFragment() {

    override val headerStringResId: Int
        get() = R.string.header_string_addvehicle

    /**
     * The stored vehicle being edited. It is null when a new vehicle is added. It is set from the
     * "Vehicle" argument in onCreate or through setVehicle.
     */
    var identifiedVehicle: IdentifiedVehicle? = null
        private set

    /**
     * Always null here, so the initial lookup in initPlateInput happens only when a subclass
     * returns a vehicle with a plate.
     */
    open val vehicle: Vehicle? get() = null

    /**
     * Read from the "VehicleListSize" argument. Bundle.getInt yields 0 when the key is absent, and
     * 0 makes setupDefaultCheckbox force the default box on.
     */
    var vehicleListSize: Int? = null
    /**
     * Built by collectFormData before any duplicate lookup. duplicateCheck and
     * confirmVehicleUpdate read it back once the lookup answers.
     */
    var savedVehicle: Vehicle? = null

    var isRedirectionFromNavita = false

    lateinit var plateValidator: PlateValidator

    /**
     * Read once when the fragment is constructed. When it is null, onViewCreated skips the plate,
     * category, state, save button, default checkbox and LPR setup.
     */
    val customer: CustomerModel? = flowbirdRepository.accountRepository.currentCustomer

    open val actionButtonTextResId: Int = R.string.addvehicle_popup_btn_save

    val viewModel by viewModels<AddVehicleViewModel> { viewModelFactory }

    /**
     * Starts from the customer's favourite country, falling back to the branding default. onCreate
     * replaces it with the edited vehicle's plate country when that country is non-null.
     */
    open var plateCountryCode: String = customer?.getFavouriteCountryCode() ?: uiParams.defaultFavouriteCountry

    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the fragment is started.
     */
    private val countryLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode != Activity.RESULT_OK)
                // Cancelled or failed picks leave the current country untouched.
                return@registerForActivityResult
            (result.data?.getSerializableExtra("com.parkeon-mpp.androidapp.country_label_bundle_key") as CountryHolder).let {
                // Order matters here: the region code must change before updateStateField reloads
                // the states for it and before initSaveBtnState compares the country.
                fragmentBinding.plateInputField.setRegionCode(it.isoLocale)
                updateStateField()
                initSaveBtnState()
                // The EV lookup is repeated only when a plate is already typed, because the result
                // depends on the plate's country.
                if (fragmentBinding.plateInputField.editText?.text.isNotNullOrEmpty()) {
                    viewModel.evPlateLookup(
                        fragmentBinding.plateInputField.editText?.text.toString(),
                        it.isoLocale
                    )
                }
            }
        }

    /**
     * Shared watcher attached to several inputs and to the category field, so that any edit
     * recomputes whether saving is allowed.
     */
    val setSaveBtnStateListener = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { /* no-op */ }
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { /* no-op */ }
        override fun afterTextChanged(s: Editable?) {
            initSaveBtnState()
        }
    }

    fun setVehicle(vehicle: IdentifiedVehicle?) {
        identifiedVehicle = vehicle
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding
            = AddVehicleFragmentBinding.inflate(inflater, container, false)

    open val fragmentBinding: AddVehicleFragmentBinding get() = binding as AddVehicleFragmentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only an IdentifiedVehicle under "Vehicle" switches the screen to edit mode. Any other
        // serializable is ignored.
        val serializable = arguments?.getSerializable("Vehicle")
        // Yields null only when there are no arguments at all.
        vehicleListSize = arguments?.getInt("VehicleListSize")
        isRedirectionFromNavita = arguments?.getBoolean("RedirectFromNavita") == true
        if (serializable is IdentifiedVehicle) {
            this.identifiedVehicle = serializable
            plateCountryCode = serializable.countryPlate ?: plateCountryCode
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Removes every menu item, so this screen shows no options menu.
        menu.clear()
    }

    override fun onNotification(id: Int, `object`: Any?) {
        super.onNotification(id, `object`)

        // 65: a vehicle category was picked in the category list
        if (id == 65) {
            fragmentBinding.vehicleCategoryPickerRoot.setSelectedValue(`object` as VehicleCategory)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Leaves without wiring observers or fields when the host is not an AbstractActivity.
        val activity = activity as AbstractActivity? ?: return
        activity.setDefaultToolbar(fragmentBinding.toolbar.root)
        initViewModelObservers()

        customer?.let {
            setupPlateInput()
            initVehicleTypeSelector()

            updateStateField()

            setupSaveButton()

            // Posted so the default checkbox is set up after the current pass, once the other
            // setup calls above have run.
            view.post {
                setupDefaultCheckbox()
            }
            setupLprLayout(it)
        }
        // Runs regardless of the customer, together with the branding setter, watcher setup and
        // initial button state below.
        setupInteroperability()
        AddVehicleFragmentSetter().setParams(binding, uiParams)
        setupTextWatchers()
        initSaveBtnState()
    }

    private fun initViewModelObservers() {
        viewModel.callError.observe(viewLifecycleOwner) {
            when (it.errorWording) {
                ErrorWording.VEHICLE_LIMIT_IS_REACHED -> {
                    // The limit comes from the deployment country of the favourite country code
                    // and the customer category. It fills the placeholder in the message; for
                    // example, a limit of 5 gives that number in the popup text.
                    val maxNumberOfPermittedVehicle = ParkeonUtils.getVehicleLimit(
                        TrademarkSingleton.getDeploymentCountry(ParkeonUtils.getFavouriteCountryCode(flowbirdRepository.accountRepository, uiParams))?.vehicleLimitActive,
                        customer?.category
                    )
                    // Personal customers get the error's own wording; every other category gets
                    // the business wording.
                    val messageResId = if (customer?.getCustomerCategory() == CustomerCategory.PERSONAL)
                        ErrorWording.VEHICLE_LIMIT_IS_REACHED.messageId
                    else
                        R.string.errormanagement_vehiclelimitexceed_business

                    displayDialog(
                        Popup(requireContext(), uiParams, R.string.customer_error_title).apply {
                            setMessage(
                                String.format(
                                    getTranslatedString(messageResId),
                                    maxNumberOfPermittedVehicle
                                )
                            )
                            // Besides dismissing, OK broadcasts notification 66 and closes the
                            // screen, since no vehicle can be added.
                            setPositiveButton(R.string.common_ok) { di, _ ->
                                di.dismiss()
                                NotificationCenter.notify(66)
                                this@AddVehicleFragment.activity?.onBackPressed()
                            }
                        }
                    )
                }
                ErrorWording.VEHICLE_PLATE_TOO_LONG -> {
                    fragmentBinding.apply {
                        plateInputField.setError(getTranslatedString(it.messageId))
                        // Shows the text error without the error icon.
                        plateInputField.setErrorIconDrawable(null)
                    }
                }
                else -> onUnSuccessResponse(it)
            }
        }
        // The duplicate lookup answers here: null means no duplicate, which leads to a create, and
        // a vehicle means a duplicate, which leads to a confirmation dialog.
        viewModel.duplicateVehicle.observe(viewLifecycleOwner) { id -> this.duplicateCheck(id) }
        viewModel.createdVehicle.observe(viewLifecycleOwner) { this.onVehicleChanged(it, R.string.toast_vehicle_creation) }
        viewModel.updatedVehicle.observe(viewLifecycleOwner) { this.onVehicleChanged(it, R.string.toast_vehicle_updation) }
        // Rebuilds the category selector each time the EV plate lookup answers, passing its result
        // on.
        viewModel.isEVPlate.observe(viewLifecycleOwner) { initVehicleTypeSelector(it) }
    }

    /**
     * A null result is ignored, so the screen stays open.
     */
    open fun onVehicleChanged(vehicle: IdentifiedVehicle?, @StringRes actionRes: Int? = null) {
        if (vehicle != null) {
            finishWithVehicle(vehicle)
        }
    }

    private fun finishWithVehicle(vehicle: IdentifiedVehicle) {
        // Nothing happens outside MainActivity.
        val mainActivity = activity as? MainActivity ?: return
        val isExternalTicketChecked = fragmentBinding.externalTicketNotificationCheckBox.isChecked
        if (isExternalTicketChecked) {
            // The interoperability event is tracked only when external ticket notification is on.
            trackAddVehicleEvent()
        }
        if (isDefaultVehicle()) {
            // The default flag is stored locally as well as in the saved vehicle.
            viewModel.setFavorite(vehicle.toLocalVehicle())
        }
        if (isRedirectionFromNavita)
            mainActivity.onBackFragmentPressed()
        else {
            // Broadcasts the vehicle under id 1 before leaving. The back press is posted to the
            // main looper so it runs after the current observer callback returns.
            NotificationCenter.notify(1, vehicle)
            Handler(Looper.getMainLooper()).post {
                mainActivity.onBackPressed()
            }
        }
    }

    private fun setupTextWatchers() {
        // Each listener is removed before it is added, so calling this more than once does not
        // attach the shared watcher twice to the same field.
        arrayListOf<EditText?>(
            fragmentBinding.plateInputField.editText,
            fragmentBinding.labelInputField.editText,
            fragmentBinding.plateInputField.editText,
            fragmentBinding.pickStateInput
        ).forEach {
            it?.apply {
                removeTextChangedListener(setSaveBtnStateListener)
                addTextChangedListener(setSaveBtnStateListener)
            }
        }
        // Toggling the checkbox feeds the same recompute as a text change.
        fragmentBinding.externalTicketNotificationCheckBox.setOnCheckedChangeListener { _, _ -> setSaveBtnStateListener.afterTextChanged(null) }
    }

    fun initSaveBtnState() {
        fragmentBinding.floatingBottomButton.root.apply {
            applyColorOnButton(uiParams.primary100)
            // In edit mode, saving is enabled when any field differs from the stored vehicle.
            // takeIf turns an empty field into null, so an empty label matches a stored null
            // label. For example, changing only the LPR switch enables the button.
            isEnabled = identifiedVehicle?.let {
                it.plate != fragmentBinding.plateInputField.editText?.text?.toString().takeIf { plate -> !plate.isNullOrEmpty() }
                        || it.label != fragmentBinding.labelInputField.editText?.text?.toString().takeIf { label -> !label.isNullOrEmpty() }
                        || it.countryPlate != fragmentBinding.plateInputField.regionCode
                        || it.regionPlate != fragmentBinding.pickStateInput.selectedValue?.abbreviation
                        || it.category != fragmentBinding.vehicleCategoryPickerRoot.selectedValue.identifier
                        || it.default != fragmentBinding.defaultCheckbox.isChecked
                        || it.isExternalTicketNotification != fragmentBinding.externalTicketNotificationCheckBox.isChecked
                        || it.isLPREnabled != fragmentBinding.switchLPR.isChecked
            } ?: let {
                // In create mode, saving needs a non-empty plate, plus a selected state whenever
                // the state row is visible.
                fragmentBinding.plateInputField.editText?.text?.toString().isNotNullOrEmpty() && (
                        !fragmentBinding.vehicleStateLayout.isVisible
                                || fragmentBinding.pickStateInput.selectedValue?.abbreviation.isNotNullOrEmpty()
                        )
            }
        }
    }

    /**
     * A hidden default checkbox always counts as not default.
     */
    open fun isDefaultVehicle() = if (fragmentBinding.defaultCheckbox.isVisible)
        fragmentBinding.defaultCheckbox.isChecked
    else false

    /**
     * A null result means no duplicate exists. savedVehicle must already be set by
     * collectFormData, or the !! throws.
     */
    open fun duplicateCheck(result: IdentifiedVehicle?) = if (result != null)
        showDuplicateDialog(result)
    else createVehicle(savedVehicle!!)

    /**
     * Suspends only inside the plate validator. The form is collected later, either directly or
     * from the popup's positive button.
     */
    suspend fun submitForm() {
        // Validation failures are reported through onUnSuccessResponse, and the submission stops
        // there.
        if (!plateValidator.validate { onUnSuccessResponse(it) }) {
            return
        }
        val plateLayout = fragmentBinding.plateInputField
        val countryIsoCode = plateLayout.regionCode
        val context = context ?: return
        val plateFormatValidator = PlateFormatValidator(context, countryIsoCode)
        val validatorCheckerIsValid = plateFormatValidator.valid(plateLayout.editText?.text.toString())

        // The registry lookup setting comes from the favourite country, not from the plate's
        // selected country.
        if (TrademarkSingleton.getDeploymentCountry(customer?.getFavouriteCountryCode())?.vehicleRegistryLookupActive == true) {
            // EV Plate lookup
            val plate = plateLayout.editText?.text.toString()
            val isEVPlate = plateFormatValidator.isEVPlate(plate)
            val vehicleCategoryList = TrademarkSingleton.getDeploymentVehicleCategory(customer?.getFavouriteCountryCode())
                ?: listOf(VehicleCategory.CAR)
            // An EV plate locks the category to EV. A non-EV plate that has EV selected gets its
            // category reset. Otherwise the user's pick is kept.
            if (!isEVPlate && fragmentBinding.vehicleCategoryPickerRoot.selectedValue == VehicleCategory.EV
                || isEVPlate) {
                fragmentBinding.vehicleCategoryPickerRoot.updateVehicleCategoryFieldAvailability(isEVPlate, uiParams, vehicleCategoryList)
            }
        }

        // An unexpected plate format asks for confirmation. Only a positive answer goes on to
        // collect the form.
        if (!validatorCheckerIsValid) {
            (activity as AbstractActivity?)?.let {
                showPlateFormatConfirmationMessage(it) { collectFormData() }
            }
        } else {
            collectFormData()
        }
    }

    private fun collectFormData() {
        val label = fragmentBinding.labelInputField.editText?.text.toString()
        val plate = fragmentBinding.plateInputField.editText?.text.toString()
        val countryPlate = fragmentBinding.plateInputField.regionCode
        // The state is sent only when a plate country is set. Otherwise regionPlate is null.
        val regionPlate = if (countryPlate.isNotNullOrEmpty())
            fragmentBinding.pickStateInput.selectedValue?.abbreviation
        else null
        val category = fragmentBinding.vehicleCategoryPickerRoot.selectedValue.identifier
        // LPR is saved only when the customer has LPR active and the switch is on.
        val isLPRActive = customer?.isLprActive == true && fragmentBinding.switchLPR.isChecked
        savedVehicle = getModifiedVehicle(label, plate, countryPlate, regionPlate, category, isDefaultVehicle(), fragmentBinding.externalTicketNotificationCheckBox.isChecked, isLPRActive)
        saveOrCheckDuplicate(label, plate, countryPlate, regionPlate, category)
    }

    /**
     * Creates the vehicle to save from the given form values
     */
    open fun getModifiedVehicle(
        label: String,
        plate: String,
        countryPlate: String,
        regionPlate: String?,
        category: String?,
        isDefaultVehicle: Boolean,
        isExternalTicketNotification: Boolean,
        isLPREnabled: Boolean
    ): Vehicle? = NotIdentifiedVehicle(
        label,
        plate,
        countryPlate,
        regionPlate,
        category,
        isDefaultVehicle,
        isExternalTicketNotification,
        isLPREnabled = isLPREnabled
    )

    /**
     * Save vehicle or check in the duplicate
     */
    private fun saveOrCheckDuplicate(
        label: String,
        plate: String,
        countryPlate: String,
        regionPlate: String?,
        category: String?
    ) {
        // When the save box is shown and unchecked, the vehicle is handed back at once with id 1
        // and no view model call. A PMR category skips the duplicate lookup and is created
        // directly. Every other case asks the view model for a duplicate, excluding the vehicle
        // being edited.
        if (fragmentBinding.saveCheckbox.isVisible && !fragmentBinding.saveCheckbox.isChecked) {
            finishWithVehicle(IdentifiedVehicle(1, label, plate, countryPlate, regionPlate, category, false, fragmentBinding.externalTicketNotificationCheckBox.isChecked))
        } else if (VehicleCategory.getByIdentifier(category) == VehicleCategory.PMR) duplicateCheck(null) else viewModel.getDuplicateVehicle(plate, regionPlate, this.identifiedVehicle)
    }

    private fun createVehicle(vehicle: Vehicle) {
        viewModel.createVehicle(vehicle)
    }

    fun performUpdateVehicleRequest(vehicle: IdentifiedVehicle) {
        // Employees go through the default-vehicle update call; all other customers go through the
        // plain update.
        if (flowbirdRepository.accountRepository.currentCustomer?.isEmployee == true) {
            viewModel.updateDefaultVehicle(vehicle)
        } else {
            viewModel.updateVehicle(vehicle)
        }
    }

    private fun setupInteroperability() {
        val interoperabilityEnabled = uiParams.isInteroperabilityEnabled
        // The whole notifications block shows only when interoperability is enabled. Its checkbox
        // is initialised from the stored vehicle only in that case.
        fragmentBinding.notificationsLinearLayout.isVisible = interoperabilityEnabled
        if (interoperabilityEnabled) {
            updateExternalTicketCheckBox()
        }
    }

    private fun initVehicleTypeSelector(isEVPlate: Boolean = false) {
        val activity = activity as AbstractActivity? ?: return
        // Collected for the view's lifecycle, so each emission rebuilds the picker from the
        // current category list.
        viewModel.vehicleCategoryList.onEach { categories ->
            fragmentBinding.apply {
                // An empty or null list hides the picker and its description.
                vehicleCategoryPickerRoot.isVisible = !categories.isNullOrEmpty()
                tvVehicleTypeDesc.isVisible = !categories.isNullOrEmpty()
            }
            categories?.takeIf { it.isNotEmpty() }?.let { list ->
                fragmentBinding.vehicleCategoryPickerRoot.apply {
                    editText?.apply {
                        removeTextChangedListener(setSaveBtnStateListener)
                        addTextChangedListener(setSaveBtnStateListener)
                    }
                    when {
                        // With one category there is no choice: it is preselected, shown without
                        // the arrow, and made non-clickable.
                        list.size == 1 -> {
                            setEndIconDrawable(null)
                            setSelectedValue(list.first())
                            setOnClickListener(null)
                        }
                        else -> {
                            if (viewModel.isUSAutoDefinitionEnabled) {
                                // The US prefix matcher is attached to the plate field only when
                                // the view model enables it.
                                fragmentBinding.plateInputField.editText?.setUSMatcherTextWatcher(this@apply, list)
                            }
                            setSelectedValue(VehicleCategory.getByIdentifier(identifiedVehicle?.category))
                            setEndIconDrawable(R.drawable.ic_arrow_down)
                            val vehicleCategoryListModels = list.mapVehicleCategoriesToListModels(activity, isEVPlate)
                            // The click action captures the selection and the plate text as they
                            // are when the list is emitted.
                            val onVehicleCategorySelectClickAction = getVehicleCategoryOnClickAction(screenManager, fragmentBinding.vehicleCategoryPickerRoot.selectedValue, viewModel.isUSAutoDefinitionEnabled, fragmentBinding.plateInputField.editText?.text?.toString(), vehicleCategoryListModels)
                            setOnClickListener { onVehicleCategorySelectClickAction(it) }
                        }
                    }

                    // An existing non-EV vehicle keeps its category unless it is stored as EV
                    if (identifiedVehicle == null || isEVPlate
                        || VehicleCategory.getByIdentifier(identifiedVehicle?.category) == VehicleCategory.EV) {
                        updateVehicleCategoryFieldAvailability(isEVPlate, uiParams, list)
                    }
                }
            }
        }
            .observeInLifecycle(viewLifecycleOwner)
    }

    private fun setupPlateInput() {
        // Created before any submission. submitForm relies on this lateinit value being set.
        plateValidator = PlateValidator(fragmentBinding.plateInputField, fragmentBinding.pickStateInput, lifecycleScope)
        fragmentBinding.apply {
            plateInputField.apply {
                setError(null)
                setRegionCode(plateCountryCode)
                initPlateInput(this@apply)
            }

            // Plate text is forced to upper case as it is typed.
            ApplicationUtils.addInputFilter(plateInputField.editText, InputFilter.AllCaps())
        }
    }

    private fun updateStateField() {
        val regionCode = fragmentBinding.plateInputField.regionCode
        fragmentBinding.pickStateInput.apply {
            setListOfSelection(States.getListStatesByCountry(regionCode))
            // A US plate country preselects the branding's default US state when that state is
            // configured and resolves. Otherwise the first state in the list is chosen, or none
            // when the list is empty.
            setSelectedValue(
                (if (ParkeonUtils.isUSCountryCode(regionCode))
                    uiParams.defaultUSState?.let { States.valueOfTitle(it) }
                else null)
                    ?: listOfSelection?.firstOrNull()
            )
        }

        // The state row shows only for countries that have states. When it is hidden,
        // initSaveBtnState does not require a state.
        fragmentBinding.vehicleStateLayout.isVisible = States.isStatesAvailable(regionCode)
    }

    private fun setupDefaultCheckbox() {
        // The save checkbox is always hidden here, which keeps saveOrCheckDuplicate on its lookup
        // or create branches.
        fragmentBinding.saveCheckbox.isVisible = false
        val displayDefaultVehicle = uiParams.isDefaultVehicleEnabled
        fragmentBinding.defaultCheckbox.isVisible = displayDefaultVehicle
        // A customer's first vehicle (a list size of 0) is forced to be the default and cannot be
        // unchecked.
        if (displayDefaultVehicle && vehicleListSize == 0) {
            fragmentBinding.defaultCheckbox.isChecked = true
            fragmentBinding.defaultCheckbox.isEnabled = false
        }
        fragmentBinding.infoIcon.setOnClickListener { showInfoMessage(it) }
    }

    private fun setupLprLayout(customerModel: CustomerModel) {
        // The LPR row shows only for customers with LPR active. Its info icon opens an information
        // popup.
        fragmentBinding.layoutLPR.isVisible = customerModel.isLprActive
        fragmentBinding.ivLPRInfo.setOnClickListener {
            showDiscardDialog()
        }
    }

    private fun setupSaveButton() {
        // The default state is read once, when the button is set up, and passed to handleSubmit.
        val isDefaultChecked = fragmentBinding.defaultCheckbox.isChecked
        val root = fragmentBinding.floatingBottomButton.root
        // The label comes from an open property, so subclasses can change it.
        root.text = getTranslatedString(actionButtonTextResId)
        root.setOnClickListener { view -> handleSubmit(isDefaultChecked, view) }
    }

    /** Submits the form (validation, duplicate check, then create or update). */
    fun addVehicle() {
        // Submits without disabling any button or showing progress, unlike the save button's
        // handler.
        lifecycleScope.launch { submitForm() }
    }

    private fun handleSubmit(isTrackAddVehicle: Boolean, view: View) {
        // The button is disabled while the submission coroutine runs and re-enabled when it
        // completes, which blocks double submissions.
        view.isEnabled = false
        with(ProgressBarJobUtils) {
            lifecycleScope.launch {
                submitForm()
            }.manageProgressbarVisibility()
        }.invokeOnCompletion {
            view.isEnabled = true
        }
    }

    private fun showInfoMessage(it: View?) {
        displayMessage(R.string.addvehicle_dialog_vehicle_visible)
    }

    fun initPlateInput(plateLayout: FlagInputLayout) {
        // Tapping the flag opens country selection. The result arrives in countryLauncher.
        plateLayout.setStartIconOnClickListener {
            launchCountrySelection(plateLayout)
        }

        plateLayout.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { /* no-op */ }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { /* no-op */ }
            override fun afterTextChanged(s: Editable?) {
                // The US check uses the customer's favourite country, not the plate's selected
                // country.
                processUSPlate(plateLayout, this, customer?.getFavouriteCountryCode())
            }
        })
        plateLayout.editText?.setOnFocusChangeListener { _, hasFocus -> onPlateFocusLost(plateLayout, hasFocus) }
        vehicle?.let {
            it.plate
                ?.takeIf { it.isNotNullOrBlank() }
                ?.let {
                    viewModel.evPlateLookup(it, plateLayout.regionCode)
                }
        }
    }

    private fun onPlateFocusLost(plateLayout: FlagInputLayout, isPlateInputFocused: Boolean) {
        if (!isPlateInputFocused) {
            // On focus loss the order is mandatory check, then NL dash formatting, then EV lookup,
            // so the lookup sees the formatted text.
            plateLayout.validate(R.string.mandatory_parameter)
            formatPlateWithDashes(plateLayout)
            viewModel.evPlateLookup(
                plateLayout.editText?.text.toString(),
                plateLayout.regionCode
            )
        }
    }

    private fun showDuplicateDialog(vehicle: IdentifiedVehicle) {
        context?.let {
            displayDialog(Popup(it, uiParams).apply {
                setMessage(R.string.addvehicle_dialog_vehicle_duplicate)
                // Save turns the duplicate into an update of that existing vehicle. The negative
                // button is given no action here.
                setPositiveButton(R.string.addvehicle_popup_btn_save) { di, _ ->
                    confirmVehicleUpdate(vehicle, di)
                }
                setNegativeButton(R.string.edit)
            })
        }
    }

    /**
     * The form values in savedVehicle are applied to the duplicate's id. For example, a duplicate
     * with id 42 is updated with the typed label and plate. A NotIdentifiedVehicle first gets a
     * placeholder id 1, which is then replaced, and takes the external-ticket flag from the
     * checkbox at this moment.
     */
    private fun confirmVehicleUpdate(updatedVehicle: IdentifiedVehicle, di: DialogInterface) {
        di.dismiss()
        (savedVehicle?.let {
            (it as? IdentifiedVehicle)
                ?: (it as? NotIdentifiedVehicle)
                    ?.let { notIdentifiedVehicle ->
                        IdentifiedVehicle(
                            1,
                            notIdentifiedVehicle.label,
                            notIdentifiedVehicle.plate,
                            notIdentifiedVehicle.countryPlate,
                            notIdentifiedVehicle.regionPlate,
                            notIdentifiedVehicle.category,
                            notIdentifiedVehicle.default,
                            fragmentBinding.externalTicketNotificationCheckBox.isChecked,
                            isLPREnabled = notIdentifiedVehicle.isLPREnabled
                        )
                    }
        })?.let { current ->
            performUpdateVehicleRequest(IdentifiedVehicle(updatedVehicle.id, current.label, current.plate, current.countryPlate, current.regionPlate,
                current.category, current.default, current.isExternalTicketNotification,
                isLPREnabled = current.isLPREnabled
            ))
        }
    }

    private fun launchCountrySelection(v: View) {
        countryLauncher.launch(Intent(v.context, CountrySelectionActivity::class.java))
    }

    private fun trackAddVehicleEvent() {
        (activity as? AbstractActivity)?.apply {
            // Sends the category, action and label strings as one analytics event.
            trackEvent(
                getString(R.string.interoperability_fragment_accessed_category_trigger),
                getString(R.string.interoperability_fragment_access_by_click_action),
                getString(R.string.interoperability_initiated_by_label)
            )
        }
    }

    private fun updateExternalTicketCheckBox() {
        // A new vehicle starts with the checkbox unchecked.
        fragmentBinding.externalTicketNotificationCheckBox.isChecked = identifiedVehicle?.isExternalTicketNotification ?: false
    }

    private fun showDiscardDialog() {
        // An information popup whose OK button only dismisses it.
        context?.let {
            displayDialog(Popup(it, uiParams, R.string.common_information_title).apply {
                setMessage(R.string.discard_dialog_text)
                setPositiveButton(R.string.common_ok) { di, _ -> di.dismiss() }
            })
        }
    }

    companion object {
        // Boundaries between letter and digit groups where Dutch plates get a dash
        private val PLATE_SPLIT_REGEX = "(?<=[a-zA-Z]{2})(?=[a-zA-Z]{2})|(?<=[a-zA-Z]{2})(?=[0-9]{2})|(?<=[0-9]{2})(?=[0-9]{2})|(?<=[0-9]{2})(?=[a-zA-Z]{2})|(?<=[a-zA-Z]{3})(?=[0-9)]{1})|(?<=[0-9]{1})(?=[a-zA-Z]{3})|(?<=[0-9]{3})(?=[a-zA-Z]{1})|(?<=[a-zA-Z]{1})(?=[0-9]{1})|(?<=[0-9]{2})(?=[a-zA-Z]{1})|(?<=[0-9]{1})(?=[a-zA-Z]{2})".toRegex()

        /**
         * Does not carry a vehicle, so a screen built from these arguments starts in create mode.
         */
        fun createArgument(vehicleListSize: Int, isRedirectionFromNavita: Boolean = false) =
            bundleOf("VehicleListSize" to vehicleListSize, "RedirectFromNavita" to isRedirectionFromNavita)

        fun formatPlateWithDashes(plateInputField: FlagInputLayout) {
            val plateCountryCode = plateInputField.regionCode
            val plateText = plateInputField.editText?.text.toString()
            // Dashes are added only to NL plates of at most 6 characters that contain no dash yet.
            // For example, "AB12CD" becomes "AB-12-CD".
            if (plateCountryCode == "NL" && plateText.isNotBlank() && plateText.length <= 6 && !plateText.contains("-"))
                plateInputField.editText?.setText(plateText.replace(PLATE_SPLIT_REGEX, "-"))
        }

        fun getVehicleCategoryOnClickAction(screenManager: ScreenManager?, selectedCategory: VehicleCategory, isUSAutoDefinitionEnabled: Boolean, plateText: String?, list: List<VehicleCategoryListModel>): (View) -> Unit {
            // Does nothing when there is no screen manager.
            return {
                screenManager?.showFragment(
                    VehicleCategoryFragment.newInstance(list, selectedCategory, isUSAutoDefinitionEnabled, plateText)
                )
            }
        }

        fun List<VehicleCategory>.mapVehicleCategoriesToListModels(activity: AbstractActivity, isEVPlate: Boolean): List<VehicleCategoryListModel> {
            val deploymentCountry = TrademarkSingleton.getDeploymentCountry(activity.flowbirdRepository.accountRepository.currentCustomer?.getFavouriteCountryCode())
            val vehicleRegistryLookupActive = deploymentCountry?.vehicleRegistryLookupActive ?: false
            return map {
                VehicleCategoryListModel(it).apply {
                    if (category == VehicleCategory.EV) {
                        // With registry lookup active and a non-EV plate, the EV entry gets a
                        // disabled label and cannot be selected. Without registry lookup, EV is
                        // always selectable and unlabelled.
                        additionalLabel = if (vehicleRegistryLookupActive && !isEVPlate) activity.getTranslatedString(R.string.disabled_ev_plate_vehicle_category) else null
                        isSelectable = if (vehicleRegistryLookupActive) isEVPlate else true
                    }
                }
            }
        }

        fun processUSPlate(inputLayout: FlagInputLayout, textWatcher: TextWatcher, favouriteCountryCode: String?) {
            // Every edit clears the plate error.
            inputLayout.setError(null)
            val text = inputLayout.editText?.text
            // For a US favourite country, spaces and dashes are stripped as they are typed. For
            // example, "AB 12-3" becomes "AB123" with the cursor placed at position 5.
            if (ParkeonUtils.isUSCountryCode(favouriteCountryCode) &&
                (text == null || text.indexOf(" ") != -1 || text.indexOf("-") != -1)
            ) {
                // The watcher is detached while setText runs, so the rewrite does not fire it
                // again.
                inputLayout.editText?.removeTextChangedListener(textWatcher)
                val plate = text?.replace("[ -]".toRegex(), "")
                inputLayout.editText?.setText(plate)
                inputLayout.editText?.setSelection(plate?.length ?: 0)
                inputLayout.editText?.addTextChangedListener(textWatcher)
            }
        }

        // Prefixes of US special plates, e.g. "DV1234" is a disabled veteran's plate
        private val US_CATEGORY_PREFIXES = listOf(
            "DV" to VehicleCategory.PMR, "HC" to VehicleCategory.PMR, "EV" to VehicleCategory.EV,
            "CM" to VehicleCategory.COMMERCIAL, "TK" to VehicleCategory.TRUCK
        )

        /** As a US plate is typed, a special-plate prefix picks its category when [list] offers it. */
        fun EditText.setUSMatcherTextWatcher(picker: VehicleCategoryPickInputEditText, list: List<VehicleCategory>) {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { /* no-op */ }
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { /* no-op */ }
                override fun afterTextChanged(s: Editable?) {
                    // Plates that match no offered prefix leave the current selection unchanged.
                    val plate = s?.toString()?.uppercase() ?: return
                    US_CATEGORY_PREFIXES.firstOrNull { plate.startsWith(it.first) && it.second in list }
                        ?.let { picker.setSelectedValue(it.second) }
                }
            })
        }

        fun showPlateFormatConfirmationMessage(activity: AbstractActivity, onPositiveButtonClickAction: (() -> Unit)?) {
            val popup = Popup(activity, activity.uiParams)
            popup.setMessage(popup.getTranslatedString(R.string.invalid_plate_num_confirmation_message))
            // The positive button runs the action before dismissing. The negative button uses the
            // platform "no" string.
            popup.setPositiveButton(popup.getTranslatedString(R.string.invalid_plate_num_negative_btn)) { di, _ ->
                onPositiveButtonClickAction?.invoke()
                di.dismiss()
            }
            popup.setNegativeButton(android.R.string.no)
            popup.show()
        }

        /**
         * An EV plate locks the category to EV; otherwise the category can be picked again
         */
        fun VehicleCategoryPickInputEditText.updateVehicleCategoryFieldAvailability(isEVPlate: Boolean, uiParams: UiParams, list: List<VehicleCategory>) {
            isEnabled = !isEVPlate
            if (isEVPlate) {
                setEndIconDrawable(null)
                setSelectedValue(VehicleCategory.EV)
            } else {
                // Without an EV plate, CAR is reselected when offered, otherwise the first
                // category. list.first() throws on an empty list, so the list must not be empty.
                setSelectedValue(list.find { it == VehicleCategory.CAR }
                    ?: list.first()
                )
                // The arrow icon is tinted with the branding's secondary icon colour.
                setEndIconDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_arrow_down)?.applyTintColorOnDrawable(uiParams.secondaryIcon100))
            }
        }
    }
}
