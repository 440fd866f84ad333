package group.flowbird.mpp.fragments

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.batch.android.Batch
import com.garlato.navitia.sdk.ui.journey.core.JourneyInjectableViewDelegate
import com.garlato.navitia.sdk.ui.journey.core.JourneyRoadmapDelegate
import com.garlato.navitia.sdk.ui.journey.core.JourneyUI
import group.flowbird.mpp.Constants
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.dialogs.DuplicateTicketDialog
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.parking.presentation.showParkingEligibilityPopup
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.UserErrorProvider
import group.flowbird.mpp.translation.SharedPreferencesManager
import group.flowbird.mpp.utils.MigrationUtils
import group.flowbird.mpp.utils.analytics.PaymentTimeTracker
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.utils.getCurrentTime
import group.flowbird.mpp.utils.observeInLifecycle
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import java.time.ZoneId
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class ParkingMapFragment : BaseParkingMapFragment(), JourneyInjectableViewDelegate, JourneyRoadmapDelegate {

    companion object {
        private const val ARG_BOOKMARK_OBJECT = "_arg_bookmark"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the host is not a MainActivity, the fragment returns here and none of the observers
        // or views below are set up.
        val activity = activity as MainActivity? ?: return

        Batch.Profile.trackEvent(getString(R.string.appBatchV2EventUserConsultedParkMap))

        setupMapControls(activity)

        viewModel.orderCreateFromBookmark.onEach {
            // A fresh tracker is started and stored for every emitted result, including failed
            // ones, so each confirm from the duplicate dialog restarts the timing.
            val orderTimeTracker = PaymentTimeTracker(activity)

            orderTimeTracker.startTime = getCurrentTime(ZoneId.systemDefault())
            flowbirdRepository.analyticsRepository.orderTimeTracker = orderTimeTracker

            // The result is assumed to be either Error or Success. Any other HttpResult subtype
            // would fail the cast in the else branch.
            if (it.result is HttpResult.Error) {
                val errorMessageResID = UserErrorProvider.getUserErrorMessageResID(
                    (it.result as HttpResult.Error).parkeonApiError, Constants.ORDER_ERRORS
                )
                when (errorMessageResID) {
                    R.string.WB_G_NotEligible -> {
                        showParkingEligibilityPopup()
                    }
                    // Confirming the duplicate dialog hands the same emitted item back to
                    // CreateOrderFromBookmarkAction.
                    R.string.WB_E_Details_BO_OrderInDuplicate -> {
                        DuplicateTicketDialog(
                            activity,
                            uiParams,
                            onConfirm = CreateOrderFromBookmarkAction(this, it)
                        )
                            .show()
                    }
                    else -> displayFailResponseErrorMessage(errorMessageResID)
                }
            } else {
                (it.result as HttpResult.Success<OrderConfirmationJson>).data?.let { data ->
                    flowbirdRepository.accountRepository.orderConfirmation = data
                } ?: return@onEach

                screenManager?.goToFragment(
                    PaymentSummaryFragment::class.java.canonicalName,
                    Bundle().apply {
                        putParcelable(
                            ARG_BOOKMARK_OBJECT,
                            it.bookmark)
                        putBoolean(
                            "com.parkeon-mpp.androidapp.force_antiduplicate", false
                        )
                    }, false,
                )
            }

        }.observeInLifecycle(viewLifecycleOwner)

        viewModel.errorMessageLinesPressure.observe(viewLifecycleOwner) {
            // The same error is shown differently by zoom level: Disabled when zoomed in,
            // Unavailable otherwise.
            if (isCameraZoomedIn) {
                applyParkingPressureState(ParkingPressureState.Disabled)
            } else {
                applyParkingPressureState(ParkingPressureState.Unavailable)
            }
            Log.e(javaClass.name, it.toString())
        }

        viewModel.orderConfirmation.onEach(OrderCompletionCoroutine()).observeInLifecycle(viewLifecycleOwner)

        viewModel.errorMapProcesses.observe(viewLifecycleOwner) { tError ->
            binding.markersLoadingProgress.visibility = View.GONE
            // A null error emitted here throws.
            onUnSuccessResponse(ParkeonApiError(tError!!))
        }

        viewModel.searchedPos.onEach {
            showParkingDetails(it)
        }.observeInLifecycle(viewLifecycleOwner)


        viewModel.snowEmergency.onEach {
            updateSnowEmergency(it)
        }.observeInLifecycle(viewLifecycleOwner)

        // Set buttons layout
        val buttonsLayout = binding.buttonsLayout

        buttonsLayout.listButton.apply {
            applyTintColorOnImageView(uiParams.black100)

            visibility = if (uiParams.isMapListViewEnabled) View.VISIBLE else View.GONE

            // The integer tells ParkingMapClickListener which control was clicked: 0 for list, 1
            // for info and 2 for the email banner.
            setOnClickListener(ParkingMapClickListener(this@ParkingMapFragment, 0))
        }

        buttonsLayout.infoButton.apply {
            this.visibility = View.VISIBLE
            buttonsLayout.infoButton.setOnClickListener(ParkingMapClickListener(this@ParkingMapFragment, 1))
        }

        // Bookmarks are observed only when a current customer with a non-null login exists.
        flowbirdRepository.accountRepository.getCurrentCustomer()?.login?.let { login ->
            bookmarkRepository.getListLiveData(login).observe(viewLifecycleOwner, BookmarkListObserver(this, binding))
        }

        flowbirdRepository.accountRepository.isUserBlocked.observe(viewLifecycleOwner, ManagePaymentClickListener(this, activity))

        setupActivityViews(activity)
        // The pressure state starts as Unavailable. The error observer above may switch it to
        // Disabled later.
        applyParkingPressureState(ParkingPressureState.Unavailable)

        val currentCustomer = flowbirdRepository.accountRepository.getCurrentCustomer()
        val phoneVerificationTrigger = MigrationUtils.getPhoneVerificationTrigger(currentCustomer)
        val afterRegistration = (phoneVerificationTrigger == "afterRegistration")
        if (currentCustomer != null) {
            // Account completion is fetched only after a payment or when the phone verification
            // trigger is exactly "afterRegistration".
            if (isPostPayment || afterRegistration) {
                lifecycleScope.launch {
                    viewModel.getAccountCompletion(CustomerLoadedHandler(
                        activity = activity,
                        fragment = this@ParkingMapFragment
                    ))
                }
            }

            // The banner needs three things: email verification is active, the status is not
            // "verified", and the user has not dismissed it for this email address.
            if (MigrationUtils.isEmailVerificationActive(currentCustomer) && currentCustomer.person.emailStatus != "verified" && !SharedPreferencesManager.getInstance().getDoNotShowEmailVerificationBanner(currentCustomer.person.email)) {

                binding.emailVerifyView.apply {
                    setOnClickListener(ParkingMapClickListener(this@ParkingMapFragment, 2))
                    // After a payment the banner is still shown, but without the bell icon, the
                    // permanent mode or the do-not-show listener.
                    if (!isPostPayment) {
                        this.setIcon(R.drawable.ic_verification_email_bell)
                        this.setIconColor(uiParams.primaryIcon100)
                        this.setPermanent(true)
                        this.setDnsOnCheckedChangeListener(
                            FilterCheckedListener(
                                2,
                                currentCustomer,
                                this
                            ))
                    }
                    this.visibility = View.VISIBLE
                }
            } else {
                binding.emailVerifyView.visibility = View.GONE
            }
        }

        val expiredAlert = activity.intent?.extras?.getBoolean("expired_email_verification", false)
        // expiredAlert is null when the intent has no extras, and comparing it to true treats that
        // as false. Email verification also opens when there is no customer.
        if (expiredAlert == true) {
            val customer = currentCustomer?.person?.emailStatus
            if (customer == "verified") {
                // do nothing
            } else {
                openEmailVerification()
            }
        }

        viewModel.startTime.observe(viewLifecycleOwner) { time ->
            onStartTimeChanged(time!!)
            refreshMapObjects()
        }

        viewModel.endTime.observe(viewLifecycleOwner) { time ->
            onEndTimeChanged(time!!)
            refreshMapObjects()
        }

        val isPhoneVerificationActive = MigrationUtils.isTelephoneVerificationActive(currentCustomer)
        val isEmailVerificationActive = MigrationUtils.isEmailVerificationActive(currentCustomer)
        val awVal = getString(R.string.aw_val)
        // Each part is "no " or "" and fills the aw_val format. For example, unverified email with
        // the banner not dismissed and verified phone gives ("no ", ""). A dismissed banner
        // reports "" even when the email is unverified.
        val emailVerificationValue =
            if (isEmailVerificationActive && currentCustomer?.person?.emailStatus != "verified") {
                if (SharedPreferencesManager.getInstance().getDoNotShowEmailVerificationBanner(currentCustomer?.person?.email) ?: false)
                    ""
                else {
                    "no "
                }
            } else ""
        val phoneVerificationValue =
            if (isPhoneVerificationActive && currentCustomer?.person?.telephoneStatusValue != "verified") {
                "no "
            } else ""
        activity.setAnalyticsUserProperty(
            getString(R.string.aup_phone_or_email_verif),
            String.format(awVal, emailVerificationValue, phoneVerificationValue)
        )

        enforceBlockedInvoice()

        // Navitia journey callbacks are routed to this fragment only when the feature flag is on.
        if (uiParams.isNavitaFeatureEnabled) {
            JourneyUI.instance.setRoadmapDelegate(this)
            JourneyUI.instance.setInjectableViewDelegate(this)
        }

        // Open the pos requested through the intent extras
        val parkFacilityNumber = activity.intent.extras?.getString("open_purchase_ticket_park", null)
        val posNumber = activity.intent.extras?.getString("open_purchase_ticket_pos", null)
        if (parkFacilityNumber != null && posNumber != null) {
            // The extras are removed before opening, so a later onViewCreated on the same intent
            // does not reopen the same pos.
            activity.intent.removeExtra("open_purchase_ticket_park")
            activity.intent.removeExtra("open_purchase_ticket_pos")
            this.openPosFromDeepLink(parkFacilityNumber, posNumber)
        }

        hideSnowEmergency()
    }

}
