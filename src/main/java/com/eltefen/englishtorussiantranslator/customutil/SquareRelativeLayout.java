/*
 * Makes the layout square, with a side equal to the smaller of its normally measured width and
 * height.
 */
package com.eltefen.englishtorussiantranslator.customutil;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareRelativeLayout extends RelativeLayout {

    public SquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareRelativeLayout(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int min = Math.min(width, height);
        // The second measure pass uses EXACTLY specs so the children are laid out at the square
        // size; for example, a first pass of 400x300 is measured again at 300x300.
        super.onMeasure(MeasureSpec.makeMeasureSpec(min, MeasureSpec.EXACTLY),
               MeasureSpec.makeMeasureSpec(min, MeasureSpec.EXACTLY));
    }
}
