/*
 * Presents one puzzle question, which arrives serialized in the arguments (see setBundle) and
 * selects one of two layouts. It shows a blurred question image above two grids built from the
 * same answers. PuzzleResultAdapter reports progress through its listener. A finished puzzle or an
 * error plays one of two random asset clips and posts an EventAnswer with the question id and
 * whether the answer was right. The question audio plays 500 ms after setup and again on the
 * listen button, and onDestroyView cancels a pending delayed play.
 */
package com.cydavan.mall.view;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cydavan.mall.R;
import com.cydavan.mall.adapter.PuzzleAnswerAdapter;
import com.cydavan.mall.adapter.PuzzleResultAdapter;
import com.cydavan.mall.bean.Answer;
import com.cydavan.mall.bean.Question;
import com.cydavan.mall.eventbus.EventAnswer;
import com.cydavan.mall.utils.AssetsMediaPlayer;
import com.cydavan.mall.utils.DisplayUtil;
import com.cydavan.mall.utils.InterMediaPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.EventBus;

public class PuzzleFragment extends BaseFragment {
    private static final String EXTRA_QUESTION = "extra_question";
    @BindView(R.id.station_bar)
    View mStationBarV;
    @BindView(R.id.question_view)
    View mQuestionV;
    @BindView(R.id.answer_view)
    View mAnswerV;
    @BindView(R.id.result_grid_view)
    GridView mResultGv;
    @BindView(R.id.answer_grid_view)
    GridView mAnswerGv;
    @BindView(R.id.question_desc)
    TextView mQuestionDescTv;
    @BindView(R.id.question_image)
    ImageView mQuestionIv;
    private Question mCurrentQuestion;
    private List<Answer> mResultList;
    private List<Answer> mAnswerList;
    private PuzzleResultAdapter mResultAdapter;
    private PuzzleAnswerAdapter mAnswerAdapter;
    private Handler mAudioHandler;

    @Override
    protected boolean getIntentData() {
        return true;
    }

    @Override
    protected View setContentView(LayoutInflater inflater, ViewGroup container) {
        // A missing question, or a display mode outside 1 to 4, finishes the host activity and
        // returns no view.
        mCurrentQuestion = (Question) getArguments().getSerializable(EXTRA_QUESTION);
        if (mCurrentQuestion == null) {
            getActivity().finish();
            return null;
        } else {
            // Modes 1 and 3 use the style 2 layout; modes 2 and 4 use style 1.
            if (mCurrentQuestion.getDisplayMode() == 1) {
                return inflater.inflate(R.layout.fragment_puzzle_style_2, container, false);
            } else if (mCurrentQuestion.getDisplayMode() == 2) {
                return inflater.inflate(R.layout.fragment_puzzle_style_1, container, false);
            } else if (mCurrentQuestion.getDisplayMode() == 3) {
                return inflater.inflate(R.layout.fragment_puzzle_style_2, container, false);
            } else if (mCurrentQuestion.getDisplayMode() == 4) {
                return inflater.inflate(R.layout.fragment_puzzle_style_1, container, false);
            } else {
                getActivity().finish();
                return null;
            }
        }
    }

    @Override
    protected void initView() {
        mQuestionDescTv.setText(mCurrentQuestion.getName());
        // Width and height are swapped when the metrics disagree with the requested orientation,
        // so in landscape the width is the longer side, and otherwise the height is.
        int pixWidth = DisplayUtil.getDisplayMetrics(getActivity()).widthPixels;
        int pixHeight = DisplayUtil.getDisplayMetrics(getActivity()).heightPixels;
        if(getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
            if(pixHeight > pixWidth){
                pixHeight = DisplayUtil.getDisplayMetrics(getActivity()).widthPixels;
                pixWidth = DisplayUtil.getDisplayMetrics(getActivity()).heightPixels;
            }
        }else{
            if(pixHeight < pixWidth){
                pixHeight = DisplayUtil.getDisplayMetrics(getActivity()).widthPixels;
                pixWidth = DisplayUtil.getDisplayMetrics(getActivity()).heightPixels;
            }
        }
        LinearLayout.LayoutParams querstionVParams = (LinearLayout.LayoutParams) mQuestionV.getLayoutParams();
        LinearLayout.LayoutParams answerVParams = (LinearLayout.LayoutParams) mAnswerV.getLayoutParams();
        // Question and answer areas are equal squares. Landscape: min(height - 74dp, (width -
        // 36dp) / 2). Otherwise: min(width, (height - 124dp - getNotificationHeight()) / 2); e.g.
        // 1080x2160 at 3x with 72px gives min(1080, (2160 - 372 - 72) / 2 = 858) = 858px.
        int size = 0;
        if(getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
            size = Math.min(pixHeight - DisplayUtil.dp2px(74), (pixWidth - DisplayUtil.dp2px(36)) / 2);
        }else{
            size = Math.min(pixWidth, (pixHeight - DisplayUtil.dp2px(124) - DisplayUtil.getNotificationHeight()) / 2);
        }
        querstionVParams.height = size;
        querstionVParams.width = size;
        answerVParams.height = size;
        answerVParams.width = size;
        // The question image is loaded through Glide with a blur transformation of radius 50.
        Glide.with(this).load("https://res.mall.example/pbook/" + mCurrentQuestion.getImageUrl())
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(50)))
                .into(mQuestionIv);
        // More than four answers use three columns, otherwise two; e.g. six pieces form a 3x2 grid
        // and four a 2x2.
        if (mCurrentQuestion.getList().size() > 4) {
            mResultGv.setNumColumns(3);
            mAnswerGv.setNumColumns(3);
        } else {
            mResultGv.setNumColumns(2);
            mAnswerGv.setNumColumns(2);
        }

        // Each grid gets its own list filled from the question, although both lists hold the same
        // Answer objects.
        mAnswerList = new ArrayList<>();
        mAnswerList.addAll(mCurrentQuestion.getList());
        mAnswerAdapter = new PuzzleAnswerAdapter(getActivity(), mAnswerList);
        mAnswerGv.setAdapter(mAnswerAdapter);

        mResultList = new ArrayList<>();
        mResultList.addAll(mCurrentQuestion.getList());
        mResultAdapter = new PuzzleResultAdapter(getActivity(), mResultList);
        mResultGv.setAdapter(mResultAdapter);
        mResultAdapter.setOnPuzzleListener(new PuzzleResultAdapter.OnPuzzleListener() {
            @Override
            public void onPuzzleFinish(int size) {
                // The puzzle counts as solved only when the reported count equals the number of
                // result slots; smaller counts are ignored.
                if (size == mResultList.size()) {
                    // nextInt(2) yields 0 or 1, choosing evenly between the two success clips.
                    if(new Random().nextInt(2) == 0){
                        AssetsMediaPlayer.getInstance().startPlay(getActivity(), "答对了.mp3");
                    }else{
                        AssetsMediaPlayer.getInstance().startPlay(getActivity(), "答对了2.mp3");
                    }
                    EventAnswer event = new EventAnswer();
                    event.setQuestionId(mCurrentQuestion.getId());
                    event.setRight(true);
                    EventBus.getDefault().post(event);
                }
            }

            @Override
            public void onError() {
                // Every error plays one of two clips at random and posts a wrong-answer event;
                // nothing here resets the grids.
                if(new Random().nextInt(2) == 0){
                    AssetsMediaPlayer.getInstance().startPlay(getActivity(), "回答错误 再想一想.mp3");
                }else{
                    AssetsMediaPlayer.getInstance().startPlay(getActivity(), "回答错误 再想一想2.mp3");
                }
                EventAnswer event = new EventAnswer();
                event.setQuestionId(mCurrentQuestion.getId());
                event.setRight(false);
                EventBus.getDefault().post(event);
            }
        });

        // Created without a looper argument, so it posts to the thread running initView; the
        // delayed start is cancelled in onDestroyView if the view goes away first.
        mAudioHandler = new Handler();
        mAudioHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InterMediaPlayer.getInstance().startPlay("https://res.mall.example/pbook/" + mCurrentQuestion.getAudioUrl());
            }
        }, 500);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onDestroyView() {
        if (mAudioHandler != null) {
            // A null token removes every pending callback and message, including the delayed audio
            // start.
            mAudioHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }

    @OnClick({R.id.back, R.id.listen_sound})
    public void onClick(View view) {
        if (view.getId() == R.id.back) {
            getActivity().finish();
        } else if (view.getId() == R.id.listen_sound) {
            // Replays the question audio from the same path used by the automatic play.
            InterMediaPlayer.getInstance().startPlay("https://res.mall.example/pbook/" + mCurrentQuestion.getAudioUrl());
        }
    }

    /**
     * Stores the question under the key that setContentView reads back, as a Serializable.
     */
    public static final Bundle setBundle(Question currentQuestion) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_QUESTION, currentQuestion);
        return bundle;
    }
}
