/*
 * Implements a matching view with two facing groups of circles, currentMode / 2 in each, that the
 * user joins across the groups with lines. HORIZONTAL places the groups as a left and a right
 * column, and VERTICAL as a top and a bottom row. onMeasure lays out a touch rect for every
 * circle, onDraw paints the circles inset inside those rects and then each non-empty line, and
 * onTouchEvent fills the line slots one at a time through lineIndex. A slot holding -1 in all four
 * coordinates is empty, and a circle counts as taken when some slot has an endpoint inside its
 * rect. After each completed line, drawn by touch or by lianxian(), the listener receives
 * getResult(); setOrientation() and setCurrentMode() need a new layout pass before the rects are
 * valid.
 */
package com.cydavan.mall.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.cydavan.mall.R;

import java.util.ArrayList;
import java.util.List;

public class LianxianView extends View {

    /**
     * Mode values are total circle counts: MODE_6 gives three circles per group and MODE_8 gives
     * four, because every loop runs currentMode / 2 times.
     */
    public static final int MODE_6 = 6;
    public static final int MODE_8 = 8;

    /**
     * VERTICAL puts group one in a row along the top and group two along the bottom; HORIZONTAL
     * puts group one in the left column and group two in the right.
     */
    public static final int VERTICAL = 1;
    public static final int HORIZONTAL = 2;

    private int currentMode = MODE_6;
    private int orientation = HORIZONTAL;

    /**
     * Slot the next line is drawn into, which equals the number of completed lines; it only grows,
     * and returns to 0 through reset() or setCurrentMode().
     */
    private int lineIndex;
    /**
     * Each touch rect is a square of side 2 * ovalRadius, so left + ovalRadius and bottom -
     * ovalRadius give its centre.
     */
    private int ovalRadius = 60;
    private int padding = 10;
    /**
     * Inset used only when drawing: with the defaults a circle is drawn 120 - 2 * 30 = 60 px
     * across, while its touch rect stays 120 px.
     */
    private int rectFPadding = 30;

    /**
     * Position i in each list is circle i of that group; the rects stay all zero until onMeasure
     * sets them.
     */
    private List<RectF> rectFOneList, rectFTwoList;
    private OnLianxianListener onLianxianListener;

    private List<LineData> lineList;

    private Paint linePaint, ovalPaint;

    public LianxianView(Context context) {
        super(context);
        initView(context, null);
    }

    public LianxianView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public LianxianView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public LianxianView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // The current field values are the defaults.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LianxianView);
            currentMode = typedArray.getInteger(R.styleable.LianxianView_lianxian_mode, currentMode);
            orientation = typedArray.getInteger(R.styleable.LianxianView_lianxian_orientation, orientation);
            typedArray.recycle();
        }

        linePaint = new Paint();
        linePaint.setColor(Color.parseColor("#00B7EE"));
        linePaint.setAntiAlias(true);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeWidth(20);

        ovalPaint = new Paint();
        ovalPaint.setStyle(Paint.Style.FILL);
        ovalPaint.setColor(Color.parseColor("#8B8D9A"));
        ovalPaint.setStrokeWidth(16);
        ovalPaint.setAntiAlias(true);

        initData();
    }

    /**
     * Builds fresh lists sized to currentMode / 2, so earlier lines and rect bounds are dropped
     * and onMeasure must run again before hit tests work.
     */
    private void initData() {
        lineList = new ArrayList<>();
        rectFOneList = new ArrayList<>();
        rectFTwoList = new ArrayList<>();
        for (int i = 0; i < currentMode / 2; i++) {
            lineList.add(new LineData());
            rectFOneList.add(new RectF());
            rectFTwoList.add(new RectF());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        if (orientation == VERTICAL) {
            // The circles fill ovalRadius * currentMode of the width, and the rest minus both
            // paddings is split into the gaps between them. For MODE_6 at width 1000 the gap is
            // (1000 - 360 - 20) / 2 = 310, so the rects span 10..130, 440..560 and 870..990.
            int blockWidth = (width - ovalRadius * currentMode - padding * 2) / (currentMode / 2 - 1);
            for (int i = 0; i < currentMode / 2; i++) {
                rectFOneList.get(i).set(ovalRadius * 2 * i + blockWidth * i + padding, padding,
                        ovalRadius * 2 * (i + 1) + blockWidth * i + padding, ovalRadius * 2 + padding);

                // Group two mirrors group one along the bottom edge, with the same x positions.
                rectFTwoList.get(i).set(ovalRadius * 2 * i + blockWidth * i + padding, height - ovalRadius * 2 - padding,
                        ovalRadius * 2 * (i + 1) + blockWidth * i + padding, height - padding);
            }
        } else if (orientation == HORIZONTAL) {
            // Same spacing along the height; group one sits against the left edge and group two
            // against the right, with matching y positions.
            int blockHeight = (height - ovalRadius * currentMode - padding * 2) / (currentMode / 2 - 1);
            for (int i = 0; i < currentMode / 2; i++) {

                rectFOneList.get(i).set(padding, ovalRadius * 2 * i + blockHeight * i + padding,
                        ovalRadius * 2 + padding, ovalRadius * 2 * (i + 1) + blockHeight * i + padding);

                rectFTwoList.get(i).set(width - ovalRadius * 2 - padding, ovalRadius * 2 * i + blockHeight * i + padding,
                        width - padding, ovalRadius * 2 * (i + 1) + blockHeight * i + padding);
            }

        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Circles are drawn shrunk by rectFPadding on every side, so a touch slightly outside the
        // drawn circle still hits its rect.
        for (int i = 0; i < rectFOneList.size(); i++) {
            canvas.drawOval(rectFOneList.get(i).left + rectFPadding, rectFOneList.get(i).top + rectFPadding, rectFOneList.get(i).right - rectFPadding, rectFOneList.get(i).bottom - rectFPadding, ovalPaint);
        }
        for (int i = 0; i < rectFTwoList.size(); i++) {
            canvas.drawOval(rectFTwoList.get(i).left + rectFPadding, rectFTwoList.get(i).top + rectFPadding, rectFTwoList.get(i).right - rectFPadding, rectFTwoList.get(i).bottom - rectFPadding, ovalPaint);
        }
        for (int i = 0; i < lineList.size(); i++) {
            // Empty slots have all four coordinates at -1 and are skipped; a slot being dragged or
            // already completed is drawn.
            if (lineList.get(i).getStartX() != -1 || lineList.get(i).getStartY() != -1 || lineList.get(i).getEndX() != -1 || lineList.get(i).getEndY() != -1) {
                canvas.drawLine(lineList.get(i).getStartX(), lineList.get(i).getStartY(), lineList.get(i).getEndX(), lineList.get(i).getEndY(), linePaint);
            }
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Once every slot is filled, no more gestures are taken until reset() or setCurrentMode().
        if (lineIndex > currentMode / 2 - 1) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A gesture starts only on a free circle. Returning false from ACTION_DOWN means
                // Android delivers the rest of this gesture elsewhere, so MOVE and UP never see an
                // unstarted slot.
                if (pointIsinRectFOneList(x, y) || pointIsinRectFTwoList(x, y)) {
                    if (startRectFIsHaveLine(x, y)) {
                        return false;
                    }
                    RectF rectFTemp = pointInRectF(x, y);
                    // The line starts at the circle's centre; for the rect (10, 10, 130, 130) that
                    // is (70, 70).
                    lineList.get(lineIndex).setStartX(rectFTemp.left + ovalRadius);
                    lineList.get(lineIndex).setStartY(rectFTemp.bottom - ovalRadius);
                    // The loose end follows the finger until the gesture ends.
                    lineList.get(lineIndex).setEndX(x);
                    lineList.get(lineIndex).setEndY(y);
                } else {
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                lineList.get(lineIndex).setEndX(x);
                lineList.get(lineIndex).setEndY(y);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // The drop is accepted only on an oval in the opposite row or column that no other
                // line uses. Otherwise, or when the gesture is cancelled, the slot goes back to
                // the -1 sentinel.
                if (event.getAction() == MotionEvent.ACTION_UP && (pointIsinRectFOneList(x, y) || pointIsinRectFTwoList(x, y)) &&
                        !startSameEnd(lineList.get(lineIndex).getStartX(), lineList.get(lineIndex).getStartY(), x, y) &&
                        !endRectFIsHaveLine(lineIndex, x, y)) {
                    // Snaps the end to the centre of the target circle, then advances to the next
                    // slot before reporting.
                    RectF rectFTemp2 = pointInRectF(x, y);
                    lineList.get(lineIndex).setEndX(rectFTemp2.left + ovalRadius);
                    lineList.get(lineIndex).setEndY(rectFTemp2.bottom - ovalRadius);
                    lineIndex++;
                    if (onLianxianListener != null) {
                        onLianxianListener.onLianxianFinish(getResult());
                    }
                } else {
                    lineList.get(lineIndex).setStartX(-1);
                    lineList.get(lineIndex).setStartY(-1);
                    lineList.get(lineIndex).setEndX(-1);
                    lineList.get(lineIndex).setEndY(-1);
                }
                break;
        }
        invalidate();

        return true;
    }

    /**
     * True when the point lies in any rect of group one; RectF.contains excludes the right and
     * bottom edges.
     */
    private boolean pointIsinRectFOneList(float x, float y) {
        for (int i = 0; i < rectFOneList.size(); i++) {
            if (rectFOneList.get(i).contains(x, y)) {
                return true;
            }
        }
        return false;
    }

    private boolean pointIsinRectFTwoList(float x, float y) {
        for (int i = 0; i < rectFTwoList.size(); i++) {
            if (rectFTwoList.get(i).contains(x, y)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Looks up the rect under the touch and reports whether any slot has an endpoint in it. A
     * point outside every rect also returns true, so the touch is refused. The slot being started
     * still holds -1 here, so it never matches.
     */
    private boolean startRectFIsHaveLine(float x, float y) {
        RectF rectFTemp = null;
        for (int i = 0; i < rectFOneList.size(); i++) {
            if (rectFOneList.get(i).contains(x, y)) {
                rectFTemp = rectFOneList.get(i);
            }
        }
        for (int i = 0; i < rectFTwoList.size(); i++) {
            if (rectFTwoList.get(i).contains(x, y)) {
                rectFTemp = rectFTwoList.get(i);
            }
        }
        if (rectFTemp == null) {
            return true;
        }

        for (int i = 0; i < lineList.size(); i++) {
            float startX = lineList.get(i).getStartX();
            float startY = lineList.get(i).getStartY();
            float endX = lineList.get(i).getEndX();
            float endY = lineList.get(i).getEndY();

            if (rectFTemp.contains(startX, startY) || rectFTemp.contains(endX, endY)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Same test as startRectFIsHaveLine, but for the drop target; the parameter shadows the field
     * and names the slot to skip.
     */
    private boolean endRectFIsHaveLine(int lineIndex, float x, float y) {
        RectF rectFTemp = null;
        if (pointIsinRectFOneList(x, y)) {
            for (int i = 0; i < rectFOneList.size(); i++) {
                if (rectFOneList.get(i).contains(x, y)) {
                    rectFTemp = rectFOneList.get(i);
                }
            }
        } else if (pointIsinRectFTwoList(x, y)) {
            for (int i = 0; i < rectFTwoList.size(); i++) {
                if (rectFTwoList.get(i).contains(x, y)) {
                    rectFTemp = rectFTwoList.get(i);
                }
            }
        }
        if (rectFTemp == null) {
            return true;
        }

        // The in-progress line's end is the finger position, which lies in the target rect, so
        // without removing that slot every drop would be refused. The argument is an int, so
        // remove drops the element at that position.
        List<LineData> tempLineList = new ArrayList<>();
        tempLineList.addAll(lineList);
        tempLineList.remove(lineIndex);

        for (int i = 0; i < tempLineList.size(); i++) {
            float startX = tempLineList.get(i).getStartX();
            float startY = tempLineList.get(i).getStartY();
            float endX = tempLineList.get(i).getEndX();
            float endY = tempLineList.get(i).getEndY();

            if (rectFTemp.contains(startX, startY) || rectFTemp.contains(endX, endY)) {
                return true;
            }
        }

        return false;
    }

    /**
     * True when start and end are on the same side. Start in group one and end in group one: the
     * first comparison is true == true, so the drop is refused. Start in group one and end in
     * group two: both comparisons are false, so the drop is allowed.
     */
    private boolean startSameEnd(float startX, float startY, float endX, float endY) {
        return pointIsinRectFOneList(startX, startY) == pointIsinRectFOneList(endX, endY) ||
                pointIsinRectFTwoList(startX, startY) == pointIsinRectFTwoList(endX, endY);
    }

    /**
     * Returns the last rect containing the point, with group two checked last, or null. Both
     * callers test containment first, so they never receive null.
     */
    private RectF pointInRectF(float x, float y) {
        RectF rectFTemp = null;
        for (int i = 0; i < rectFOneList.size(); i++) {
            if (rectFOneList.get(i).contains(x, y)) {
                rectFTemp = rectFOneList.get(i);
            }
        }
        for (int i = 0; i < rectFTwoList.size(); i++) {
            if (rectFTwoList.get(i).contains(x, y)) {
                rectFTemp = rectFTwoList.get(i);
            }
        }
        return rectFTemp;
    }

    /**
     * True when any slot has an endpoint inside rectF; lianxian uses this to refuse a circle that
     * is already joined.
     */
    private boolean rectFHasLine(RectF rectF) {
        for (int i = 0; i < lineList.size(); i++) {
            float startX = lineList.get(i).getStartX();
            float startY = lineList.get(i).getStartY();
            float endX = lineList.get(i).getEndX();
            float endY = lineList.get(i).getEndY();

            if (rectF.contains(startX, startY) || rectF.contains(endX, endY)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clears every slot to the -1 sentinel in place; the rects are kept, so no layout pass is
     * needed.
     */
    public void reset() {
        lineIndex = 0;
        for (int i = 0; i < lineList.size(); i++) {
            lineList.get(i).setStartX(-1);
            lineList.get(i).setStartY(-1);
            lineList.get(i).setEndX(-1);
            lineList.get(i).setEndY(-1);
        }
        invalidate();
    }

    /**
     * Builds one Result per slot, with 1-based positions. groupAIndex is the circle where the line
     * started, in its own group, and groupBIndex is the circle in the other group. A line dragged
     * from right circle 3 to left circle 1 gives groupAIndex=3, groupBIndex=1.
     */
    public List<Result> getResult() {
        List<Result> resultList = new ArrayList<>();
        for (int i = 0; i < lineList.size(); i++) {
            Result resultTemp = new Result();
            float startX = lineList.get(i).getStartX();
            float startY = lineList.get(i).getStartY();
            float endX = lineList.get(i).getEndX();
            float endY = lineList.get(i).getEndY();

            // The side of the start point decides which list supplies groupAIndex; a slot whose
            // start is in neither group adds no Result.
            if (pointIsinRectFOneList(startX, startY)) {
                for (int j = 0; j < rectFOneList.size(); j++) {
                    if (rectFOneList.get(j).contains(startX, startY)) {
                        resultTemp.setGroupAIndex(j + 1);
                    }
                }
                for (int j = 0; j < rectFTwoList.size(); j++) {
                    if (rectFTwoList.get(j).contains(endX, endY)) {
                        resultTemp.setGroupBIndex(j + 1);
                    }
                }
                resultList.add(resultTemp);
            } else if (pointIsinRectFTwoList(startX, startY)) {
                for (int j = 0; j < rectFTwoList.size(); j++) {
                    if (rectFTwoList.get(j).contains(startX, startY)) {
                        resultTemp.setGroupAIndex(j + 1);
                    }
                }
                for (int j = 0; j < rectFOneList.size(); j++) {
                    if (rectFOneList.get(j).contains(endX, endY)) {
                        resultTemp.setGroupBIndex(j + 1);
                    }
                }
                resultList.add(resultTemp);
            }
        }

        // With the default paddings an empty slot's (-1, -1) lies outside every rect and adds
        // nothing, so the listener gets null after every line except the one that fills the last
        // slot.
        return resultList.size() == lineList.size() ? resultList : null;
    }

    /**
     * Rect positions are computed only in onMeasure, so a new layout pass is requested.
     */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
        requestLayout();
        invalidate();
    }

    /**
     * initData() replaces the slots and rects with empty ones, and drawing starts again at the
     * first slot. Their bounds are set by the layout pass requested here.
     */
    public void setCurrentMode(int currentMode) {
        this.currentMode = currentMode;
        initData();
        lineIndex = 0;
        requestLayout();
        invalidate();
    }

    /**
     * Joins circle groupIndexA of group one to circle groupIndexB of group two, using 0-based list
     * positions rather than the 1-based values getResult reports. Either index at -1, or either
     * circle already joined, returns false with nothing changed. It reads the rect bounds, so it
     * needs a completed layout pass to place the line on the circles.
     */
    public boolean lianxian(int groupIndexA, int groupIndexB) {
        if (groupIndexA == -1 || groupIndexB == -1 || rectFHasLine(rectFOneList.get(groupIndexA)) ||
                rectFHasLine(rectFTwoList.get(groupIndexB))) {
            return false;
        }

        lineList.get(lineIndex).setStartX(rectFOneList.get(groupIndexA).left + ovalRadius);
        lineList.get(lineIndex).setStartY(rectFOneList.get(groupIndexA).bottom - ovalRadius);
        lineList.get(lineIndex).setEndX(rectFTwoList.get(groupIndexB).left + ovalRadius);
        lineList.get(lineIndex).setEndY(rectFTwoList.get(groupIndexB).bottom - ovalRadius);
        // getResult does not read lineIndex, so reporting before the increment gives the same
        // result as after.
        if (onLianxianListener != null) {
            onLianxianListener.onLianxianFinish(getResult());
        }

        invalidate();
        lineIndex++;

        return true;
    }

    public void setOnLianxianListener(OnLianxianListener onLianxianListener) {
        this.onLianxianListener = onLianxianListener;
    }

    public interface OnLianxianListener {
        void onLianxianFinish(List<Result> result);
    }

    /**
     * One joined pair as reported by getResult; a field left unset stays 0.
     */
    public class Result {
        @Override
        public String toString() {
            return "Result{" +
                    "groupAIndex=" + groupAIndex +
                    ", groupBIndex=" + groupBIndex +
                    '}';
        }

        private int groupAIndex;
        private int groupBIndex;

        public int getGroupAIndex() {
            return groupAIndex;
        }

        public void setGroupAIndex(int groupAIndex) {
            this.groupAIndex = groupAIndex;
        }

        public int getGroupBIndex() {
            return groupBIndex;
        }

        public void setGroupBIndex(int groupBIndex) {
            this.groupBIndex = groupBIndex;
        }
    }

    /**
     * Endpoint coordinates of one line slot. The -1 values set by the constructor, reset() and a
     * refused drop mark the slot as empty for onDraw and getResult.
     */
    private class LineData {
        @Override
        public String toString() {
            return "LineData{" +
                    "startX=" + startX +
                    ", startY=" + startY +
                    ", endX=" + endX +
                    ", endY=" + endY +
                    '}';
        }

        private float startX, startY, endX, endY;

        public LineData() {
            startX = -1;
            startY = -1;
            endX = -1;
            endY = -1;
        }

        public float getStartX() {
            return startX;
        }

        public void setStartX(float startX) {
            this.startX = startX;
        }

        public float getStartY() {
            return startY;
        }

        public void setStartY(float startY) {
            this.startY = startY;
        }

        public float getEndX() {
            return endX;
        }

        public void setEndX(float endX) {
            this.endX = endX;
        }

        public float getEndY() {
            return endY;
        }

        public void setEndY(float endY) {
            this.endY = endY;
        }
    }

}
