/*
 * A SwipeRefreshLayout that lets go of a gesture once it turns mainly horizontal, so a
 * horizontally scrolling child keeps it. ACTION_DOWN records the start point and clears the flag,
 * and the first horizontal ACTION_MOVE sets it. After that, every move in the gesture is passed
 * through until UP or CANCEL resets the flag.
 */
package com.cydavan.mall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class BasiSwipeRefreshLayout extends SwipeRefreshLayout {

    /**
     * Start point of the current gesture, recorded on ACTION_DOWN and measured against on each
     * ACTION_MOVE.
     */
    private float startY;
    private float startX;

    // 记录viewPager是否拖拽的标记
    private boolean mIsVpDragger;
    private final int mTouchSlop;

    public BasiSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();//获取系统认为的最小滑动距离
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //记录手指按下时的坐标
                startY = ev.getY();
                startX = ev.getX();
                // 初始化标记
                mIsVpDragger = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a gesture is judged horizontal, the distance check is skipped, so later
                // moves that drift vertical can't start a refresh.
                if (mIsVpDragger) {
                    return false;
                }

                // 获取当前手指位置
                float endY = ev.getY();
                float endX = ev.getX();
                // Example: with a slop of 8, a move of dx 20, dy 5 is given to the child, while dx
                // 20, dy 25 goes on to the refresh logic.
                float distanceX = Math.abs(endX - startX);
                float distanceY = Math.abs(endY - startY);
                // if(distanceX > mTouchSlop) 表示横向滑动
                // distanceX > distanceY表示横向滑动大于纵向滑动
                if (distanceX > mTouchSlop && distanceX > distanceY) {
                    // 如果是横向滑动，返回false 不拦截该事件，将该事件交给 viewPager 处理
                    mIsVpDragger = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // 初始化标记
                mIsVpDragger = false;
                break;
        }

        // 如果是纵向滑动，调用父类的onInterceptTouchEvent方法
        return super.onInterceptTouchEvent(ev);
    }
}
