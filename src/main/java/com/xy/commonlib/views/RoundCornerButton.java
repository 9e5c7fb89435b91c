/*
 * Button that draws its own rounded, solid background from XML attributes for corner radius, color
 * and disabled color. updateBackground builds RoundRectDrawable instances for the normal, pressed
 * and disabled states and puts them in a StateListDrawable. onLayout resizes them to the button's
 * bounds, since they are created before the size is known.
 */
package com.xy.commonlib.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import com.xy.commonlib.R;

public class RoundCornerButton extends AppCompatButton {

    private float cornerRadius;
    private int backgroundColor;
    private int disabledBackgroundColor;

    private RoundRectDrawable normalDrawable = null;
    private RoundRectDrawable pressedDrawable = null;
    private RoundRectDrawable disabledDrawable = null;

    /**
     * This constructor reads no attributes and builds no background, leaving the three drawables
     * null.
     */
    public RoundCornerButton(Context context) {
        super(context);
    }

    public RoundCornerButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundCornerButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs, defStyle);
    }

    private void initAttributes(AttributeSet attrs, int defStyle) {
        TypedArray array = getContext().obtainStyledAttributes(attrs,
                R.styleable.RoundCornerButton, defStyle, 0);

        cornerRadius = array.getDimension(
                R.styleable.RoundCornerButton_rcb_cornerRadius, 0);

        backgroundColor = array.getColor(
                R.styleable.RoundCornerButton_rcb_backgroundColor, Color.TRANSPARENT);

        // Falls back to the normal color, so the disabled state looks the same unless the
        // attribute is set.
        disabledBackgroundColor = array.getColor(
                R.styleable.RoundCornerButton_rcb_backgroundColorDisabled,
                backgroundColor);

        // Apply background
        updateBackground();

        array.recycle();
    }

    /**
     * getWidth and getHeight are 0 in the constructor, so the drawables get their real size only
     * here; each is null-checked because the one-argument constructor leaves them null.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        // Super
        super.onLayout(changed, left, top, right, bottom);

        // Resize
        if (normalDrawable != null)
            normalDrawable.setSize(right - left, bottom - top);
        if (pressedDrawable != null)
            pressedDrawable.setSize(right - left, bottom - top);
        if (disabledDrawable != null)
            disabledDrawable.setSize(right - left, bottom - top);
    }



    /**
     * Fills a rectangle sized by setSize rather than by the Drawable bounds, with optional rounded
     * corners, in one fixed color.
     */
    private static class RoundRectDrawable extends Drawable {
        private RectF rect;
        final int color;
        final float radius;
        final Paint paint;


        RoundRectDrawable(int color, float radius) {
            this.color = color;
            this.radius = radius;
            this.paint = new Paint();
            this.paint.setStyle(Paint.Style.FILL);
            this.paint.setAntiAlias(true);
            this.paint.setColor(color);
            this.rect = new RectF();
        }

        /**
         * Places the rectangle at the origin; draw uses only this rect.
         */
        public void setSize(int width, int height) {
            rect.left = 0.0f;
            rect.top = 0.0f;
            rect.right = width;
            rect.bottom = height;
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            // A zero radius, the attribute default, gives square corners.
            if (radius == 0) {
                canvas.drawRect(rect, paint);
            } else {
                canvas.drawRoundRect(rect, radius, radius, paint);
            }
        }

        @Override
        public void setAlpha(@IntRange(from = 0, to = 255) int alpha) {
            paint.setAlpha(alpha);
            invalidateSelf();
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
            invalidateSelf();
        }

        @Override
        public int getOpacity() {
            // Reported as translucent, since the color and any corner cut-outs may leave pixels
            // uncovered.
            return PixelFormat.TRANSLUCENT;
        }
    }

    /**
     * Rebuilds all three drawables from the current fields and replaces the background, sizing
     * them to the current width and height, which are 0 before the first layout.
     */
    public void updateBackground() {
        // Create normal drawable
        normalDrawable = new RoundRectDrawable(backgroundColor, cornerRadius);
        normalDrawable.setSize(getWidth(), getHeight());

        // Create pressed drawable
        int pressedBackgroundColor = (backgroundColor & 0x00ffffff) | 0x50000000;
        // Keeps the red, green and blue of the normal color and sets alpha to 0x50, which is 80 of
        // 255: 0xFF2196F3 becomes 0x502196F3.
        pressedDrawable = new RoundRectDrawable(pressedBackgroundColor, cornerRadius);
        pressedDrawable.setSize(getWidth(), getHeight());

        // Create disabled drawable
        disabledDrawable = new RoundRectDrawable(disabledBackgroundColor, cornerRadius);
        disabledDrawable.setSize(getWidth(), getHeight());

        // Create background
        StateListDrawable background = new StateListDrawable();
        // A StateListDrawable uses the first matching state set: enabled and not pressed gives
        // normal, enabled and pressed gives pressed, and any disabled state gives disabled.
        background.addState(new int[] {android.R.attr.state_enabled, -android.R.attr.state_pressed}, normalDrawable);
        background.addState(new int[] {android.R.attr.state_enabled, android.R.attr.state_pressed}, pressedDrawable);
        background.addState(new int[] {-android.R.attr.state_enabled}, disabledDrawable);

        // Set background
        setBackgroundDrawable(background);
    }

}
