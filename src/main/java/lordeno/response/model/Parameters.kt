/*
 * Exposes one ticketing product parameter held as JSON text through TicketingResponseData. Plain
 * fields are read by key with getString, and the nested options object is parsed by getDataObject
 * using a constructor the caller supplies. Setters write back under the same keys. The type getter
 * holds the main logic: it reads the raw type string and, for some types, parses the options to
 * pick a layout-specific TypeProductParameter. No getter keeps its result, so each access reads
 * the stored data again.
 */
package lordeno.response.model

import lordeno.response.json.TicketingResponseData
import lordeno.response.model.options.DefaultValuesOption
import lordeno.response.model.options.Options
import lordeno.response.model.options.TextOption
import lordeno.response.model.options.TextTypeLayoutType
import lordeno.response.model.options.block.BlockOption
import lordeno.response.model.options.block.BlockOptionsLayoutTypes
import lordeno.response.model.options.list.CustomizableListLayoutTypes
import lordeno.response.model.options.list.CustomizableListOption
import lordeno.response.model.options.multichoice.list.MultiChoiceCustomizableListLayoutTypes
import lordeno.response.model.options.multichoice.list.MultiChoiceCustomizableListOption
import lordeno.response.model.options.multichoice.list.MultiChoiceDefaultValuesOption

data class Parameters(
    val jsonData: String? = null,
) : TicketingResponseData(jsonData) {
    /**
     * Returns the raw type string. Both type and isMultiChoice compare it against BLOCK and
     * MULTI_CUSTOMIZABLE_LIST before any mapping takes place.
     */
    private fun getTypeKey(): String? {
        return getString(KEY_TYPE)
    }

    val code: String?
        get() = getString(KEY_CODE)

    /**
     * Falls back to label when the confirmation label is null or empty, so the result can still be
     * null if label is null too.
     */
    val confirmationLabel: String? get() {
        val confirmationLabel = getString(KEY_CONFIRMATION_LABEL)
        return if (confirmationLabel.isNullOrEmpty()) {
            label
        } else {
            confirmationLabel
        }
    }

    /**
     * instantiateFunc turns the options text into the wanted subtype.
     * getMultiChoiceDefaultValueOptions and getOptions also read KEY_OPTIONS, so all three read
     * the same nested object in different shapes.
     */
    fun <T : DefaultValuesOption> getDefaultValueOptions(instantiateFunc: (String) -> T): DefaultValuesOption {
        return getDataObject(KEY_OPTIONS, instantiateFunc)
    }

    val icon: TypeIconParameter
        get() = TypeIconParameter.Factory.getType(getIconName())

    fun getIconName(): String? {
        return getString(KEY_ICON)
    }

    val label: String?
        get() = getString(KEY_LABEL)

    fun <T : MultiChoiceDefaultValuesOption> getMultiChoiceDefaultValueOptions(instantiateFunc: (String) -> T): MultiChoiceDefaultValuesOption {
        return getDataObject(KEY_OPTIONS, instantiateFunc)
    }

    fun <T : Options> getOptions(instantiateFunc: (String) -> T): T? {
        return getDataObject(KEY_OPTIONS, instantiateFunc)
    }

    /**
     * An empty tooltip is turned into null, so callers only need to test for null.
     */
    val tooltip: String? get() {
        return getString("tooltip")?.takeIf { it.isNotEmpty() }
    }

    /**
     * For example, type "customizableList" with layout GRID_ITEM_PICKER gives GRID_ITEM_PICKER.
     * Type "block" with any layout other than SOCCER_TICKET_SPECTATOR gives UNDEFINED without
     * reaching the factory.
     */
    val type: TypeProductParameter get() {
        val parameterType = getTypeKey()
        if (parameterType != null) {
            // The when has no else branch. A non-null type matching none of the three cases falls
            // through to the generic factory mapping below, and so does a null type.
            when (parameterType) {
                BLOCK -> {
                    val options: BlockOption? = getOptions { BlockOption(it) }
                    val layoutType = options?.layout
                    return if (layoutType == BlockOptionsLayoutTypes.SOCCER_TICKET_SPECTATOR) {
                        TypeProductParameter.SOCCER_TICKET_SPECTATOR_BLOCK_INFO
                    } else {
                        TypeProductParameter.UNDEFINED
                    }
                }
                "customizableList" -> {
                    val options: CustomizableListOption? = getOptions { CustomizableListOption(it) }
                    val layoutType = options?.layout
                    return when (layoutType) {
                        CustomizableListLayoutTypes.SCROLLABLE_DATE_PICKER -> TypeProductParameter.SCROLLABLE_DATE_PICKER
                        CustomizableListLayoutTypes.GRID_ITEM_PICKER -> TypeProductParameter.GRID_ITEM_PICKER
                        CustomizableListLayoutTypes.SOCCER_SECTOR -> TypeProductParameter.SOCCER_SECTOR_PICKER
                        CustomizableListLayoutTypes.TWO_COLUMNS_GRID_PICKER -> TypeProductParameter.TWO_COLUMNS_GRID_PICKER
                        else -> TypeProductParameter.UNDEFINED
                    }
                }
                MULTI_CUSTOMIZABLE_LIST -> {
                    val options: MultiChoiceCustomizableListOption? = getOptions { MultiChoiceCustomizableListOption(it) }
                    val layoutType = options?.layout
                    return if (layoutType == MultiChoiceCustomizableListLayoutTypes.SOCCER_SEATS_PICKER) {
                        TypeProductParameter.SOCCER_SEATS_PICKER
                    } else {
                        TypeProductParameter.UNDEFINED
                    }
                }
            }
        }
        // Generic mapping of the raw string, with null passed as is; only a TEXT result is refined
        // further.
        val commonTypeProductParameter = TypeProductParameter.Factory.getType(parameterType)
        return if (commonTypeProductParameter == TypeProductParameter.TEXT) {
            val options: TextOption? = getOptions { TextOption(it) }
            /**
             * Text field - configurable
             */
            options?.let {
                // Both the text type and its layout must match. Missing options or any other
                // combination keeps the plain TEXT result.
                if (it.type == TextOption.TextType.CUSTOMIZABLE_FIELD &&
                    it.layoutType == TextTypeLayoutType.SOCCER_TICKET_SPECTATOR
                ) {
                    TypeProductParameter.SOCCER_TICKET_SPECTATOR_TEXT_FIELD
                } else {
                    commonTypeProductParameter
                }
            } ?: commonTypeProductParameter
        } else {
            commonTypeProductParameter
        }
    }

    fun isControl(): Boolean {
        // The flags parse with toBoolean, so only "true" in any letter case gives true; no value
        // or any other text gives false.
        return getString("control")?.toBoolean() ?: false
    }

    val isEditable: Boolean
        get() = getString(KEY_EDITABLE)?.toBoolean() ?: false

    fun isHidden(): Boolean {
        return getString(KEY_HIDDEN)?.toBoolean() ?: false
    }

    fun isLinked(): Boolean {
        return getString(KEY_IS_LINKED)?.toBoolean() ?: false
    }

    fun isMandatory(): Boolean {
        return getString(KEY_MANDATORY)?.toBoolean() ?: false
    }

    fun isMultiChoice(): Boolean {
        // Checks only the raw type key, so it is true even when type returns UNDEFINED because the
        // layout is not SOCCER_SEATS_PICKER.
        return getTypeKey() == MULTI_CUSTOMIZABLE_LIST
    }

    fun isShownOnConfirmation(): Boolean {
        // Defaults to true when no value is stored, unlike isControl, isEditable, isHidden,
        // isLinked and isMandatory, which default to false.
        return getString(KEY_IS_SHOWN_ON_CONFIRMATION)?.toBoolean() ?: true
    }

    fun isUpdatePrice(): Boolean {
        // Like isShownOnConfirmation, this is true when no value is stored.
        return getString(KEY_UPDATE_PRICE)?.toBoolean() ?: true
    }

    fun setCode(value: String) {
        setString(KEY_CODE, value)
    }

    fun setLabel(value: String) {
        setString(KEY_LABEL, value)
    }

    fun <T : Options> setOptions(value: T) {
        setDataObject(KEY_OPTIONS, value)
    }

    fun setType(value: TypeProductParameter) {
        // Stores whatever the value's toString() returns under KEY_TYPE; the type getter later
        // reads this text back through TypeProductParameter.Factory.getType.
        setString(KEY_TYPE, value.toString())
    }

    companion object {
        const val KEY_CODE = "code"
        const val KEY_CONFIRMATION_LABEL = "confirmationLabel"
        const val KEY_EDITABLE = "editable"
        const val KEY_HIDDEN = "hidden"
        const val KEY_ICON = "icon"
        const val KEY_IS_LINKED = "isLinked"
        const val KEY_IS_SHOWN_ON_CONFIRMATION = "isShownOnConfirmation"
        const val KEY_LABEL = "label"
        const val KEY_MANDATORY = "mandatory"
        const val KEY_OPTIONS = "options"
        const val KEY_TYPE = "type"
        const val KEY_UPDATE_PRICE = "updatePrice"

        /**
         * These are the raw type strings that type handles before the factory; the
         * customizableList case is matched by a literal instead.
         */
        const val BLOCK = "block"
        const val MULTI_CUSTOMIZABLE_LIST = "multiCustomizableList"
    }
}
