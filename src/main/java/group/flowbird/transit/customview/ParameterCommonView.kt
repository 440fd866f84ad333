package group.flowbird.transit.customview

import android.content.Context
import android.content.DialogInterface
import android.util.AttributeSet
import android.widget.LinearLayout
import group.flowbird.mpp.whitebranding.ui.common.UiParamsPresenter

/** Base of the parameter views: a vertical container that knows the code of its parameter. */
abstract class ParameterCommonView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs), ParameterUpdate {

    override var viewCode: String? = null

    protected val uiParamsPresenter: UiParamsPresenter by lazy { UiParamsPresenter() }

    protected val customLayoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

    init {
        orientation = VERTICAL
    }

    companion object {
        @JvmStatic
        fun onDialogButtonClick(dialogInterface: DialogInterface?, which: Int) {
            dialogInterface?.dismiss()
        }
    }
}
