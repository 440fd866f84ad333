/*
 * A parameter row that shows an image loaded from the file path in its value, or a placeholder
 * area when there is no value. Clicks on the image or the placeholder hand the current parameter
 * and value pair to the listener from setDataListener. These click listeners are attached only
 * when setData finds the parameter editable and not read-only. updateData swaps in a new pair and
 * refreshes the image, so later clicks pass the newest pair.
 */
package group.flowbird.transit.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.bumptech.glide.Glide
import lordeno.response.model.Parameters
import group.flowbird.mpp.databinding.TransitTicketParameterBinaryBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.transit.utils.getValue
import java.io.File

class ParameterBinaryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ParameterCommonView(context, attrs),
    ParameterUpdate {

    private var dataListener: ((pair: Pair<Parameters, String?>) -> Unit)? = null

    private var currentData: Pair<Parameters, String?>? = null

    private val binding: TransitTicketParameterBinaryBinding =
        TransitTicketParameterBinaryBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // This needs binding, which is initialised above it because properties and init blocks run
        // in declaration order.
        applyUiParams()
    }

    private fun loadImage(filePath: String) {
        val imgFile = File(filePath)
        // A missing file loads nothing, so the image view stays visible with whatever it showed
        // before.
        if (imgFile.exists()) {
            Glide.with(binding.addCardView.idCard)
                .load(imgFile).into(binding.addCardView.idCard)
        }
    }

    private fun showIdCard(isValid: Boolean) {
        with(binding.addCardView) {
            idCard.visibility = if (isValid) VISIBLE else GONE
            contentIdCard.visibility = if (!isValid) VISIBLE else GONE
        }
    }

    private fun applyUiParams() {
        val uiParams = uiParamsPresenter.uiParams
        binding.addCardView.titleAddIdCard.applyTextColor(uiParams.textActionColor)
        binding.textInfo.applyTextColor(uiParams.black50)
    }

    private fun showImageOrPlaceholder(value: String?) {
        if (value != null) {
            showIdCard(true)
            loadImage(value)
        } else {
            showIdCard(false)
        }
    }

    /**
     * Reads currentData at click time rather than capturing it, so a pair set by updateData after
     * setData is the one that gets sent.
     */
    private val contentClickListener: (View) -> Unit = {
        currentData?.let { dataListener?.invoke(it) }
    }

    fun setData(pair: Pair<Parameters, String?>, dataReadOnly: Boolean = false, isConfirmationScreen: Boolean = false) {
        this.currentData = pair
        val data = pair.first
        if (data.isEditable && !dataReadOnly) {
            binding.addCardView.contentIdCard.setOnClickListener(contentClickListener)
            binding.addCardView.idCard.setOnClickListener(contentClickListener)
        }
        viewCode = data.code
        // The confirmation screen uses the parameter's confirmation label instead of its normal
        // label.
        binding.addCardView.titleAddIdCard.text = if (isConfirmationScreen) data.confirmationLabel else data.label
        binding.textInfo.text = pair.first.tooltip
        showImageOrPlaceholder(pair.getValue())
    }

    fun setDataListener(func: (pair: Pair<Parameters, String?>) -> Unit) {
        dataListener = func
    }

    override fun updateData(pair: Pair<Parameters, String?>) {
        this.currentData = pair
        showImageOrPlaceholder(pair.getValue())
    }

}
