/*
 * Renders a product's non-hidden parameters in two containers: read-only ones as information and
 * editable ones as controls chosen by parameter type. It also keeps the product's "values" JSON up
 * to date as the user edits. Every edit path ends in setValue, whether it comes from an inline
 * control, the date dialog, or a list or text screen answering through notification 200. setValue
 * rewrites the values object and reassigns product, whose setter redraws, and showParameters then
 * sends a result to the parent. The edited flag is set only by setValue and cleared after each
 * send, and it decides whether that result carries the product JSON or only the completeness flag.
 */
package group.flowbird.transit.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.viewbinding.ViewBinding
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import lordeno.response.json.TicketingResponseData
import lordeno.response.model.Parameters
import lordeno.response.model.Product
import lordeno.response.model.TypeProductParameter
import lordeno.response.model.options.ListOption
import lordeno.response.model.options.NumberOption
import group.flowbird.mpp.databinding.TransitParametersChildFragmentBinding
import group.flowbird.mpp.fragments.ScreenTrackAbstractFragment
import group.flowbird.transit.customview.ContainerParametersStyle
import group.flowbird.transit.customview.NumberPlusMinusView
import group.flowbird.transit.customview.ParameterBinaryView
import group.flowbird.transit.customview.ParameterCheckView
import group.flowbird.transit.customview.ParameterToggleView
import group.flowbird.transit.customview.ParameterTwoButtonsPickerView
import group.flowbird.transit.customview.ParameterView
import group.flowbird.transit.fragment.dialog.DateTimePickerWithCallbackDialog
import group.flowbird.transit.fragment.params.ListParam
import group.flowbird.transit.fragment.params.ListParamDataItem
import group.flowbird.transit.fragment.params.TicketParamText
import group.flowbird.transit.utils.getValue
import java.time.Instant

/**
 * Shows the parameters of a product: read-only ones as information, editable ones with their
 * controls. Each change is written into the product's values and sent to the parent under
 * "parameters_request_code", with the product JSON and whether every mandatory parameter and
 * every condition box is filled.
 */
class TransitParametersFragment : ScreenTrackAbstractFragment() {

    /**
     * Set by setValue and read once by the next showParameters, so a first display sends no
     * product back.
     */
    private var edited = false

    /**
     * Once the view exists, every assignment redraws all controls, which is also how setValue
     * triggers a redraw.
     */
    var product: Product? = null
        set(value) {
            field = value
            if (view != null) showParameters()
        }

    /**
     * Compared with the name carried by notification 200, so only answers from screens opened with
     * this name are applied.
     */
    private val parentName: String? get() = arguments?.getString(KEY_PARENT_NAME)

    /**
     * Falls back to a default style when no style argument was passed.
     */
    private val style: ContainerParametersStyle
        get() = arguments?.getParcelable(KEY_STYLE) ?: ContainerParametersStyle()

    /**
     * Null whenever the base class holds no binding of this type, so showParameters returns
     * instead of drawing.
     */
    private val parametersBinding: TransitParametersChildFragmentBinding?
        get() = binding as? TransitParametersChildFragmentBinding

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        TransitParametersChildFragmentBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A product assigned before onCreate wins over the argument, and because the view is still
        // null here the setter does not draw.
        if (product == null) product = arguments?.getString(KEY_PRODUCT)?.let { Product(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Draws the product read in onCreate, or one that was assigned while no view existed.
        showParameters()
    }

    /** A choice made in [ListParam] for one of these parameters. */
    override fun onNotification(id: Int, obj: Any?) {
        super.onNotification(id, obj)
        // Anything other than notification 200 carrying a Triple is ignored; destructuring yields
        // the host name, the parameter code and the chosen value.
        val (name, code, value) = (obj as? Triple<*, *, *>)?.takeIf { id == 200 } ?: return
        // Only string codes and values from a screen launched with this fragment's parent name are
        // written.
        if (name == parentName && code is String && value is String) setValue(code, value)
    }

    private fun showParameters() {
        val binding = parametersBinding ?: return
        // Hidden parameters get no view, but mandatoryAndConditionsFilled reads the unfiltered
        // list and so still checks them.
        val pairs = product?.parametersListPair.orEmpty().filter { !it.first.isHidden() }
        // partition keeps the product's order inside each group.
        val (editable, info) = pairs.partition { it.first.isEditable }
        binding.containerParametersInfo.setFullStyle(style)
        binding.containerParametersInfo.setViews(info.map { pair ->
            ParameterView(requireContext()).apply { setData(pair, dataReadOnly = true) }
        })
        binding.containerParametersWithAction.setFullStyle(style)
        binding.containerParametersWithAction.setViews(editable.map { createView(it) })
        // Sent after every redraw, so the parent's validate button tracks completeness even when
        // nothing was edited.
        sendResult(withProduct = edited)
        // Cleared after the send, so a later redraw with no edit sends only the flag.
        edited = false
    }

    private fun createView(pair: Pair<Parameters, String?>): View {
        val parameter = pair.first
        val context = requireContext()
        // Each branch draws the current value and, where the control edits inline, routes changes
        // into setValue; BINARY gets no listener, and unknown types are shown read-only.
        return when (parameter.type) {
            TypeProductParameter.TOGGLE -> ParameterToggleView(context).apply {
                setData(pair)
                setDataListener { (code, checked) -> setValue(code, checked.toString()) }
            }
            TypeProductParameter.CHECK -> ParameterCheckView(context).apply {
                setData(pair)
                setDataListener { (code, checked) -> setValue(code, checked.toString()) }
            }
            TypeProductParameter.NUMBER -> NumberPlusMinusView(context).apply {
                val option = parameter.getOptions { NumberOption(it) }
                // Missing or non-numeric bounds fall back to 0 and Int.MAX_VALUE. For example, min
                // "2" with no max gives the range 2..Int.MAX_VALUE and a start value of 2 when the
                // product holds no value.
                val min = option?.min?.toIntOrNull() ?: 0
                val max = option?.max?.toIntOrNull() ?: Int.MAX_VALUE
                val value = pair.getValue()?.toIntOrNull() ?: min
                setData(min, max, value, parameter.label, parameter.code)
                setNumberTicketsViewListener { (code, amount) -> setValue(code, amount.toString()) }
            }
            TypeProductParameter.TWO_COLUMNS_GRID_PICKER -> ParameterTwoButtonsPickerView(context).apply {
                setData(pair)
                setDataListener { (code, key) -> setValue(code, key) }
            }
            TypeProductParameter.BINARY -> ParameterBinaryView(context).apply { setData(pair) }
            TypeProductParameter.LIST -> ParameterView(context).apply {
                setData(pair)
                setDataListener { openList(it) }
            }
            TypeProductParameter.DATE -> ParameterView(context).apply {
                setData(pair)
                setDataListener { openDatePicker(it) }
            }
            TypeProductParameter.TEXT -> ParameterView(context).apply {
                setData(pair)
                setDataListener { openText(it) }
            }
            else -> ParameterView(context).apply { setData(pair, dataReadOnly = true) }
        }
    }

    private fun openList(pair: Pair<Parameters, String?>) {
        // Options keep their given order, and a parameter with no list options opens an empty
        // list.
        val items = pair.first.getOptions { ListOption(it) }?.dataItemsWithOrder.orEmpty()
            .map { (key, name) -> ListParamDataItem(key, name) }
        // ListParam receives parentName as its canonical name, and onNotification matches that
        // name against the one in its answer.
        screenManager?.goToFragment(
            ListParam::class.java.canonicalName,
            ListParam.createLaunchArguments(
                paramCode = pair.first.code,
                list = items,
                defaultValueKey = pair.getValue(),
                canonicalName = parentName
            )
        )
    }

    private fun openText(pair: Pair<Parameters, String?>) {
        screenManager?.goToFragment(
            TicketParamText::class.java.canonicalName,
            TicketParamText.createLaunchArguments(pair.first.code, pair.first.label, pair.getValue(), parentName)
        )
    }

    private fun openDatePicker(pair: Pair<Parameters, String?>) {
        // A parameter without a code cannot be stored, so no picker is shown.
        val code = pair.first.code ?: return
        // The stored value is read as an ISO-8601 instant; an unparsable value opens the picker
        // with no preset instead of throwing.
        val current = pair.getValue()?.let { runCatching { Instant.parse(it).toEpochMilli() }.getOrNull() }
        DateTimePickerWithCallbackDialog(
            callback = object : DateTimePickerWithCallbackDialog.DateTimePickerWithCallbackCallback {
                override fun onDateTimePicked(timestamp: Long?) {
                    // A null timestamp changes nothing; otherwise the value is written back in the
                    // same ISO-8601 form that openDatePicker parses.
                    timestamp?.let { setValue(code, Instant.ofEpochMilli(it).toString()) }
                }
            },
            currentTimeStamp = current
        ).show(childFragmentManager, DateTimePickerWithCallbackDialog::class.java.canonicalName)
    }

    private fun setValue(code: String, value: String) {
        val current = product ?: return
        // The existing values object is copied into a mutable map so other parameters' entries
        // survive; a product with no values object starts from an empty one.
        val values = current.getDataJsonObject(KEY_VALUES)?.toMutableMap() ?: mutableMapOf()
        // Every value is stored as a JSON string, so booleans become "true" or "false" and numbers
        // become their decimal text.
        values[code] = JsonPrimitive(value)
        // The whole object is serialized again and stored back under "values".
        current.setDataObject(KEY_VALUES, TicketingResponseData(JsonObject(values).toString()))
        edited = true
        // Reassigning the same object still runs the setter, which redraws and sends the result
        // with the product.
        product = current
    }

    /** True when each mandatory parameter has a value and each condition box is ticked. */
    private fun mandatoryAndConditionsFilled(): Boolean =
        product?.parametersListPair.orEmpty().all { pair ->
            val value = pair.getValue()
            when {
                // A mandatory CHECK counts only when its value is "true" in any letter case; null
                // or "false" fails.
                pair.first.type == TypeProductParameter.CHECK && pair.first.isMandatory() -> value.toBoolean()
                // Other mandatory types need any non-empty value, optional ones always pass, and
                // an empty parameter list passes.
                pair.first.isMandatory() -> !value.isNullOrEmpty()
                else -> true
            }
        }

    /** The product goes back to the host only once a value was edited: the host shows the product it gets. */
    private fun sendResult(withProduct: Boolean) {
        // Without a product nothing is sent, not even the completeness flag.
        val json = product?.jsonDataAsString ?: return
        val result = bundleOf(KEY_MANDATORY_AND_CONDITIONS to mandatoryAndConditionsFilled())
        if (withProduct) result.putString(KEY_PRODUCT, json)
        // Goes to the fragment manager that holds this fragment, which is the child manager on
        // which TransitProposalFragment listens for this key.
        setFragmentResult(REQUEST_KEY, result)
    }

    companion object {
        private const val REQUEST_KEY = "parameters_request_code"
        private const val KEY_PRODUCT = "product"
        private const val KEY_VALUES = "values"
        private const val KEY_RESULT_TYPE = "result_type"
        private const val KEY_PARENT_NAME = "parent_name"
        private const val KEY_STYLE = "style_for_parameters"
        /**
         * Internal so that the Bundle extension below can test for the key.
         */
        internal const val KEY_MANDATORY_AND_CONDITIONS = "mandatory_and_conditions"

        fun newInstance(
            product: Product,
            resultType: String? = null,
            parentName: String? = null,
            styleForParameters: ContainerParametersStyle = ContainerParametersStyle()
        ) = TransitParametersFragment().apply {
            // The product is passed as JSON text and rebuilt in onCreate.
            arguments = bundleOf(
                KEY_PRODUCT to product.jsonDataAsString,
                KEY_RESULT_TYPE to resultType,
                KEY_PARENT_NAME to parentName,
                KEY_STYLE to styleForParameters
            )
        }
    }
}

/** Whether the parameters sent in this result are complete; null when the result does not say. */
fun Bundle.resultParametersMandatoryAndConditions(): Boolean? =
    if (containsKey(TransitParametersFragment.KEY_MANDATORY_AND_CONDITIONS)) {
        // Reached only when the key is present, so false here is a real incomplete result and not
        // getBoolean's default.
        getBoolean(TransitParametersFragment.KEY_MANDATORY_AND_CONDITIONS)
    } else {
        null
    }

/**
 * Renamed on the JVM because, as a static method, it would otherwise have the same signature as
 * the extension above.
 */
@JvmName("resultParametersMandatoryAndConditionsOf")
fun resultParametersMandatoryAndConditions(bundle: Bundle): Boolean? = bundle.resultParametersMandatoryAndConditions()
