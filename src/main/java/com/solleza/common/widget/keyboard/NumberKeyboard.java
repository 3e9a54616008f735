/*
 * A custom numeric keypad that attaches itself to the bottom of the hosting activity's content
 * view and types into whichever bound EditText has focus. bindEditText registers fields,
 * suppresses the system soft keyboard and switches bindET on focus changes. Key positions from the
 * adapter arrive in onNumberClick and edit that field's text. Showing the keyboard scrolls the
 * content's first child up just enough to uncover the focused field, and hiding scrolls it back by
 * the same stored amount. The context must be an Activity, because the code casts it.
 */
package com.solleza.common.widget.keyboard;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.solleza.common.R;
import com.solleza.common.util.Util;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * description：数字键盘，可隐藏
 *
 */
public class NumberKeyboard extends FrameLayout implements NumberKeyBoardAdapter.INumberListener {



    private Context context;
    private GridView gridView;


    //绑定的EditText
    private EditText bindET;
    //已绑定的EditText列表
    private List<EditText> bindEdits = new ArrayList<>();
    private ViewGroup rootView;

    private Animation enterAnim;
    private Animation exitAnim;

    /**
     * Pixels the content was scrolled up by the last show; hideKeyboard reverses exactly this
     * amount and then resets it to 0.
     */
    private int hasMoveHeight;
    /**
     * Read once here from the default display metrics and used to locate the keyboard's top edge.
     */
    private int screenHeight;


    public NumberKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View keyboard = View.inflate(context, R.layout.layout_number_keyboard, null);
        gridView = keyboard.findViewById(R.id.gv_keyboard);
        NumberKeyBoardAdapter adapter = new NumberKeyBoardAdapter(context);
        adapter.setListener(this);
        gridView.setAdapter(adapter);
        this.addView(keyboard);
        enterAnim = AnimationUtils.loadAnimation(context, R.anim.push_keyboard_in);
        exitAnim = AnimationUtils.loadAnimation(context, R.anim.push_keyboard_out);
        enterAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        exitAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        // Each instance adds itself, hidden, to the activity's content view as soon as it is
        // constructed.
        addKeyboardToActivity();
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenHeight = dm.heightPixels;
    }


    public NumberKeyboard(Context context) {
        this(context, null);
    }

    /**
     * 添加键盘到父布局
     */
    private void addKeyboardToActivity() {
        rootView = (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
        // Full width, 202dp tall and aligned to the bottom of the content frame.
        FrameLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, Util.dip2px(context, 202.0F));
        params.gravity = Gravity.BOTTOM;
        rootView.addView(this, params);
        // INVISIBLE rather than GONE keeps the view laid out, so getMeasuredHeight has a value
        // before the first show.
        this.setVisibility(View.INVISIBLE);
    }


    /**
     * 键盘上移需要移动的高度
     *
     * @return 布局移动高度
     */
    private int getMoveUpHeight() {
        if (rootView == null || bindET == null) {
            return 0;
        }

        int[] location = new int[2];
        bindET.getLocationOnScreen(location);

        // Example: screen 1920, keyboard 606 gives top 1314; a field at y 1200 that is 150 tall
        // ends at 1350, so the content must move up 36.
        int keyboardTopY = screenHeight - getMeasuredHeight();

        if (location[1] + bindET.getMeasuredHeight() < keyboardTopY) {
            return 0;
        } else {
            return location[1] + bindET.getMeasuredHeight() - keyboardTopY;
        }
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        if (this.getVisibility() == INVISIBLE) {
            return;
        }
        // Undoing the stored scroll with a negative offset returns the content to its position
        // before showKeyboard.
        this.startAnimation(exitAnim);
        this.setVisibility(INVISIBLE);
        rootView.getChildAt(0).scrollBy(0, -hasMoveHeight);
        hasMoveHeight = 0;
    }

    /**
     * 显示键盘
     */
    public void showKeyboard() {
        if (this.getVisibility() == VISIBLE) {
            return;
        }
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        this.startAnimation(enterAnim);
        this.setVisibility(VISIBLE);
        // Measured after the keyboard becomes visible; a field already above the keyboard needs no
        // scroll.
        hasMoveHeight = getMoveUpHeight();
        if (hasMoveHeight == 0) {
            return;
        }
        rootView.getChildAt(0).scrollBy(0, hasMoveHeight);
    }


    /**
     * Decides from a touch y coordinate whether the keyboard stays shown. When content is
     * scrolled, touches from the field's band just above the keyboard downward keep it open.
     * Otherwise only touches inside the field's vertical span or on the keyboard area do so.
     */
    public void checkClickedSelf(float y) {
        if (bindET == null) {
            return;
        }

        int keyboardTopY = screenHeight - getMeasuredHeight();
        boolean show = false;

        if (hasMoveHeight > 0) {
            show = y >= keyboardTopY - bindET.getMeasuredHeight() - bindET.getPaddingBottom();
        } else {

            int[] location = new int[2];
            bindET.getLocationInWindow(location);
            boolean clickOut = y >= keyboardTopY;
            boolean clickInEdit = location[1] < y && y < location[1] + bindET.getMeasuredHeight();
            show = clickInEdit || clickOut;
        }

        if (show) {
            showKeyboard();
        } else {
            hideKeyboard();
        }
    }


    /**
     * 检查并添加EditText到绑定列表，已存在的则忽略
     *
     * @param editText editText
     */
    private void checkAndAddEditText2BindList(EditText editText) {
        // An EditText that is already bound is added only once.
        for (EditText item : bindEdits) {
            if (item == editText) {
                return;
            }
        }
        bindEdits.add(editText);
        // The tag stores the field's index in bindEdits, which the focus listener reads back, and
        // it replaces any tag the field already had.
        editText.setTag(bindEdits.size() - 1);
    }


    /**
     * 绑定EditText
     *
     * @param editText editText
     */
    public void bindEditText(final EditText editText) {

        if (editText == null) {
            throw new IllegalArgumentException("No bind-EditText");
        }
        checkAndAddEditText2BindList(editText);
        ((Activity) context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        try {
            // Calls setShowSoftInputOnFocus(false) through reflection so focusing the field does
            // not open the system keyboard. A failure is only printed, and binding continues.
            Method setShowSoftInputOnFocus = EditText.class
                    .getMethod("setShowSoftInputOnFocus", boolean.class);
            setShowSoftInputOnFocus
                    .setAccessible(true);
            setShowSoftInputOnFocus.invoke(editText, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {  // 获得焦点

                    // Focus moves bindET to the newly focused field, so key presses go to that
                    // field.
                    int index = (int) v.getTag();// 获取EditText在绑定列表中的位置
                    bindET = bindEdits.get(index);
                    if (NumberKeyboard.this.getVisibility() == View.INVISIBLE) {
                        showKeyboard();
                    }
                } else {//失去焦点
                    hideKeyboard();
                }

            }
        });
        editText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }


    /**
     * 解绑EditText
     */
    public void release() {
        // Removes the focus listeners from all bound fields and empties the list. The keyboard
        // view itself stays in the content view.
        bindET = null;
        context = null;
        for (EditText item : bindEdits) {
            item.setOnFocusChangeListener(null);
        }
        bindEdits.clear();
    }


    @Override
    public void onNumberClick(int position) {

        if (bindET == null) {
            return;
        }
        Editable editable = bindET.getText();


        // Position 9 hides the keyboard, 10 appends "0" and 11 deletes the last character,
        // ignoring an empty field. Any other position p appends p + 1, so position 3 appends "4".
        if (position == 9) { // 点击完成键盘
            hideKeyboard();
        } else if (position == 10) {
            editable.append("0");
        } else if (position == 11) {
            if (editable.length() == 0) {
                return;
            }
            editable.delete(editable.length() - 1, editable.length());
        } else {
            editable.append(String.valueOf(position + 1));
        }
        // After the text is set again, the cursor is moved to the end.
        bindET.setText(editable);
        bindET.setSelection(editable.length());
    }
}
