/*
 * Presents one ordering question: the answers appear in a grid, the player taps them in the order
 * they think is right, and once every item has been tapped the tap order is judged. The question
 * arrives as a serialized argument built by setBundle. setContentView picks a layout from its
 * display mode, and initView sizes the grid cells, attaches the adapter and plays the question
 * audio after a short delay. answerJudge plays a random success or error sound and posts an
 * EventAnswer with the question id and result; a wrong answer clears all taps so the player can
 * retry.
 */
package com.cydavan.mall.view;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydavan.mall.R;
import com.cydavan.mall.adapter.SortingAnswerAdapter;
import com.cydavan.mall.bean.Answer;
import com.cydavan.mall.bean.Question;
import com.cydavan.mall.eventbus.EventAnswer;
import com.cydavan.mall.utils.AssetsMediaPlayer;
import com.cydavan.mall.utils.DisplayUtil;
import com.cydavan.mall.utils.InterMediaPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public class SortingQuestionFragment extends BaseFragment
{
    private Handler mHandler;


    @BindView(R.id.station_bar)
    View mStationBarV;
    @BindView(R.id.sorting_answer_grid_view)
    GridView mSortingAnswerGv;
    @BindView(R.id.question_desc)
    TextView mQuestionDescTv;

    private final static String EXTRA_QUESTION = "extra_question";
    private Question mCurrentQuestion;
    private List<Answer> mSortingAnswerList;
    // 点击的项排序
    private int sortNumber;
    private SortingAnswerAdapter mSortingAnswerAdapter;
    // 按点击顺序保存玩家所选答案的排序值
    private List<Integer> checkedIndex = new ArrayList<>();
    /**
     * Image size handed to the adapter, computed in initView with a 3:4 width-to-height ratio.
     */
    private int itemImageW;
    private int itemImageH;

    @Override
    protected View setContentView(LayoutInflater inflater, ViewGroup container)
    {
        mCurrentQuestion = (Question) getArguments().getSerializable(EXTRA_QUESTION);
        // A missing question or an unknown display mode closes the host activity and returns no
        // view.
        if (mCurrentQuestion == null)
        {
            getActivity().finish();
            return null;
        }
        switch (mCurrentQuestion.getDisplayMode())
        {
            // Modes 1 and 3 share the landscape layout; modes 2 and 4 share the portrait one.
            case 1: // 图片横向
            case 3:
                return inflater.inflate(R.layout.fragment_sorting_question_style_landspace, container, false);
            case 2: // 图片竖向
            case 4:
                return inflater.inflate(R.layout.fragment_sorting_question_style_portrait, container, false);
            default:
                getActivity().finish();
                return null;
        }

    }

    @Override
    protected void loadData()
    {

    }

    @Override
    protected boolean getIntentData()
    {
        return true;
    }

    @Override
    protected void initView()
    {

        // The varying side gets a third cell only when there are more than four answers: columns
        // in landscape, rows in portrait.
        int col = 2, row = 2;
        if (getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
        {
            row = 2;
            col = mCurrentQuestion.getList().size() > 4 ? 3 : 2;
        } else
        {
            col = 2;
            row = mCurrentQuestion.getList().size() > 4 ? 3 : 2;
        }
        int screenWidth = DisplayUtil.getDisplayMetrics(getActivity()).widthPixels;
        int screenHeight = DisplayUtil.getDisplayMetrics(getActivity()).heightPixels;
        // Width and height are swapped if needed so that width is the long side in landscape and
        // the short side in portrait, following the requested orientation rather than what the
        // metrics report.
        if (getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
        {
            if (screenHeight > screenWidth)
            {
                int i = screenHeight;
                screenHeight = screenWidth;
                screenWidth = i;
            }
        } else
        {
            if (screenHeight < screenWidth)
            {
                int i = screenHeight;
                screenHeight = screenWidth;
                screenWidth = i;
            }
        }
        int mItemHeight, mItemWidth;
        if (getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
        {
            // Landscape always divides the width into three cells with four 12dp gaps, whatever
            // col is; the height reserves 50dp plus one 12dp gap per row and one extra. Portrait
            // uses two cells with 36dp of horizontal margin and reserves 100dp of height.
            mItemWidth = (screenWidth - DisplayUtil.dp2px(12) * 4) / 3;
            mItemHeight = (screenHeight - DisplayUtil.dp2px(50) - DisplayUtil.dp2px(12) * (row + 1)) / row;
        } else
        {
            mItemWidth = (screenWidth - DisplayUtil.dp2px(36)) / 2;
            mItemHeight = (screenHeight - DisplayUtil.dp2px(100) - DisplayUtil.dp2px((row + 1) * 12)) / row;
        }
        // 15dp of each cell is kept below the image. If the rest of the cell is wider than 3:4,
        // the image fills the height and narrows. For example, a 394x300 px cell with 15dp equal
        // to 30px gives an image 270 high and 202 wide. Otherwise the image fills the width and
        // its height is four thirds of that.
        if ((float)mItemWidth / (float)(mItemHeight - DisplayUtil.dp2px(15)) > 0.75f)
        {
            itemImageH = mItemHeight - DisplayUtil.dp2px(15);
            itemImageW = itemImageH * 3 / 4;
        } else
        {
            itemImageW = mItemWidth;
            itemImageH = itemImageW * 4 / 3;
        }

        mQuestionDescTv.setText(mCurrentQuestion.getName());
        mSortingAnswerGv.setNumColumns(col);

        mSortingAnswerList = new ArrayList<>();
        // A new list holding the same Answer objects, so resetting click numbers on the question's
        // list in showError also resets what the adapter shows.
        mSortingAnswerList.addAll(mCurrentQuestion.getList());


        mSortingAnswerAdapter = new SortingAnswerAdapter(getActivity(), mSortingAnswerList, itemImageW,
                itemImageH);
        mSortingAnswerGv.setAdapter(mSortingAnswerAdapter);

        mSortingAnswerGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Already-tapped items are ignored. This also freezes the grid after a correct
                // answer, since those click numbers are never cleared.
                if (mSortingAnswerList.get(position).getClickNumber() != 0) {
                    return;
                }
                sortNumber++;
                mSortingAnswerList.get(position).setClickNumber(sortNumber);
                mSortingAnswerAdapter.notifyDataSetChanged();
                // The tapped answer's disSort is recorded, and judging starts as soon as every
                // item has exactly one entry.
                checkedIndex.add(mSortingAnswerList.get(position).getDisSort());
                if (checkedIndex.size() == mSortingAnswerList.size()) {
                    answerJudge();
                }
            }
        });
        // The audio starts after 500 ms. onDestroyView removes the pending callback so it cannot
        // play after the view is gone.
        mHandler = new Handler();
        mHandler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                InterMediaPlayer.getInstance().startPlay("https://res.storefront.example/pbook/" +
                        mCurrentQuestion.getAudioUrl());
            }
        }, 500);

    }

    @OnClick({R.id.back, R.id.listen_sound})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.back:
                getActivity().finish();
                break;
            case R.id.listen_sound:
                // Replays the same question audio on demand.
                InterMediaPlayer.getInstance().startPlay("https://res.storefront.example/pbook/" +
                        mCurrentQuestion.getAudioUrl());
                break;
        }
    }

    private void answerJudge()
    {
        EventAnswer answer = new EventAnswer();
        answer.setQuestionId(mCurrentQuestion.getId());
        // On success only the recorded order is cleared; sortNumber and the click numbers remain.
        if (isEquals())
        {
            checkedIndex.clear();
            int random = new Random().nextInt(2);
            if (random == 0)
            {
                AssetsMediaPlayer.getInstance().startPlay(getActivity(), "答对了.mp3");
            } else
            {
                AssetsMediaPlayer.getInstance().startPlay(getActivity(), "答对了2.mp3");
            }
            answer.setRight(true);
        } else
        {
            showError();
            answer.setRight(false);
        }
        EventBus.getDefault().post(answer);
    }

    public boolean isEquals()
    {
        // The order is right only when the recorded disSort values read 1, 2, 3 and so on. Taps
        // with disSort 1,2,3,4 pass, while 2,1,3,4 fails at the first position.
        for (int i = 0; i < checkedIndex.size(); i++)
        {
            if (checkedIndex.get(i) != i + 1)
            {
                return false;
            }
        }
        return true;
    }

    private void showError()
    {
        int random = new Random().nextInt(2);
        if (random == 0)
        {
            AssetsMediaPlayer.getInstance().startPlay(getActivity(), "回答错误 再想一想.mp3");
        } else
        {
            AssetsMediaPlayer.getInstance().startPlay(getActivity(), "回答错误 再想一想2.mp3");
        }
        // Clears the attempt so the next tap starts numbering at 1 again.
        sortNumber = 0;
        checkedIndex.clear();
        for (int i = 0; i < mCurrentQuestion.getList().size(); i++)
        {
            mCurrentQuestion.getList().get(i).setClickNumber(0);
        }
        mSortingAnswerAdapter.notifyDataSetChanged();
    }


    public static final Bundle setBundle(Question question)
    {
        // The key must match the one setContentView reads back.
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_QUESTION, question);
        return bundle;
    }

    @Override
    public void onDestroyView()
    {
        if (mHandler != null)
        {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }
}
