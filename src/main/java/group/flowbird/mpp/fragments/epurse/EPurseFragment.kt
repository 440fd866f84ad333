/*
 * Shows the e-wallet from views built in code: a balance row, a settings block and a history list,
 * stacked in a vertical LinearLayout added to contentFrame. It shares the activity-scoped
 * EPurseViewModel with the other e-wallet screens. It observes the wallet, its operations and the
 * error flow, and reloads the wallet and operations on every resume. Row clicks go through
 * EPurseFragmentClickListener with a number, the filter and history actions live in the companion,
 * and notification 53 reloads the history for one operation type. Deletion calls the REST API from
 * a coroutine and finishes the activity on success.
 */
package group.flowbird.mpp.fragments.epurse

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.EPurseOperationViewHolderBinding
import group.flowbird.mpp.databinding.EpurseActivityBinding
import group.flowbird.mpp.databinding.EpursePaymentLayoutBinding
import group.flowbird.mpp.databinding.EpurseSettingsLayoutBinding
import group.flowbird.mpp.fragments.ScreenTrackAbstractFragment
import group.flowbird.mpp.model.epurse.EPurseOperation
import group.flowbird.mpp.model.epurse.EPurseOperationType
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.getDateFromString
import group.flowbird.mpp.utils.observeInLifecycle
import group.flowbird.mpp.viewModel.epurse.EPurseViewModel
import group.flowbird.mpp.views.Popup
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import javax.inject.Provider
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/** The e-wallet: balance, top-up, auto top-up settings, deletion and the history of its operations. */
class EPurseFragment : ScreenTrackAbstractFragment() {

    /**
     * Set by the injection in init and read only through the lazy viewModel, so it must be filled
     * before the first access.
     */
    lateinit var viewModels: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>

    init {
        ApplicationParkeon.rootComponent?.inject(this)
    }

    /**
     * Reuses BaseEPurseFragment's builder, so this screen gets the same activity-scoped instance
     * as the top-up screens without extending that base.
     */
    private val viewModel: EPurseViewModel by lazy { BaseEPurseFragment.ePurseViewModel(this, viewModels) }

    /**
     * Both are set in onViewCreated before the observers that call showEPurse are registered, so
     * they are initialised when it runs.
     */
    private lateinit var balanceRow: EpursePaymentLayoutBinding
    private lateinit var settings: EpurseSettingsLayoutBinding
    /**
     * Owned by the fragment, not the view: each new RecyclerView created in onViewCreated attaches
     * to this same adapter.
     */
    private val operationsAdapter = OperationsAdapter()

    override val trackScreenNameResId: Int = R.string.epurse_title

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): EpurseActivityBinding =
        EpurseActivityBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registers the fragment so that onNotification below receives posted ids.
        NotificationCenter.addObserver(this)
        val context = requireContext()
        val content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        // attachToParent is true, so both rows are added to content in this order, above the
        // history list added next.
        balanceRow = EpursePaymentLayoutBinding.inflate(layoutInflater, content, true)
        settings = EpurseSettingsLayoutBinding.inflate(layoutInflater, content, true)
        val history = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = operationsAdapter
        }
        content.addView(history)
        (binding as EpurseActivityBinding).contentFrame.addView(content)

        balanceRow.title.text = getTranslatedString(R.string.epurse_title)
        // The row and its chevron use the same listener class with different numbers, and the
        // number decides the action taken.
        balanceRow.root.setOnClickListener(EPurseFragmentClickListener(this, 1))
        balanceRow.chevron.setOnClickListener(EPurseFragmentClickListener(this, 0))
        settings.btnTopUp.text = getTranslatedString(R.string.epurse_offstreet_top_up_title)
        settings.btnTopUp.setOnClickListener(EPurseFragmentClickListener(this, 2))
        settings.autoRechargeLabel.text = getTranslatedString(R.string.epurse_auto_recharge_title)
        // goTo passes the current account uid to the auto top-up screen.
        settings.epurseAutoRechargeSettings.setOnClickListener { goTo(EPurseAutoTopUpFragment::class.java.canonicalName) }

        // Set before the observers and before onResume, which needs the uid to load anything.
        viewModel.setAccUid(arguments?.getString(EPurseViewModel.KEY_ACCOUNT))
        viewModel.ePursePaymentMethod.observe(viewLifecycleOwner) { ePurse -> ePurse?.let { showEPurse(it) } }
        viewModel.operations.observe(viewLifecycleOwner) { operationsAdapter.submit(it) }
        // callError is a flow, not LiveData; each emitted error goes to onUnSuccessResponse.
        viewModel.callError.onEach { onUnSuccessResponse(it) }.observeInLifecycle(viewLifecycleOwner)
    }

    override fun onResume() {
        super.onResume()
        // Without a uid nothing loads. Otherwise the wallet and its history reload on every
        // resume, e.g. when returning from a top-up screen.
        viewModel.accUID.value?.let {
            viewModel.getInitialEPursePaymentMethod(it)
            viewModel.getOperations()
        }
    }

    private fun showEPurse(ePurse: PaymentMethodModel) {
        // A null balance is passed as null to the currency formatter.
        balanceRow.balance.text = ParkeonUtils.adaptCurrencyPositionToSymbol(ePurse.data.balance?.toString(), ePurse.data.currency)
        val autoRecharge = ePurse.data.autoRecharge
        // A missing auto-recharge setting reads as No, the same as an inactive one.
        settings.isEnabled.text = getTranslatedString(if (autoRecharge?.isActive == true) R.string.yes else R.string.no)
        // The listener is replaced on each emission, so the popup always deletes the latest wallet
        // object.
        settings.deleteEpurse.setOnClickListener {
            val popup = Popup(requireContext(), uiParams)
            popup.setMessage(R.string.epurse_delete_account_confirmation_message_with_balance)
            popup.setPositiveButton(R.string.delete) { dialog, which -> onDialogClick(this, ePurse, dialog, which) }
            popup.setNegativeButton(R.string.common_button_cancel) { dialog, which -> onDialogButtonClick(dialog, which) }
            displayDialog(popup)
        }
    }

    private fun goTo(canonicalName: String?) {
        screenManager?.goToFragment(canonicalName, bundleOf(EPurseViewModel.KEY_ACCOUNT to viewModel.accUID.value), false)
    }

    override fun onNotification(id: Int, obj: Any?) {
        super.onNotification(id, obj)
        // 53: an operation type picked in OperationTypeDialog
        if (id == 53) viewModel.getOperations(obj as EPurseOperationType)
    }

    /**
     * A plain list adapter: submit replaces the whole list and redraws every row.
     */
    private inner class OperationsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var operations: List<EPurseOperation> = emptyList()

        fun submit(list: List<EPurseOperation>) {
            operations = list
            notifyDataSetChanged()
        }

        /**
         * The holder keeps no binding, so onBindViewHolder binds its item view again.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(EPurseOperationViewHolderBinding.inflate(layoutInflater, parent, false).root) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val operation = operations[position]
            val row = EPurseOperationViewHolderBinding.bind(holder.itemView)
            // If getDateFromString returns null, the date text is set to null.
            row.dateView.text = getDateFromString(operation.date)?.format(DateTimeFormatter.ofLocalizedDateTime(FormatStyle.SHORT))
            row.paidForLabel.text = getTranslatedString(
                if (operation.type == EPurseOperationType.TOP_UP) R.string.epurse_offstreet_top_up_title else R.string.epurse_amount
            )
            row.paidForValue.text = operation.label
            row.priceView.text = ParkeonUtils.adaptCurrencyPositionToSymbol(operation.amount.toString(), operation.currency)
            // The balance after the operation goes in the old-price view; without a balance the
            // text is set to null.
            row.oldPriceView.text = operation.balance?.let { ParkeonUtils.adaptCurrencyPositionToSymbol(it.toString(), operation.currency) }
        }

        override fun getItemCount() = operations.size
    }

    companion object {
        @JvmStatic
        fun onFilterClicked(fragment: EPurseFragment, view: View) {
            // The dialog opens on the current filter; its choice arrives later through
            // onNotification.
            OperationTypeDialog(fragment.viewModel.operationType).show(fragment.parentFragmentManager, "operation_type")
        }

        @JvmStatic
        fun onHistoryClicked(fragment: EPurseFragment, view: View) {
            // Reloads the history with the type set to UNDEFINED.
            fragment.viewModel.getOperations(EPurseOperationType.UNDEFINED)
        }

        @JvmStatic
        fun onOperationClicked(fragment: EPurseFragment, view: View) {
            // Opens the top-up screen for the current account uid.
            fragment.goTo(EPurseTopUpFragment::class.java.canonicalName)
        }

        /** Deletes the e-wallet [ePurse] once confirmed, then leaves the screen. */
        @JvmStatic
        fun onDialogClick(fragment: EPurseFragment, ePurse: PaymentMethodModel, dialog: DialogInterface, which: Int) {
            // Dismissed first; a wallet without a uid then stops here and nothing is deleted.
            dialog.dismiss()
            val uid = ePurse.uid ?: return
            // Runs in the fragment's lifecycle scope, so destroying the fragment cancels the
            // request.
            fragment.lifecycleScope.launch {
                // safeApiCall turns the REST call into an HttpResult; success finishes the whole
                // activity, not just this fragment.
                when (val result = BaseRepository.safeApiCall { Rest.deletePaymentAccount(uid) }) {
                    is HttpResult.Success -> fragment.activity?.finish()
                    is HttpResult.Error -> fragment.onUnSuccessResponse(result.parkeonApiError)
                }
            }
        }

        @JvmStatic
        fun onDialogButtonClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }
}
