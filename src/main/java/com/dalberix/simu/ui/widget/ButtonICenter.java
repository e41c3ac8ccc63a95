/*
 * Button that draws its text and left drawable centred as one group, shifting the canvas before
 * the normal drawing.
 */
package com.dalberix.simu.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;

public class ButtonICenter extends Button {
    public ButtonICenter(Context context) {
        super(context);
    }

    public ButtonICenter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ButtonICenter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawableArray = getCompoundDrawables();
        // The canvas moves right by half the space left over by text, drawable and padding. For
        // example, width 300, text 100, drawable 40 and padding 10 give a body of 150 and a shift
        // of 75. Without a left drawable, nothing is shifted.
        if (drawableArray != null) {
            float translateX;
            Drawable drawableLeft = drawableArray[0];
            if (drawableLeft != null) {
                float bodyWidth;
                Paint paint = getPaint();
                bodyWidth = paint.measureText(getText().toString());
                int drawablePadding = getCompoundDrawablePadding();
                int drawableWidth = drawableLeft.getIntrinsicWidth();
                bodyWidth = bodyWidth + drawableWidth + drawablePadding;
                translateX = (getWidth() - bodyWidth) / 2;
                canvas.translate(translateX, 0);
            }
        }
        super.onDraw(canvas);
    }
}
