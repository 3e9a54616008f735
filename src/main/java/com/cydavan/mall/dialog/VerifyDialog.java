/*
 * Shows one shared puzzle dialog, held in static fields, in which the user fills two blanks by
 * tapping four shuffled answer characters. Each call to buildOperateVerifyDialog stores the
 * question and inflates and wires the dialog only if none is showing. It then resets the blanks
 * and loads the title, the hint characters and the answers. When both blanks hold text, a check
 * runs 500 ms later: a match with the question's nameb dismisses the dialog and reports success,
 * while a mismatch clears both blanks and reports failure.
 */
package com.cydavan.mall.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydavan.mall.R;
import com.cydavan.mall.bean.VerifyQuestion;
import com.cydavan.mall.utils.DisplayUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class VerifyDialog {

    /**
     * The delayed check reads this when it runs, so it uses the question from the latest call.
     */
    private static VerifyQuestion data;
    private static TextView mAnswerOneTv, mAnswerTwoTv, mAnswerThrTv, mAnswerFouTv;
    private static TextView tipOne, tipTwo, mBlankOneTv, mBlankTwoTv;
    private static TextView titleTv, questionDesc;
    private static ApplicationDialog mOperateVerifyDialog;
    private static View dialogView;
    /**
     * The last check posted on mBlankOneTv, kept so it can be removed; at most one check is
     * pending.
     */
    private static Runnable pendingCheck;

    public static void buildOperateVerifyDialog(Context context, String title,
                                                VerifyQuestion verifyQuestion, OnVerifyListener listener) {
        data = verifyQuestion;
        // A check queued for the previous question is dropped so it cannot judge the new one.
        if (mBlankOneTv != null) {
            mBlankOneTv.removeCallbacks(pendingCheck);
        }
        // When the dialog is already showing, the views and listeners from the first call are
        // kept, so the listener passed now goes unused; only the content below is reloaded.
        if (mOperateVerifyDialog == null || !mOperateVerifyDialog.isShowing()) {
            dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_view_operate_verify, null);
            titleTv = dialogView.findViewById(R.id.title);
            questionDesc = dialogView.findViewById(R.id.question_desc);
            tipOne = dialogView.findViewById(R.id.tip_one);
            tipTwo = dialogView.findViewById(R.id.tip_two);
            mBlankOneTv = dialogView.findViewById(R.id.blank_one);
            mBlankTwoTv = dialogView.findViewById(R.id.blank_two);
            mAnswerOneTv = dialogView.findViewById(R.id.answer_one);
            mAnswerTwoTv = dialogView.findViewById(R.id.answer_two);
            mAnswerThrTv = dialogView.findViewById(R.id.answer_thr);
            mAnswerFouTv = dialogView.findViewById(R.id.answer_fou);
            // Tapping a filled blank empties it so another answer can go in.
            mBlankOneTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mBlankOneTv.setText(null);
                }
            });
            mBlankTwoTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mBlankTwoTv.setText(null);
                }
            });
            // Each answer fills the first empty blank, else the second, and does nothing when both
            // are full; tapping X then Y gives blanks X and Y.
            mAnswerOneTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(mBlankOneTv.getText())) {
                        mBlankOneTv.setText(mAnswerOneTv.getText());
                    } else if (TextUtils.isEmpty(mBlankTwoTv.getText())) {
                        mBlankTwoTv.setText(mAnswerOneTv.getText());
                    }
                }
            });
            mAnswerTwoTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(mBlankOneTv.getText())) {
                        mBlankOneTv.setText(mAnswerTwoTv.getText());
                    } else if (TextUtils.isEmpty(mBlankTwoTv.getText())) {
                        mBlankTwoTv.setText(mAnswerTwoTv.getText());
                    }
                }
            });
            mAnswerThrTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(mBlankOneTv.getText())) {
                        mBlankOneTv.setText(mAnswerThrTv.getText());
                    } else if (TextUtils.isEmpty(mBlankTwoTv.getText())) {
                        mBlankTwoTv.setText(mAnswerThrTv.getText());
                    }
                }
            });
            mAnswerFouTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(mBlankOneTv.getText())) {
                        mBlankOneTv.setText(mAnswerFouTv.getText());
                    } else if (TextUtils.isEmpty(mBlankTwoTv.getText())) {
                        mBlankTwoTv.setText(mAnswerFouTv.getText());
                    }
                }
            });
            // Fires on every change, including the clears in this file; a check is queued,
            // replacing any earlier one, only when both blanks are non-empty.
            mBlankOneTv.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (!TextUtils.isEmpty(mBlankOneTv.getText())
                            && !TextUtils.isEmpty(mBlankTwoTv.getText())) {
                        mBlankOneTv.removeCallbacks(pendingCheck);
                        // Posted through the view, so it runs 500 ms later on the UI thread.
                        mBlankOneTv.postDelayed(pendingCheck = new Runnable() {
                            @Override
                            public void run() {
                                // Both sides are trimmed and the blanks are joined in order, so
                                // blanks A and B match nameb "AB" but B and A do not.
                                if (TextUtils.equals(data.getNameb().trim(),
                                        mBlankOneTv.getText().toString().trim() + mBlankTwoTv.getText().toString().trim())) {
                                    if (mOperateVerifyDialog != null && mOperateVerifyDialog.isShowing()) {
                                        mOperateVerifyDialog.dismiss();
                                    }
                                    if (listener != null) {
                                        listener.onVerifySuccess();
                                    }
                                } else {
                                    // Clearing fires both watchers again, but empty blanks queue
                                    // no new check.
                                    mBlankOneTv.setText(null);
                                    mBlankTwoTv.setText(null);
                                    if (listener != null) {
                                        listener.onVerifyFail();
                                    }
                                }
                            }
                        }, 500);
                    }
                }
            });
            // Same check as the first blank's watcher, since either blank may be filled last; it
            // also posts on mBlankOneTv, so one removeCallbacks covers both.
            mBlankTwoTv.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (!TextUtils.isEmpty(mBlankOneTv.getText())
                            && !TextUtils.isEmpty(mBlankTwoTv.getText())) {
                        mBlankOneTv.removeCallbacks(pendingCheck);
                        mBlankOneTv.postDelayed(pendingCheck = new Runnable() {
                            @Override
                            public void run() {
                                if (TextUtils.equals(data.getNameb().trim(),
                                        mBlankOneTv.getText().toString().trim() + mBlankTwoTv.getText().toString().trim())) {
                                    if (mOperateVerifyDialog != null && mOperateVerifyDialog.isShowing()) {
                                        mOperateVerifyDialog.dismiss();
                                    }
                                    if (listener != null) {
                                        listener.onVerifySuccess();
                                    }
                                } else {
                                    mBlankOneTv.setText(null);
                                    mBlankTwoTv.setText(null);
                                    if (listener != null) {
                                        listener.onVerifyFail();
                                    }
                                }
                            }
                        }, 500);
                    }
                }
            });
            // Only notifies; the dialog stays open and shows a new question when
            // buildOperateVerifyDialog is called again.
            dialogView.findViewById(R.id.change_subject).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onChangeQuestion();
                    }
                }
            });
            dialogView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Drop any queued check so it cannot report a result after closing.
                    mBlankOneTv.removeCallbacks(pendingCheck);
                    if (mOperateVerifyDialog != null && mOperateVerifyDialog.isShowing()) {
                        mOperateVerifyDialog.dismiss();
                    }
                    if (listener != null) {
                        listener.onCloseClick();
                    }
                }
            });
            // Not cancelable, so back presses and outside taps leave it open; in this class only
            // the close button or a correct answer dismisses it.
            mOperateVerifyDialog = new ApplicationDialog.Builder(context, R.style.dialog_scale_anim)
                    .setContentView(dialogView)
                    .setWidthAndHeight(DisplayUtil.dp2px(300), ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setCancelAble(false)
                    .show();
        }
        // Blanks are reset on every call; their watchers see empty text and queue nothing.
        mBlankOneTv.setText(null);
        mBlankTwoTv.setText(null);
        titleTv.setText(title);
        questionDesc.setText(data.getName());
        // Hints are the first two characters of namea; namea, nameb and vague each need at least
        // two characters, or substring throws.
        tipOne.setText(data.getNamea().substring(0, 1));
        tipTwo.setText(data.getNamea().substring(1, 2));
        // The pool is nameb's two characters, which form the right answer, plus two from vague.
        // Arrays.asList is fixed-size but allows the element swaps that shuffle needs.
        List<String> answers = Arrays.asList(
                data.getNameb().substring(0, 1),
                data.getNameb().substring(1, 2),
                data.getVague().substring(0, 1),
                data.getVague().substring(1, 2));
        Collections.shuffle(answers);
        mAnswerOneTv.setText(answers.get(0));
        mAnswerTwoTv.setText(answers.get(1));
        mAnswerThrTv.setText(answers.get(2));
        mAnswerFouTv.setText(answers.get(3));
    }

    /**
     * success and fail come from the delayed check, close and change-question from their buttons.
     */
    public interface OnVerifyListener {

        void onVerifySuccess();

        void onVerifyFail();

        void onCloseClick();

        void onChangeQuestion();
    }
}
