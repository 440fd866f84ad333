package group.flowbird.mpp.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import group.flowbird.mpp.databinding.HeaderToolbarBinding

/** The screen's toolbar with a text on its right (header_toolbar), as one view. */
class HeaderToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RelativeLayout(context, attrs) {

    private val binding = HeaderToolbarBinding.inflate(LayoutInflater.from(context), this, true)

    val toolbar: Toolbar
        get() = binding.toolbar.root

    companion object {
        /** The toolbar's buttons run the action they were given. */
        @JvmStatic
        fun onPrimaryActionClick(view: View, action: () -> Unit) {
            action()
        }

        @JvmStatic
        fun onSecondaryActionClick(view: View, action: () -> Unit) {
            action()
        }
    }
}
