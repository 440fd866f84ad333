package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat

// The white-label colours of the purchase summary and fine payment screens (see FragmentUiParamsSetter).

class AbstractSummaryFragmentSetter : FragmentUiParamsSetter() {

    /** The drawable [resId] tinted with [color]; null without a context. */
    fun applyColorOnDrawableRes(context: Context?, @DrawableRes resId: Int, @ColorInt color: Int): Drawable? {
        val drawable = context?.let { AppCompatResources.getDrawable(it, resId) } ?: return null
        return DrawableCompat.wrap(drawable.mutate()).also { DrawableCompat.setTint(it, color) }
    }
}

class FinePaymentFragmentSetter : FragmentUiParamsSetter()
