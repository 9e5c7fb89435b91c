/*
 * ViewPager whose swiping can be switched off: while locked, it neither intercepts nor handles
 * touches and leaves every event unconsumed.
 */
package com.xy.commonlib.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MViewPager extends ViewPager {
    private boolean locked = false;

    public MViewPager(Context context) {
        super(context);
    }

    public MViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isLocked() {
        return locked;
    }

    public void toggleLocked() {
        locked = !locked;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!locked) {
            // An IllegalArgumentException from the base intercept is logged and treated as not
            // intercepting, instead of crashing.
            try {
                return super.onInterceptTouchEvent(ev);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!locked) {
            return super.onTouchEvent(ev);
        } else {
            // Returning false leaves the event unconsumed while locked.
            return false;
        }
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }
}
