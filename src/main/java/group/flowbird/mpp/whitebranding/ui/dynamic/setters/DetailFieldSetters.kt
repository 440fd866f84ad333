/*
 * Tints both side icons of a DetailField with one colour through the image-view tint helper.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters

import androidx.annotation.ColorInt
import group.flowbird.mpp.views.viewFields.DetailField

fun DetailField.applyColorOnDetailFiledIcons(@ColorInt color: Int) {
    leftImageView.applyTintColorOnImageView(color)
    rightImageView.applyTintColorOnImageView(color)
}
