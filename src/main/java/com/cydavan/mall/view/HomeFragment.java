/*
 * Home page fragment with a button that opens BookCouponActivity and two buttons that scale a text
 * view up to 1.6× and back, each over 200 ms with a decelerating curve.
 */
package com.cydavan.mall.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydavan.mall.R;

public class HomeFragment extends BaseFragment {

    @BindView(R.id.text)
    TextView textView;


    @Override
    protected View setContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_home_page, container, false);
    }

    @Override
    protected boolean getIntentData() {
        return true;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.coupon, R.id.large, R.id.reset})
    public void onClick(View view) {
        // Each click builds a new AnimatorSet that runs scaleX and scaleY together, so the text
        // keeps its aspect ratio while it grows or shrinks.
        switch (view.getId()) {
            case R.id.coupon:
                startActivity(BookCouponActivity.class);
                break;
            case R.id.large:
                // Pivot (0,0) pins the view's top-left corner, so the text grows right and down
                // instead of from its centre.
                textView.setPivotX(0);
                textView.setPivotY(0);
                AnimatorSet animatorSet = new AnimatorSet();
                ObjectAnimator xAnimator = ObjectAnimator.ofFloat(textView, "scaleX", 1.0f, 1.6f);
                ObjectAnimator yAnimator = ObjectAnimator.ofFloat(textView, "scaleY", 1.0f, 1.6f);
                animatorSet.setDuration(200);
                animatorSet.setInterpolator(new DecelerateInterpolator());
                animatorSet.play(xAnimator).with(yAnimator);
                animatorSet.start();
                break;
            case R.id.reset:
                // This always starts at 1.6, whatever the current scale, so pressing it without
                // enlarging first jumps the text to 1.6 and then shrinks it to 1.0.
                AnimatorSet animatorSet1 = new AnimatorSet();
                ObjectAnimator xAnimator1 = ObjectAnimator.ofFloat(textView, "scaleX", 1.6f, 1.0f);
                ObjectAnimator yAnimator1 = ObjectAnimator.ofFloat(textView, "scaleY", 1.6f, 1.0f);
                animatorSet1.setDuration(200);
                animatorSet1.setInterpolator(new DecelerateInterpolator());
                animatorSet1.play(xAnimator1).with(yAnimator1);
                animatorSet1.start();
                break;
        }
    }
}
