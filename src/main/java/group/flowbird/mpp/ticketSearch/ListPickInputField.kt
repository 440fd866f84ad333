/*
 * Shows a pick field whose value comes from a single-choice dialog over businessObjects, where
 * index 0 always means no value. Assigning the list prepends a null, and buildItemLabels labels
 * each entry. showPickDialog then opens the dialog checked at the current value and stores the
 * pick in selectedValue.
 */
package group.flowbird.mpp.ticketSearch

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckedTextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.graphics.drawable.DrawableCompat
import group.flowbird.mpp.R
import group.flowbird.mpp.translation.model.DynamicViewUtils

@StabilityInferred(parameters = 0)
abstract class ListPickInputField<Value>
@JvmOverloads
constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
  defStyleRes: Int = 0
) : PickValueInputField<Value>(context, attrs, defStyleAttr, defStyleRes) {

  /**
   * Default 0 leaves the dialog's check marks untinted; set it before showPickDialog for it to
   * take effect.
   */
  var mainColor: Int = 0

  private fun findSelectedIndex(): Int {
    // A null selection finds the inserted null at index 0; a value not in the list gives -1, which
    // leaves nothing checked.
    return businessObjects.indexOf(selectedValue)
  }

  private fun buildItemLabels(): Array<CharSequence> {
    return businessObjects
      .mapIndexed { index, item ->
        when {
          // Slot 0 always shows the empty-value text. Later null items get a blank label, and a
          // null from getValueText falls back to the empty-value text.
          index == 0 -> DynamicViewUtils.getTranslatedText(context, emptyValueTextResId).toString()
          else -> if (item == null) "" else getValueText(item) ?: DynamicViewUtils.getTranslatedText(context, emptyValueTextResId).toString()
        }
      }
      .toTypedArray()
  }

  fun setColor(color: Int) {
    this.mainColor = color
  }

  override fun showPickDialog() {
    val title = buildItemLabels()
    val selectedItemIndex: Int = findSelectedIndex()
    // Picking index 0 stores null, which the base setter shows as the empty-value text.
    AlertDialog.Builder(context)
      .setTitle(valueName)
      .setSingleChoiceItems(
        SingleChoiceAdapter(context, 2131558977, R.id.text, title, mainColor),
        selectedItemIndex,
        { dialog, which ->
          selectedValue = businessObjects[which]
          dialog.dismiss()
        }
      )
      .show()
  }

  // Index 0 is reserved for the "no value" entry
  var businessObjects: ArrayList<Value?> = ArrayList()
    set(value) {
      field = value
      // The given list itself is changed, so assigning [LAST_WEEK, CUSTOM] leaves it as [null,
      // LAST_WEEK, CUSTOM].
      field.add(0, null)
    }

  class SingleChoiceAdapter<T>(
    context: Context,
    layoutId: Int,
    val textViewId: Int,
    titles: Array<T>,
    val color: Int
  ) : ArrayAdapter<T>(context, layoutId, textViewId, titles) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
      val view: View = super.getView(position, convertView, parent)
      // Color 0 means no tint, matching mainColor's default; otherwise the row's start compound
      // drawable is wrapped and tinted.
      if (color != 0) {
        val checkedTextView: CheckedTextView? = view.findViewById<CheckedTextView?>(textViewId)
        if (checkedTextView != null) {
          val drawables = checkedTextView.compoundDrawablesRelative
          val drawable = drawables[0]
          if (drawable != null) {
            val wrapped: Drawable = DrawableCompat.wrap(drawable).apply {
              DrawableCompat.setTint(this, color)
            }
            drawables[0] = wrapped
          }
        }
      }
      return view
    }
  }
}
