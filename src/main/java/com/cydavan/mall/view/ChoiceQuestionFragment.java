/*
 * Shows one picture question with three or four picture answers, sizes its images to the screen
 * for one of nine layout styles, and reports each finished attempt on the EventBus. setContentView
 * reads the Question from the arguments, computes question and answer image sizes from the
 * orientation-corrected screen size and picks the layout. initView depends on those sizes: it
 * applies them, loads the images with Glide, works out which answer indexes are correct and
 * schedules the question audio. Taps toggle answers into checkedIndex, and once as many are picked
 * as there are correct answers, answerJudge compares the two sets, plays a feedback clip and posts
 * an EventAnswer. A wrong attempt resets every selection.
 */
package com.cydavan.mall.view;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cydavan.mall.R;
import com.cydavan.mall.bean.Question;
import com.cydavan.mall.eventbus.EventAnswer;
import com.cydavan.mall.utils.AssetsMediaPlayer;
import com.cydavan.mall.utils.DisplayUtil;
import com.cydavan.mall.utils.InterMediaPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

/**
 * Arguments must come from setBundle, since setContentView reads the question only under that key
 * and uses getArguments() without a null check.
 */
public class ChoiceQuestionFragment extends BaseFragment {
    /**
     * Key shared by setBundle and setContentView for the serialized Question.
     */
    private static final String EXTRA_QUESTION = "extra_question";
    /**
     * Prefix joined to every relative image and audio path of the question and its answers.
     */
    private static final String BASE_URL = "https://res.mall.example/pbook/";

    /**
     * The container, not the image, receives the computed question size in initView; its parent
     * must be a LinearLayout because its layout params are cast to that type.
     */
    @BindView(R.id.question_image_view)
    RelativeLayout mQuestionImageV;
    @BindView(R.id.question_image)
    ImageView mQuestionImageIv;
    @BindView(R.id.question_desc)
    TextView mQuestionDescTv;

    /**
     * Each answer has a container View that takes the size and the normal or selected background,
     * an ImageView that receives the tap, and a TextView for an optional caption.
     */
    @BindView(R.id.answer_one)
    View mAnswerOneV;
    @BindView(R.id.answer_one_image)
    ImageView mAnswerOneIv;
    @BindView(R.id.answer_one_text)
    TextView mAnswerOneTextTv;
    @BindView(R.id.answer_two)
    View mAnswerTwoV;
    @BindView(R.id.answer_two_image)
    ImageView mAnswerTwoIv;
    @BindView(R.id.answer_two_text)
    TextView mAnswerTwoTextTv;
    @BindView(R.id.answer_thr)
    View mAnswerThrV;
    @BindView(R.id.answer_thr_image)
    ImageView mAnswerThrIv;
    @BindView(R.id.answer_thr_text)
    TextView mAnswerThrTextTv;
    @BindView(R.id.answer_fou)
    View mAnswerFouV;
    @BindView(R.id.answer_fou_image)
    ImageView mAnswerFouIv;
    @BindView(R.id.answer_fou_text)
    TextView mAnswerFouTextTv;

    /**
     * Set once in setContentView, which finishes the activity when it is missing; later methods
     * read it without a null check.
     */
    private Question mCurrentQuestion;

    /**
     * Selection flags for the four answers, toggled on each tap and all reset by showError.
     */
    private boolean isAnswerOneChecked = false;
    private boolean isAnswerTwoChecked = false;
    private boolean isAnswerThrChecked = false;
    private boolean isAnswerFouChecked = false;

    /**
     * Indexes of correct answers and of current picks, both held as the strings "0" to "3" so they
     * compare with equals and so remove takes the Object overload rather than a position.
     */
    private List<String> answerIndex = new ArrayList<>();
    private List<String> checkedIndex = new ArrayList<>();

    /**
     * Pixel sizes computed in setContentView and applied in initView, so setContentView must run
     * first; style 9 sets only the item sizes, leaving the question sizes at zero.
     */
    private int questionImageW, questionImageH, itemImageW, itemImageH;

    /**
     * Created in initView to delay the first audio playback; onDestroyView clears its pending
     * work.
     */
    private Handler mHandler;

    @Override
    protected View setContentView(LayoutInflater inflater, ViewGroup container) {
        // getSerializable returns null when the key is absent; the activity is then closed and no
        // view is returned.
        mCurrentQuestion = (Question) getArguments().getSerializable(EXTRA_QUESTION);
        if (mCurrentQuestion == null) {
            getActivity().finish();
            return null;
        }
        // The metrics can describe the other orientation than the one requested.
        int w = DisplayUtil.getDisplayMetrics(getActivity()).widthPixels;
        int h = DisplayUtil.getDisplayMetrics(getActivity()).heightPixels;
        // Make width and height match the requested orientation
        if (getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            // Example: landscape requested but metrics give w 1080 and h 1920, so h > w and the
            // values swap to w 1920, h 1080; the other branch swaps when width is the larger side.
            if (h > w) {
                w = DisplayUtil.getDisplayMetrics(getActivity()).heightPixels;
                h = DisplayUtil.getDisplayMetrics(getActivity()).widthPixels;
            }
        } else {
            if (h < w) {
                w = DisplayUtil.getDisplayMetrics(getActivity()).heightPixels;
                h = DisplayUtil.getDisplayMetrics(getActivity()).widthPixels;
            }
        }

        // Fit the question and answer images to the space left by each layout style
        switch (mCurrentQuestion.getDisplayMode()) {
            // Style 1: a square question image in at most half the width, with answers in two rows
            // of two at 4:3, leaving room for one caption line.
            case 1:
                questionImageW = w / 2 - DisplayUtil.dp2px(70);
                questionImageH = h - DisplayUtil.dp2px(120);
                // Taking the smaller side makes the question image square and keeps it inside both
                // limits.
                questionImageW = questionImageH = Math.min(questionImageW, questionImageH);
                itemImageW = (w / 2 - DisplayUtil.dp2px(62)) / 2;
                itemImageH = (int) ((h - DisplayUtil.dp2px(62) - DisplayUtil.sp2px(getActivity(), 24)) / 2f);
                // Shrinks whichever side is too long to reach 4:3; e.g. 400 by 200 has ratio 2,
                // above 4/3, so width becomes 200 * 4 / 3 = 266 with integer division, while 300
                // by 300 keeps its width and height becomes 225.
                if (((float) itemImageW / (float) itemImageH) > (4f / 3f)) {
                    itemImageW = itemImageH * 4 / 3;
                } else {
                    itemImageH = itemImageW * 3 / 4;
                }
                return inflater.inflate(R.layout.fragment_choice_question_style_1, container, false);
            // Style 2: a 5:1 question banner in the upper half and four 4:3 answers side by side.
            case 2: {
                questionImageW = w - DisplayUtil.dp2px(100);
                questionImageH = (h - DisplayUtil.dp2px(94)) / 2;
                // Example: 1700 by 400 has ratio 4.25, not above 5, so height becomes 1700 / 5 =
                // 340.
                if (((float) questionImageW / (float) questionImageH) > 5f) {
                    questionImageW = questionImageH * 5;
                } else {
                    questionImageH = questionImageW / 5;
                }

                // Four answers share the width left after margins; each may use half the remaining
                // height before the 4:3 clamp.
                itemImageW = (w - DisplayUtil.dp2px(52 + 84)) / 4;
                itemImageH = (h - DisplayUtil.dp2px(94)) / 2;
                if (((float) itemImageW / (float) itemImageH) > (4f / 3f)) {
                    itemImageW = itemImageH * 4 / 3;
                } else {
                    itemImageH = itemImageW * 3 / 4;
                }
                return inflater.inflate(R.layout.fragment_choice_question_style_2, container, false);
            }
            // Style 3: a tall question strip at most five times as high as wide in half the width,
            // with answers in the other half in four rows and two caption heights reserved.
            case 3:
                questionImageW = (w - DisplayUtil.dp2px(60)) / 2;
                questionImageH = h - DisplayUtil.dp2px(124);
                // Unlike the banner styles this compares height to width: a strip 400 wide and
                // 2500 high has ratio 6.25, so height is cut to 2000.
                if (((float) questionImageH / (float) questionImageW) > 5f) {
                    questionImageH = questionImageW * 5;
                } else {
                    questionImageW = questionImageH / 5;
                }

                itemImageW = (w - DisplayUtil.dp2px(60)) / 2;
                itemImageH = (int) ((h - DisplayUtil.dp2px(170) - DisplayUtil.sp2px(getActivity(), 24 * 2)) / 4f);
                if (((float) itemImageW / (float) itemImageH) > (4f / 3f)) {
                    itemImageW = itemImageH * 4 / 3;
                } else {
                    itemImageH = itemImageW * 3 / 4;
                }
                return inflater.inflate(R.layout.fragment_choice_question_style_3, container, false);
            // Style 4: a square question image and square answers in two rows of two, each within
            // half of the remaining height.
            case 4: {
                questionImageW = w - DisplayUtil.dp2px(80);
                questionImageH = (h - DisplayUtil.dp2px(124)) / 2 - DisplayUtil.dp2px(80);
                // Keeps the smaller of the two sides, giving a square.
                if (((float) questionImageW / (float) questionImageH) > 1f) {
                    questionImageW = questionImageH;
                } else {
                    questionImageH = questionImageW;
                }

                itemImageW = (w - DisplayUtil.dp2px(36)) / 2;
                itemImageH = (int) (((h - DisplayUtil.dp2px(110)) / 2 - DisplayUtil.dp2px(36) - DisplayUtil.sp2px(getActivity(), 24)) / 2f);
                if (((float) itemImageW / (float) itemImageH) > 1f) {
                    itemImageW = itemImageH;
                } else {
                    itemImageH = itemImageW;
                }
                return inflater.inflate(R.layout.fragment_choice_question_style_4, container, false);
            }
            // Style 5: a square question image beside answers in three rows whose images are 4:1
            // strips.
            case 5:
                questionImageW = (w - DisplayUtil.dp2px(24)) / 2 - DisplayUtil.dp2px(70);
                questionImageH = h - DisplayUtil.dp2px(120);
                questionImageW = questionImageH = Math.min(questionImageW, questionImageH);

                itemImageW = (w - DisplayUtil.dp2px(82)) / 2;
                itemImageH = (int) ((h - DisplayUtil.dp2px(86) - DisplayUtil.sp2px(getActivity(), 36)) / 3f);
                if (((float) itemImageW / (float) itemImageH) > 4f) {
                    itemImageW = itemImageH * 4;
                } else {
                    itemImageH = itemImageW / 4;
                }
                return inflater.inflate(R.layout.fragment_choice_question_style_5, container, false);
            // Style 6: a 5:1 question banner and three 3:2 answers per row.
            case 6:
                questionImageW = w - DisplayUtil.dp2px(100);
                questionImageH = (h - DisplayUtil.dp2px(74)) / 2;
                if (((float) questionImageW / (float) questionImageH) > 5f) {
                    questionImageW = questionImageH * 5;
                } else {
                    questionImageH = questionImageW / 5;
                }

                itemImageW = (w - DisplayUtil.dp2px(48)) / 3;
                itemImageH = (int) ((h - DisplayUtil.dp2px(60)) / 2 - DisplayUtil.sp2px(getActivity(), 12) - DisplayUtil.dp2px(24));
                if (((float) itemImageW / (float) itemImageH) > (3f / 2f)) {
                    itemImageW = itemImageH * 3 / 2;
                } else {
                    itemImageH = itemImageW * 2 / 3;
                }
                return inflater.inflate(R.layout.fragment_choice_question_style_6, container, false);
            // Style 7: the same tall question strip as style 3, with square answers in three rows.
            case 7:
                questionImageW = (w - DisplayUtil.dp2px(60)) / 2;
                questionImageH = h - DisplayUtil.dp2px(124);
                if (((float) questionImageH / (float) questionImageW) > 5f) {
                    questionImageH = questionImageW * 5;
                } else {
                    questionImageW = questionImageH / 5;
                }

                itemImageW = (w - DisplayUtil.dp2px(60)) / 2;
                itemImageH = (int) ((h - DisplayUtil.dp2px(160) - DisplayUtil.sp2px(getActivity(), 36)) / 3f);
                if (((float) itemImageW / (float) itemImageH) > 1f) {
                    itemImageW = itemImageH;
                } else {
                    itemImageH = itemImageW;
                }
                return inflater.inflate(R.layout.fragment_choice_question_style_7, container, false);
            // Style 8: a square question image above three answers in one row at 2:3, taller than
            // wide.
            case 8: {
                questionImageW = w - DisplayUtil.dp2px(70);
                questionImageH = (h - DisplayUtil.dp2px(100)) / 2 - DisplayUtil.dp2px(70);
                if (((float) questionImageW / (float) questionImageH) > 1f) {
                    questionImageW = questionImageH;
                } else {
                    questionImageH = questionImageW;
                }

                itemImageW = (w - DisplayUtil.dp2px(64)) / 3;
                itemImageH = (int) ((h - DisplayUtil.dp2px(100)) / 2 - DisplayUtil.dp2px(40) - DisplayUtil.sp2px(getActivity(), 12));
                // Example: 300 by 600 has ratio 0.5, not above 2/3, so height becomes 300 * 3 / 2
                // = 450.
                if (((float) itemImageW / (float) itemImageH) > (2f / 3f)) {
                    itemImageW = itemImageH * 2 / 3;
                } else {
                    itemImageH = itemImageW * 3 / 2;
                }
                return inflater.inflate(R.layout.fragment_choice_question_style_8, container, false);
            }
            // Style 9: only the answers are sized, three square images in a row limited by either
            // width or height.
            case 9:
                itemImageW = (w - DisplayUtil.dp2px(64)) / 3;
                itemImageH = h - DisplayUtil.dp2px(110);
                itemImageW = itemImageH = Math.min(itemImageW, itemImageH);
                return inflater.inflate(R.layout.fragment_choice_question_style_9, container, false);
            // An unknown display mode closes the activity and returns no view.
            default:
                getActivity().finish();
                return null;
        }
    }

    /**
     * Needs the bound views and the sizes from setContentView; the answer list must hold at least
     * three entries, or four for styles 1 to 4, since positions are read directly.
     */
    @Override
    protected void initView() {
        // getLayoutParams returns the view's own params object, so writing width and height here
        // resizes the view at its next layout pass.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mQuestionImageV.getLayoutParams();
        lp.width = questionImageW;
        lp.height = questionImageH;

        LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) mAnswerOneV.getLayoutParams();
        lp1.width = itemImageW;
        lp1.height = itemImageH;

        LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) mAnswerTwoV.getLayoutParams();
        lp2.width = itemImageW;
        lp2.height = itemImageH;

        LinearLayout.LayoutParams lp3 = (LinearLayout.LayoutParams) mAnswerThrV.getLayoutParams();
        lp3.width = itemImageW;
        lp3.height = itemImageH;

        LinearLayout.LayoutParams lp4 = (LinearLayout.LayoutParams) mAnswerFouV.getLayoutParams();
        lp4.width = itemImageW;
        lp4.height = itemImageH;


        // Each relative path is joined to BASE_URL; Glide loads asynchronously into the view, tied
        // to this fragment's lifecycle.
        Glide.with(this).load(BASE_URL + mCurrentQuestion.getImageUrl()).into(mQuestionImageIv);

        Glide.with(this).load(BASE_URL + mCurrentQuestion.getList().get(0).getImageUrl()).into(mAnswerOneIv);
        Glide.with(this).load(BASE_URL + mCurrentQuestion.getList().get(1).getImageUrl()).into(mAnswerTwoIv);
        Glide.with(this).load(BASE_URL + mCurrentQuestion.getList().get(2).getImageUrl()).into(mAnswerThrIv);
        // Captions use GONE when empty or null, so they take no space in the layout.
        if (!TextUtils.isEmpty(mCurrentQuestion.getList().get(0).getText())) {
            mAnswerOneTextTv.setVisibility(View.VISIBLE);
            mAnswerOneTextTv.setText(mCurrentQuestion.getList().get(0).getText());
        } else {
            mAnswerOneTextTv.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(mCurrentQuestion.getList().get(1).getText())) {
            mAnswerTwoTextTv.setVisibility(View.VISIBLE);
            mAnswerTwoTextTv.setText(mCurrentQuestion.getList().get(1).getText());
        } else {
            mAnswerTwoTextTv.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(mCurrentQuestion.getList().get(2).getText())) {
            mAnswerThrTextTv.setVisibility(View.VISIBLE);
            mAnswerThrTextTv.setText(mCurrentQuestion.getList().get(2).getText());
        } else {
            mAnswerThrTextTv.setVisibility(View.GONE);
        }
        // Only styles 1 to 4 show a fourth answer
        if (mCurrentQuestion.getDisplayMode() == 1 || mCurrentQuestion.getDisplayMode() == 2
                || mCurrentQuestion.getDisplayMode() == 3 || mCurrentQuestion.getDisplayMode() == 4) {
            Glide.with(this).load(BASE_URL + mCurrentQuestion.getList().get(3).getImageUrl()).into(mAnswerFouIv);
            mAnswerFouV.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(mCurrentQuestion.getList().get(3).getText())) {
                mAnswerFouTextTv.setVisibility(View.VISIBLE);
                mAnswerFouTextTv.setText(mCurrentQuestion.getList().get(3).getText());
            } else {
                mAnswerFouTextTv.setVisibility(View.GONE);
            }
        } else {
            // Styles 5 to 9 hide the fourth container, so only three answers can be tapped.
            mAnswerFouV.setVisibility(View.GONE);
        }

        // Entries with check status 1 are the correct answers; e.g. correct entries at positions 0
        // and 2 give ["0", "2"].
        for (int i = 0; i < mCurrentQuestion.getList().size(); i++) {
            if (mCurrentQuestion.getList().get(i).getCheckStatus() == 1) {
                answerIndex.add(String.valueOf(i));
            }
        }
        // More than one correct answer marks the title as multiple choice, and the click handling
        // then lets picks accumulate.
        if (answerIndex.size() > 1) {
            mQuestionDescTv.setText(mCurrentQuestion.getName() + "(多选)");
        } else {
            mQuestionDescTv.setText(mCurrentQuestion.getName());
        }


        // The question audio starts 500 ms after setup; the no-argument Handler binds to the
        // current thread's Looper, so initView must run on a thread that has one.
        mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InterMediaPlayer.getInstance().startPlay(BASE_URL + mCurrentQuestion.getAudioUrl());
            }
        }, 500);
    }

    /**
     * Taps arrive on the answer images, but backgrounds are set on the containers; each answer
     * branch toggles its flag, updates checkedIndex, then calls answerJudge.
     */
    @OnClick({R.id.answer_one_image, R.id.answer_two_image, R.id.answer_thr_image, R.id.answer_fou_image, R.id.listen_sound, R.id.back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.answer_fou_image:
                // With a single correct answer the other three flags and backgrounds are reset
                // first, so only one answer shows as selected; in multiple choice earlier picks
                // stay.
                if (answerIndex.size() == 1) {
                    isAnswerOneChecked = isAnswerTwoChecked = isAnswerThrChecked = false;
                    mAnswerOneV.setBackgroundResource(R.drawable.choice_question_item_back_normal);
                    mAnswerTwoV.setBackgroundResource(R.drawable.choice_question_item_back_normal);
                    mAnswerThrV.setBackgroundResource(R.drawable.choice_question_item_back_normal);
                }

                // A second tap on a selected answer unselects it and removes its index from
                // checkedIndex.
                isAnswerFouChecked = !isAnswerFouChecked;
                if (isAnswerFouChecked) {
                    mAnswerFouV.setBackgroundResource(R.drawable.choice_question_item_back_select);
                    checkedIndex.add("3");
                } else {
                    mAnswerFouV.setBackgroundResource(R.drawable.choice_question_item_back_normal);
                    checkedIndex.remove("3");
                }
                answerJudge();
                break;
            case R.id.answer_one_image:
                if (answerIndex.size() == 1) {
                    isAnswerTwoChecked = isAnswerThrChecked = isAnswerFouChecked = false;
                    mAnswerTwoV.setBackgroundResource(R.drawable.choice_question_item_back_normal);
                    mAnswerThrV.setBackgroundResource(R.drawable.choice_question_item_back_normal);
                    mAnswerFouV.setBackgroundResource(R.drawable.choice_question_item_back_normal);
                }

                isAnswerOneChecked = !isAnswerOneChecked;
                if (isAnswerOneChecked) {
                    mAnswerOneV.setBackgroundResource(R.drawable.choice_question_item_back_select);
                    checkedIndex.add("0");
                } else {
                    mAnswerOneV.setBackgroundResource(R.drawable.choice_question_item_back_normal);
                    checkedIndex.remove("0");
                }
                answerJudge();
                break;
            case R.id.answer_two_image:
                if (answerIndex.size() == 1) {
                    isAnswerOneChecked = isAnswerThrChecked = isAnswerFouChecked = false;
                    mAnswerOneV.setBackgroundResource(R.drawable.choice_question_item_back_normal);
                    mAnswerThrV.setBackgroundResource(R.drawable.choice_question_item_back_normal);
                    mAnswerFouV.setBackgroundResource(R.drawable.choice_question_item_back_normal);
                }

                isAnswerTwoChecked = !isAnswerTwoChecked;
                if (isAnswerTwoChecked) {
                    mAnswerTwoV.setBackgroundResource(R.drawable.choice_question_item_back_select);
                    checkedIndex.add("1");
                } else {
                    mAnswerTwoV.setBackgroundResource(R.drawable.choice_question_item_back_normal);
                    checkedIndex.remove("1");
                }
                answerJudge();
                break;
            case R.id.answer_thr_image:
                if (answerIndex.size() == 1) {
                    isAnswerOneChecked = isAnswerTwoChecked = isAnswerFouChecked = false;
                    mAnswerOneV.setBackgroundResource(R.drawable.choice_question_item_back_normal);
                    mAnswerTwoV.setBackgroundResource(R.drawable.choice_question_item_back_normal);
                    mAnswerFouV.setBackgroundResource(R.drawable.choice_question_item_back_normal);
                }

                isAnswerThrChecked = !isAnswerThrChecked;
                if (isAnswerThrChecked) {
                    mAnswerThrV.setBackgroundResource(R.drawable.choice_question_item_back_select);
                    checkedIndex.add("2");
                } else {
                    mAnswerThrV.setBackgroundResource(R.drawable.choice_question_item_back_normal);
                    checkedIndex.remove("2");
                }
                answerJudge();
                break;
            // Replays the question audio on demand, separate from the delayed first playback.
            case R.id.listen_sound:
                InterMediaPlayer.getInstance().startPlay(BASE_URL + mCurrentQuestion.getAudioUrl());
                break;
            case R.id.back:
                getActivity().finish();
                break;
        }
    }

    /**
     * Judges only when the number of picks equals the number of correct answers; with two correct
     * answers the first tap does nothing and the second triggers the check. A right attempt
     * empties checkedIndex, a wrong one goes through showError, and either way one EventAnswer
     * carrying the question id and result is posted on the default EventBus.
     */
    private void answerJudge() {
        if (checkedIndex.size() == answerIndex.size()) {
            EventAnswer eventAnswer = new EventAnswer();
            eventAnswer.setQuestionId(mCurrentQuestion.getId());
            if (isEquals()) {
                checkedIndex.clear();
                // Picks one of two feedback clips with equal chance.
                if (new Random().nextInt(2) == 0) {
                    AssetsMediaPlayer.getInstance().startPlay(getActivity(), "答对了.mp3");
                } else {
                    AssetsMediaPlayer.getInstance().startPlay(getActivity(), "答对了2.mp3");
                }
                eventAnswer.setRight(true);
            } else {
                eventAnswer.setRight(false);
                showError();
            }
            EventBus.getDefault().post(eventAnswer);
        }
    }

    /**
     * Checks containment in both directions so the order of picking does not matter: picks "2",
     * "0" match answers "0", "2".
     */
    public boolean isEquals() {
        return answerIndex.containsAll(checkedIndex) && checkedIndex.containsAll(answerIndex);
    }

    /**
     * Plays one of two random feedback clips and returns all four answers to the unselected look,
     * emptying checkedIndex so the next attempt starts from zero picks.
     */
    private void showError() {
        if (new Random().nextInt(2) == 0) {
            AssetsMediaPlayer.getInstance().startPlay(getActivity(), "回答错误 再想一想.mp3");
        } else {
            AssetsMediaPlayer.getInstance().startPlay(getActivity(), "回答错误 再想一想2.mp3");
        }
        mAnswerOneV.setBackgroundResource(R.drawable.choice_question_item_back_normal);
        mAnswerTwoV.setBackgroundResource(R.drawable.choice_question_item_back_normal);
        mAnswerThrV.setBackgroundResource(R.drawable.choice_question_item_back_normal);
        mAnswerFouV.setBackgroundResource(R.drawable.choice_question_item_back_normal);
        isAnswerOneChecked = isAnswerTwoChecked = isAnswerThrChecked = isAnswerFouChecked = false;
        checkedIndex.clear();
    }

    /**
     * Drops the pending delayed audio start so it cannot fire after the view is gone; audio
     * already playing is not stopped here.
     */
    @Override
    public void onDestroyView() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }

    @Override
    protected void loadData() {

    }

    /**
     * Always reports true; the question itself is read from the arguments in setContentView.
     */
    @Override
    protected boolean getIntentData() {
        return true;
    }

    /**
     * Builds the arguments this fragment expects, storing the Question as Serializable under
     * EXTRA_QUESTION for setContentView to read back.
     */
    public static Bundle setBundle(Question que) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_QUESTION, que);
        return bundle;
    }
}
