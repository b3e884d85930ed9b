/*
 * ViewFlipper that draws one page-indicator dot per child after its children, so the dots sit on
 * top of the content. The dot for displayedChild is in the primary colour and the others are light
 * grey. Positions come from the current width and height on every draw, so they follow size
 * changes.
 */
package com.bratevio.buspamplona.utils.customviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.ViewFlipper

import androidx.core.content.ContextCompat

import com.bratevio.buspamplona.R

class CustomViewFlipper(context: Context, attrs: AttributeSet) : ViewFlipper(context, attrs) {
    private val paint: Paint = Paint()
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // With zero or one child, no indicator is drawn.
        if (childCount > 1) {
            val width = this.width
            val widthBetweenCircle = dipToPixels(context, 3f)
            val radius = dipToPixels(context, 4F)
            // With 3 children, radius 4 and gap 3 (density 1), this gives width/2 - 14; width/2
            // is integer division.
            val xStart =
                (width / 2 - (childCount - 1) * (radius + widthBetweenCircle))
            // The dots' centre line sits 10dp above the bottom edge.
            val height = this.height.toFloat() - dipToPixels(context, 10f)
            canvas.save()
            for (i in 0 until childCount) {
                paint.color = if (i == displayedChild) {
                    ContextCompat.getColor(context, R.color.sae_primary)
                } else {
                    ContextCompat.getColor(context, R.color.sae_light_grey)
                }
                // Centres step by 2*(gap+radius), so neighbouring edges are 2*gap apart. With
                // radius 4 and gap 3, centres fall at width/2-14, width/2 and width/2+14.
                canvas.drawCircle(xStart + i * 2 * (widthBetweenCircle + radius), height, radius, paint)
            }
            // Restore canvas
            canvas.restore()
        }
    }

    companion object {
        /**
         * Converts dp to pixels with the display density; for example, 4dp at density 2 gives 8px.
         */
        fun dipToPixels(context: Context, dipValue: Float): Float {
            val metrics = context.resources.displayMetrics
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, metrics)
        }
    }
}
