package group.flowbird.mpp.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import group.flowbird.mpp.databinding.ItemAccountSetupStepBarBinding

/** One step of the account setup bar: its icon, its name and the lines to the steps beside it. */
class AccountSetupStepBarItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    val binding = ItemAccountSetupStepBarBinding.inflate(LayoutInflater.from(context), this, true)
}
