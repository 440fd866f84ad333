package group.flowbird.transit.utils.view

import android.graphics.Outline
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Parcelable
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.TextView
import androidx.core.os.BundleCompat
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import lordeno.response.model.Product
import group.flowbird.transit.customview.features.ClickableUrlMovementMethod
import group.flowbird.transit.customview.features.OnUrlClickHandler

private const val DISABLED_ALPHA = 0.5f
private const val CORNER_RADIUS_DP = 8

fun View.setVisibleView(isVisible: Boolean) {
    visibility = if (isVisible) View.VISIBLE else View.GONE
}

fun View.setEnableView(isEnabled: Boolean) {
    this.isEnabled = isEnabled
    alpha = if (isEnabled) 1f else DISABLED_ALPHA
}

@JvmName("setEnableViewOf")
fun setEnableView(view: View, isEnabled: Boolean) = view.setEnableView(isEnabled)

/** Shows [spanned] with its links in the primary colour; a tapped link goes to [handler]. */
fun TextView.applyLinkFeatures(uiParams: UiParams, spanned: Spanned?, handler: OnUrlClickHandler?) {
    text = spanned
    setLinkTextColor(uiParams.primary100)
    movementMethod = handler?.let { ClickableUrlMovementMethod(it) } ?: LinkMovementMethod.getInstance()
}

/** A proposal without a small image gets a light primary block in its place; one with an image none. */
fun View.setBackgroundColorForProposalImage(product: Product, uiParams: UiParams) {
    if (product.imageSmall.isNullOrEmpty()) setBackgroundColor(uiParams.primary40) else background = null
}

fun TextView.setMovement() {
    movementMethod = LinkMovementMethod.getInstance()
}

/** A white card background with rounded corners. */
fun ViewGroup.setShapeBackground() {
    background = GradientDrawable().apply {
        setColor(android.graphics.Color.WHITE)
        cornerRadius = CORNER_RADIUS_DP * resources.displayMetrics.density
    }
}

/** Clips the view to rounded top corners; the bottom stays square. */
fun View.roundTopCorners() {
    val radius = CORNER_RADIUS_DP * resources.displayMetrics.density
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, view.width, (view.height + radius).toInt(), radius)
        }
    }
    clipToOutline = true
}

fun <T : Parcelable> Bundle.getSupportParcelableArrayList(key: String, clazz: Class<T>): ArrayList<T>? =
    BundleCompat.getParcelableArrayList(this, key, clazz)
