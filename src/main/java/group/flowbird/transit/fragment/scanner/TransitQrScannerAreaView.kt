/*
 * Scanner frame view. onSizeChanged computes the centred square into area, and onDraw strokes its
 * corners from that square. arePointsInsideView tests detected code points against the same
 * square, so what is drawn and what is accepted always match.
 */
package group.flowbird.transit.fragment.scanner

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * The frame drawn over the camera: a centred square with coloured corners. Codes are accepted only
 * when all their points lie inside it.
 */
class TransitQrScannerAreaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    /**
     * Stays empty until the first onSizeChanged, so before layout no point counts as inside.
     */
    private val area = RectF()

    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        // A stroke width of 4 density-independent pixels, converted to pixels.
        strokeWidth = 4 * resources.displayMetrics.density
        color = Color.WHITE
    }

    fun setLineColor(color: Int) {
        linePaint.color = color
        invalidate()
    }

    /** Points come in the scanner view's coordinates, which share this view's frame. */
    fun arePointsInsideView(points: Array<PointF>?): Boolean =
        !points.isNullOrEmpty() && points.all { area.contains(it.x, it.y) }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The side is 70% of the shorter edge. For a 1080×1920 view it is 756, which places the
        // square from (162, 582) to (918, 1338).
        val side = minOf(w, h) * 0.7f
        area.set((w - side) / 2, (h - side) / 2, (w + side) / 2, (h + side) / 2)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Each corner arm is a sixth of the side, 126 px in the example above, and is drawn as two
        // lines from every corner.
        val corner = area.width() / 6
        with(area) {
            canvas.drawLine(left, top, left + corner, top, linePaint)
            canvas.drawLine(left, top, left, top + corner, linePaint)
            canvas.drawLine(right, top, right - corner, top, linePaint)
            canvas.drawLine(right, top, right, top + corner, linePaint)
            canvas.drawLine(left, bottom, left + corner, bottom, linePaint)
            canvas.drawLine(left, bottom, left, bottom - corner, linePaint)
            canvas.drawLine(right, bottom, right - corner, bottom, linePaint)
            canvas.drawLine(right, bottom, right, bottom - corner, linePaint)
        }
    }
}
