package group.flowbird.transit.customview

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** How a [ContainerTitleParameterView] lays out its rows: paddings and the lines between them. */
@Parcelize
data class ContainerParametersStyle(
    val topPadding: Int = 0,
    val dividerStyle: CustomDivider.DividerStyle = CustomDivider.DividerStyle.ALIGN_RIGHT,
    val borderDividerStyle: ContainerTitleParameterView.BorderDividerStyle = ContainerTitleParameterView.BorderDividerStyle.FULL,
    val bottomPadding: Int = 0
) : Parcelable
