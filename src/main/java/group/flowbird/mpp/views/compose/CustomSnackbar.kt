package group.flowbird.mpp.views.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import group.flowbird.mpp.R
import group.flowbird.mpp.enumeration.ComposablePopupTypes
import group.flowbird.mpp.viewModel.evPayments.EvCircularPaymentsViewModel
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

/** A message bar on top of the EV screen; its close button hides it through [viewModel]. */
@Composable
fun CustomSnackbar(
    data: ComposablePopupTypes.PopupData,
    uiParams: UiParams,
    viewModel: EvCircularPaymentsViewModel,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp)
            .background(Color(uiParams.white100), RoundedCornerShape(8.dp))
            .padding(start = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(painter = painterResource(data.iconResId), contentDescription = null)
        StyledText(
            text = stringResource(data.messageResId),
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 8.dp),
            textColor = Color(uiParams.black100),
        )
        IconButton(onClick = { viewModel.setSnackBarState(false) }) {
            Icon(painter = painterResource(R.drawable.ic_close), contentDescription = null)
        }
    }
}
