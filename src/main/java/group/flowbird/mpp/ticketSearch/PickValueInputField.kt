/*
 * Builds a vertical labelled field that shows a name and the current value, and opens a picker
 * when tapped; subclasses supply the picker and the value text. The constructor reads the
 * valueName style attribute, inflates the layout and binds the initial texts. After that,
 * assigning selectedValue updates the shown text, falling back to the translated empty-value text
 * for null.
 */
package group.flowbird.mpp.ticketSearch

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.compose.runtime.internal.StabilityInferred
import group.flowbird.mpp.R
import group.flowbird.mpp.translation.model.DynamicViewUtils
import group.flowbird.mpp.whitebranding.ui.common.UiParamsPresenter
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

@StabilityInferred(parameters = 0)
abstract class PickValueInputField<Value>
@JvmOverloads
constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
  defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

  private lateinit var valueTextView: TextView

  private lateinit var valueNameTextView: TextView

  open var selectedValue: Value? = null
    set(value) {
      field = value
      // Works only after init has run, since valueTextView is lateinit.
      if (value != null) valueTextView.text = getValueText(value)
      else valueTextView.text = DynamicViewUtils.getTranslatedText(context, emptyValueTextResId)
    }

  abstract fun getValueText(value: Value): String?

  internal var valueName: CharSequence? = null

  /**
   * Properties declared below this block are initialized after it, so the uiParams delegates must
   * not be read from here.
   */
  init {
    readStyleAttributes(context, attrs, defStyleAttr, defStyleRes)
    init(context)
  }

  // Has no backing field, so bindTexts() during construction already sees the id
  @get:StringRes
  val emptyValueTextResId: Int
    get() = 2131955399

  val uiParams: UiParams by lazy { uiParamsPresenter.uiParams }
  private val uiParamsPresenter by lazy { UiParamsPresenter() }

  private fun readStyleAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
    val styledAttributes: TypedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.PickValueInputField, defStyleAttr, defStyleRes)
    val valueNameText: CharSequence? = styledAttributes.getText(0)
    // valueName is set only when the attribute is present and attrs is non-null; otherwise it
    // stays null and the name label is blank.
    if (valueNameText != null && attrs != null) {
      valueName = DynamicViewUtils.getTranslatedText(attrs, "valueName", valueNameText.toString())
    }
  }

  private fun bindTexts() {
    valueNameTextView.text = valueName
    valueTextView.text = DynamicViewUtils.getTranslatedText(context, emptyValueTextResId)
  }

  fun init(context: Context) {
    orientation = VERTICAL

    inflate(context, 2131558924, this)
    valueTextView = findViewById(R.id.valueTextView)

    valueNameTextView = findViewById(R.id.valueNameTextView)

    isClickable = true
    isFocusable = true

    bindTexts()

    // Each tap calls the subclass's showPickDialog.
    setOnClickListener { showPickDialog() }
  }

  abstract fun showPickDialog()

  fun setValueTextViewColor(color: Int) {
    valueTextView.applyTextColor(color)
  }
}
