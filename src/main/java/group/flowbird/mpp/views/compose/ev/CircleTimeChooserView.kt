/*
 * Draws an EV charging dial: a white disc with a grey inner circle, a pie arc that grows as the
 * user turns a rhombus knob, a rotating gradient wedge for states that carry an animation colour,
 * a round state-driven action button, and a row of blinking segments while charging. TariffKnob
 * turns touches into a cumulative angle and reports it through onValueChange, which
 * CircleTimeChooserView maps to `sweep` state, feeding PieChart and the knob again. On release,
 * the angle becomes a percent, formatChargingTime turns it into an ISO-8601 duration, and
 * createOrder sends it. The Canvas measures centerX/centerY, which PieChart, PieChartAnimation and
 * TariffKnob all use, and chargingStateLiveData decides what is drawn.
 */
package group.flowbird.mpp.views.compose.ev

import android.content.Context
import android.location.Location
import android.view.MotionEvent
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.model.pojo.map.pos.ChargingPoint
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.viewModel.evPayments.EvCircularPaymentsViewModel
import group.flowbird.mpp.views.compose.StyledText
import group.flowbird.mpp.views.compose.dimensionResourceSP
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import java.time.Duration
import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlinx.coroutines.delay

@Composable
fun ChargingProgressView(
    evViewModel: EvCircularPaymentsViewModel,
    uiParams: UiParams
) {
    // The observed value is divided by 1000 and shown with a Kwh label, so 2500 displays as "2.5
    // Kwh"; 0 is the value before the LiveData emits.
    val recivedChargingWattsLiveData = evViewModel.recivedChargingLiveData.observeAsState(0)

    val itemsCount = 11 // Bulinhas do Movimento

    // Snapshot list, so clearing and refilling it recomposes the Row; it stays empty until the
    // first tick, about 500 ms after entry.
    val progressItems = remember { mutableStateListOf<Boolean>() }

    var count by remember { mutableStateOf(0) }

    // Keyed on Unit, so the loop starts once when this view enters composition and is cancelled
    // only when it leaves, which happens when the state stops being CHARGING.
    LaunchedEffect(Unit) {
        delay(500)
        while (true) {
            count++
            progressItems.clear()
            for (n in 0..<itemsCount) {
                // Lights the first count % 11 segments: count 1 lights one, 10 lights ten, 11
                // lights none and 12 lights one again, giving a filling bar with one empty frame
                // per cycle.
                progressItems.add(n < count % itemsCount)
            }

            delay(500L)
        }
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = dimensionResource(id = R.dimen.margin_medium_8)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = dimensionResource(id = R.dimen.margin_medium_8)),
            text = "Charging received " +
                    "${(recivedChargingWattsLiveData.value).toFloat() / 1000} Kwh",
            textAlign = TextAlign.Center,
            color = Color(uiParams.success100),
        )

        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Center
        ) {
            progressItems.forEach { isCompleted ->
                ProgressItem(uiParams, isCompleted)
            }
        }
    }

}

@Composable
fun CircleTimeChooserView(
    context: Context,
    evViewModel: EvCircularPaymentsViewModel,
    uiParams: UiParams,
    pos: Pos,
    location: Location?,
    vehicle: IdentifiedVehicle?,
    chargingPoint: ChargingPoint?,
    orderId: String?,
    onTimeSelected: (Int) -> Unit,
    orderConfirmAction: () -> Unit
) {
    // Holds the last formatted duration; it is written in onTimeSelected and read straight back as
    // chargingTime for createOrder.
    val timeText = remember { mutableStateOf("") }
    // With 25, PieChart treats the last quarter of the circle (sweep past 270 degrees) as the
    // exceeding zone drawn in the error colour.
    val percent = 25f

    val chargingStateLiveData = evViewModel.chargingStateLiveData.observeAsState()
    // Pie sweep in degrees from 12 o'clock, set only by the knob callback and capped at 360.
    var sweep by remember { mutableStateOf(0f) }

    // Taken as a plain number of dp so it can be doubled and converted back with .dp; the box
    // diameter is radius * 2.
    val radius = dimensionResource(R.dimen.radius_max_124).value
    val strokeWidth = dimensionResource(R.dimen.stroke_wide_2).value
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = dimensionResource(R.dimen.margin_huge_48)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .size((radius * 2).dp),
            contentAlignment = Alignment.Center
        ) {
            // Pixel centre of the dial, filled in by the Canvas below; both stay 0 until the first
            // layout pass, so the first frame places dots and gradient at the top-left corner.
            var centerX by remember { mutableStateOf(0f) }
            var centerY by remember { mutableStateOf(0f) }

            val elevation = dimensionResource(R.dimen.elevation_shadow)
            Surface(
                elevation = elevation,
                shape = CircleShape
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(
                            color = Color(uiParams.white100),
                            shape = CircleShape
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    Canvas(
                        modifier = Modifier
                            .fillMaxSize()
                            .onGloballyPositioned {
                                // Only the width and height of the window bounds are used, so the
                                // result is the centre in the Canvas's own coordinates, not a
                                // window position.
                                it.boundsInWindow().let { rect ->
                                    centerX = rect.width / 2
                                    centerY = rect.height / 2
                                }
                            }
                    ) {
                        // Grey disc inset by one stroke width, leaving a white ring of the
                        // background visible around it.
                        drawCircle(
                            color = Color(uiParams.black20),
                            radius = (radius - strokeWidth).dp.toPx()
                        )
                    }

                    // Shown only when the current state has an animation colour; it is composed
                    // before PieChart, so the pie draws over it.
                    chargingStateLiveData.value?.animationColor?.let {
                        PieChartAnimation(
                            radius = (radius * 2).dp,
                            centerX = centerX,
                            centerY = centerY,
                            animationColor = it
                        )
                    }

                    // The value passed as radius is the full diameter, because PieChart uses it as
                    // the size of the arc's bounding square.
                    PieChart(
                        uiParams,
                        radius = (radius * 2).dp,
                        sweep = sweep,
                        centerX = centerX,
                        centerY = centerY,
                        percent = percent,
                        chargingState = chargingStateLiveData.value
                    )

                    // For start/stop positions no time is chosen: a plain disc the same size as
                    // the knob image replaces TariffKnob and no order is created here.
                    if (pos.startStop) {
                        Box(
                            modifier = Modifier
                                .size(
                                    ((radius - strokeWidth - dimensionResource(
                                        R.dimen.stroke_thin_10
                                    ).value) * 2).dp
                                )
                                .clip(CircleShape)
                                .background(Color(android.graphics.Color.parseColor("#F0F3F8")))
                        )
                    } else {
                        // With percent 8 the knob runs from 0 to 2880 degrees, eight full turns.
                        // The callback maps that to sweep = angle / 8, so 720 degrees gives a 90
                        // degree pie. On release the knob reports angle / 28.8 as a percent: 1440
                        // degrees gives 50, formatted as 60 of 120 minutes ("PT1H").
                        // onTimeSelected receives the percent truncated to Int, and an order is
                        // created only when a vehicle is known.
                        TariffKnob(
                            centerX = centerX,
                            centerY = centerY,
                            percent = 8f,
                            sweep = sweep,
                            onValueChange = {
                                sweep = (15 * it / 120).coerceAtMost(360f)
                                evViewModel.onValueChanged(it)
                            },
                            onTimeSelected = {
                                timeText.value = formatChargingTime(it, maxTimeInMinutes = 120)
                                onTimeSelected(it.toInt())

                                vehicle?.let {
                                    evViewModel.createOrder(
                                        pos = pos,
                                        vehicle = vehicle,
                                        location = location,
                                        chargingTime = timeText.value,
                                        chargingPoint = chargingPoint,
                                        context = context,
                                        params = uiParams
                                    )
                                }
                            }
                        )
                    }

                    // Composed last so the round button sits above the knob in the dial's centre.
                    StartButton(
                        context,
                        uiParams,
                        evViewModel,
                        vehicle,
                        pos,
                        orderConfirmAction,
                        orderId
                    )
                }
            }

        }

        // Leaving CHARGING removes the progress view, which also cancels its blink loop.
        if (chargingStateLiveData.value == ChargingStates.CHARGING) {
            ChargingProgressView(
                evViewModel = evViewModel,
                uiParams = uiParams
            )
        }
    }
}

@Composable
fun PieChart(
    uiParams: UiParams,
    radius: Dp,
    sweep: Float = 0f,
    centerX: Float,
    centerY: Float,
    percent: Float = 0f,
    chargingState: ChargingStates?
) {
    val primary = Color(uiParams.primary100)
    val errorColor = Color(uiParams.error100)
    val strokeWidth = dimensionResource(R.dimen.stroke_wide_2).value
    val circleRadius = dimensionResource(R.dimen.radius_max_124).value
    // Every draw call is gated on TIME_SELECTION or MAX_DURATION, so in other states this Canvas
    // draws nothing.
    Canvas(modifier = Modifier.fillMaxSize()) {
        val circleColor =
            if (chargingState == ChargingStates.TIME_SELECTION || chargingState == ChargingStates.MAX_DURATION) {
                primary
            } else {
                Color.Transparent
            }

        if (chargingState == ChargingStates.TIME_SELECTION || chargingState == ChargingStates.MAX_DURATION) {

            // Clockwise arc starting at 12 o'clock, capped at 360 * (1 - percent/100): with
            // percent 25 the primary part never passes 270 degrees, even when sweep is 360.
            drawArc(
                color = circleColor,
                -90f,
                sweepAngle = sweep.coerceAtMost(360f * (1f - percent / 100F)),
                useCenter = true,
                size = Size(radius.toPx(), radius.toPx())
            )
        }

        // With percent 25 this is true once sweep exceeds 270; percent 0 disables the error zone
        // entirely.
        val isExceedingPossible =
            percent > 0f && sweep > 360f * (1f - percent / 100f)


        if (isExceedingPossible && (chargingState == ChargingStates.TIME_SELECTION || chargingState == ChargingStates.MAX_DURATION)) {
            // Error arc starts where the primary arc stops (-90 + 270 = 180, 9 o'clock) and covers
            // the rest: sweep 300 gives a 30 degree red wedge.
            drawArc(
                color = errorColor,
                -90f + 360f * (1f - percent / 100f),
                sweepAngle = (sweep - (360f * (1f - percent / 100f)))
                    .coerceAtMost(360f * percent),
                useCenter = true,
                size = Size(radius.toPx(), radius.toPx())
            )
        }

        if (chargingState == ChargingStates.TIME_SELECTION || chargingState == ChargingStates.MAX_DURATION) {

            // Dots get half the stroke width as radius, and radius 0 while sweep is 0, so both are
            // hidden before the knob moves.
            val stroke = if (sweep > 0) {
                (strokeWidth / 2).dp.toPx()
            } else {
                0.dp.toPx()
            }

            // Fixed dot on the ring at 12 o'clock, offset upward from the centre by the ring's
            // mid-stroke radius.
            drawCircle(
                color = primary,
                radius = stroke,
                center = Offset(
                    centerX,
                    centerY - (circleRadius - strokeWidth / 2).dp.toPx()
                )
            )

            // Dot at the arc's end, placed clockwise from 12 o'clock by x = cx + r·sin(sweep) and
            // y = cy − r·cos(sweep); sweep 90 puts it at (cx + r, cy), 3 o'clock. It turns red
            // once the sweep enters the error zone.
            drawCircle(
                color = if (isExceedingPossible) errorColor else primary,
                radius = stroke,
                center = Offset(
                    centerX + (circleRadius - strokeWidth / 2).dp.toPx() * sin(sweep * (PI / 180).toFloat()),
                    centerY - (circleRadius - strokeWidth / 2).dp.toPx() * cos((sweep * (PI / 180)).toFloat())
                )
            )
        }
    }
}

@Composable
fun PieChartAnimation(
    radius: Dp,
    centerX: Float,
    centerY: Float,
    animationColor: String
) {
    // android.graphics.Color.parseColor throws IllegalArgumentException when the state's string
    // cannot be parsed.
    val animationColor = Color(android.graphics.Color.parseColor(animationColor))
    val infiniteTransition = rememberInfiniteTransition()
    // Linear 0 to 360 degrees every 2 seconds, repeating with no end while this composable is
    // shown.
    val angle = infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 2000, easing = LinearEasing)
        )
    )
    // The layer rotates about its centre by default, so the quarter wedge below turns a full
    // circle every two seconds.
    Canvas(
        modifier = Modifier
            .fillMaxSize()
            .graphicsLayer(rotationZ = angle.value)
    ) {
        // Quarter wedge from 12 to 3 o'clock, filled with a sweep gradient around the measured
        // centre: white up to 80% of the turn, the state colour at 90%, then white again.
        drawArc(
            brush = Brush.sweepGradient(
                colorStops = arrayOf(
                    0.8f to Color.White,
                    0.9f to animationColor,
                    1f to Color.White
                ),
                center = Offset(centerX, centerY)
            ),
            startAngle = -90f,
            sweepAngle = 90f,
            useCenter = true,
            size = Size(radius.toPx(), radius.toPx())
        )
    }
}

@Composable
fun StartButton(
    context: Context,
    uiParams: UiParams,
    evViewModel: EvCircularPaymentsViewModel,
    vehicle: IdentifiedVehicle?,
    pos: Pos,
    checkPaymentMethodAction: () -> Unit,
    orderId: String?
) {
    // Observed separately from the parent; while the state is null no button is composed.
    val chargingState = evViewModel.chargingStateLiveData.observeAsState().value

    chargingState?.let {
        // The background comes from the state's own hex string, so every state needs a colour that
        // parseColor accepts.
        Button(
            modifier = Modifier
                .size(
                    dimensionResource(R.dimen.unit_huge_108),
                    dimensionResource(R.dimen.unit_huge_108)
                ),
            elevation = ButtonDefaults.elevation(defaultElevation = dimensionResource(R.dimen.elevation_shadow)),
            shape = CircleShape,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = Color(android.graphics.Color.parseColor(chargingState.backgroundColor)),
                contentColor = Color.White
            ),
            onClick = {
                when (chargingState) {
                    // Runs the caller's orderConfirmAction; nothing is sent to the view model at
                    // this point.
                    ChargingStates.TIME_SELECTION -> {
                        checkPaymentMethodAction.invoke()
                    }

                    ChargingStates.CHARGING -> {
                        vehicle?.let {
                            // Stopping needs a known vehicle; with a null vehicle the tap does
                            // nothing.
                            evViewModel.stopOrder(
                                pos = pos,
                                vehicle = vehicle,
                                orderId = orderId
                            )
                        }
                    }

                    ChargingStates.SOCKET_READY -> {
                        // Passes the state the button already shows back to the view model; what
                        // follows depends on setChargingState.
                        evViewModel.setChargingState(chargingState)
                    }

                    ChargingStates.SOCKET_CONNECTED -> {
                        evViewModel.setChargingState(chargingState)
                    }

                    else -> {
                        // do nothing
                    }
                }
            }) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // context must be a MainActivity, or the cast throws ClassCastException; both
                // labels are translation keys carried by the state.
                StyledText(
                    text = (context as MainActivity).getTranslatedString(it.firstText),
                    fontSize = dimensionResourceSP(id = R.dimen.text_large_20),
                    fontWeight = FontWeight.SemiBold,
                    textColor = Color(uiParams.white100),
                    textAlign = TextAlign.Center
                )
                StyledText(
                    text = (context as MainActivity).getTranslatedString(it.secondText),
                    fontSize = dimensionResourceSP(id = R.dimen.text_extra_large_24),
                    fontWeight = FontWeight.ExtraBold,
                    textColor = Color(uiParams.white100),
                    textAlign = TextAlign.Center
                )
                // An icon appears only for states that supply a drawable id.
                it.iconResId?.let { iconResId ->
                    Image(
                        modifier = Modifier.padding(top = dimensionResource(R.dimen.margin_medium_8)),
                        painter = painterResource(iconResId),
                        contentDescription = "Charging icon"
                    )
                }
            }
        }
    }
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun TariffKnob(
    centerX: Float,
    centerY: Float,
    percent: Float,
    sweep: Float,
    modifier: Modifier = Modifier,
    onValueChange: (Float) -> Unit,
    onTimeSelected: (Float) -> Unit
) {
    // Cumulative knob rotation in degrees, clamped to 0..percent·360; it both rotates the image
    // and is the value reported upward.
    var angle by remember { mutableStateOf(0f) }
    // Raw atan2 angle, in radians, of the last touch; comparing it with the next one gives the
    // drag direction.
    var startAngle by remember { mutableStateOf<Float?>(null) }
    // Degree offset set on touch-down so a new drag continues from the current value. Since the
    // parent sets sweep = angle / 8 and percent is 8, sweep * percent equals angle: a touch at 100
    // with angle 300 stores -200, and moving to 110 yields 110 - (-200) = 310.
    var previousAngle by remember { mutableStateOf<Float?>(null) }
    // Adds or removes 360 each time the drag crosses 12 o'clock, so several turns can add up past
    // one circle.
    var accumulatedAngle by remember { mutableStateOf(0f) }
    var currentKnobCorner by remember { mutableStateOf<KnobCorner?>(null) }

    // Degrees per reported percent: 360 * 8 / 100 = 28.8, so the 2880 degree maximum reports 100.
    val maxSweep = (360 * percent / 100)
    val radius = dimensionResource(R.dimen.radius_max_124).value

    val image = painterResource(id = R.drawable.rhombus)
    Image(
        modifier = modifier
            .size(
                (dimensionResource(R.dimen.radius_max_124) - dimensionResource(R.dimen.stroke_wide_2) - dimensionResource(
                    R.dimen.stroke_thin_10
                )) * 2
            )
            .pointerInteropFilter {
                when (it.action) {
                    MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                        // The atan2 arguments give 0 straight above the centre, -π/2 to the right,
                        // +π/2 to the left and ±π below, so clockwise motion lowers the raw value.
                        val mouseAngle =
                            atan2(
                                (centerX - it.x).toDouble(),
                                (centerY - it.y).toDouble()
                            ).toFloat()
                        val normalizedMouseAngle = normalizeAngle(mouseAngle)
                        if (it.action == MotionEvent.ACTION_DOWN) {
                            if (startAngle == null) {
                                startAngle = mouseAngle
                            }

                            if (previousAngle == null) {
                                // Only the first DOWN of a gesture sets these fields, because UP
                                // resets them to null.
                                previousAngle = (normalizedMouseAngle - (sweep * percent))
                            }

                            if (currentKnobCorner == null) {
                                currentKnobCorner = getKnobCornerForAngle(mouseAngle)
                            }
                        }
                        if (it.action == MotionEvent.ACTION_MOVE) {
                            val newAngle =
                                atan2(
                                    (centerX - it.x).toDouble(),
                                    (centerY - it.y).toDouble()
                                ).toFloat()
                            val normalizedNewAngle = normalizeAngle(newAngle)
                            // Relies on ACTION_DOWN having set startAngle; a lower raw angle means
                            // clockwise motion.
                            val isGettingSmaller = startAngle!! > newAngle

                            val newKnobCorner = getKnobCornerForAngle(newAngle)

                            // Clockwise across 12 o'clock the normalized angle jumps from about
                            // 359 to about 1, so 360 is added to stay continuous;
                            // counter-clockwise across the seam removes 360.
                            if (isGettingSmaller &&
                                currentKnobCorner == KnobCorner.TopLeft &&
                                newKnobCorner == KnobCorner.TopRight
                            ) {
                                accumulatedAngle += 360f
                            } else if (!isGettingSmaller &&
                                currentKnobCorner == KnobCorner.TopRight &&
                                newKnobCorner == KnobCorner.TopLeft
                            ) {
                                accumulatedAngle -= 360f
                            }
                            currentKnobCorner = newKnobCorner

                            startAngle = newAngle

                            // Bounded to 0..2880 for percent 8, so at most eight turns count.
                            val clampedAngle =
                                (accumulatedAngle + normalizedNewAngle - (previousAngle
                                    ?: 0f)).coerceIn(0f, percent * 360f)

                            // Ignored moves: counter-clockwise ones while angle equals
                            // accumulatedAngle (including the untouched state, where both are 0),
                            // and, with a full 360 sweep, clockwise moves or any that would raise
                            // the value.
                            if ((!isGettingSmaller && angle - accumulatedAngle == 0f) || sweep == 360f && (isGettingSmaller || clampedAngle > angle)) {
                                // do nothing
                            } else {
                                angle = clampedAngle
                                onValueChange(angle)
                            }
                        }
                    }
                    MotionEvent.ACTION_UP -> {
                        // Reports the final percent, for example 1440 / 28.8 = 50. The per-drag
                        // fields are reset, but angle is kept, so the knob stays where it was
                        // left.
                        onTimeSelected(angle / maxSweep)

                        accumulatedAngle = 0f
                        startAngle = null
                        currentKnobCorner = null
                        previousAngle = null
                    }
                    else -> return@pointerInteropFilter false
                }
                // Every DOWN, MOVE and UP is consumed; other actions, such as ACTION_CANCEL,
                // return false and leave the drag fields as they are.
                true
            }
            .rotate(angle),
        painter = image,
        contentDescription = "Tariff knob"
    )
}

/**
 * Rounds percent of maxTimeInMinutes to whole minutes and returns java.time's ISO-8601 form: 50 of
 * 120 gives 60 and "PT1H", 12.5 gives 15 and "PT15M", and 0 gives "PT0S".
 */
fun formatChargingTime(
    percent: Float,
    maxTimeInMinutes: Int
): String {
    val totalMinutes = (percent * maxTimeInMinutes / 100).roundToInt()

    return Duration.ofMinutes(totalMinutes.toLong()).toString()
}

/**
 * Maps the raw atan2 angle, where 0 is up and negative is to the right, to a quadrant; exactly 0
 * counts as TopRight and anything in (0, π/2) falls to TopLeft.
 */
private fun getKnobCornerForAngle(mouseAngle: Float) = when {
    (mouseAngle in (-PI / 2)..(0.0))
    -> KnobCorner.TopRight

    mouseAngle in -PI..(-PI / 2)
    -> KnobCorner.BottomRight

    (mouseAngle in (PI / 2)..PI)
    -> KnobCorner.BottomLeft

    else -> KnobCorner.TopLeft
}

/**
 * Negates the raw angle so degrees increase clockwise from 12 o'clock: right gives 90, bottom 180,
 * left 270.
 */
private fun normalizeAngle(mouseAngle: Float): Float {
    val normalizedMouseAngle =
        -mouseAngle * (180 / PI).toFloat() // Calcula o ângulo em graus

    // Values from -180 to 0 (the left half) are shifted into 180..360; a touch exactly above the
    // centre yields -0, which is in range, so it returns 360, not 0.
    if (normalizedMouseAngle in -180f..0f) {
        return (360f + normalizedMouseAngle)
    }
    return normalizedMouseAngle
}

@Composable
private fun ProgressItem(uiParams: UiParams, isCompleted: Boolean = false) {
    var itemModifier = Modifier.size(16.dp, 24.dp)
    Canvas(
        modifier = itemModifier
            .clip(RoundedCornerShape(5.dp))
            .fillMaxWidth()
    ) {
        val color = if (isCompleted) {
            Color(uiParams.success100)
        } else {
            Color(uiParams.success20)
        }
        drawRect(color = color, size = Size(width = this.size.width, height = this.size.height))
    }

    Spacer(Modifier.size(5.dp))
}
