/*
 * Shows a matching question, where the user links each answer in one group to an answer in a
 * second group by drawing lines in a LianxianView. setContentView checks the Question from the
 * arguments and picks a layout. initView then splits the answers into two equal groups according
 * to the requested orientation, records the expected pairs, sizes the items from the screen and
 * wires the selection clicks. When the view reports the finished links, answerJudge compares them
 * with the expected pairs, plays a praise or error clip, and posts an EventAnswer on the EventBus.
 * The question audio starts after a short delay and can be replayed, and the pending delayed start
 * is dropped when the view is destroyed.
 */
package com.cydavan.mall.view;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cydavan.mall.R;
import com.cydavan.mall.adapter.LianxianAnswerAdapter;
import com.cydavan.mall.bean.Answer;
import com.cydavan.mall.bean.Question;
import com.cydavan.mall.eventbus.EventAnswer;
import com.cydavan.mall.utils.AssetsMediaPlayer;
import com.cydavan.mall.utils.DisplayUtil;
import com.cydavan.mall.utils.InterMediaPlayer;
import com.cydavan.mall.widget.LianxianView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public class LianxianQuestionFragment extends BaseFragment {
    /**
     * Posts the delayed question-audio start; onDestroyView removes its callbacks so the clip
     * cannot start after the view is gone.
     */
    private Handler mHandler;

    @BindView(R.id.station_bar)
    View mStationBarV;

    @BindView(R.id.group_one_answer_recycler_view)
    RecyclerView mGroupOneAnswerRv;
    private LianxianAnswerAdapter mGroupOneAnswerAdapter;
    private List<Answer> mGroupOneAnswerList;

    @BindView(R.id.group_two_answer_recycler_view)
    RecyclerView mGroupTwoAnswerRv;
    private LianxianAnswerAdapter mGroupTwoAnswerAdapter;
    private List<Answer> mGroupTwoAnswerList;

    @BindView(R.id.lianxian_view)
    LianxianView mLianxianView;
    @BindView(R.id.question_desc)
    TextView mQuestionDescTv;

    private Question mCurrentQuestion;

    /**
     * Expected links, keyed by 1-based position in group one and valued by 1-based position in
     * group two; filled once in initView and read by isEquals.
     */
    private Map<Integer, Integer> mResultMap = new HashMap<>();

    private static final String EXTRA_QUESTION = "extra_question";

    @Override
    protected View setContentView(LayoutInflater inflater, ViewGroup container) {
        // setBundle stores the Question under this key. A null question, or an odd number of
        // answers that cannot split into two equal groups, closes the activity and returns no
        // view.
        mCurrentQuestion = (Question) getArguments().getSerializable(EXTRA_QUESTION);
        if (mCurrentQuestion == null || mCurrentQuestion.getList().size() % 2 != 0) {
            getActivity().finish();
            return null;
        }
        // Modes 1 and 3 use style_2 and modes 2 and 4 use style_1, while initView pairs 1 and 2
        // with MODE_6 and 3 and 4 with MODE_8; any other mode closes the activity.
        switch (mCurrentQuestion.getDisplayMode()) {
            case 1:
            case 3:
                return inflater.inflate(R.layout.fragment_lianxian_question_style_2, container, false);
            case 2:
            case 4:
                return inflater.inflate(R.layout.fragment_lianxian_question_style_1, container, false);
            default:
                getActivity().finish();
                return null;
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView() {
        mQuestionDescTv.setText(mCurrentQuestion.getName());
        switch (mCurrentQuestion.getDisplayMode()) {
            case 1:
            case 2:
                mLianxianView.setCurrentMode(LianxianView.MODE_6);
                break;
            case 3:
            case 4:
                mLianxianView.setCurrentMode(LianxianView.MODE_8);
                break;
            default:
                break;
        }
        // After the swaps below, landscape guarantees w >= h and any other requested orientation
        // guarantees h >= w, whichever way the display metrics report them.
        int w = DisplayUtil.getDisplayMetrics(getActivity()).widthPixels;
        int h = DisplayUtil.getDisplayMetrics(getActivity()).heightPixels;
        if (getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            if (h > w) {
                // 让w总是大值
                w = DisplayUtil.getDisplayMetrics(getActivity()).heightPixels;
                h = DisplayUtil.getDisplayMetrics(getActivity()).widthPixels;
            }
        } else {
            if (h < w) {
                // 让h总是大值
                w = DisplayUtil.getDisplayMetrics(getActivity()).heightPixels;
                h = DisplayUtil.getDisplayMetrics(getActivity()).widthPixels;
            }
        }
        if (getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            mGroupOneAnswerRv.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
            mGroupTwoAnswerRv.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        } else {
            mGroupOneAnswerRv.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
            mGroupTwoAnswerRv.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        }
        mGroupOneAnswerList = new ArrayList<>();
        mGroupTwoAnswerList = new ArrayList<>();
        // Landscape splits the list into halves, and portrait alternates. With six answers a0..a5,
        // landscape gives group one a0,a1,a2 and group two a3,a4,a5, while portrait gives a0,a2,a4
        // and a1,a3,a5. Both groups are the same size because setContentView rejected odd counts.
        if (getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            mGroupOneAnswerList.addAll(mCurrentQuestion.getList().subList(0, mCurrentQuestion.getList().size()/2));
        } else {
            for (int i = 0; i < mCurrentQuestion.getList().size(); i++) {
                if (i % 2 == 0) {
                    mGroupOneAnswerList.add(mCurrentQuestion.getList().get(i));
                } else {
                    mGroupTwoAnswerList.add(mCurrentQuestion.getList().get(i));
                }
            }
        }
        if (getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            mGroupTwoAnswerList.addAll(mCurrentQuestion.getList().subList(mCurrentQuestion.getList().size()/2, mCurrentQuestion.getList().size()));
        }
        // An item in group one links to the item in group two whose sort equals its equalValue.
        // Positions are stored 1-based: if group one's first item has equalValue 7 and group two's
        // third item has sort 7, the map gets 1 -> 3. If several items in group two match, the
        // last one found stays.
        for (int i = 0; i < mGroupOneAnswerList.size(); i++) {
            for (int j = 0; j < mGroupTwoAnswerList.size(); j++) {
                if (mGroupOneAnswerList.get(i).getEqualValue() == mGroupTwoAnswerList.get(j).getSort()) {
                    mResultMap.put(i + 1, j + 1);
                }
            }
        }

        int itemWidth;
        int itemHeight;
        int textSize;
        // Landscape lays each group out as a row: the width is shared by the item count and the
        // height is split between the two rows. Portrait lays each group out as a column: the
        // width is split between two columns and the height is shared by the count. For example,
        // in portrait with three items per group and h minus 124dp equal to 1500 px, each item is
        // 500 px tall, and textSize is the smaller of that minus 15dp and the item width.
        if (getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            itemWidth = (w - DisplayUtil.dp2px(24)) / mGroupOneAnswerList.size();
            itemHeight = (h - DisplayUtil.dp2px(194)) / 2;
            textSize = Math.min(itemHeight - DisplayUtil.dp2px(15), itemWidth);
        } else {
            itemWidth = (w - DisplayUtil.dp2px(144)) / 2;
            itemHeight = (h - DisplayUtil.dp2px(124)) / mGroupOneAnswerList.size();
            textSize = Math.min(itemHeight - DisplayUtil.dp2px(15), itemWidth);
        }
        Log.d("ROTATION", "item " + itemWidth + ":" + itemHeight + "," + textSize);
        mGroupOneAnswerAdapter = new LianxianAnswerAdapter(mGroupOneAnswerList, itemWidth, itemHeight, textSize);
        mGroupOneAnswerRv.setAdapter(mGroupOneAnswerAdapter);
        // Tapping either column marks that position and asks LianxianView to link the current
        // selections of both columns. When it reports a link, both selections are cleared to -1 so
        // the next pair starts fresh. This listener reads mGroupTwoAnswerAdapter, which is set a
        // few lines below, so it relies on clicks only arriving after initView finishes.
        mGroupOneAnswerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mGroupOneAnswerAdapter.setCheckedIndex(position);
                if (mLianxianView.lianxian(mGroupOneAnswerAdapter.getCheckedIndex(), mGroupTwoAnswerAdapter.getCheckedIndex())) {
                    mGroupOneAnswerAdapter.setCheckedIndex(-1);
                    mGroupTwoAnswerAdapter.setCheckedIndex(-1);
                }
            }
        });
        mGroupTwoAnswerAdapter = new LianxianAnswerAdapter(mGroupTwoAnswerList, itemWidth, itemHeight, textSize);
        mGroupTwoAnswerRv.setAdapter(mGroupTwoAnswerAdapter);
        mGroupTwoAnswerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mGroupTwoAnswerAdapter.setCheckedIndex(position);
                if (mLianxianView.lianxian(mGroupOneAnswerAdapter.getCheckedIndex(), mGroupTwoAnswerAdapter.getCheckedIndex())) {
                    mGroupOneAnswerAdapter.setCheckedIndex(-1);
                    mGroupTwoAnswerAdapter.setCheckedIndex(-1);
                }
            }
        });
        // 设置Lianxian View的长度
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLianxianView.getLayoutParams();
        // The line view spans from the first to the last item's position along the group's axis,
        // plus 140 px. With three items of 500 px in portrait, the height becomes 500 * 2 + 140 =
        // 1140.
        if (getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            params.width = itemWidth * (mGroupOneAnswerList.size() - 1) + 140;
        } else {
            params.height = itemHeight * (mGroupOneAnswerList.size() - 1) + 140;
        }
        Log.d("ROTATION", "lianxian " + params.width + ":" + params.height);
        mLianxianView.setOnLianxianListener(new LianxianView.OnLianxianListener() {
            @Override
            public void onLianxianFinish(List<LianxianView.Result> results) {
                // A null result list is ignored, and nothing is judged or posted. Otherwise the
                // reported links become a map from group A index to group B index, which isEquals
                // checks against mResultMap's 1-based positions.
                if (results == null) {
                    return;
                }
                Map<Integer, Integer> resultMap = new HashMap<>();
                for (int i = 0; i < results.size(); i++) {
                    resultMap.put(results.get(i).getGroupAIndex(), results.get(i).getGroupBIndex());
                }
                answerJudge(resultMap);
            }
        });

        mHandler = new Handler();
        // The question's audio starts 500 ms after the view is set up.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InterMediaPlayer.getInstance().startPlay("https://res.example/pbook/" + mCurrentQuestion.getAudioUrl());
            }
        }, 500);
    }

    @OnClick({R.id.back, R.id.listen_sound})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                getActivity().finish();
                break;
            case R.id.listen_sound:
                InterMediaPlayer.getInstance().startPlay("https://res.example/pbook/" + mCurrentQuestion.getAudioUrl());
                break;
        }
    }

    private void answerJudge(Map<Integer, Integer> resultMap) {
        EventAnswer answer = new EventAnswer();
        answer.setQuestionId(mCurrentQuestion.getId());
        if (isEquals(resultMap)) {
            // One of two praise clips is picked at random. An EventAnswer carrying the question id
            // and the outcome is posted in either case.
            if (new Random().nextInt(2) == 0) {
                AssetsMediaPlayer.getInstance().startPlay(getActivity(), "答对了.mp3");
            } else {
                AssetsMediaPlayer.getInstance().startPlay(getActivity(), "答对了2.mp3");
            }
            answer.setRight(true);
        } else {
            showError();
            answer.setRight(false);
        }
        EventBus.getDefault().post(answer);
    }

    /**
     * Only expected pairs are checked. Links in map whose key is not in mResultMap are ignored, a
     * key missing from map gives null and counts as a mismatch, and an exception also counts as a
     * mismatch. With an empty mResultMap the result is true.
     */
    public boolean isEquals(Map<Integer, Integer> map) {
        int mismatchCount = 0;
        for (Map.Entry<Integer, Integer> entry : mResultMap.entrySet()) {
            try {
                if (mResultMap.get(entry.getKey()) != map.get(entry.getKey())) {
                    mismatchCount++;
                }
            } catch (Exception e) {
                mismatchCount++;
            }
        }
        if (mismatchCount == 0) {
            return true;
        } else {
            return false;
        }
    }

    private void showError() {
        if (new Random().nextInt(2) == 0) {
            AssetsMediaPlayer.getInstance().startPlay(getActivity(), "回答错误 再想一想.mp3");
        } else {
            AssetsMediaPlayer.getInstance().startPlay(getActivity(), "回答错误 再想一想2.mp3");
        }
        // The drawn links are cleared 500 ms after the error clip starts. This is posted on the
        // line view itself, so the handler cleanup in onDestroyView does not cancel it.
        mLianxianView.postDelayed(() -> mLianxianView.reset(), 500);
    }

    /**
     * Builds the arguments bundle whose key setContentView reads back.
     */
    public static final Bundle setBundle(Question question) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_QUESTION, question);
        return bundle;
    }

    @Override
    protected boolean getIntentData() {
        return true;
    }

    @Override
    public void onDestroyView() {
        // Passing null removes every pending callback and message, including the delayed audio
        // start.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }
}
