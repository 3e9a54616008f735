/*
 * Shows one drag-and-drop question from the fragment arguments and chooses its layout by display
 * mode. initView fits the question image into the available screen area and starts the audio
 * prompt. Once the image loads, the Glide callback records the intrinsic and displayed sizes, then
 * posts a message whose handler calls addView. addView uses those sizes to place a draggable image
 * and a matching drop zone for each answer. dragCount counts correct placements: a correct drop
 * moves the image into its zone, and when every answer is placed a right EventAnswer is posted,
 * while any wrong drop posts a wrong one at once.
 */
package com.cydavan.mall.view;

import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cydavan.mall.R;
import com.cydavan.mall.bean.Answer;
import com.cydavan.mall.bean.Question;
import com.cydavan.mall.eventbus.EventAnswer;
import com.cydavan.mall.utils.AssetsMediaPlayer;
import com.cydavan.mall.utils.DisplayUtil;
import com.cydavan.mall.utils.InterMediaPlayer;

import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public class DragQuestionFragment extends BaseFragment{
    private Handler mHandler;

    /**
     * Argument key written by setBundle and read back in setContentView.
     */
    private final static String EXTRA_QUESTION = "extra_question";

    private Question mCurrentQuestion;
    @BindView(R.id.question_view)
    RelativeLayout mQuestionV;
    @BindView(R.id.question_image)
    ImageView mQuestionImageIv;
    @BindView(R.id.question_desc)
    TextView mQuestionDescTv;
    @BindView(R.id.station_bar)
    View mStationBarV;

    /**
     * iwidth/iheigh hold the question image's intrinsic size and rwidth/rheigh its displayed size.
     * addView uses their ratios to map answer coordinates from image space to screen space, so
     * they must be set before it runs.
     */
    private int iwidth;
    private int iheigh;
    private int rwidth;
    private int rheigh;

    /**
     * When this count of correct drops reaches the number of answers, the question counts as
     * solved.
     */
    private int dragCount;

    public static final Bundle setBundle(Question question){
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_QUESTION,question);
        return bundle;
    }

    @Override
    protected boolean getIntentData() {
        return true;
    }

    @Override
    protected View setContentView(LayoutInflater inflater, ViewGroup container) {
        // A missing question finishes the host activity and returns no view.
        mCurrentQuestion = (Question) getArguments().getSerializable(EXTRA_QUESTION);
        if (mCurrentQuestion==null){
            getActivity().finish();
            return null;
        }
        // Display mode 1 inflates the style_2 layout and mode 2 the style_1 layout. Any other mode
        // finishes the host activity.
        switch (mCurrentQuestion.getDisplayMode()){
            case 1:
                return inflater.inflate(R.layout.fragment_drag_question_style_2,container,false);
            case 2:
                return inflater.inflate(R.layout.fragment_drag_question_style_1,container,false);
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

        int maxWidth = DisplayUtil.getDisplayMetrics(getActivity()).widthPixels;
        int maxHeight = DisplayUtil.getDisplayMetrics(getActivity()).heightPixels;

        // For a requested landscape orientation the width is made the longer side. For any other
        // value, including other landscape variants, the height is made the longer side.
        if (getActivity().getRequestedOrientation()== ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
            if (maxHeight>maxWidth) {
                maxWidth = DisplayUtil.getDisplayMetrics(getActivity()).heightPixels;
                maxHeight = DisplayUtil.getDisplayMetrics(getActivity()).widthPixels;
            }
        } else {
            if (maxHeight<maxWidth) {
                maxWidth = DisplayUtil.getDisplayMetrics(getActivity()).heightPixels;
                maxHeight = DisplayUtil.getDisplayMetrics(getActivity()).widthPixels;
            }
        }

        if (getActivity().getRequestedOrientation()== ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
            // in landscape the display area uses the screen height as width and the reduced width as height
            int landscapeHeight = maxWidth-DisplayUtil.dp2px(50);
            maxWidth = maxHeight;
            maxHeight = landscapeHeight;
        } else {
            // In portrait, 100 dp of height is reserved. For example, 1080x2000 px with dp2px(100)
            // = 300 leaves a 1080x1700 area.
            maxHeight-=DisplayUtil.dp2px(100);
        }

        // Final copies let the Glide callback read the computed area.
        final int wi = maxWidth;
        final int hi = maxHeight;
        Glide.with(this).load("https://res.shop.example/pbook/"+ mCurrentQuestion.getImageUrl()).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                mQuestionImageIv.setImageDrawable(resource);
                iwidth = resource.getIntrinsicWidth();
                iheigh = resource.getIntrinsicHeight();
                // Fits the image inside the area while keeping its aspect ratio. Example: area
                // 1000x1500 (ratio 0.667) and image 800x600 (ratio 1.333): the area is narrower,
                // so the display size is 1000x750. A 400x800 image (ratio 0.5) instead gives
                // 750x1500.
                float w = (float) wi/(float) hi;
                float iw = (float) iwidth/(float) iheigh;
                if (w>iw){
                    rwidth = (int) (hi*iw);
                    rheigh = hi;
                }else if (w<iw){
                    rwidth = wi;
                    rheigh = (int) (wi/iw);
                }else {
                    rwidth = wi;
                    rheigh = hi;
                }

                // The container's existing params are changed in place, so the question view takes
                // the image's displayed size and the answer offsets line up with the picture.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mQuestionV.getLayoutParams();
                layoutParams.width = rwidth;
                layoutParams.height = rheigh;

                // addView is deferred through a message so it runs on the main thread after the
                // scaled sizes are stored.
                handler.sendEmptyMessage(HANDLER_ADD_VIEW);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });

        // The prompt starts after 500 ms. onDestroyView clears this handler, so if the view is
        // destroyed first the delayed playback never starts.
        mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InterMediaPlayer.getInstance().startPlay("https://res.shop.example/pbook/"+mCurrentQuestion.getAudioUrl());
            }
        },500);
    }

    private static final int HANDLER_ADD_VIEW = 1;
    final Handler handler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case HANDLER_ADD_VIEW:
                    addView();
                    break;
            }
        }
    };

    @OnClick({R.id.back,R.id.listen_sound})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.back:
                getActivity().finish();
                break;
            case R.id.listen_sound:
                // Replays the same question audio on demand.
                InterMediaPlayer.getInstance().startPlay("https://res.shop.example/pbook/"+mCurrentQuestion.getAudioUrl());
                break;
            default:
                break;
        }
    }

    private void addView(){
        // narrow is a percentage that shrinks only the draggable images; the drop zones keep full
        // size. For example, narrow 80 gives s = 0.8.
        float s = (float) mCurrentQuestion.getNarrow()/100;
        for (int i=0;i<mCurrentQuestion.getList().size();i++){
            Answer answer = mCurrentQuestion.getList().get(i);
            ImageView imageView = new ImageView(getActivity());
            Glide.with(this).load("https://res.shop.example/pbook/"+answer.getImageUrl()).into(imageView);
            // Sizes are scaled by displayed/intrinsic size, with the multiplication done before
            // the division. Example: width 200, intrinsic width 800, displayed width 1000 gives
            // 200*1000/800 = 250, and with s = 0.8 the view is 200 wide.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) ((answer.getWidth()*rwidth/iwidth)*s),(int) ((answer.getHeight()*rheigh/iheigh)*s));
            layoutParams.topMargin = answer.getStartTop()*rheigh/iheigh;
            layoutParams.leftMargin = answer.getStartLeft()*rwidth/iwidth;
            imageView.setLayoutParams(layoutParams);
            mQuestionV.addView(imageView);

            imageView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The image is tagged with its answer's sort value so the drop zone can tell
                    // which answer is being dragged.
                    v.setContentDescription(String.valueOf(answer.getSort()));
                    // The image view itself is passed as local state, and the drop handler reads
                    // it back.
                    v.startDrag(null,new View.DragShadowBuilder(v),v,0);
                    return false;
                }
            });

            // Drop zone at the answer's end position, scaled to screen space but not shrunk by
            // narrow.
            RelativeLayout relativeLayout = new RelativeLayout(getActivity());
            RelativeLayout.LayoutParams relativeLayoutLayoutParams = new RelativeLayout.LayoutParams(answer.getWidth()*rwidth/iwidth,answer.getHeight()*rheigh/iheigh);
            relativeLayoutLayoutParams.topMargin = answer.getEndTop()*rheigh/iheigh;
            relativeLayoutLayoutParams.leftMargin = answer.getEndLeft()*rwidth/iwidth;
            relativeLayout.setLayoutParams(relativeLayoutLayoutParams);
            mQuestionV.addView(relativeLayout);

            // Returning true for every event keeps the zone receiving the drag, including the
            // final drop.
            relativeLayout.setOnDragListener(new View.OnDragListener() {
                @Override
                public boolean onDrag(View v, DragEvent event) {
                    switch (event.getAction()){
                        case DragEvent.ACTION_DROP:
                            ImageView dragV = (ImageView) event.getLocalState();
                            if (dragV==null){
                                return false;
                            }else {
                                EventAnswer eventAnswer = new EventAnswer();
                                eventAnswer.setQuestionId(mCurrentQuestion.getId());
                                // A drop is correct when the zone's answer sort equals the dragged
                                // image's tag. For example, the image for sort 3 is correct only
                                // on the zone for sort 3.
                                if (TextUtils.equals(String.valueOf(answer.getSort()),dragV.getContentDescription().toString())){
                                    RelativeLayout.LayoutParams childParams = new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
                                    childParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                                    ViewGroup viewGroup = (ViewGroup) dragV.getParent();
                                    // Dropping onto the zone the image already sits in exits the
                                    // switch without counting it again.
                                    if (viewGroup==relativeLayout){
                                        break;
                                    }
                                    // The image is detached from its current parent, the question
                                    // view or another zone, because a view can have only one
                                    // parent.
                                    viewGroup.removeView(dragV);
                                    relativeLayout.addView(dragV,childParams);

                                    dragCount++;

                                    // Correct drops before the last one post nothing. The last one
                                    // plays one of two success clips at random and posts a right
                                    // answer.
                                    if (dragCount==mCurrentQuestion.getList().size()){
                                        if (new Random().nextInt(2)==0) {
                                            AssetsMediaPlayer.getInstance().startPlay(getActivity(),"答对了.mp3");
                                        }else {
                                            AssetsMediaPlayer.getInstance().startPlay(getActivity(), "答对了2.mp3");
                                        }
                                        eventAnswer.setRight(true);
                                        EventBus.getDefault().post(eventAnswer);
                                    }
                                }else {
                                    // Each wrong drop plays one of two retry clips at random and
                                    // posts a wrong answer without changing dragCount.
                                    if (new Random().nextInt(2)==0) {
                                        AssetsMediaPlayer.getInstance().startPlay(getActivity(), "回答错误 再想一想.mp3");
                                    }else {
                                        AssetsMediaPlayer.getInstance().startPlay(getActivity(), "回答错误 再想一想2.mp3");
                                    }
                                    eventAnswer.setRight(false);
                                    EventBus.getDefault().post(eventAnswer);
                                }
                            }
                            break;
                    }
                    return true;
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels the pending delayed audio start.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }
}
