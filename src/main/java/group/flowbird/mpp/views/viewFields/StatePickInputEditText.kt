/*
 * Picker field listing the states of a country, choosing a default state whenever the country is
 * set. When no country was assigned, the code is read once, lazily, from the favourite country in
 * the injected account repository.
 */
package group.flowbird.mpp.views.viewFields

import android.content.Context
import android.util.AttributeSet
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.enumeration.States
import group.flowbird.mpp.utils.ParkeonUtils
import javax.inject.Inject

class StatePickInputEditText: BasePickInputEditText<States> {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Injection must come before selectDefaultState, because the countryCode getter reads
        // flowbirdRepository.
        ApplicationParkeon.rootComponent?.inject(this)
        selectDefaultState()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        ApplicationParkeon.rootComponent?.inject(this)
        selectDefaultState()
    }

    @Inject
    lateinit var flowbirdRepository: FlowbirdRepository

    var countryCode: String? = null
        get() {
            if (field == null) {
                field = ParkeonUtils.getFavouriteCountryCode(flowbirdRepository.accountRepository, uiParams)
            }
            return field
        }
        set(value) {
            field = value
            selectDefaultState()
        }
    private fun loadStatesForCountry(countryCode: String) {
        listOfSelection = States.getListStatesByCountry(countryCode)
    }

    private fun selectDefaultState() {
        // A null country leaves the list and the selection unchanged.
        val code = countryCode ?: return
        loadStatesForCountry(code)
        val defaultUSState = uiParams.defaultUSState?.let { States.valueOfTitle(it) }
        // For a US code the configured default US state is used if its title resolves; otherwise,
        // and for every other country, the first listed state is chosen, or null when the list is
        // empty.
        val defaultState = when {
            ParkeonUtils.isUSCountryCode(code) -> defaultUSState
            else -> null
        } ?: listOfSelection!!.firstOrNull()
        setSelectedValue(defaultState)
    }

    fun isStatesAvailable(): Boolean = countryCode?.let { States.isStatesAvailable(it) } ?: false

    /**
     * Titles use toString, as setSelectedText does, so the shown text matches the list entry.
     */
    override fun getListOfTitles(values: Array<States>): Array<String> {
        val stringList = ArrayList<String>()
        for (value in values) {
            stringList.add(value.toString())
        }
        return stringList.toTypedArray()
    }

    override fun setSelectedText(value: States?) {
        setText(value?.toString())
    }
}
