/*
 * Captures finger strokes and draws them into one Path, painted over a white background with a
 * round-capped, round-joined black stroke. Each touch event it accepts also becomes a short list
 * of SVG-style move and line points. That list goes to svgDataPointHandler, the buffer is cleared,
 * and the view is invalidated so onDraw repaints the whole path. The handler receives only the
 * points from that one event, never the drawing so far, so a listener must add them up itself to
 * rebuild a stroke.
 */
package com.ui.components

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.stripe.cots.R
import com.stripe.logwriter.AndroidLog

class DrawingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : View(context, attrs, defStyleAttr, defStyleRes) {
    private val path = Path()
    /**
     * The stroke width is read from a dimension resource, so it is already in pixels.
     */
    private val strokeWidth = resources.getDimension(R.dimen.signature_capture_stroke_width)
    private var backgroundColor = Color.WHITE
    private var strokeColor = Color.BLACK
    private val paint = Paint().apply {
        isAntiAlias = true
        isDither = true
        color = strokeColor
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        strokeWidth = this@DrawingView.strokeWidth
    }

    /**
     * Holds the points of the event being handled. It is emptied after each handler call, so it
     * never carries points from one event into the next.
     */
    private val points = mutableListOf<SvgDataPoint>()

    /**
     * Called once for each accepted event with a copy of that event's points. The default does
     * nothing.
     */
    var svgDataPointHandler: (List<SvgDataPoint>) -> Unit = {}

    var allowInput = true

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawColor(backgroundColor)
        canvas.drawPath(path, paint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false on ACTION_DOWN means this view does not get the rest of that gesture.
        if (!allowInput) return false

        val eventX = event.x
        val eventY = event.y

        when (event.action) {
            // M and L at the same spot give a zero-length segment, which the round cap draws as a
            // dot, so a plain tap still shows. A tap at (10, 20) gives M(10,20) then L(10,20).
            MotionEvent.ACTION_DOWN -> {
                points.add(SvgDataPoint(SvgCommand.MoveTo, eventX to eventY))
                points.add(SvgDataPoint(SvgCommand.LineTo, eventX to eventY))
                path.moveTo(eventX, eventY)
                path.lineTo(eventX, eventY)
            }

            MotionEvent.ACTION_MOVE -> {
                // Batched historical points first, then the current position
                for (pair in (0 until event.historySize).map {
                                event.getHistoricalX(it) to event.getHistoricalY(it)
                            }.plus(eventX to eventY)) {
                    val (historicalX, historicalY) = pair
                    points.add(SvgDataPoint(SvgCommand.LineTo, historicalX to historicalY))
                    path.lineTo(historicalX, historicalY)
                }
            }
            else -> {
                // ACTION_UP, ACTION_CANCEL and every other action end up here. They add no points,
                // do not call the handler and do not redraw.
                AndroidLog.d("DrawingView", "ignoring event $event")
                return false
            }
        }

        // toList hands over a copy, so clearing the buffer afterwards does not empty the list the
        // handler received.
        svgDataPointHandler(points.toList())
        points.clear()
        invalidate()

        return true
    }
}
