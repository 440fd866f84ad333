/*
 * Draws a circular step picker and turns touches on it into a chosen step angle; angles are
 * degrees, measured clockwise from the top of the circle. updateCircularProgressViewData fills the
 * step and free-zone lists, applyColorsAndFeatures sets up the paints, and onMeasure places the
 * ring. onDraw then draws rays, arcs and the thumb from currentProgressAngle. Dragging the thumb
 * moves the angle freely, and releasing it snaps the angle down to a step through
 * applyProgressAngle, which may also click and vibrate. Every angle change goes through
 * setCurrentAngle, which tells listeners when the floored step changes.
 */
package group.flowbird.mpp.views.circlePicker

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import android.os.Build
import android.os.Parcelable
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.annotation.ColorInt
import group.flowbird.mpp.R
import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt

class CircularProgressView : View {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * outerRadius, radiusOfCenteredView and rayLengthFromCenterPx shape the ray dash patterns and
     * path ends. Set them before the first draw with data, because the ray paths and their dash
     * pattern are built only once, while rayPaths is empty.
     */
    var outerRadius = 0f // Радиус внешней границы
    var radiusOfCenteredView = 0f // Радиус центрального кружка
    var progressRadius = 0f // Радиус по центру основной полосы прогресса
        private set
    private var thumbRadius = 0f // Радиус большого ползунка
    var progressWidthPx = 0f // Ширина основной полосы прогресса
    var rayLengthFromCenterPx = 0f // Длина лучей от центра
    /**
     * The shown angle, in degrees clockwise from the top. While dragging it holds the raw touch
     * angle; otherwise it is a step value.
     */
    private var currentProgressAngle = 0f
    /**
     * The last step reported to listeners, so each step change is announced only once.
     */
    private var stepAngle = 0f
    var isForfaitWarningMode = false

    private var lastTouchX: Float? = null
    /**
     * Counts passes clockwise over the top of the circle during one drag; it is reset when the
     * finger lifts.
     */
    private var revolutions = 0 // Количество оборотов
    private var centerX = 0f
    private var centerY = 0f

    private var soundPool: SoundPool? = null
    private var clickSoundId = 0

    private fun initSoundPool() {
        val audioAttributes = AudioAttributes.Builder()
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .setUsage(AudioAttributes.USAGE_GAME)
            .build()
        // Up to five click sounds can overlap when steps change quickly.
        soundPool = SoundPool.Builder()
            .setMaxStreams(5)
            .setAudioAttributes(audioAttributes)
            .build()
    }

    /**
     * Plays the sample once it has loaded, so the first click is heard even though loading is
     * asynchronous. The status argument is not checked.
     */
    private class SoundLoadListener : SoundPool.OnLoadCompleteListener {
        override fun onLoadComplete(soundPool: SoundPool, sampleId: Int, status: Int) {
            playSoundInPool(soundPool, sampleId, status)
        }

        companion object {
            private fun playSoundInPool(soundPool: SoundPool, sampleId: Int, status: Int) {
                soundPool.play(sampleId, 1f, 1f, 0, 0, 1f)
            }
        }
    }

    private var isDragging = false
    private var wheelBlockMaxStep = false
    private var currentProgressColor = 0
    private var progressPrimaryColor = 0
    private var freeColor = 0
    private var fpsColor = 0
    private var rayColor = 0
    private var textInactiveColor = 0
    private var textActiveColor = 0
    private val displayMetrics = Resources.getSystem().displayMetrics
    /**
     * 56 dp from the system display density. It is used through inset to shrink the ring inside
     * the measured square.
     */
    private val insetPx = (56 * displayMetrics.density).roundToInt().toFloat()
    /**
     * Raw pixels, not scaled by density. It is the gap between the band and the highlighted part
     * of an active ray.
     */
    private val rayGapPx = 18f
    private val thumbCenter = PointF()
    private val thumbStrokeWidth = (6 * Resources.getSystem().displayMetrics.density).roundToInt().toFloat()

    private val centerFillPaint = Paint()
    private val thumbStrokePaint = Paint()
    private val progressPaint = Paint()
    private val rayPaint = Paint()
    private val rayActivePaint = Paint()
    private var audioManager: AudioManager? = null
    private var vibrator: Vibrator? = null

    /**
     * The view must be clickable and focusable to take part in touch and focus handling.
     */
    init {
        initSoundPool()
        audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
        vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
        isClickable = true
        isFocusable = true
    }

    val progressRect = RectF()
    /**
     * One straight path from the centre to outerRadius for each step angle, built on the first
     * draw after new data.
     */
    private val rayPaths = ArrayList<Pair<Float, Path>>() //Список расчитанных линий
    /**
     * Pairs each step angle with the sweep of its free zone in degrees; see
     * updateCircularProgressViewData for the formula.
     */
    private val freeStepRatios = ArrayList<Pair<Float, Float>>() //Список отношений, применяем тут свободное кол-во шагов ко всем шагам = формула
    private val stepValues = ArrayList<Float>() //Список шагов
    private val progressListeners = arrayListOf<OnProgressListener>()

    /* - - - - - - - - - - - - - - - - - - - - */
    /* Настройка радиуса, UI */
    /* - - - - - - - - - - - - - - - - - - - - */

    fun applyColorsAndFeatures(circularSettings: CircularViewParams) {
        with(circularSettings) {
            // The band width is given in dp and converted with the system density, so
            // updateProgressRect must run after this for progressRadius to match.
            progressWidthPx = (progressStrokeWidthDP * Resources.getSystem().displayMetrics.density).roundToInt().toFloat()
            // The thumb fill and each arc segment overwrite this colour again while drawing.
            this@CircularProgressView.currentProgressColor = progressPrimaryColor
            this@CircularProgressView.progressPrimaryColor = progressPrimaryColor
            this@CircularProgressView.freeColor = freeColor
            this@CircularProgressView.fpsColor = fpsColor
            this@CircularProgressView.rayColor = rayColor
            this@CircularProgressView.textInactiveColor = textInactiveColor
            this@CircularProgressView.textActiveColor = textActiveColor

            progressPaint.apply {
                isAntiAlias = true
                style = Paint.Style.STROKE
                color = this@CircularProgressView.progressPrimaryColor
                strokeWidth = progressWidthPx
            }
            rayPaint.apply {
                style = Paint.Style.STROKE
                isAntiAlias = true
                strokeWidth = (1 * displayMetrics.density).roundToInt().toFloat()
                color = this@CircularProgressView.rayColor
            }
            rayActivePaint.apply {
                style = Paint.Style.STROKE
                isAntiAlias = true
                strokeWidth = (1 * displayMetrics.density).roundToInt().toFloat()
                color = this@CircularProgressView.textActiveColor
            }
            centerFillPaint.apply {
                isAntiAlias = true
                style = Paint.Style.FILL
                color = this@CircularProgressView.currentProgressColor
            }
            thumbStrokePaint.apply {
                isAntiAlias = true
                style = Paint.Style.STROKE
                color = thumbStrokeColor
                strokeWidth = this@CircularProgressView.thumbStrokeWidth
            }

            // When set, dragging past the last step pins the angle to it; see onTouchEvent.
            this@CircularProgressView.wheelBlockMaxStep = isWheelBlockMaxStep
            invalidate()
        }
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With an UNSPECIFIED spec the view asks for the smaller screen side. AT_MOST and EXACTLY
        // specs give the parent's size.
        val minSize = min(displayMetrics.widthPixels, displayMetrics.heightPixels)
        setMeasuredDimension(
            getDefaultSize(minSize, widthMeasureSpec),
            getDefaultSize(minSize, heightMeasureSpec)
        )
        // The ring geometry is recomputed on every measure, so centerX, centerY and progressRadius
        // always match the last measured size.
        updateProgressRect()
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Nothing is drawn until step data exists, which also keeps getFreeAngle away from an
        // empty list.
        if (freeStepRatios.isNotEmpty()) {
            drawRays(canvas)
            drawProgressArcSet(canvas)
            drawThumb(canvas)
        }
    }

    private fun updateProgressRect() {
        centerX = measuredWidth / 2f
        centerY = measuredHeight / 2f
        // Example: a 1080 px square gives a radius of about 490.9. With a 168 px inset (density 3)
        // the rect has a half side of about 322.9, and a 60 px band gives a progressRadius of
        // about 292.9. That is the centre line of the band, because the arc stroke is centred on
        // the rect edge.
        val radiusOuter: Float = min(measuredWidth, measuredHeight) / 2.2f

        progressRect.set(
            centerX - radiusOuter + inset,
            centerY - radiusOuter + inset,
            centerX + radiusOuter - inset,
            centerY + radiusOuter - inset
        )

        progressRadius = progressRect.height() / 2f - progressWidthPx / 2
    }


    fun updateCircularProgressViewData(map: Map<Float, CircularViewData>, initialAngle: Float? = null) {
        freeStepRatios.clear()
        stepValues.clear()
        rayPaths.clear()
        map.forEach {
            val size = it.value.fullStepSize
            val step = it.key
            stepValues.add(step)
            // The free sweep is the free share of the step scaled to its angle. Example: step 90,
            // full size 10, free size 4 gives 36 degrees. A full size of 0 divides by 1 instead,
            // giving free size times the step.
            freeStepRatios.add(step to it.value.freeStepSize * step / (if (size == 0f) 1f else size))
        }
        // Starting from 0 resets stepAngle, so the following snap reports its step to listeners
        // again. With no initialAngle the snap is from 0, which falls to the first step.
        setCurrentAngle(0f)
        applyProgressAngle(initialAngle ?: currentProgressAngle)
    }

    // Угол свободной зоны для текущего угла прогресса
    private fun getFreeAngle(): Float {
        // Uses the free sweep of the first step at or above the current angle. Example: steps 90
        // and 180 at angle 120 use the sweep of 180. Past the last step it uses the last one.
        return freeStepRatios.firstOrNull { it.first >= currentProgressAngle }?.second ?: freeStepRatios.last().second
    }

    private fun drawRays(canvas: Canvas) {
        if (rayPaths.isEmpty()) {
            // The dash intervals alternate on and off along the path from the centre: hidden over
            // the centre circle, a ray of rayLengthFromCenterPx, hidden across the band, then
            // visible from the band to outerRadius.
            rayPaint.pathEffect = DashPathEffect(
                floatArrayOf(
                    0f,
                    radiusOfCenteredView,
                    rayLengthFromCenterPx,
                    progressWidthPx,
                    outerRadius - progressRadius,
                    0f
                ), 0f
            )
            rayPaths.addAll(freeStepRatios.map {
                it.first to Path().apply {
                    val pf = polarToPoint(outerRadius, it.first)
                    moveTo(centerX, centerY)
                    lineTo(pf.x, pf.y)
                }
            })
        }

        // Active rays also get an outer segment that starts rayGapPx further out than the band. It
        // is drawn over the normal ray.
        rayActivePaint.pathEffect = DashPathEffect(
            floatArrayOf(
                0f,
                radiusOfCenteredView,
                0f,
                progressWidthPx + rayGapPx,
                outerRadius - progressRadius,
                0f
            ),
            0f
        )

        // NaN switches the warning colour check off when warning mode is inactive.
        val warningMaxParking = if (isForfaitWarningActive()) stepValues.last() else Float.NaN
        val freeAngle = getFreeAngle()
        var paint: Paint

        rayPaths.forEach {
            var activeRay = false
            paint = rayPaint
            // Rays past the thumb are inactive, in warning mode the last step is warning coloured,
            // rays inside the free sweep get the free colour, and the rest are active. The colour
            // only goes to listeners; the drawing uses the two ray paints.
            @ColorInt val rayColor: Int =
                if (it.first > currentProgressAngle) textInactiveColor
                else if (!warningMaxParking.isNaN() && it.first >= warningMaxParking) fpsColor
                else if (freeAngle != 0f && it.first <= freeAngle) freeColor
                else {
                    activeRay = true
                    this.textActiveColor
                }

            progressListeners.forEach { listener -> listener.onRayUpdated(it.first, rayColor) }
            canvas.drawPath(it.second, paint)
            if (activeRay) canvas.drawPath(it.second, rayActivePaint)
        }
    }

    private fun drawProgressArcSet(canvas: Canvas) {
        if (isForfaitWarningActive()) {
            // In warning mode the normal arcs stop at the second-to-last step, and the stretch
            // beyond it is drawn in fpsColor. Example: steps 60, 120, 180 at angle 180 give normal
            // arcs up to 120, then a warning arc from 120 to 180.
            val fpsArcStartAngel = stepValues[stepValues.size - 2]
            drawProgressArcs(canvas, fpsArcStartAngel)
            if (currentProgressAngle > fpsArcStartAngel) {
                // Canvas arcs start at three o'clock, so -90 moves the start to the top, matching
                // polarToPoint.
                drawArcSegment(canvas, -90f + fpsArcStartAngel, currentProgressAngle - fpsArcStartAngel, fpsColor)
            }
        } else {
            drawProgressArcs(canvas, 360f)
        }
    }

    private fun drawProgressArcs(canvas: Canvas, maxAngel: Float) {
        val angel = if (currentProgressAngle >= maxAngel) maxAngel else currentProgressAngle
        val otherCarsAreaSweepAngel = getFreeAngle()
        // The free zone is drawn first from the top and the primary colour covers the rest.
        // Example: a free sweep of 36 at angle 90 gives free from -90 sweeping 36, then primary
        // from -54 sweeping 54. If the free sweep covers the whole angle, only the free colour is
        // drawn.
        if (otherCarsAreaSweepAngel >= angel) {
            drawArcSegment(canvas, -90f, angel, freeColor)
            return
        }
        if (otherCarsAreaSweepAngel != 0f) {
            drawArcSegment(canvas, -90f, otherCarsAreaSweepAngel, freeColor)
        }
        drawArcSegment(canvas, -90f + otherCarsAreaSweepAngel, angel - otherCarsAreaSweepAngel, progressPrimaryColor)
    }

    private fun drawArcSegment(canvas: Canvas, startAngel: Float, sweepAngel: Float, color: Int) {
        currentProgressColor = color
        progressPaint.setColor(color)
        canvas.drawArc(progressRect, startAngel, sweepAngel, false, progressPaint)
    }

    private fun drawThumb(canvas: Canvas) {
        canvas.save()
        val thumbFillRadius = progressWidthPx / 2f
        // The ring's stroke is centred on this radius, so its inner edge sits half a dp inside the
        // fill and leaves no gap. Touch hit-testing reads this value, so it stays 0 until the
        // first draw.
        thumbRadius =
            thumbFillRadius + (thumbStrokeWidth - (1 * Resources.getSystem().displayMetrics.density).roundToInt()) / 2f
        // progressRadius plus half the band is the rect's half height, so the thumb sits on the
        // centre line of the arc stroke.
        thumbCenter.set(polarToPoint(thumbFillRadius + progressRadius, currentProgressAngle))
        canvas.translate(thumbCenter.x, thumbCenter.y)
        canvas.drawCircle(0f, 0f, thumbRadius, thumbStrokePaint)
        centerFillPaint.setColor(progressPrimaryColor)
        canvas.drawCircle(0f, 0f, thumbFillRadius, centerFillPaint)
        canvas.restore()
    }

    private val inset: Float
        // Optional: If you want offset from parent (padding)
        get() = insetPx

    /* - - - - - - - - - - - - - - - - - - - - */
    /* Прикосновение к экрану устройства */
    /* - - - - - - - - - - - - - - - - - - - - */

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // A DOWN that is not consumed ends the gesture for this view, so a drag can only start on
        // the thumb.
        event ?: return false
        when (event.action) {
            MotionEvent.ACTION_DOWN,
            MotionEvent.ACTION_MOVE -> {
                val touchX = event.x
                val point = PointF(touchX, event.y)
                // Once dragging, moves count even when they leave the thumb area.
                if (isDragging || isTouchInsideThumb(point)) {
                    var angle = angleOfTouch(point, centerX, centerY)
                    // angleOfTouch only gives 0 to 180, so points on the left half are mirrored.
                    // Example: a point straight left of the centre gives 90, which becomes 270.
                    if (touchX <= centerX) { // adjust angle based on touch position
                        angle = 360f - angle
                    }
                    isDragging = true
                    val fullAngle = computeFullAngle(angle, point)
                    // The full angle includes completed turns. Example: last step 300, one turn
                    // and a raw angle of 30 give 390, so the angle is pinned at 300.
                    if (wheelBlockMaxStep && fullAngle > stepValues.last()) {
                        setCurrentAngle(stepValues.last())
                    }
                    else {
                        setCurrentAngle(angle)
                    }
                    lastTouchX = touchX
                    return true
                }
            }
            else -> {
                if (isDragging) {
                    isDragging = false
                    // Releasing the thumb snaps the free drag angle down to a step and runs the
                    // click and vibration feedback.
                    applyProgressAngle(currentProgressAngle)
                }
                // Сброс последней позиции и счетчика оборотов при отпускании
                lastTouchX = null
                revolutions = 0
            }
        }
        return false
    }



    private fun isTouchInsideThumb(touchCoordinates: PointF): Boolean {
        val distanceVector = squaredDistance(touchCoordinates, thumbCenter)
        // The touch target is three times the thumb radius, compared as squared values to avoid a
        // square root.
        val minimumDistance = thumbRadius * 3
        return distanceVector <= minimumDistance.toDouble().pow(2.0).toFloat()
    }

    private fun computeFullAngle(angle: Float, currentTouchPoint: PointF): Float {
        val currentX = currentTouchPoint.x
        val currentY = currentTouchPoint.y

        // There is no previous x on the first event of a drag, so that event never changes the
        // turn count.
        lastTouchX?.let {
            // Переход через верхнюю вертикаль слева направо — новый оборот
            if (it <= centerX && centerX <= currentX && currentY < centerY && currentX > it) {
                revolutions++
            }
            // Переход через верхнюю вертикаль справа налево — сброс оборотов
            if (currentX <= centerX && centerX <= it && currentY < centerY && currentX < it) {
                revolutions = 0
            }
        }
        // Полный угол с учетом количества полных оборотов
        val fullAngle = revolutions * 360f + angle
        return fullAngle
    }

    private fun angleOfTouch(movePoint: PointF, centerX: Float, centerY: Float): Float {
        // The law of cosines gives the angle between the line from the centre to the top of the
        // ring and the line to the touch point. The result is in 0..180 whatever the side.
        val startPoint = PointF(centerX, centerY - progressRadius)
        val controlPoint = PointF(centerX, centerY)
        val a2 = squaredDistance(controlPoint, startPoint)
        val b2 = squaredDistance(controlPoint, movePoint)
        val c2 = squaredDistance(startPoint, movePoint)
        val cos = (a2 + b2 - c2) / (2 * sqrt(a2) * sqrt(b2))
        return Math.toDegrees(acos(cos).toDouble()).toFloat()
    }

    private fun polarToPoint(r: Float, angle: Float): PointF {
        val angleRad = Math.toRadians(angle.toDouble())

        // Sine gives x and negative cosine gives y, so 0 degrees is at the top and angles grow
        // clockwise.
        val x = centerX + (r * sin(angleRad))
        val y = centerY - (r * cos(angleRad))
        return PointF(x.toFloat(), y.toFloat())
    }

    private fun floorStepValue(value: Float): Float {
         // Gives the last step not above the value, or the first step when the value is below all
         // of them. Example: steps 60 and 120 map 50 to 60 and 130 to 120. This is the nearest
         // lower step only when the steps are in ascending order.
         return stepValues.lastOrNull { it <= value } ?: stepValues.first()
    }

    private fun applyProgressAngle(value: Float) {
        if (stepValues.isEmpty()) return
        // The sample is loaded once, and the listener plays it when loading completes; later calls
        // play it directly. The click sounds only in normal ringer mode.
        if (audioManager?.let { it.ringerMode == AudioManager.RINGER_MODE_NORMAL } == true) {
            loadClickSound()
        }
        val floorValue = floorStepValue(value)
        setCurrentAngle(floorValue)
        // A missing audio manager counts as not silent. The vibration fires only when the snapped
        // angle has reached the last step.
        if (isForfaitWarningMode && audioManager?.let { it.ringerMode != AudioManager.RINGER_MODE_SILENT } != false) {
            if (stepValues.size < 2) return
            if (currentProgressAngle >= stepValues.last()) {
                vibrateOnStep()
            }
        }
    }


    private fun setCurrentAngle(value: Float) {
        this.currentProgressAngle = value
        notifyStepChanged(value)
        invalidate()
    }

    private fun notifyStepChanged(value: Float) {
        // Resetting to 0 makes sure a step at 0 is still noticed after a reset.
        if (value == 0f) stepAngle = 0f
        if (stepValues.isEmpty()) return
        val floorValue = floorStepValue(value)
        // During a drag this runs on every move with the raw angle, so listeners hear each step
        // boundary as it is crossed. Example: steps 60 and 120 dragged from 70 to 125 report 120
        // once.
        val wrongStep = floorValue != stepAngle
        if (wrongStep) {
            stepAngle = floorValue
            progressListeners.forEach { listener -> listener.onStepChanged(floorValue) }
        }
    }

    /**
     * Two steps are needed because the warning arc starts at the second-to-last step.
     */
    private fun isForfaitWarningActive(): Boolean = isForfaitWarningMode && stepValues.size >= 2


    private fun loadClickSound() {
        val pool = soundPool ?: return
        // load returns a non-zero sample id, so later calls play right away instead of loading
        // again.
        if (clickSoundId != 0) {
            pool.play(clickSoundId, 1f, 1f, 0, 0, 1f)
            return
        }
        pool.setOnLoadCompleteListener(SoundLoadListener())
        clickSoundId = pool.load(context, R.raw.ic_click, 1)
    }

    fun addProgressListener(listener: OnProgressListener) {
        progressListeners.add(listener)
    }

    public override fun onSaveInstanceState(): Parcelable {
        // Only the angle is saved. Steps and colours must be supplied again by the owner.
        val bundle = CircularViewSaveState(super.onSaveInstanceState())
        bundle.currentProgressAngle = currentProgressAngle
        return bundle
    }

    public override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is CircularViewSaveState) {
            super.onRestoreInstanceState(state.superState)
            // applyProgressAngle returns early if no steps are loaded yet, so in that case the
            // restored angle is dropped.
            applyProgressAngle(state.currentProgressAngle)
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A new layout pass runs onMeasure, which recomputes the ring for the new size.
        requestLayout()
    }

    private fun vibrateOnStep() {
        // Below API 26 no vibration happens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator?.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE))
        }
    }

    fun updateProgressDegrees(angle: Float) {
        applyProgressAngle(angle)
    }

    fun moveToNextStep() {
        if (stepValues.isEmpty()) return
        val nextValue = stepValues.firstOrNull { it > currentProgressAngle }
        // Past the last step it wraps to the first. Example: steps 60 and 120 at 120 go to 60.
        applyProgressAngle(nextValue ?: stepValues.first())
    }

    fun moveToPrevStep() {
        if (stepValues.isEmpty()) return
        val prevValue = stepValues.lastOrNull { it < currentProgressAngle }
        // Below the first step it wraps to the last.
        applyProgressAngle(prevValue ?: stepValues.last())
    }

    fun moveToMaxStep() {
        if (stepValues.isEmpty()) return
        applyProgressAngle(stepValues.last())
    }


    companion object {
        private fun squaredDistance(p1: PointF, p2: PointF): Float {
            return (p1.x - p2.x).toDouble().pow(2.0).toFloat() + (p1.y - p2.y).toDouble().pow(2.0).toFloat()
        }
    }
}
