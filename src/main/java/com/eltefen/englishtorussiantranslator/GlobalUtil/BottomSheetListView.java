package com.eltefen.englishtorussiantranslator.GlobalUtil;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;

public class BottomSheetListView extends ListView {

    public BottomSheetListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    // True when the list is scrolled away from its top
    public boolean isScrolledFromTop(AbsListView listView) {
        if (listView != null && listView.getChildCount() > 0) {
            boolean notAtTop = true;
            boolean allVisible = true;
            if (listView.getFirstVisiblePosition() == 0 && listView.getChildAt(0).getTop() == 0) {
                notAtTop = false;
            }
            // allVisible stays true only when notAtTop is, so the result equals notAtTop. A null
            // or empty list gives false.
            if (!notAtTop || (listView.getLastVisiblePosition() != listView.getChildCount())) {
                allVisible = false;
            }
            return notAtTop || allVisible;
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        int height = getHeight();
        // An empty list has no last child to measure, so its touches go to the list as usual.
        if (getChildCount() == 0) {
            return super.onInterceptTouchEvent(motionEvent);
        }
        int lastChildBottom = getChildAt(getChildCount() - 1).getBottom();
        int visibleBottom = getScrollY() + height;
        int belowBottom = lastChildBottom - visibleBottom;
        int motionAction = motionEvent.getAction();
        // A down while the last child's bottom meets the view's bottom is never intercepted.
        if (motionAction == MotionEvent.ACTION_DOWN && belowBottom == 0) {
            return false;
        }
        return super.onInterceptTouchEvent(motionEvent);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // While scrolled off the top, the parent may not intercept, so drags scroll the list.
        if (isScrolledFromTop(this)) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(motionEvent);
    }
}
