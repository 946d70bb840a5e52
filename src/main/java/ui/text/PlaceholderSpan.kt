/*
 * Reserves space in a text layout without drawing anything: draw is empty, and getSize reports
 * zero width while copying the paint's font metrics into the line metrics. getSize also records
 * ascent and marks the span laid out, and getAscent throws until that has happened.
 */
package ui.text

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Paint.FontMetricsInt
import android.text.style.ReplacementSpan
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

internal class PlaceholderSpan : ReplacementSpan() {
    /**
     * Reassigned on each getSize call, and because it is lateinit, reading it before the first
     * call throws.
     */
    lateinit var fontMetrics : FontMetricsInt

    private var width = 0
    private var ascent = 0
    private var laidOut = false

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {

    }

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: FontMetricsInt?): Int {
        laidOut = true

        val textHeight = paint.textSize
        fontMetrics = paint.fontMetricsInt

        // Descent must exceed ascent, otherwise an IllegalArgumentException is thrown.
        if (fontMetrics.descent > fontMetrics.ascent) {
            ascent = ceil(0f).toInt()
            width = ceil(0f).toInt()

            fm?.let{
                fm.ascent = fontMetrics.ascent
                fm.descent = fontMetrics.descent
                fm.leading = fontMetrics.leading

                // With ascent at 0, a font ascent such as -12 is kept, and only a positive ascent
                // is clamped to 0.
                if (fm.ascent > -ascent) {
                    fm.ascent = -ascent
                }

                // Widened so that top and bottom cover at least the adjusted ascent and descent.
                fm.top = min(fontMetrics.top, fm.ascent)
                fm.bottom = max(fontMetrics.bottom, fm.descent)
            }

        } else {
            throw IllegalArgumentException("Invalid fontMetrics: line height can not be negative.")
            return 0
        }

        if(!laidOut) {
            throw IllegalStateException("PlaceholderSpan is not laid out yet.")
        }

        return width
    }

    fun getAscent(): Int {
        if(!laidOut) {
            throw IllegalStateException("PlaceholderSpan is not laid out yet.")
        }

        return ascent
    }
}
