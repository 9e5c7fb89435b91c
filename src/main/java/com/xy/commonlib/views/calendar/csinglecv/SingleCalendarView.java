/*
 * A month calendar widget. It stacks a title bar with left and right arrows, a weekday header, a
 * divider and a ViewFlipper that holds grids for the previous, current and next month, all built
 * from currentCalendar. Arrow clicks and horizontal flings first set the flipper animations and
 * flip. They then move displayMonth, displayYear and currentCalendar, and each time one of the
 * slide animations ends, refreshGrids rebuilds the three grids and the title from the new month.
 * Grid touches go to one shared GestureDetector. A tapped cell whose tag is a Date becomes the
 * selection in all three adapters and is reported to the listener.
 */
package com.xy.commonlib.views.calendar.csinglecv;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.xy.commonlib.R;
import com.xy.commonlib.util.CommonUtils;
import com.xy.commonlib.util.ScreenUtils;
import com.xy.commonlib.views.calendar.CalendarGridView;
import com.xy.commonlib.views.calendar.TwoDigitFormatter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * @desc 公共日历控件
 */
public class SingleCalendarView extends LinearLayout implements View.OnTouchListener, Animation.AnimationListener,
        GestureDetector.OnGestureListener {
    /**
     * onSingleTapUp finds a cell view by its grid position plus this offset, so cell views must
     * carry ids built the same way.
     */
    private final static int TAG_OFFSET = 0x00FF0000;
    private static final int MIN_SIZE = 40;
    /**
     * Fling limits used by onFling: a gesture is rejected if it drifts more than 250 px
     * vertically, and it needs more than 120 px of horizontal travel and a horizontal speed above
     * 200 px per second.
     */
    private static final int MAX_VERTICAL_DRIFT = 250;
    private static final int SWIPE_DISTANCE = 120;
    private static final int MIN_FLING_VELOCITY = 200;

    private static final int ANCHOR_ID = 66;
    private PopupWindow popupWindow;
    private Context context;
    private int screenWidth;
    private ViewFlipper viewFlipper;
    private GestureDetector gestureDetector = null;
    private Animation slideInFromLeft;
    private Animation slideOutToRight;
    private Animation slideInFromRight;
    private Animation slideOutToLeft;
    private TextView titleView;
    private GridView prevGrid;
    private GridView currentGrid;
    private GridView nextGrid;
    private SingleCalendarGridViewAdapter currentAdapter;
    private SingleCalendarGridViewAdapter prevAdapter;
    private SingleCalendarGridViewAdapter nextAdapter;
    private LinearLayout container;
    /**
     * The same list instance is handed to every adapter, so it is refilled in place and never
     * replaced.
     */
    private final List<Date> markedDates;
    private CalendarViewListener calendarListener;
    private HashMap<String, Date> dateCache;

    boolean flag = false;
    /**
     * Kept on day 1 of the month on display, and refreshGrids reads it through copies.
     */
    private Calendar currentCalendar;
    /**
     * A single instance reused for every tap and passed to all three adapters.
     */
    private Calendar selectedCalendar;
    /**
     * Zero-based month as in Calendar.MONTH, running 0 to 11.
     */
    private int displayMonth = 0;
    private int displayYear = 0;

    public SingleCalendarView(Context context) {
        this(context, null);
    }

    /**
     * The fields must be set before initViews, because it reads context, both calendars and
     * markedDates.
     */
    public SingleCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.markedDates = new ArrayList<>();
        this.currentCalendar = Calendar.getInstance();
        this.selectedCalendar = Calendar.getInstance();
        this.initViews();
    }

    private void initCalendar() {
        currentCalendar.set(Calendar.DAY_OF_MONTH, 1);
        this.displayMonth = currentCalendar.get(Calendar.MONTH);
        this.displayYear = currentCalendar.get(Calendar.YEAR);
        int weeks = currentCalendar.get(Calendar.DAY_OF_WEEK) - 2;
    }

    /**
     * The children are added top to bottom in display order, and refreshGrids comes last because
     * it needs viewFlipper and titleView.
     */
    protected void initViews() {
        DisplayMetrics dm;
        dm = context.getResources().getDisplayMetrics();
        this.screenWidth = dm.widthPixels;

        this.dateCache = new HashMap<>();

        // Each animation moves a full screen width horizontally over 400 ms and reports to this
        // view, whose onAnimationEnd rebuilds the grids.
        this.slideInFromRight = new TranslateAnimation(screenWidth, 0, 0, 0);
        slideInFromRight.setDuration(400);
        slideInFromRight.setAnimationListener(this);

        this.slideOutToLeft = new TranslateAnimation(0, 0 - screenWidth, 0, 0);
        slideOutToLeft.setDuration(400);
        slideOutToLeft.setAnimationListener(this);

        this.slideInFromLeft = new TranslateAnimation(0 - screenWidth, 0, 0, 0);
        slideInFromLeft.setDuration(400);
        slideInFromLeft.setAnimationListener(this);

        this.slideOutToRight = new TranslateAnimation(0, screenWidth, 0, 0);
        slideOutToRight.setDuration(400);
        slideOutToRight.setAnimationListener(this);

        this.gestureDetector = new GestureDetector(context, this);

        this.initCalendar();

        setOrientation(HORIZONTAL);

        container = new LinearLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        container.setLayoutParams(params);
        container.setGravity(Gravity.CENTER_HORIZONTAL);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container);

        // This must run before refreshGrids, which writes the month title into titleView.
        this.initTitleBar();

        this.addWeekHeader();

        LinearLayout spaceLineLayout = new LinearLayout(context);
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 20);
        container.addView(spaceLineLayout, params);

        LinearLayout lineLayout = new LinearLayout(context);
        lineLayout.setBackgroundColor(Color.argb(255, 227, 238, 244));
        params = new LinearLayout.LayoutParams(ScreenUtils.dp2px(300), 3);
        lineLayout.setPadding(10, 0, 10, 0);
        container.addView(lineLayout, params);

        LinearLayout spaceLayout = new LinearLayout(context);
        container.addView(spaceLayout, spaceLineLayout.getLayoutParams());

        viewFlipper = new ViewFlipper(context);
        RelativeLayout.LayoutParams rll = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        rll.addRule(RelativeLayout.BELOW, ANCHOR_ID);
        container.addView(viewFlipper, rll);

        this.refreshGrids();
    }

    private void initTitleBar() {
        View topView = CommonUtils.inflateLayout(R.layout.calendar_top_layout_simple);

        container.addView(topView);

        this.titleView = topView.findViewById(R.id.yearMonthTitleTv);
        ImageView leftIndicator = topView.findViewById(R.id.leftImageV);
        ImageView rightIndicator = topView.findViewById(R.id.rightImageV);

        // The arrows skip canMove, so they can cross a year boundary: month 0 wraps to 11 of the
        // previous year.
        leftIndicator.setOnClickListener(v -> {
            viewFlipper.setInAnimation(slideInFromLeft);
            viewFlipper.setOutAnimation(slideOutToRight);
            viewFlipper.showPrevious();
            previousMonth();
        });
        rightIndicator.setOnClickListener(v -> {
            viewFlipper.setInAnimation(slideInFromRight);
            viewFlipper.setOutAnimation(slideOutToLeft);
            viewFlipper.showNext();
            nextMonth();
        });
    }

    /**
     * MONTH is zero-based, so index 2 becomes "03", giving the year followed by 年03月.
     */
    public String getTitleDate() {
        String text = currentCalendar.get(Calendar.YEAR) + "年" + TwoDigitFormatter.formatTwoDigits(currentCalendar.get(Calendar.MONTH) + 1) +"月";
        return text;
    }

    private void addWeekHeader() {
        GridView weekHeaderGrid = new GridView(context);
        weekHeaderGrid.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        weekHeaderGrid.setNumColumns(7);
        weekHeaderGrid.setGravity(Gravity.CENTER_VERTICAL);
        weekHeaderGrid.setBackgroundColor(Color.WHITE);
        // Half of the pixels left over when the width is split into seven columns, applied only on
        // the left. For example, width 1080 gives 1080/7 = 154, and 1080 - 1078 = 2, so the
        // padding is 1 px.
        int leftAndRight = (screenWidth - ((screenWidth / 7) * 7)) / 2;
        weekHeaderGrid.setPadding(leftAndRight, 10, 0, 10);
        SingleWeekGridAdapter weekGridViewAdapter = new SingleWeekGridAdapter(context);
        weekHeaderGrid.setAdapter(weekGridViewAdapter);
        container.addView(weekHeaderGrid);
    }

    /**
     * isLeft means going back a month. Going back is blocked at month 0 and going forward at month
     * 11, so fling navigation stays within the year on display.
     */
    private boolean canMove(boolean isLeft) {
        if (isLeft) {
            if (displayMonth - 1 == -1) {
                return false;
            }
        } else {
            if (displayMonth + 1 == 12) {
                return false;
            }
        }
        return true;
    }

    /**
     * Only the month state is updated here. The grids are rebuilt later, when the slide animation
     * ends.
     */
    private void nextMonth() {
        displayMonth++;
        if (displayMonth == 12) {
            displayMonth = 0;
            displayYear++;
        }
        this.setCalendarDate(displayMonth, displayYear);
    }

    private void previousMonth() {
        displayMonth--;
        if (displayMonth == -1) {
            displayMonth = 11;
            displayYear--;
        }
        this.setCalendarDate(displayMonth, displayYear);
    }

    private void setCalendarDate(int month, int year) {
        // The day is set to 1 before the month. With a lenient calendar on day 31, setting
        // February would otherwise roll forward into March.
        currentCalendar.set(Calendar.DAY_OF_MONTH, 1);
        currentCalendar.set(Calendar.MONTH, month);
        currentCalendar.set(Calendar.YEAR, year);
    }

    /**
     * Makes new grid views and adapters for the months at offsets -1, 0 and +1 from
     * currentCalendar, and replaces all flipper children.
     */
    private void refreshGrids() {
        Calendar prev = Calendar.getInstance();
        Calendar current = Calendar.getInstance();
        Calendar next = Calendar.getInstance();

        // Copies are used so that the month offsets below leave currentCalendar unchanged.
        prev.setTime(currentCalendar.getTime());
        current.setTime(currentCalendar.getTime());
        next.setTime(currentCalendar.getTime());

        prevGrid = new CalendarGridView(context);
        prev.add(Calendar.MONTH, -1);
        this.prevAdapter = new SingleCalendarGridViewAdapter(context, prev, this.markedDates);
        prevGrid.setAdapter(prevAdapter);

        currentGrid = new CalendarGridView(context);
        this.currentAdapter = new SingleCalendarGridViewAdapter(context, current, this.markedDates);
        currentGrid.setAdapter(currentAdapter);

        nextGrid = new CalendarGridView(context);
        next.add(Calendar.MONTH, 1);
        this.nextAdapter = new SingleCalendarGridViewAdapter(context, next, this.markedDates);
        nextGrid.setAdapter(nextAdapter);

        // All three grids feed the same gesture detector, so taps and flings work whichever grid
        // is showing.
        this.currentGrid.setOnTouchListener(this);
        this.prevGrid.setOnTouchListener(this);
        this.nextGrid.setOnTouchListener(this);

        if (viewFlipper.getChildCount() != 0)
            viewFlipper.removeAllViews();

        // The order matters. With the current month at index 0, showNext moves to the next month
        // at index 1, and showPrevious wraps around to the previous month at index 2.
        viewFlipper.addView(currentGrid);
        viewFlipper.addView(nextGrid);
        viewFlipper.addView(prevGrid);
        titleView.setText(getTitleDate());
    }

    /**
     * The adapters already hold markedDates, so copying in and notifying is enough to redraw. A
     * null argument throws from addAll.
     */
    public void setMarkDates(List<Date> markDates) {
        this.markedDates.clear();
        this.markedDates.addAll(markDates);

        this.currentAdapter.notifyDataSetChanged();
        this.prevAdapter.notifyDataSetChanged();
        this.nextAdapter.notifyDataSetChanged();
    }

    /**
     * Runs for any of the four slide animations and rebuilds the grids and title around the
     * updated currentCalendar.
     */
    public void onAnimationEnd(Animation animation) {
        this.refreshGrids();
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }

    public boolean onDown(MotionEvent e) {
        return false;
    }

    /**
     * A right-to-left swipe moves forward. For example, start x 500 and end x 300 with velocityX
     * -800 gives a travel of 200 > 120 and a speed of 800 > 200, so the next month is shown if
     * canMove(false) allows it. Any exception ends in false.
     */
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        try {
            if (Math.abs(e1.getY() - e2.getY()) > MAX_VERTICAL_DRIFT) {
                return false;
            }
            if (e1.getX() - e2.getX() > SWIPE_DISTANCE && Math.abs(velocityX) > MIN_FLING_VELOCITY) {
                if (canMove(false)) {
                    viewFlipper.setInAnimation(slideInFromRight);
                    viewFlipper.setOutAnimation(slideOutToLeft);
                    viewFlipper.showNext();
                    this.nextMonth();
                    return true;
                }
            } else if (e2.getX() - e1.getX() > SWIPE_DISTANCE && Math.abs(velocityX) > MIN_FLING_VELOCITY) {
                if (canMove(true)) {
                    viewFlipper.setInAnimation(slideInFromLeft);
                    viewFlipper.setOutAnimation(slideOutToRight);
                    viewFlipper.showPrevious();
                    this.previousMonth();
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    public void onLongPress(MotionEvent e) {
    }

    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    public void onShowPress(MotionEvent e) {
    }

    /**
     * Maps the tap to a position in currentGrid and reads the Date tag of that cell. Cells without
     * a tag are ignored, and the method always returns false.
     */
    public boolean onSingleTapUp(MotionEvent e) {
        int cray = currentGrid.pointToPosition((int) e.getX(), (int) e.getY());
        LinearLayout container = currentGrid.findViewById(cray + TAG_OFFSET);
        if (container != null && container.getTag() != null) {
            Date date = (Date) container.getTag();
            this.selectedCalendar.setTime(date);
            // The selection is pushed to all three adapters so the highlight stays correct after a
            // flip.
            this.currentAdapter.setSelectedCalendar(selectedCalendar);
            this.currentAdapter.notifyDataSetChanged();
            this.prevAdapter.setSelectedCalendar(selectedCalendar);
            this.prevAdapter.notifyDataSetChanged();
            this.nextAdapter.setSelectedCalendar(selectedCalendar);
            this.nextAdapter.notifyDataSetChanged();

            if (calendarListener != null) {
                // The popup is dismissed before the callback, and only when a listener is set.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                calendarListener.onDateSelected(this, date);
            }
        }
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Every touch on any grid goes to the detector, and its result decides whether the touch
        // is consumed.
        return this.gestureDetector.onTouchEvent(motionEvent);
    }

    /**
     * popupWindow may be null. When set, it is dismissed once a date is picked.
     */
    public void setOnCalendarViewListener(CalendarViewListener calendarListener, PopupWindow popupWindow) {
        this.calendarListener = calendarListener;
        this.popupWindow = popupWindow;
    }

    /**
     * onDateSelected is called after a tap on a dated cell, and onDismiss has an empty default, so
     * implementers may leave it out.
     */
    public interface CalendarViewListener {

        void onRefresh();

        void onDateSelected(SingleCalendarView calendarView, Date date);

        default void onDismiss() {
        }
    }
}
