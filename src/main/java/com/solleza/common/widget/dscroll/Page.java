package com.solleza.common.widget.dscroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.core.widget.NestedScrollView;

public class Page extends NestedScrollView {

    private View bannerView;
    private OnScrollListener onScrollListener;
    private float y;

    public Page(Context context) {
        this(context,null);
    }

    public Page(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public Page(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration.getTouchSlop();
    }
    public void setBannerView(View bannerView) {
        this.bannerView = bannerView;
    }

    private boolean scrollAble = true;

    private float oldY=0;//上一次点击Y坐标

    private int limitY=0;

    public void setLimitY(int limitY) {
        this.limitY = limitY;
    }

    // 按下点位于 banner 底部减去 limitY 之上时不处理该事件
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Without a banner, no down event is filtered.
        if(bannerView==null)return super.dispatchTouchEvent(ev);

        if(ev.getAction() == MotionEvent.ACTION_DOWN && bannerView!=null) {
            if(ev.getY()<bannerView.getHeight()-limitY){
                return false;
            }else{
                return super.dispatchTouchEvent(ev);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setScrollAble(boolean scrollAble) {
        this.scrollAble = scrollAble;
    }
    /**
     * y is passed unchanged to the listener as toTopY on every report.
     */
    public void setScrollAble(boolean scrollAble,float y) {
        this.scrollAble = scrollAble;
        this.y = y;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While scrolling is allowed the view scrolls itself. Otherwise every event is consumed
        // here and only reported to the listener.
        if(scrollAble)return super.onTouchEvent(ev);
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                float distanceY;
                // An oldY of 0 means no move has been seen since the last lift, so the first move
                // reports a distance of 1 rather than a jump from the screen top. A real raw Y of
                // exactly 0 is treated the same way.
                if(oldY==0){
                    distanceY=1;
                }else{
                    distanceY=ev.getRawY()-oldY;
                }
                oldY=ev.getRawY();//记录旧的坐标
                if(onScrollListener!=null)onScrollListener.onScroll(distanceY,y);
                //父级消费
                break;
            case MotionEvent.ACTION_UP:
                // -10000 表示手指抬起
                if(onScrollListener!=null)onScrollListener.onScroll(-10000,y);
                // Lifting the finger turns own scrolling back on and clears the start point, so
                // each drag needs setScrollAble(false) again.
                scrollAble=true;
                oldY=0;
            default:
                break;
        }
        return true;
    }

    public void setScrollListener(OnScrollListener onScrollListener){
        this.onScrollListener=onScrollListener;
    }

    public interface OnScrollListener{
         void onScroll (float distance, float toTopY);
    }
}
