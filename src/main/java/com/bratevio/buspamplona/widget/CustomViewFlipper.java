/*
 * Draws a row of indicator dots over a ViewFlipper after its children are drawn, one dot per
 * child, with the displayed child's dot darker. dipToPixels converts dp sizes into pixels for the
 * current screen density, so spacing and dot size scale with the screen.
 */
package com.bratevio.buspamplona.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.ViewFlipper;

public class CustomViewFlipper extends ViewFlipper {

    Paint paint=new Paint();
    public CustomViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static float dipToPixels(Context context, float dipValue) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, metrics);

    }

    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        // With zero or one child, no dots are drawn.
        if (getChildCount() > 1) {
            int width_total = getWidth();
            float radio = dipToPixels(getContext(), 2);
            float tamanio = dipToPixels(getContext(), 4);

            // Each dot has a 4dp radius and centers are 12dp apart. With width 300px, 3 children
            // and density 1, the start is 150 - 12 = 138, so the dots sit at 138, 150 and 162.
            float repartidor = width_total / 2;
            // Shifts left by (n-1) steps of 6dp, half the row's span, so the row centres on the
            // view; width_total / 2 is integer division, so an odd width such as 301 centres at
            // 150.
            float inicio = repartidor - (getChildCount() - 1) * (radio + tamanio);


            // The dots' centre line sits 18dp above the bottom edge.
            float posicion_y = getHeight() - dipToPixels(getContext(), 18);


            canvas.save();
            for (int i = 0; i < getChildCount(); i++) {
                // Both colours use alpha 100 of 255; only the displayed child's dot gets the
                // darker grey.
                if (i == getDisplayedChild()) {
                    paint.setColor(Color.argb(100, 146, 146, 146));
                    canvas.drawCircle(inicio, posicion_y, radio*2, paint);
                }   else {
                    paint.setColor(Color.argb(100, 215, 215, 215));
                    canvas.drawCircle(inicio, posicion_y, radio*2, paint);
                }
                inicio = inicio + ((radio + tamanio) * 2);
            }
            canvas.restore();
        }
    }
}
