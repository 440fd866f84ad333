/*
 * Wraps one packed color int and derives a fixed set of companion shades from it once, at
 * construction, using its luminance and its HSV brightness. Transparent input keeps every derived
 * shade transparent. Instances come from the companion factories, which accept either an int or a
 * hex string; bad or empty strings fall back to gray.
 */
package com.garlato.navitia.sdk.engine.design

import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils
import java.io.Serializable
import kotlin.jvm.JvmStatic

class UIColor private constructor(@ColorInt color: Int) : Serializable {

    /**
     * Properties initialize in declaration order, so value must stay first and contrast must
     * precede contrastAlpha30, or the calculators would read zero.
     */
    val value = color
    val contrast = calculateContrast()
    val contrastAlpha30 = ColorUtils.setAlphaComponent(contrast, 77)
    val darken = calculateDarken()
    val invertedContrast = calculateInvertedContrast()
    val lighten = calculateLighten()
    val lightBackground = calculateLightBackground()

    @ColorInt
    private fun calculateContrast(): Int {
        return when {
            value == Color.TRANSPARENT -> Color.TRANSPARENT
            // Relative luminance above 0.5 counts as a light color and gets the dark text shade;
            // everything else, including mid-dark tones, gets white.
            ColorUtils.calculateLuminance(value) > 0.5 -> Color.parseColor("#2F2F2F")
            else -> Color.WHITE
        }
    }

    @ColorInt
    private fun calculateDarken(): Int {
        return when {
            value == Color.TRANSPARENT -> Color.TRANSPARENT
            else -> {
                val hsv = floatArrayOf(0f, 0f, 0f)
                Color.colorToHSV(value, hsv)
                // Scales brightness only, keeping hue and saturation, so a brightness of 1.0
                // becomes 0.6.
                hsv[2] *= 0.6f
                Color.HSVToColor(hsv)
            }
        }
    }

    @ColorInt
    private fun calculateInvertedContrast(): Int {
        return when {
            value == Color.TRANSPARENT -> Color.TRANSPARENT
            // This is the mirror of calculateContrast: the same two shades, with the luminance
            // test reversed.
            ColorUtils.calculateLuminance(value) <= 0.5 -> Color.parseColor("#2F2F2F")
            else -> Color.WHITE
        }
    }

    @ColorInt
    private fun calculateLighten(): Int {
        return when {
            value == Color.TRANSPARENT -> Color.TRANSPARENT
            else -> {
                val hsv = floatArrayOf(0f, 0f, 0f)
                Color.colorToHSV(value, hsv)
                // Dividing by 0.7 raises brightness, so 0.42 becomes 0.6; inputs above 0.7 give
                // values past 1.
                hsv[2] /= 0.7f
                Color.HSVToColor(hsv)
            }
        }
    }

    @ColorInt
    private fun calculateLightBackground(): Int {
        return when {
            value == Color.TRANSPARENT -> Color.TRANSPARENT
            ColorUtils.calculateLuminance(value) > 0.5 -> Color.parseColor("#29000000")
            else -> Color.parseColor("#99FFFFFF")
        }
    }

    private constructor(hexColor: String) : this(toInt(hexColor))

    /**
     * Only value is compared, because every other property is computed from it.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as UIColor
        if (value != other.value) return false
        return true
    }

    /**
     * Mixing in the derived fields keeps hashes consistent with equals, since equal values yield
     * equal derived shades.
     */
    override fun hashCode(): Int {
        var result = value
        result = 31 * result + contrast
        result = 31 * result + darken
        result = 31 * result + invertedContrast
        result = 31 * result + lighten
        result = 31 * result + lightBackground
        return result
    }

    companion object {
        @JvmStatic
        fun black(): UIColor {
            return from("#000000")
        }

        @JvmStatic
        fun white(): UIColor {
            return from("#FFFFFF")
        }

        @JvmStatic
        fun gray(): UIColor {
            return from("#AAAAAA")
        }

        @JvmStatic
        fun toInt(hex: String): Int {
            return try {
                when {
                    // A string without a leading '#' gets one added, so "FF0000" parses as
                    // "#FF0000"; parse failures return gray's value.
                    hex.isEmpty() -> gray().value
                    hex.startsWith("#") -> Color.parseColor(hex)
                    else -> Color.parseColor("#$hex")
                }
            } catch (e: IllegalArgumentException) {
                gray().value
            }
        }

        @JvmStatic
        fun from(@ColorInt color: Int): UIColor {
            return UIColor(color)
        }

        @JvmStatic
        fun from(hex: String): UIColor {
            return UIColor(hex)
        }
    }
}
