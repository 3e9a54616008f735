/*
 * Shows one quiz question per activity instance and chains to a new instance for the rest. The
 * intent supplies a book id and a question list: the head question picks the fragment and the
 * screen orientation, and the tail is kept for the next instance. Results arrive as sticky
 * EventAnswer events. Wrong answers raise a per-question count in the static AnswerMap, which is
 * shared across instances. A right answer either opens a dialog that starts the next instance or,
 * on the last question, posts all counts as JSON through the presenter and closes.
 */
package com.cydavan.mall.view;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.cydavan.mall.R;
import com.cydavan.mall.bean.Question;
import com.cydavan.mall.constant.AnswerMap;
import com.cydavan.mall.constant.SPreferencesUtil;
import com.cydavan.mall.dialog.ApplicationDialog;
import com.cydavan.mall.eventbus.EventAnswer;
import com.cydavan.mall.presenter.IQuestionPresenter;
import com.cydavan.mall.presenter.impl.QuestionPresenterImpl;
import com.cydavan.mall.utils.CloseBarUtil;
import com.cydavan.mall.utils.DisplayUtil;
import com.cydavan.mall.utils.InterMediaPlayer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QuestionActivity extends BaseActivity {
    /**
     * Intent extra keys written by setBundle and read back by getIntentData.
     */
    private static final String EXTRA_BOOK_ID = "extra_book_id";
    private static final String EXTRA_QUESTION_LIST = "extra_question_list";

    @BindView(R.id.station_bar)
    View mStationBarV;

    private IQuestionPresenter mPresenter;

    private long bookId;
    /**
     * Questions still to come after mCurrentQuestion; handed on whole to the next instance when
     * the user continues.
     */
    private List<Question> questionList;
    private Question mCurrentQuestion;

    private FragmentTransaction mFragmentTransaction;
    /**
     * Only the fragment created by the show method that getIntentData picks is ever assigned; the
     * others stay null.
     */
    private ChoiceQuestionFragment mChoiceFragment;
    private SortingQuestionFragment mSortingFragment;
    private PuzzleFragment mPuzzleFragment;
    private LianxianQuestionFragment mLianxianFragment;
    private DragQuestionFragment mDragFragment;

    /**
     * Built on each right answer that still has questions left; both button handlers read it to
     * dismiss before finishing.
     */
    private ApplicationDialog mQuestionCorrectAnswerDialog;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_question);

        CloseBarUtil.closeBar();
    }

    /**
     * Returns false and finishes when the book id is 0 or the list is null or empty; a missing
     * bundle leaves both at their defaults and takes that path. Otherwise it takes the head
     * question, keeps the rest, picks an orientation and adds the matching fragment.
     */
    @Override
    protected boolean getIntentData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            bookId = bundle.getLong(EXTRA_BOOK_ID);
            questionList = (List<Question>) bundle.getSerializable(EXTRA_QUESTION_LIST);
        }

        if (bookId == 0 || questionList == null || questionList.size() < 1) {
            finish();
            return false;
        } else {
            mCurrentQuestion = questionList.get(0);
            // Copying before the removal leaves the list object read from the extras unchanged.
            questionList = new ArrayList<>(questionList);
            questionList.remove(0);
            // Some question types and display modes need landscape orientation
            switch (mCurrentQuestion.getType()) {
                // Type 1 uses the choice fragment; display modes 1, 2, 5 and 6 go landscape, and
                // other modes keep the current orientation.
                case 1:
                    int displayMode = mCurrentQuestion.getDisplayMode();
                    if (displayMode == 1 ||
                            displayMode == 2 ||
                            displayMode == 5 ||
                            displayMode == 6)
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    showChoice();
                    break;
                // Types 2, 3 and 4 share one rule: modes 1 and 3 go landscape. For example, type 3
                // with mode 3 shows the puzzle in landscape, while type 3 with mode 2 shows it in
                // the current orientation.
                case 2:
                    displayMode = mCurrentQuestion.getDisplayMode();
                    if (displayMode == 1 ||
                            displayMode == 3)
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    showSorting();
                    break;
                case 3:
                    displayMode = mCurrentQuestion.getDisplayMode();
                    if (displayMode == 1 ||
                            displayMode == 3)
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    showPuzzle();
                    break;
                case 4:
                    displayMode = mCurrentQuestion.getDisplayMode();
                    if (displayMode == 1 ||
                            displayMode == 3)
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    showLianxian();
                    break;
                // Type 5 goes landscape only for mode 1.
                case 5:
                    if (mCurrentQuestion.getDisplayMode() == 1)
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    showDrag();
                    break;
                // Type 6 reuses the choice fragment, always in landscape, and its display mode is
                // overwritten to 9 before showChoice builds the bundle, so the fragment receives
                // mode 9.
                case 6:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    mCurrentQuestion.setDisplayMode(9);
                    showChoice();
                    break;
            }
        }

        // A type outside 1 to 6 adds no fragment but still returns true.
        return true;
    }

    /**
     * Draws the content full screen with a transparent navigation bar.
     */
    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .navigationBarColor(R.color.transparent)
                .fullScreen(true)
                .init();
    }

    /**
     * Acts only when getIntentData requested landscape. ImmersionBar is initialised again, and the
     * station bar view is widened to the notification height and shown on notched screens, or
     * hidden otherwise. In portrait the view keeps the state set by its layout.
     */
    @Override
    protected void initTitle() {
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            ImmersionBar.with(this).init();
            if (ImmersionBar.getNotchHeight(this) != 0) {
                // The cast requires the station bar's parent to be a LinearLayout.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mStationBarV.getLayoutParams();
                layoutParams.width = DisplayUtil.getNotificationHeight();
                mStationBarV.setVisibility(View.VISIBLE);
            } else {
                mStationBarV.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void loadData() {
        // Because the subscriber is sticky, registering here also delivers the most recent sticky
        // EventAnswer, if one is held.
        EventBus.getDefault().register(this);
        mPresenter = new QuestionPresenterImpl();
    }

    @Override
    protected void onDestroy() {
        // Resets the shared InterMediaPlayer and unregisters from EventBus before the superclass
        // teardown runs.
        InterMediaPlayer.getInstance().reset();
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    /**
     * Runs on the main thread. A right answer on the last question uploads the counts and closes,
     * and with questions left it shows the continue dialog. A wrong answer increments the count
     * for its question id: the first miss stores 1, and a third miss on question 12 stores 3.
     * Right answers never touch the map.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void event(EventAnswer eventAnswer) {
        if (eventAnswer.isRight()) {
            if (questionList.size() < 1) {
                updateCrl();
                finish();
            } else {
                buildQuestionCorrectAnswerDialog();
            }
        } else {
            if (AnswerMap.answerTimesMap.get(eventAnswer.getQuestionId()) == null) {
                AnswerMap.answerTimesMap.put(eventAnswer.getQuestionId(), 1);
            } else {
                AnswerMap.answerTimesMap.put(eventAnswer.getQuestionId(), AnswerMap.answerTimesMap.get(eventAnswer.getQuestionId()) + 1);
            }
        }
    }

    /**
     * Builds the JSON body from every entry in the shared map, so it reports counts gathered by
     * all chained instances, not only this one. For example, book 7 with misses {12: 2, 15: 1}
     * gives bookId 7, the stored user id and a list of {questionId 12, error 2} and {questionId
     * 15, error 1}. A run with no misses sends an empty list.
     */
    private void updateCrl() {
        AnswerParams answerParams = new AnswerParams();
        answerParams.setBookId(bookId);
        answerParams.setUserId(SPreferencesUtil.getInstance().getUserId());
        List<AnswerTimesParams> list = new ArrayList<>();
        for (Integer i : AnswerMap.answerTimesMap.keySet()) {
            AnswerTimesParams answerTimesParams = new AnswerTimesParams();
            answerTimesParams.setQuestionId(i);
            answerTimesParams.setError(AnswerMap.answerTimesMap.get(i));
            list.add(answerTimesParams);
        }
        answerParams.setList(list);

        Gson gson = new Gson();
        String jsonString = gson.toJson(answerParams);
        // mPresenter is set in loadData, so this relies on loadData having run before the first
        // event arrives.
        mPresenter.updateCrl(jsonString);
    }

    /**
     * Adds the choice fragment into frame_layout unless a fragment is already there, for example
     * one the fragment manager restored after recreation, which avoids stacking a second copy.
     * commitAllowingStateLoss lets the commit go through even after state is saved, at the cost of
     * the change being lost if that state is restored.
     */
    private void showChoice() {
        if (getSupportFragmentManager().findFragmentById(R.id.frame_layout) != null) return;
        mFragmentTransaction = getSupportFragmentManager().beginTransaction();
        mChoiceFragment = new ChoiceQuestionFragment();
        mChoiceFragment.setArguments(ChoiceQuestionFragment.setBundle(mCurrentQuestion));
        mFragmentTransaction.add(R.id.frame_layout, mChoiceFragment);
        mFragmentTransaction.show(mChoiceFragment);
        mFragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Same guard and commit as showChoice, for the sorting fragment.
     */
    private void showSorting() {
        if (getSupportFragmentManager().findFragmentById(R.id.frame_layout) != null) return;
        mFragmentTransaction = getSupportFragmentManager().beginTransaction();
        mSortingFragment = new SortingQuestionFragment();
        mSortingFragment.setArguments(SortingQuestionFragment.setBundle(mCurrentQuestion));
        mFragmentTransaction.add(R.id.frame_layout, mSortingFragment);
        mFragmentTransaction.show(mSortingFragment);
        mFragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Same guard and commit as showChoice, for the puzzle fragment.
     */
    private void showPuzzle() {
        if (getSupportFragmentManager().findFragmentById(R.id.frame_layout) != null) return;
        mFragmentTransaction = getSupportFragmentManager().beginTransaction();
        mPuzzleFragment = new PuzzleFragment();
        mPuzzleFragment.setArguments(PuzzleFragment.setBundle(mCurrentQuestion));
        mFragmentTransaction.add(R.id.frame_layout, mPuzzleFragment);
        mFragmentTransaction.show(mPuzzleFragment);
        mFragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Same guard and commit as showChoice, for the Lianxian fragment.
     */
    private void showLianxian() {
        if (getSupportFragmentManager().findFragmentById(R.id.frame_layout) != null) return;
        mFragmentTransaction = getSupportFragmentManager().beginTransaction();
        mLianxianFragment = new LianxianQuestionFragment();
        mLianxianFragment.setArguments(LianxianQuestionFragment.setBundle(mCurrentQuestion));
        mFragmentTransaction.add(R.id.frame_layout, mLianxianFragment);
        mFragmentTransaction.show(mLianxianFragment);
        mFragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Same guard and commit as showChoice, for the drag fragment.
     */
    private void showDrag() {
        if (getSupportFragmentManager().findFragmentById(R.id.frame_layout) != null) return;
        mFragmentTransaction = getSupportFragmentManager().beginTransaction();
        mDragFragment = new DragQuestionFragment();
        mDragFragment.setArguments(DragQuestionFragment.setBundle(mCurrentQuestion));
        mFragmentTransaction.add(R.id.frame_layout, mDragFragment);
        mFragmentTransaction.show(mDragFragment);
        mFragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Shows a non-cancellable dialog, so the user must pick one of its two buttons. Both dismiss
     * the dialog and then finish. Close ends the run with the remaining questions unanswered and
     * nothing uploaded on this path. The challenge button starts a fresh instance with the
     * remaining list.
     */
    private void buildQuestionCorrectAnswerDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_view_question_correct_answer, null);
        LottieAnimationView mAnswerRightView = (LottieAnimationView) view.findViewById(R.id.answer_right);

        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mQuestionCorrectAnswerDialog != null && mQuestionCorrectAnswerDialog.isShowing()) {
                    mQuestionCorrectAnswerDialog.dismiss();
                }
                finish();
            }
        });
        view.findViewById(R.id.challenge_question).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mQuestionCorrectAnswerDialog != null && mQuestionCorrectAnswerDialog.isShowing()) {
                    mQuestionCorrectAnswerDialog.dismiss();
                }
                // Continue with the remaining questions in a new instance
                startActivity(QuestionActivity.class, QuestionActivity.setBundle(bookId, questionList));
                // Finishing after the start leaves only the new instance on the back stack for the
                // quiz.
                finish();
            }
        });

        // The width is 260dp.
        mQuestionCorrectAnswerDialog = new ApplicationDialog.Builder(this, R.style.dialog_scale_anim)
                .setContentView(view)
                .setWidthAndHeight(DisplayUtil.dp2px(260.0F), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCancelAble(false)
                .show();

        // The animation starts after show, once the inflated view is in the dialog.
        mAnswerRightView.playAnimation();
    }

    /**
     * Counterpart of getIntentData. The list is cast to Serializable, so it has to be a
     * serializable implementation such as the ArrayList built in getIntentData.
     */
    public static Bundle setBundle(long bookId, List<Question> questionList) {
        Bundle bundle = new Bundle();
        bundle.putLong(EXTRA_BOOK_ID, bookId);
        bundle.putSerializable(EXTRA_QUESTION_LIST, (Serializable) questionList);
        return bundle;
    }

    /**
     * Request body that Gson serialises from its fields: the book id, the user id and the list of
     * per-question counts.
     */
    private class AnswerParams {
        private long bookId;

        private long userId;

        private List<AnswerTimesParams> list;

        public long getBookId() {
            return bookId;
        }

        public void setBookId(long bookId) {
            this.bookId = bookId;
        }

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public List<AnswerTimesParams> getList() {
            return list;
        }

        public void setList(List<AnswerTimesParams> list) {
            this.list = list;
        }
    }

    /**
     * One entry of the request list: a question id and its wrong-attempt count taken from
     * AnswerMap.
     */
    private class AnswerTimesParams {
        private int questionId;

        private int error;

        public int getQuestionId() {
            return questionId;
        }

        public void setQuestionId(int questionId) {
            this.questionId = questionId;
        }

        public int getError() {
            return error;
        }

        public void setError(int error) {
            this.error = error;
        }
    }

}
