/*
 * Month calendar widget that stacks a title bar, a seven-column weekday header and a ViewFlipper
 * holding three day grids for the previous, displayed and next month. Arrow taps and horizontal
 * flings call canNavigate, start a slide animation, flip the ViewFlipper and then move
 * currentCalendar by one month. When a slide animation ends, refreshGrids rebuilds all three grids
 * around the new month and updates the title. Single taps on a grid go through a GestureDetector
 * and are kept in selectedDates as the last two tapped dates. The confirm button passes those
 * dates to the CalendarListener as an ordered range, so setOnCalendarViewListener must be called
 * before either button is used.
 */
package com.xy.commonlib.views.calendar;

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
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.xy.commonlib.R;
import com.xy.commonlib.util.CommonUtils;
import com.xy.commonlib.views.RoundCornerButton;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 自定义日历类
 */
public class CalendarView extends LinearLayout implements View.OnTouchListener,
        Animation.AnimationListener, GestureDetector.OnGestureListener {
    /**
     * Fling thresholds used by onFling: distance and drift are in pixels, velocity in pixels per
     * second.
     */
    private static final int SWIPE_MIN_DISTANCE = 120;  //滑动最小距离
    private static final int MAX_VERTICAL_DRIFT = 250;  //最大上下偏离值
    private static final int MIN_FLING_VELOCITY = 200;  //滑动最小速度

    private static final int DEFAULT_CELL_SIZE = 40;    //默认cell大小
    /**
     * Added to a grid position to form the id of that day's cell, so onSingleTapUp can find the
     * tapped cell with currentGrid.findViewById(position + ID_OFFSET).
     */
    private static final int ID_OFFSET = 0xff0000;      //偏移量
    private static final int TITLE_BAR_ID = 0x42;       //标题栏id

    private Context context;

    /**
     * Keys of selectedDates: after the first tap only BEFORE_KEY exists; after later taps
     * BEFORE_KEY holds the previous tap and NOW_KEY the latest one.
     */
    public static final String BEFORE_KEY = "BEFORE_KEY";
    public static final String NOW_KEY = "NOW_KEY";

    /**
     * Holds at most the two entries above; it is pushed to every adapter after each tap and read
     * by the confirm button.
     */
    private HashMap<String, Date> selectedDates;    //当前选中日期的Map集合

    private GridView currentGrid;
    private GridView prevGrid;
    private GridView nextGrid;

    private CalendarGridViewAdapter currentAdapter;
    private CalendarGridViewAdapter prevAdapter;
    private CalendarGridViewAdapter nextAdapter;

    private Animation slideInFromRight;
    private Animation slideOutToLeft;
    private Animation slideInFromLeft;
    private Animation slideOutToRight;

    private ViewFlipper viewFlipper;
    private LinearLayout container;
    private TextView titleView;

    private GestureDetector gestureDetector = null;
    boolean needsRefresh = false;

    /**
     * The same instance is passed to every adapter created in refreshGrids, so setMarkDates
     * refills it in place instead of assigning a new list.
     */
    private final List<Date> markDates;

    private int screenWidth;

    /**
     * Kept on day 1 of the displayed month from initDisplayedMonth onward; refreshGrids copies it
     * for the three grids and reads it for the title.
     */
    private Calendar currentCalendar = Calendar.getInstance();  //全局日历
    /**
     * Date of the most recent tap; onSingleTapUp reads it to move the previous tap into
     * BEFORE_KEY.
     */
    private Calendar selectedCalendar = Calendar.getInstance(); //全局选中日期
    /**
     * Zero-based month (0 to 11) and year of the displayed month, kept in step with
     * currentCalendar by the goTo methods and checked by canNavigate.
     */
    private int displayMonth = 0;
    private int displayYear = 0;

    private CalendarListener listener;

    /**
     * Optional window hosting this view; both buttons dismiss it first if it is showing.
     */
    private PopupWindow popupWindow;

    public CalendarView(Context context) {
        this(context, null);
    }

    /**
     * The mark list is created before initView because refreshGrids, run inside initView, hands it
     * to the adapters.
     */
    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        markDates = new ArrayList<>();
        initView();
    }

    /**
     * Inflates the title bar into container and wires its four controls; titleView must be set
     * here before refreshGrids writes the month into it.
     */
    private void initTopLayout() {
        View topLayout = CommonUtils.inflateLayout(R.layout.calendar_top_layout_);
        container.addView(topLayout);
        titleView = topLayout.findViewById(R.id.yearMonthTitleTv);
        ImageView leftIv = topLayout.findViewById(R.id.leftImageV);
        ImageView rightIv = topLayout.findViewById(R.id.rightImageV);
        Button qkMBtn = topLayout.findViewById(R.id.qkMRoundCornerBtn);
        Button qdMBtn = topLayout.findViewById(R.id.qdMRoundCornerBtn);

        // Left arrow: the in/out pair slides the new grid in from the left, and showPrevious wraps
        // from the displayed grid at index 0 to the previous-month grid at index 2.
        leftIv.setOnClickListener(v -> {
            if (canNavigate(true)) {
                viewFlipper.setInAnimation(slideInFromLeft);
                viewFlipper.setOutAnimation(slideOutToRight);
                viewFlipper.showPrevious();
                goToPreviousMonth();
            }
        });

        // Right arrow: showNext moves from index 0 to the next-month grid at index 1; the month
        // fields change after the flip starts and the grids are rebuilt when the animation ends.
        rightIv.setOnClickListener(v -> {
            if (canNavigate(false)) {
                viewFlipper.setInAnimation(slideInFromRight);
                viewFlipper.setOutAnimation(slideOutToLeft);
                viewFlipper.showNext();
                goToNextMonth();
            }
        });

        // qdMBtn reports the selection: with two dates they are ordered, e.g. taps on the 10th
        // then the 5th give (5th, 10th); with one date it is both start and end; with none, the
        // current date and time is sent as both.
        qdMBtn.setOnClickListener(v -> {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            if (selectedDates.containsKey(BEFORE_KEY) && selectedDates.containsKey(NOW_KEY)) {
                //判断双选之间的前后关系，传时间区间
                if (selectedDates.get(BEFORE_KEY).before(selectedDates.get(NOW_KEY))) {
                    listener.onDatesSelected(selectedDates.get(BEFORE_KEY), selectedDates.get(NOW_KEY));
                } else {
                    listener.onDatesSelected(selectedDates.get(NOW_KEY), selectedDates.get(BEFORE_KEY));
                }
            } else if (selectedDates.containsKey(BEFORE_KEY) && !selectedDates.containsKey(NOW_KEY)) {
                //只选择单个日期，开始日期和结束日期就是这一天的时间
                listener.onDatesSelected(selectedDates.get(BEFORE_KEY), selectedDates.get(BEFORE_KEY));
            } else {
                //无选择，则默认选择当天日期
                listener.onDatesSelected(new Date(), new Date());
            }
        });

        // Unlike qdMBtn this handler reads no selection; it only closes the popup and calls
        // onReset.
        qkMBtn.setOnClickListener(v -> {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            listener.onReset();
        });
    }

    /**
     * Builds the weekday header as its own seven-column GridView filled by WeekGridAdapter; it
     * sits between the title bar and the ViewFlipper because views are added to container in call
     * order.
     */
    private void initWeekHeader() {
        GridView weekHeader = new GridView(context);
        LayoutParams weekParam = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        weekHeader.setLayoutParams(weekParam);
        weekHeader.setNumColumns(7);
        weekHeader.setGravity(Gravity.CENTER_VERTICAL);
        weekHeader.setBackgroundColor(Color.WHITE);

        // Left padding is half of the width left over after splitting
        // the screen into 7 equal columns.
        int cellWidth = screenWidth / 7;
        int calendarContentWidth = cellWidth * 7;
        // For a 1080-pixel screen: cellWidth 154, content width 1078, side padding (1080 - 1078) /
        // 2 = 1.
        int side = (screenWidth - calendarContentWidth) / 2;
        weekHeader.setPadding(side, 10, 0, 10);

        WeekGridAdapter newAdapter = new WeekGridAdapter(context);
        weekHeader.setAdapter(newAdapter);

        container.addView(weekHeader);
    }

    /**
     * Advances the displayed month, wrapping December (11) to January (0) of the next year. Day 1
     * is set before the month so a calendar on, say, the 31st moved to a shorter month cannot roll
     * over into the month after it.
     */
    private void goToNextMonth() {
        displayMonth++;
        if (displayMonth == 12) {
            displayMonth = 0;
            displayYear++;
        }
        currentCalendar.set(Calendar.DATE, 1);
        currentCalendar.set(Calendar.MONTH, displayMonth);
        currentCalendar.set(Calendar.YEAR, displayYear);
    }

    /**
     * Mirror of goToNextMonth: January (0) wraps to December (11) of the previous year, again
     * setting day 1 first.
     */
    private void goToPreviousMonth() {
        displayMonth--;
        if (displayMonth == -1) {
            displayMonth = 11;
            displayYear--;
        }
        currentCalendar.set(Calendar.DATE, 1);
        currentCalendar.set(Calendar.MONTH, displayMonth);
        currentCalendar.set(Calendar.YEAR, displayYear);
    }

    /**
     * Builds the view in a fixed order: screen width first, since the four slide animations and
     * the header padding use it, then the displayed month, container, title bar, weekday header
     * and ViewFlipper, and last the grids, which need both titleView and viewFlipper to exist.
     */
    protected void initView() {
        DisplayMetrics dm = this.context.getResources().getDisplayMetrics();
        this.screenWidth = dm.widthPixels;
        selectedDates = new HashMap<>();
        // Each slide moves one full screen width over 400 ms, and every animation reports to this
        // view, whose onAnimationEnd rebuilds the grids.
        slideInFromRight = new TranslateAnimation(this.screenWidth, 0, 0, 0);
        slideInFromRight.setDuration(400);
        slideInFromRight.setAnimationListener(this);
        slideOutToLeft = new TranslateAnimation(0, -this.screenWidth, 0, 0);
        slideOutToLeft.setDuration(400);
        slideOutToLeft.setAnimationListener(this);
        slideInFromLeft = new TranslateAnimation(-this.screenWidth, 0, 0, 0);
        slideInFromLeft.setDuration(400);
        slideInFromLeft.setAnimationListener(this);
        slideOutToRight = new TranslateAnimation(0, this.screenWidth, 0, 0);
        slideOutToRight.setDuration(400);
        slideOutToRight.setAnimationListener(this);

        gestureDetector = new GestureDetector(context, this);
        initDisplayedMonth();

        this.setOrientation(HORIZONTAL);
        container = new LinearLayout(this.context);
        LinearLayout.LayoutParams containerParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        container.setLayoutParams(containerParam);
        container.setGravity(Gravity.CENTER_HORIZONTAL);
        container.setOrientation(VERTICAL);
        addView(container);
        //绘制日历头部
        initTopLayout();
        //绘制星期栏
        initWeekHeader();
        viewFlipper = new ViewFlipper(context);

        RelativeLayout.LayoutParams vfParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        vfParams.addRule(RelativeLayout.BELOW, TITLE_BAR_ID);
        container.addView(viewFlipper, vfParams);
        //绘制日期网格
        refreshGrids();
    }

    /**
     * Returns the displayed month as year, hyphen and two-digit month; Calendar.MONTH is
     * zero-based, so index 2 becomes "03".
     */
    public String getTitleDate() {
        String year = currentCalendar.get(Calendar.YEAR) + "";
        String month = TwoDigitFormatter.formatTwoDigits(currentCalendar.get(Calendar.MONTH) + 1);
        return year + "-" + month;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Runs at the end of both the in and the out animation of a flip, replacing all three
        // grids with ones built around the month already set by goToNextMonth or
        // goToPreviousMonth.
        refreshGrids();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    /**
     * A fling counts only if vertical drift is at most 250 px and the horizontal distance exceeds
     * 120 px at more than 200 px/s. Right-to-left (e1.x - e2.x > 120) shows the next month,
     * left-to-right the previous, each still subject to canNavigate; any exception while handling
     * yields false.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        try {
            if (Math.abs(e1.getY() - e2.getY()) > MAX_VERTICAL_DRIFT) {
                return false;
            }
            if ((e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE)
                    && Math.abs(velocityX) > MIN_FLING_VELOCITY) {
                if (canNavigate(false)) {
                    viewFlipper.setInAnimation(slideInFromRight);
                    viewFlipper.setOutAnimation(slideOutToLeft);
                    viewFlipper.showNext();
                    goToNextMonth();
                    return true;
                }
            } else if ((e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE)
                    && Math.abs(velocityX) > MIN_FLING_VELOCITY) {
                if (canNavigate(true)) {
                    viewFlipper.setInAnimation(slideInFromLeft);
                    viewFlipper.setOutAnimation(slideOutToRight);
                    viewFlipper.showPrevious();
                    goToPreviousMonth();
                    return true;
                }
            }
        } catch (Exception exception) {
        }
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    /**
     * Maps the tap point to a grid position, finds that cell by its offset id and reads the Date
     * stored in its tag; taps that hit no tagged cell return false without changing the selection.
     */
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        int position = currentGrid.pointToPosition((int) e.getX(),
                (int) e.getY());
        LinearLayout layout = currentGrid.findViewById(position + ID_OFFSET);
        if (layout == null || layout.getTag() == null) {
            return false;
        }

        Date date = (Date) layout.getTag();
        if (selectedDates != null) {

            if (!selectedDates.containsKey(BEFORE_KEY)) {//开始日期未存在

                selectedCalendar.setTime(date);
                selectedDates.put(BEFORE_KEY, selectedCalendar.getTime());  //加入开始日期
            } else if (selectedDates.containsKey(BEFORE_KEY)) {

                //上一次选中的日期存入BEFORE_KEY，本次选中的日期存入NOW_KEY
                selectedDates.put(BEFORE_KEY, selectedCalendar.getTime());

                // Example: taps on the 3rd, 10th, then 5th leave BEFORE_KEY on the 10th and
                // NOW_KEY on the 5th, so only the last two taps count.
                selectedCalendar.setTime(date);
                selectedDates.put(NOW_KEY, selectedCalendar.getTime());

            }
        }

        // All three adapters get the new selection so neighbouring months show it too when flipped
        // in; the method still returns false.
        currentAdapter.setCalendar(selectedCalendar);
        currentAdapter.setSelectedDates(selectedDates);
        currentAdapter.notifyDataSetChanged();

        prevAdapter.setCalendar(selectedCalendar);
        prevAdapter.setSelectedDates(selectedDates);
        prevAdapter.notifyDataSetChanged();

        nextAdapter.setCalendar(selectedCalendar);
        nextAdapter.setSelectedDates(selectedDates);
        nextAdapter.notifyDataSetChanged();
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Feeds grid touches to the GestureDetector, which in turn calls onFling and onSingleTapUp
        // above.
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * Moves currentCalendar to day 1 and copies its month and year into displayMonth and
     * displayYear, so navigation starts from the current month.
     */
    private void initDisplayedMonth() {
        currentCalendar.set(Calendar.DATE, 1);
        displayMonth = currentCalendar.get(Calendar.MONTH);
        displayYear = currentCalendar.get(Calendar.YEAR);
        int offset = currentCalendar.get(Calendar.DAY_OF_WEEK) - 2;
    }

    /**
     * Rebuilds the grids from scratch: each adapter gets its own Calendar copied from
     * currentCalendar and shifted by -1, 0 or +1 month, so currentCalendar itself is never handed
     * to an adapter.
     */
    private void refreshGrids() {
        Calendar prev = Calendar.getInstance();
        Calendar cur = Calendar.getInstance();
        Calendar next = Calendar.getInstance();
        prev.setTime(currentCalendar.getTime());
        cur.setTime(currentCalendar.getTime());
        next.setTime(currentCalendar.getTime());
        prevGrid = new CalendarGridView(this.context);
        prev.add(Calendar.MONTH, -1);
        prevAdapter = new CalendarGridViewAdapter(this.context, prev, markDates);
        //传入要显示的月份
        prevGrid.setAdapter(prevAdapter);
        currentGrid = new CalendarGridView(this.context);
        currentAdapter = new CalendarGridViewAdapter(this.context, cur, markDates);
        currentGrid.setAdapter(currentAdapter);
        nextGrid = new CalendarGridView(this.context);
        next.add(Calendar.MONTH, 1);
        nextAdapter = new CalendarGridViewAdapter(this.context, next, markDates);
        nextGrid.setAdapter(nextAdapter);
        currentGrid.setOnTouchListener(this);
        prevGrid.setOnTouchListener(this);
        nextGrid.setOnTouchListener(this);
        if (viewFlipper.getChildCount() != 0) {
            viewFlipper.removeAllViews();
        }
        // Children go in as current, next, previous; removeAllViews resets the shown child to
        // index 0, so showNext lands on the next month and showPrevious wraps to the previous one.
        viewFlipper.addView(currentGrid);
        viewFlipper.addView(nextGrid);
        viewFlipper.addView(prevGrid);
        // The title is written here rather than in the goTo methods, so it changes only when a
        // slide finishes.
        String year = currentCalendar.get(Calendar.YEAR) + "";
        String month = TwoDigitFormatter.formatTwoDigits(currentCalendar.get(Calendar.MONTH) + 1);
        String yearMonth = year + "-" + month;
        titleView.setText(yearMonth);
    }

    /**
     * true means backwards. Navigation stays inside the displayed year: going back from January
     * (0) or forward from December (11) returns false, so the arrows and flings never make the
     * goTo methods wrap.
     */
    private boolean canNavigate(boolean direction) {
        int inc = displayMonth;
        if (direction) {
            inc = inc - 1;
            if (inc == -1) {
                return false;
            }
        } else {
            inc = inc + 1;
            if (inc == 12) {
                return false;
            }
        }
        return true;
    }

    /**
     * 设置需要标记的日期
     *
     * @param markDates　需要标记显示的日期
     */
    public void setMarkDates(List<Date> markDates) {
        // Replaces the marks in place and redraws all three grids; the adapters already exist
        // because initView ran refreshGrids.
        this.markDates.clear();
        this.markDates.addAll(markDates);
        currentAdapter.notifyDataSetChanged();
        prevAdapter.notifyDataSetChanged();
        nextAdapter.notifyDataSetChanged();
    }

    /**
     * Both buttons call the listener without a null check; popupWindow may be null.
     */
    public void setOnCalendarViewListener(final CalendarListener listener, PopupWindow popupWindow) {
        this.listener = listener;
        this.popupWindow = popupWindow;
    }

    /**
     * 自定义日历的点击事件监听器
     */
    public interface CalendarListener {

        /**
         * 处理点击日期后处理的事件
         *
         * @param startDate 开始日期
         * @param endDate   结束日期
         */
        void onDatesSelected(Date startDate, Date endDate);

        /**
         * 重置
         */
        void onReset();

        /**
         * 取消
         */
        void onCancel();

        /**
         * Optional callback with an empty default; CalendarView itself invokes only
         * onDatesSelected and onReset.
         */
        default void onDismiss() {
        }
    }

}
