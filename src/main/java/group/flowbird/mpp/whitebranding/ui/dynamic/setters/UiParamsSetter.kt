/*
 * Colour and drawable helpers that restyle standard and Material widgets in the white-label
 * colours. The UiParamsSetter object builds state lists, gradients, outlined shapes and view
 * bitmaps. The top-level extensions tint, recolour or outline existing views, most of them from
 * plain colour ints and some from a UiParams. Many extensions have a same-named wrapper that takes
 * the view as its first parameter, so Java can call it as a plain function. Helpers that change an
 * existing background or drawable call mutate() first, so drawables loaded from the same resource
 * elsewhere keep their look.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

/**
 * Drawable and colour helpers for the white-label styling.
 */
object UiParamsSetter {
    /**
     * Both sizes are in dp and are multiplied by the screen density. For example, at density 2.0
     * the stroke is 2 px and the corner radius 16 px.
     */
    private const val STROKE_DP = 1f
    private const val CORNER_DP = 8f

    /**
     * Replaces only the alpha byte and keeps the RGB. Alpha is clamped to 0..1 first, so 0.3 gives
     * (0.3*255).toInt() = 76 and 1.5 gives 255.
     */
    @JvmStatic
    fun applyAlphaToColor(@ColorInt color: Int, alpha: Float): Int =
        ColorUtils.setAlphaComponent(color, (alpha.coerceIn(0f, 1f) * 255).toInt())

    /**
     * One colour for every state.
     */
    @JvmStatic
    fun getColorStateList(@ColorInt color: Int): ColorStateList = ColorStateList.valueOf(color)

    /** [color] when enabled, the same colour at 30 % when disabled. */
    @JvmStatic
    fun getOutlinedColorStateList(@ColorInt color: Int): ColorStateList = ColorStateList(
        arrayOf(intArrayOf(-android.R.attr.state_enabled), intArrayOf()),
        intArrayOf(applyAlphaToColor(color, 0.3f), color)
    )

    /**
     * A horizontal gradient from startColor at the left edge to endColor at the right edge, with
     * square corners.
     */
    @JvmStatic
    fun getLinearGradientDrawable(@ColorInt startColor: Int, @ColorInt endColor: Int): Drawable =
        GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(startColor, endColor)).apply {
            cornerRadius = 0f
        }

    /** Rounded rectangle filled with [fillColor] and outlined with [strokeColor]. */
    @JvmStatic
    fun getBorderBackgroundDrawable(context: Context, @ColorInt strokeColor: Int, @ColorInt fillColor: Int): Drawable {
        // Converts the dp constants to pixels. The stroke width is truncated to an int but kept at
        // least 1 px, so at density 0.75 it is 1 px instead of 0.
        val density = context.resources.displayMetrics.density
        return GradientDrawable().apply {
            cornerRadius = CORNER_DP * density
            setColor(fillColor)
            setStroke((STROKE_DP * density).toInt().coerceAtLeast(1), strokeColor)
        }
    }

    /** The icon in [color], and faded while pressed or disabled. */
    @JvmStatic
    fun getStateDrawable(context: Context, @DrawableRes iconRes: Int, @ColorInt color: Int): Drawable {
        // Each state needs its own drawable. mutate() detaches it from the resource's shared
        // state, so tinting one copy leaves the others alone. The !! turns a null drawable into an
        // exception.
        fun tinted(tint: Int) = ContextCompat.getDrawable(context, iconRes)!!.mutate().also {
            DrawableCompat.setTint(DrawableCompat.wrap(it), tint)
        }
        // Alpha 0.4 gives (0.4*255).toInt() = 102 for the disabled and pressed states.
        val faded = applyAlphaToColor(color, 0.4f)
        // StateListDrawable takes the first state set that matches. Disabled is therefore tested
        // before pressed, so a disabled view stays faded even while pressed. The empty set matches
        // every state and must come last.
        return StateListDrawable().apply {
            addState(intArrayOf(-android.R.attr.state_enabled), tinted(faded))
            addState(intArrayOf(android.R.attr.state_pressed), tinted(faded))
            addState(intArrayOf(), tinted(color))
        }
    }

    /** Fills the view's (shape) background with [color], keeping its outline. */
    @JvmStatic
    fun applySolidColorForView(view: View?, @ColorInt color: Int) {
        // A null view is ignored.
        view ?: return
        // A shape background only changes its fill and keeps its outline and corners. A view with
        // no background gets a plain colour. Any other drawable is tinted as a whole.
        when (val background = view.background?.mutate()) {
            is GradientDrawable -> background.setColor(color)
            null -> view.setBackgroundColor(color)
            else -> DrawableCompat.setTint(background, color)
        }
    }

    /** Outlines the view's shape background with [color]. */
    @JvmStatic
    fun applyStrokeColorForView(view: View?, @ColorInt color: Int) {
        view ?: return
        val density = view.resources.displayMetrics.density
        // A background that is not a shape is replaced by a new empty GradientDrawable, so an
        // image background is lost. The stroke is 1 dp and at least 1 px.
        val background = view.background?.mutate() as? GradientDrawable
            ?: GradientDrawable().also { view.background = it }
        background.setStroke((STROKE_DP * density).toInt().coerceAtLeast(1), color)
    }

    /** Draws the (possibly not yet laid out) view into a bitmap of its measured size. */
    @JvmStatic
    fun createBitmapFromView(view: View): Bitmap {
        // A view that has not been measured is measured with UNSPECIFIED specs, which gives its
        // wanted size with no parent limit. A view that is already measured keeps its size.
        if (view.measuredWidth == 0 || view.measuredHeight == 0) {
            val spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            view.measure(spec, spec)
        }
        // Layout is needed so the view and its children have positions to draw at. It places the
        // view itself at 0,0.
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        // Sizes are kept at least 1 because createBitmap rejects a width or height of zero.
        val bitmap = Bitmap.createBitmap(view.measuredWidth.coerceAtLeast(1), view.measuredHeight.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }
}

/**
 * Delegates to createBitmapFromView, including its measure and layout of the view.
 */
fun View.getBitmapFromView(): Bitmap = UiParamsSetter.createBitmapFromView(this)

fun setBackgroundColorForView(view: View, @ColorInt color: Int) = view.setBackgroundColorForView(color)

/**
 * Without the rename, this extension and the wrapper above would compile to the same JVM signature
 * (View, int).
 */
@JvmName("setBackgroundColorOn")
fun View.setBackgroundColorForView(@ColorInt color: Int) {
    setBackgroundColor(color)
}

/**
 * A null colour leaves the current text colour unchanged.
 */
fun TextView.applyTextColor(@ColorInt color: Int?) {
    color?.let { setTextColor(it) }
}

/**
 * Renamed for the same reason as setBackgroundColorOn. Here the wrapper takes the new JVM name and
 * the extension keeps the original one.
 */
@JvmName("applyTextColorTo")
fun applyTextColor(view: TextView, @ColorInt textColor: Int?) = view.applyTextColor(textColor)

fun Button.applyTextColorOnButton(@ColorInt color: Int) = setTextColor(color)

@JvmName("applyTextColorOnButtonTo")
fun applyTextColorOnButton(button: Button, @ColorInt color: Int) = button.applyTextColorOnButton(color)

/** Tints the button's background shape with [color]. */
fun View.applyColorOnButton(@ColorInt color: Int) {
    // A background tint recolours the existing background drawable and keeps its shape, unlike
    // setBackgroundColor, which replaces it.
    ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(color))
}

@JvmName("applyColorOnButtonTo")
fun applyColorOnButton(button: View, @ColorInt buttonColor: Int) = button.applyColorOnButton(buttonColor)

/** Primary-coloured background and primary-button text, the app's main call to action. */
fun Button.applyMainThemeButtonBackground(uiParams: UiParams) {
    // primary100 reaches the background through the tint, and primaryButton100 colours the label.
    applyColorOnButton(uiParams.primary100)
    setTextColor(uiParams.primaryButton100)
}

@JvmName("applyMainThemeButtonBackgroundTo")
fun applyMainThemeButtonBackground(button: Button, uiParams: UiParams) = button.applyMainThemeButtonBackground(uiParams)

/** Tints the (mutated) drawable in [color] and returns it. */
fun Drawable.applyTintColorOnDrawable(@ColorInt color: Int, mode: PorterDuff.Mode = PorterDuff.Mode.SRC_IN): Drawable =
    mutate().also { it.colorFilter = android.graphics.PorterDuffColorFilter(color, mode) }

/**
 * Java entry point with the default SRC_IN mode, which keeps the drawable's alpha and replaces its
 * colour.
 */
@JvmName("applyTintColorOnDrawableTo")
fun applyTintColorOnDrawable(drawable: Drawable, @ColorInt color: Int): Drawable = drawable.applyTintColorOnDrawable(color)

/**
 * Uses the view's tint list, not a colour filter on one drawable.
 */
fun ImageView.applyTintColorOnImageView(@ColorInt color: Int) {
    imageTintList = ColorStateList.valueOf(color)
}

@JvmName("applyTintColorOnImageViewTo")
fun applyTintColorOnImageView(view: ImageView, @ColorInt color: Int) = view.applyTintColorOnImageView(color)

/** Image views get tinted, text views recoloured, other views get a background tint. */
fun View.applyColor(@ColorInt color: Int) {
    // A Button is a TextView, so it gets its text recoloured rather than its background tinted. An
    // ImageButton is an ImageView, so its image is tinted.
    when (this) {
        is ImageView -> applyTintColorOnImageView(color)
        is TextView -> setTextColor(color)
        else -> ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(color))
    }
}

@JvmName("applyColorTo")
fun applyColor(view: View, @ColorInt color: Int) = view.applyColor(color)

/**
 * Covers both the relative (start/end) and the absolute (left/right) compound drawables. A
 * drawable found in both arrays just gets the same filter twice, and empty slots are null and
 * skipped.
 */
fun TextView.applyColorTintOnTextViewDrawables(@ColorInt color: Int) {
    compoundDrawablesRelative.forEach { it?.applyTintColorOnDrawable(color) }
    compoundDrawables.forEach { it?.applyTintColorOnDrawable(color) }
}

/**
 * ColorStateList takes the first matching entry, so the checked entry must precede the empty
 * catch-all. A checked view gets `checked`, and every other state gets `unchecked`.
 */
private fun checkedStates(@ColorInt checked: Int, @ColorInt unchecked: Int) = ColorStateList(
    arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()),
    intArrayOf(checked, unchecked)
)

/**
 * buttonTintList colours the box or circle, and the label colour is set separately.
 */
fun CompoundButton.applyColorOnCheckBox(@ColorInt checkedColor: Int, @ColorInt uncheckedColor: Int, @ColorInt textColor: Int) {
    buttonTintList = checkedStates(checkedColor, uncheckedColor)
    setTextColor(textColor)
}

@JvmName("applyColorOnCheckBoxTo")
fun applyColorOnCheckBox(checkBox: CompoundButton, @ColorInt checkedColor: Int, @ColorInt uncheckedColor: Int, @ColorInt textColor: Int) =
    checkBox.applyColorOnCheckBox(checkedColor, uncheckedColor, textColor)

/**
 * Radio buttons reuse the check box colouring, since both are CompoundButtons.
 */
fun CompoundButton.applyColorOnRadioButton(@ColorInt checkedColor: Int, @ColorInt uncheckedColor: Int, @ColorInt textColor: Int) =
    applyColorOnCheckBox(checkedColor, uncheckedColor, textColor)

@JvmName("applyColorOnRadioButtonTo")
fun applyColorOnRadioButton(button: CompoundButton, @ColorInt checkedColor: Int, @ColorInt uncheckedColor: Int, @ColorInt textColor: Int) =
    button.applyColorOnCheckBox(checkedColor, uncheckedColor, textColor)

/**
 * Thumb and track both follow the checked state through the same two-entry lists.
 */
fun SwitchCompat.applyColorOnSwitch(
    @ColorInt textColor: Int,
    @ColorInt thumbOnColor: Int,
    @ColorInt thumbOffColor: Int,
    @ColorInt trackOnColor: Int,
    @ColorInt trackOffColor: Int
) {
    setTextColor(textColor)
    // Checked uses thumbOnColor, and any other state uses thumbOffColor.
    thumbTintList = checkedStates(thumbOnColor, thumbOffColor)
    trackTintList = checkedStates(trackOnColor, trackOffColor)
}

@JvmName("applyColorOnSwitchTo")
fun applyColorOnSwitch(
    switch: SwitchCompat,
    @ColorInt textColor: Int,
    @ColorInt thumbOnColor: Int,
    @ColorInt thumbOffColor: Int,
    @ColorInt trackOnColor: Int,
    @ColorInt trackOffColor: Int
) = switch.applyColorOnSwitch(textColor, thumbOnColor, thumbOffColor, trackOnColor, trackOffColor)

/**
 * Brand defaults: black100 text, a primary100 thumb when on and white100 when off, and a primary40
 * track when on and black20 when off.
 */
fun SwitchCompat.applyColorOnSwitch(uiParams: UiParams) =
    applyColorOnSwitch(uiParams.black100, uiParams.primary100, uiParams.white100, uiParams.primary40, uiParams.black20)

/**
 * backgroundTintList fills the button, and imageTintList colours its icon.
 */
fun FloatingActionButton.applyColorOnFloatingActionButton(@ColorInt backgroundColor: Int, @ColorInt iconColor: Int) {
    backgroundTintList = ColorStateList.valueOf(backgroundColor)
    imageTintList = ColorStateList.valueOf(iconColor)
}

@JvmName("applyColorOnFloatingActionButtonTo")
fun applyColorOnFloatingActionButton(fab: FloatingActionButton, @ColorInt backgroundColor: Int, @ColorInt iconColor: Int) =
    fab.applyColorOnFloatingActionButton(backgroundColor, iconColor)

/**
 * Icons take the primaryIcon100 colour of the brand.
 */
fun UiParams.getIconColorFromUiParams(): Int = primaryIcon100

@JvmName("getIconColorOf")
fun getIconColorFromUiParams(uiParams: UiParams): Int = uiParams.getIconColorFromUiParams()

/** Outlines the view in [color] to point it out (tutorial overlays). */
fun View.applyStrokeHighlight(context: Context, @ColorInt color: Int) {
    // Reuses the view's shape background, keeping its fill and corners, or makes a transparent one
    // with 8 dp corners. The outline is 2 dp, for example 6 px at density 3.0.
    val density = context.resources.displayMetrics.density
    val shape = (background?.mutate() as? GradientDrawable) ?: GradientDrawable().apply {
        cornerRadius = 8 * density
        setColor(android.graphics.Color.TRANSPARENT)
    }
    shape.setStroke((2 * density).toInt().coerceAtLeast(1), color)
    // Needed when the shape was just created. For a reused shape it sets the same drawable back.
    background = shape
}

/** Removes the outline of a shape background. */
fun View.removeStroke() {
    (background?.mutate() as? GradientDrawable)?.setStroke(0, android.graphics.Color.TRANSPARENT)
}

/** Colours the outline of the header row's shape background. */
fun View.applyColorOnStrokeInDrawableForHeaderTextList(@ColorInt color: Int) {
    // A shape background gets a 1 dp outline. setStroke returns Unit, so the elvis branch runs
    // only when there is no shape, and then the whole view is filled with the colour instead.
    val density = resources.displayMetrics.density
    (background?.mutate() as? GradientDrawable)?.setStroke((1 * density).toInt().coerceAtLeast(1), color)
        ?: setBackgroundColor(color)
}

/**
 * setTabTextColors takes the normal colour first, then the selected one.
 */
fun TabLayout.applyColorOnTabLayout(@ColorInt textColor: Int, @ColorInt selectedTextColor: Int, @ColorInt indicatorColor: Int) {
    setTabTextColors(textColor, selectedTextColor)
    setSelectedTabIndicatorColor(indicatorColor)
}

fun TextInputLayout.applyColorOnTextInputLayout(uiParams: UiParams) {
    // The box outline is focusedColor while focused and black50 otherwise. The focused entry must
    // come first because the empty set matches every state.
    val states = ColorStateList(
        arrayOf(intArrayOf(android.R.attr.state_focused), intArrayOf()),
        intArrayOf(uiParams.focusedColor, uiParams.black50)
    )
    setBoxStrokeColorStateList(states)
    // hintTextColor colours the floating label while the field is focused, and
    // defaultHintTextColor colours it in all other states.
    hintTextColor = ColorStateList.valueOf(uiParams.focusedColor)
    defaultHintTextColor = ColorStateList.valueOf(uiParams.black50)
    // editText is null until the child EditText has been added, so before that this line does
    // nothing.
    editText?.setTextColor(uiParams.black100)
}

fun EditText.applyColorOnEditText(@ColorInt color: Int) {
    ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(color))
    // The selection highlight is the same colour at alpha 76 (0.3).
    highlightColor = UiParamsSetter.applyAlphaToColor(color, 0.3f)
}

@JvmName("applyColorOnEditTextTo")
fun applyColorOnEditText(editText: EditText, @ColorInt color: Int) = editText.applyColorOnEditText(color)

/**
 * The refresh indicator spins in this single colour.
 */
fun SwipeRefreshLayout.applyColorOnSwipeToRefreshLayout(@ColorInt color: Int) = setColorSchemeColors(color)

/**
 * Both lists are set, so the bar takes the colour in determinate and indeterminate mode alike.
 */
fun ProgressBar.applyColorOnProgressBar(@ColorInt color: Int) {
    indeterminateTintList = ColorStateList.valueOf(color)
    progressTintList = ColorStateList.valueOf(color)
}

fun MaterialButton.applyColorOnMaterialButton(@ColorInt backgroundColor: Int, @ColorInt strokeColor: Int) {
    backgroundTintList = ColorStateList.valueOf(backgroundColor)
    // this. is needed because the strokeColor parameter shadows the property.
    this.strokeColor = ColorStateList.valueOf(strokeColor)
}

fun TextView.applyTitleTextColor(uiParams: UiParams) = setTextColor(uiParams.black100)

fun TextView.applyTitleStyle(uiParams: UiParams) {
    setTextColor(uiParams.black100)
    // Keeps the current typeface family and adds bold. The platform fakes bold if the family has
    // no bold face.
    setTypeface(typeface, android.graphics.Typeface.BOLD)
}

/**
 * Labels use black70, a step lighter than the black100 titles.
 */
fun TextView.applyLabelStyle(uiParams: UiParams) = setTextColor(uiParams.black70)

/**
 * Descriptions use black50, the lightest of these text styles.
 */
fun TextView.setDescStyle(uiParams: UiParams) = setTextColor(uiParams.black50)
