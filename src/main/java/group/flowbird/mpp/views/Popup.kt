package group.flowbird.mpp.views

import android.content.Context
import android.content.DialogInterface
import android.graphics.PorterDuff
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.translation.model.DynamicViewUtils
import group.flowbird.mpp.whitebranding.FontManager
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import javax.inject.Inject

/**
 * The app's branded dialog: texts given as resource ids are shown in their downloaded
 * translation, and the buttons take the white-label colours.
 */
open class Popup private constructor(
    context: Context,
    @StyleRes theme: Int,
    @ColorInt private var positiveColor: Int?,
    @ColorInt private var negativeColor: Int?,
    @ColorInt private val messageColor: Int? = null,
) : AlertDialog(context, theme) {

    @Inject
    lateinit var dynamicUiParamsManager: DynamicUiParamsManager

    @Inject
    lateinit var fontManager: FontManager

    @Inject
    lateinit var flowbirdRepository: FlowbirdRepository

    init {
        ApplicationParkeon.rootComponent?.inject(this)
    }

    constructor(context: Context, uiParams: UiParams) :
            this(context, 0, uiParams.primary100, uiParams.black50)

    /**
     * [titleOrStyle] is a title string, or a dialog style when it names a style resource.
     */
    constructor(context: Context, uiParams: UiParams, titleOrStyle: Int) :
            this(context, styleOrZero(context, titleOrStyle), uiParams.primary100, uiParams.black50) {
        if (styleOrZero(context, titleOrStyle) == 0 && titleOrStyle != 0) setTitle(titleOrStyle)
    }

    /** Both buttons in [color]; [title] 0 means no title. */
    @JvmOverloads
    constructor(context: Context, @ColorInt color: Int, @StringRes title: Int = 0) :
            this(context, 0, color, color) {
        if (title != 0) setTitle(title)
    }

    constructor(
        context: Context,
        @StyleRes theme: Int,
        @ColorInt questionColor: Int,
        @ColorInt descriptionColor: Int,
        @DrawableRes icon: Int,
        @StringRes titleText: Int
    ) : this(context, theme, questionColor, questionColor, descriptionColor) {
        if (icon != 0) setIcon(icon)
        if (titleText != 0) setTitle(titleText)
    }

    /** Update-style popup: an icon tinted [iconColor] (also the buttons), message in [backgroundColor]. */
    constructor(
        context: Context,
        @DrawableRes iconId: Int,
        @ColorInt iconColor: Int,
        @ColorInt backgroundColor: Int,
        @StringRes title: Int,
        eventListener: DialogInterface.OnDismissListener?
    ) : this(context, 0, iconColor, iconColor, backgroundColor) {
        if (iconId != 0) {
            ContextCompat.getDrawable(context, iconId)?.mutate()?.let {
                it.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN)
                setIcon(it)
            }
        }
        if (title != 0) setTitle(title)
        eventListener?.let { setOnDismissListener(it) }
    }

    fun getTranslatedString(@StringRes resId: Int): String =
        DynamicViewUtils.getTranslatedText(context, resId).toString()

    override fun setTitle(@StringRes titleId: Int) {
        setTitle(DynamicViewUtils.getTranslatedText(context, titleId))
    }

    fun setMessage(@StringRes messageId: Int) {
        setMessage(DynamicViewUtils.getTranslatedText(context, messageId))
    }

    @JvmOverloads
    fun setPositiveButton(@StringRes textId: Int, listener: DialogInterface.OnClickListener? = null) =
        setPositiveButton(DynamicViewUtils.getTranslatedText(context, textId), listener)

    @JvmOverloads
    fun setPositiveButton(text: CharSequence, listener: DialogInterface.OnClickListener? = null) =
        setButton(BUTTON_POSITIVE, text, listener)

    @JvmOverloads
    fun setNegativeButton(@StringRes textId: Int, listener: DialogInterface.OnClickListener? = null) =
        setNegativeButton(DynamicViewUtils.getTranslatedText(context, textId), listener)

    @JvmOverloads
    fun setNegativeButton(text: CharSequence, listener: DialogInterface.OnClickListener? = null) =
        setButton(BUTTON_NEGATIVE, text, listener)

    @JvmOverloads
    fun setNeutralButton(@StringRes textId: Int, listener: DialogInterface.OnClickListener? = null) =
        setButton(BUTTON_NEUTRAL, DynamicViewUtils.getTranslatedText(context, textId), listener)

    fun setButtonPositiveTextColor(@ColorInt color: Int) {
        positiveColor = color
        getButton(BUTTON_POSITIVE)?.setTextColor(color)
    }

    override fun onStart() {
        super.onStart()
        positiveColor?.let { getButton(BUTTON_POSITIVE)?.setTextColor(it) }
        negativeColor?.let {
            getButton(BUTTON_NEGATIVE)?.setTextColor(it)
            getButton(BUTTON_NEUTRAL)?.setTextColor(it)
        }
        messageColor?.let { findViewById<TextView>(android.R.id.message)?.setTextColor(it) }
    }

    private companion object {
        fun styleOrZero(context: Context, resId: Int): Int =
            if (resId != 0 && runCatching { context.resources.getResourceTypeName(resId) }.getOrNull() == "style") resId else 0
    }
}
