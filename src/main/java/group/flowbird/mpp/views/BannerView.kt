/*
 * Shows a banner row by inflating view_banner into a vertical LinearLayout. Construction reads the
 * styled XML attributes to set the message, icon and background, and to decide whether the
 * checkbox and right icon show. It then tints the children from the shared UI colour set. The
 * public setters change the same child views later, and callers attach their own listener to the
 * checkbox.
 */
package group.flowbird.mpp.views

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import group.flowbird.mpp.R
import group.flowbird.mpp.translation.model.DynamicViewUtils
import group.flowbird.mpp.whitebranding.ui.common.UiParamsPresenter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnCheckBox
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView

class BannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyle, defStyleRes) {

    private val uiParams by lazy { UiParamsPresenter().getUiParams() }
    /**
     * Children are looked up lazily, and the first lookup happens in readStyledAttributes, so the
     * inflate call in init must come first or each lazy value would keep null.
     */
    private val backgroundLayout by lazy { findViewById<FrameLayout>(R.id.backgroundLayout) }
    private val textView by lazy { findViewById<TextView>(R.id.tvText) }
    private val iconView by lazy { findViewById<ImageView>(R.id.ivBannerIcon) }
    private val rightIconView by lazy { findViewById<ImageView>(R.id.ivRightIcon) }
    private val checkBox by lazy { findViewById<CheckBox>(R.id.cbDoNotShowAgain) }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_banner, this, true)
        orientation = VERTICAL
        readStyledAttributes(context, attrs)
        applyColors()
    }

    private fun applyColors() {
        iconView?.applyTintColorOnImageView(uiParams.warning100)
        textView?.applyTextColor(uiParams.black100)
        rightIconView?.applyTintColorOnImageView(uiParams.black50)
        checkBox?.applyColorOnCheckBox(uiParams.primary100, uiParams.black30, uiParams.black100)
    }

    private fun readStyledAttributes(context: Context, attrs: AttributeSet?) {
        // Attributes are read by index in the BannerView styleable: 0 is background colour, 1 is
        // message, 2 is icon, 3 is right icon visibility and 4 is checkbox visibility. No default
        // style is passed, so only XML and theme values count.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.BannerView, 0, 0)
        try {
            // Message
            val textResId = typedArray.getResourceId(1, 0)
            // A zero id means the attribute is absent, and the layout's own text stays. Otherwise
            // the string goes through the translation lookup with its plain resource value as
            // fallback.
            if (textResId != 0) {
                textView?.text = DynamicViewUtils.getTranslatedText(context, textResId, context.getString(textResId))
            }

            // Icon
            val iconResId = typedArray.getResourceId(2, 0)
            if (iconResId != 0) {
                iconView?.setImageDrawable(AppCompatResources.getDrawable(context, iconResId))
            }

            // Do you want to show don't show again checkbox or not
            checkBox?.visibility =
                if (typedArray.getBoolean(4, false))
                    // The checkbox stays hidden unless the attribute is true, while the right icon
                    // below stays visible unless it is false.
                    View.VISIBLE
                else
                    View.GONE

            // Background color
            setBannerBackgroundColor(typedArray.getColor(0, Color.WHITE))

            // Do you want to show right icon
            rightIconView?.visibility =
                if (typedArray.getBoolean(3, true))
                    View.VISIBLE
                else
                    GONE
        } finally {
            // Recycled in finally, so the TypedArray is released even when a read throws.
            typedArray.recycle()
        }
    }

    fun setBannerBackgroundColor(@ColorInt color: Int) {
        val shape = backgroundLayout?.background
        // A GradientDrawable keeps its shape, and mutate() gives this view its own state so other
        // views built from the same drawable resource are not recoloured. Any other background is
        // replaced by a flat colour.
        if (shape is GradientDrawable) {
            (shape.mutate() as GradientDrawable).setColor(color)
        } else {
            backgroundLayout?.setBackgroundColor(color)
        }
    }

    fun setDnsOnCheckedChangeListener(onCheckedChangeListener: CompoundButton.OnCheckedChangeListener) {
        checkBox?.setOnCheckedChangeListener(onCheckedChangeListener)
    }

    fun setIcon(@DrawableRes iconResId: Int) {
        // A zero id clears the icon, because null is passed on to setIconDrawable.
        val iconDrawable = if (iconResId != 0) {
            AppCompatResources.getDrawable(context, iconResId)
        } else {
            null
        }
        setIconDrawable(iconDrawable)
    }

    fun setIconColor(@ColorInt color: Int) {
        iconView?.applyTintColorOnImageView(color)
    }

    fun setIconDrawable(drawable: Drawable?) {
        iconView?.setImageDrawable(drawable)
    }

    fun setPermanent(isPermanent: Boolean) {
        checkBox?.visibility = if (isPermanent) View.VISIBLE else View.GONE
    }

    fun setRightIconColor(@ColorInt color: Int) {
        rightIconView?.applyTintColorOnImageView(color)
    }

    fun setText(text: CharSequence?) {
        // A null text is ignored and the current message stays, so this cannot clear the text.
        text?.let { it ->
            textView?.text = it
        }
    }

    fun setTextColor(@ColorInt color: Int) {
        textView?.applyTextColor(color)
    }
}
