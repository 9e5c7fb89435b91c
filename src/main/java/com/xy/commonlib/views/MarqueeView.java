/*
 * ViewFlipper that cycles short text notices, one TextView per notice, with in and out animations
 * and a flip interval taken from XML attributes. A list given to showNotices is shown as it is.
 * prepareNotices splits one string into chunks that fit the view's width. Both go through
 * startAutoFlip, which posts a NoticeStartRunnable to the view. startNotices resets the flipper to
 * the first notice, applies the animations and starts flipping.
 */
package com.xy.commonlib.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.AnimRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.xy.commonlib.R;
import com.xy.commonlib.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class MarqueeView extends ViewFlipper {
    private static final int GRAVITY_LEFT = 0;
    private static final int GRAVITY_CENTER = 1;
    private static final int GRAVITY_RIGHT = 2;
    /**
     * Possible mvDirection values; only 0 picks animations in initAttributes.
     */
    private static final int DIRECTION_BOTTOM = 0;
    private static final int DIRECTION_TOP = 1;
    private static final int DIRECTION_LEFT = 2;
    private static final int DIRECTION_RIGHT = 3;
    /**
     * Texts to show: either a caller's list stored by setNotices or a fresh list built by
     * prepareNotices.
     */
    List<? extends CharSequence> notices;
    boolean paused;
    /**
     * Milliseconds between flips, 3000 unless the mvInterval attribute sets it.
     */
    private int interval;
    private boolean animDurationSet;
    private int animDuration;
    /**
     * Kept in sp and passed to TextView.setTextSize; prepareNotices also divides the width in dp
     * by it to estimate characters per line.
     */
    private int textSize;
    private int textColor;
    private boolean singleLine;
    private int gravity;
    private boolean directionSet;
    private int direction;
    @AnimRes
    private int inAnimRes;
    @AnimRes
    private int outAnimRes;
    /**
     * Index of the notice being shown; createTextView stores it as each TextView's tag.
     */
    int position;
    MarqueeView.OnItemClickListener onItemClickListener;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.interval = 3000;
        this.animDurationSet = false;
        this.animDuration = 1000;
        this.textSize = 15;
        this.textColor = -1085635;
        this.singleLine = false;
        this.gravity = 19;
        this.directionSet = false;
        this.direction = 0;
        this.inAnimRes = R.anim.marqueeview_bottom_in;
        this.outAnimRes = R.anim.marqueeview_top_out;
        this.notices = new ArrayList();
        this.paused = false;
        this.initAttributes(context, attrs);
    }

    final void prepareNotices(String text, @AnimRes int inAnim, @AnimRes int outAnim) {
        int length = text.length();
        // Requires the view to be laid out already; the width is converted to dp with
        // CommonUtils.pxToDp.
        int width = CommonUtils.pxToDp(this.getWidth());
        if (width == 0) {
            throw new RuntimeException("Please set the width of MarqueeView !");
        } else {
            // One character is taken to be textSize wide, so maxBit is the number of characters
            // per chunk.
            int maxBit = width / this.textSize;
            List list = new ArrayList();
            if (length <= maxBit) {
                list.add(text);
            } else {
                int j = length / maxBit;
                int k = length % maxBit;
                // Ceiling division: a width of 300 dp and a size of 15 give a maxBit of 20; a
                // 45-character text gives j 2 and k 5, so 3 chunks.
                int i = j + (k != 0 ? 1 : 0);

                for (j = 0; j < i; ++j) {
                    k = j * maxBit;
                    int m = (j + 1) * maxBit;
                    // The last chunk is cut at the end of the text: chunks [0,20), [20,40) and
                    // [40,45) in the example.
                    if (m >= length) {
                        m = length;
                    }

                    list.add(text.substring(k, m));
                }
            }

            // Replaces whatever list setNotices last stored, leaving a list a caller passed in untouched.
            this.notices = new ArrayList();
            this.notices.addAll(list);
            this.startAutoFlip(inAnim, outAnim);
        }
    }

    final void startNotices(@AnimRes int inAnim, @AnimRes int outAnim) {
        this.removeAllViews();
        this.clearAnimation();
        this.position = 0;
        // notices must not be empty here, since get(0) runs before any size check.
        this.addView(this.createTextView(this.notices.get(this.position)));
        if (this.notices.size() >= 1) {
            this.setAnimations(inAnim, outAnim);
            this.startFlipping();
        }

        // The listener goes on the in-animation, so it is notified as each new notice enters.
        if (this.getInAnimation() != null) {
            this.getInAnimation().setAnimationListener(new NoticeAnimationListener(this));
        }

    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MarqueeViewStyle, 0, 0);
        this.interval = typedArray.getInteger(R.styleable.MarqueeViewStyle_mvInterval, this.interval);
        this.animDurationSet = typedArray.hasValue(R.styleable.MarqueeViewStyle_mvAnimDuration);
        this.animDuration = typedArray.getInteger(R.styleable.MarqueeViewStyle_mvAnimDuration, this.animDuration);
        this.singleLine = typedArray.getBoolean(R.styleable.MarqueeViewStyle_mvSingleLine, false);
        if (typedArray.hasValue(R.styleable.MarqueeViewStyle_mvTextSize)) {
            // The dimension comes back in pixels and is converted to sp with CommonUtils.pxToSp,
            // the unit setTextSize expects.
            this.textSize = (int) typedArray.getDimension(R.styleable.MarqueeViewStyle_mvTextSize, (float) this.textSize);
            this.textSize = CommonUtils.pxToSp((float) this.textSize);
        }

        this.textColor = typedArray.getColor(R.styleable.MarqueeViewStyle_mvTextColor, this.textColor);
        // 0, 1 and 2 map to the Gravity values 19, 17 and 21: left, center and right, each
        // vertically centered; other values keep the default.
        switch (typedArray.getInt(R.styleable.MarqueeViewStyle_mvGravity, 0)) {
            case 0:
                this.gravity = 19;
                break;
            case 1:
                this.gravity = 17;
                break;
            case 2:
                this.gravity = 21;
        }

        this.directionSet = typedArray.hasValue(R.styleable.MarqueeViewStyle_mvDirection);
        this.direction = typedArray.getInt(R.styleable.MarqueeViewStyle_mvDirection, this.direction);
        // Only direction 0 or an unset direction sets the animations, both times to bottom-in and
        // top-out; other values keep the constructor's resources.
        if (this.directionSet) {
            if (this.direction == 0) {
                this.inAnimRes = R.anim.marqueeview_bottom_in;
                this.outAnimRes = R.anim.marqueeview_top_out;
            }
        } else {
            this.inAnimRes = R.anim.marqueeview_bottom_in;
            this.outAnimRes = R.anim.marqueeview_top_out;
        }

        typedArray.recycle();
        // ViewFlipper waits this many milliseconds between automatic flips.
        this.setFlipInterval(this.interval);
    }

    public int getPosition() {
        // Reads the tag that createTextView stored; the current view must come from
        // createTextView, or the cast fails.
        return (int) this.getCurrentView().getTag();
    }

    public List<? extends CharSequence> getNotices() {
        return this.notices;
    }

    public void setNotices(List<? extends CharSequence> notices) {
        this.notices = notices;
    }

    private void setAnimations(@AnimRes int inAnim, @AnimRes int outAnim) {
        Animation animation;
        animation = AnimationUtils.loadAnimation(this.getContext(), inAnim);
        // Without the mvAnimDuration attribute, each animation keeps the duration from its
        // resource.
        if (this.animDurationSet) {
            animation.setDuration((long) this.animDuration);
        }

        this.setInAnimation(animation);
        animation = AnimationUtils.loadAnimation(this.getContext(), outAnim);
        if (this.animDurationSet) {
            animation.setDuration((long) this.animDuration);
        }

        this.setOutAnimation(animation);
    }

    public void showNotice(String text) {
        this.showNotice(text, this.inAnimRes, this.outAnimRes);
    }

    public void showNotice(String text, @AnimRes int inAnim, @AnimRes int outAnim) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // The work is handed to a NoticeLayoutListener, which the view tree calls after a layout
        // pass, once the view's width is measured.
        this.getViewTreeObserver().addOnGlobalLayoutListener(new NoticeLayoutListener(this, text, inAnim, outAnim));
    }

    public void showNotices(List<? extends CharSequence> notices) {
        this.showNotices(notices, this.inAnimRes, this.outAnimRes);
    }

    public void showNotices(List<? extends CharSequence> notices, @AnimRes int inAnim, @AnimRes int outAnim) {
        // Lists that CommonUtils.isEmpty reports as empty are ignored, leaving the current notices
        // in place.
        if (CommonUtils.isEmpty(notices)) {
            return;
        }
        this.setNotices(notices);
        this.startAutoFlip(inAnim, outAnim);
    }

    private void startAutoFlip(@AnimRes int inAnim, @AnimRes int outAnim) {
        // Posting runs the start on the UI thread after the current message, not inside this call.
        this.post(new NoticeStartRunnable(this, inAnim, outAnim));
    }

    TextView createTextView(CharSequence item) {
        // Reuses the child after the displayed one, counting modulo 3; only a missing child gets a
        // new TextView with this view's gravity, color, size and line settings, so a reused one
        // keeps its earlier styling.
        TextView tv = (TextView) this.getChildAt((this.getDisplayedChild() + 1) % 3);
        if (tv == null) {
            tv = new TextView(this.getContext());
            tv.setGravity(this.gravity);
            tv.setTextColor(this.textColor);
            tv.setTextSize((float) this.textSize);
            tv.setSingleLine(this.singleLine);
            tv.setEllipsize(TextUtils.TruncateAt.END);
        }

        tv.setOnClickListener(new NoticeClickListener(this));
        tv.setText(item);
        tv.setTag(this.position);
        return tv;
    }

    public void setOnItemClickListener(MarqueeView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Callback stored by setOnItemClickListener; it takes a notice index and its TextView.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }
}
