package lordeno.response.model.options.list

/** Customizable list shown as two columns of buttons. */
class TwoColumnsGridPickerOption(jsonData: String) : CustomizableListOption(jsonData) {
    val buttons: Map<String, String>
        get() = getDataItems(GridPickerContentOrEmptyMapper)
}
