/*
 * Shows the screen after a picture book has been read. It plays a praise clip and offers replay,
 * download, next book, sharing and a question challenge, and it lists up to 20 suggested series.
 * Launch data arrives through the bundle built by setBundle and is read in getIntentData, which
 * closes the screen when no book is present. loadData creates the presenter and fires the
 * suggestion and question requests; results come back through onGetSupportSeriesSuccess and
 * onGetQuestionSuccess, and a share-count increase comes back through onShareTotalAddSuccess.
 * Try-read mode blocks the next-book action, and for a one-book series it shows a buy prompt
 * instead of loading questions.
 */
package com.cydavan.mall.view;

import android.content.ContentValues;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.cydavan.mall.R;
import com.cydavan.mall.adapter.PictureBookAdapter;
import com.cydavan.mall.bean.DownloadBook;
import com.cydavan.mall.bean.Question;
import com.cydavan.mall.bean.Series;
import com.cydavan.mall.bean.ShareParams;
import com.cydavan.mall.constant.AnswerMap;
import com.cydavan.mall.constant.SPreferencesUtil;
import com.cydavan.mall.dialog.ApplicationDialog;
import com.cydavan.mall.presenter.IReadBookCompletePresenter;
import com.cydavan.mall.presenter.impl.ReadBookCompletePresenterImpl;
import com.cydavan.mall.utils.AssetsMediaPlayer;
import com.cydavan.mall.utils.DisplayUtil;
import com.cydavan.mall.utils.ShareUtils;
import com.cydavan.mall.view.iview.IReadBookCompleteView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.litepal.LitePal;

public class ReadBookCompleteActivity extends BaseActivity implements IReadBookCompleteView {

    /**
     * Bundle keys shared by setBundle and getIntentData; both sides must use these same constants.
     */
    private static final String EXTRA_BOOK = "extra_book";
    private static final String EXTRA_BOOK_ORIENTATION = "extra_book_orientation";
    private static final String EXTRA_SERIES = "extra_series";
    private static final String EXTRA_TRY_READ = "extra_try_read";

    private DownloadBook book;
    private int orientation;//2为横屏
    private Series series;
    /**
     * True when the book is read as a trial; it changes the audio, the buy prompt, question
     * loading and the next-book action.
     */
    private boolean isTryRead = false;

    @BindView(R.id.station_bar)
    View mStationBarV;
    @BindView(R.id.book_recycler_view)
    RecyclerView mBookRv;
    @BindView(R.id.question_again_view)
    View mQuestionAgainV;
    @BindView(R.id.next_book_view)
    View mNextBookV;
    @BindView(R.id.download)
    ImageView mDownloadIv;
    @BindView(R.id.footer_view)
    View mFooterV;

    /**
     * Backing list of the suggestion adapter, changed in place so the adapter keeps seeing the
     * same list instance.
     */
    private List<Series> mSeriesList;
    private PictureBookAdapter mSupportAdapter;

    private IReadBookCompletePresenter mPresenter;
    /**
     * Created in loadData, filled by onGetQuestionSuccess and passed to the question screen; it
     * stays empty until questions arrive.
     */
    private List<Question> questionList;
    private ApplicationDialog mBuySeriesDialog, mQuestionChallengeDialog;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_read_book_complete);
    }

    @Override
    protected boolean getIntentData() {
        // When the extras are absent, book stays null and the screen closes below.
        if (getIntent().getExtras() != null) {
            book = (DownloadBook) getIntent().getExtras().getSerializable(EXTRA_BOOK);
            orientation = getIntent().getExtras().getInt(EXTRA_BOOK_ORIENTATION);
            series = (Series) getIntent().getExtras().getSerializable(EXTRA_SERIES);
            isTryRead = getIntent().getExtras().getBoolean(EXTRA_TRY_READ);
        }
        // Every action on this screen reads book, so without one the screen finishes.
        if (book == null) {
            finish();
            return false;
        }
        // initTitle reads the requested orientation back, so its landscape handling depends on
        // this call.
        if (orientation == 2) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        return true;
    }

    @Override
    protected void initView() {
        // A horizontal list; the adapter receives 80 dp converted to pixels.
        mBookRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mSeriesList = new ArrayList<>();
        mSupportAdapter = new PictureBookAdapter(mSeriesList, DisplayUtil.dp2px(80.0F));
        mBookRv.setAdapter(mSupportAdapter);
        // Opening a suggested series also finishes this screen, so going back skips it.
        mSupportAdapter.setOnItemClickListener((adapter, view, position) -> {
            startActivity(PictureSeriesDetailActivity.class, PictureSeriesDetailActivity.setBundle(mSeriesList.get(position).getId()));
            finish();
        });
    }

    @Override
    protected void initTitle() {
        // Only landscape gets the immersive bar and notch handling; in portrait mStationBarV keeps
        // its layout state.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            ImmersionBar.with(this).init();
            // On a notched screen the spacer is shown with a width from
            // DisplayUtil.getNotificationHeight; without a notch it is hidden.
            if (ImmersionBar.getNotchHeight(this) != 0) {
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
        // Created before any request, so the callbacks and click handlers can add to it.
        questionList = new ArrayList<>();
        if (isTryRead) {
            // nextInt(2) returns 0 or 1, which picks one of two praise clips with equal chance.
            if (new Random().nextInt(2) == 0) {
                AssetsMediaPlayer.getInstance().startPlay(this, "好棒啊，你又看完了一本书！.mp3");
            } else {
                AssetsMediaPlayer.getInstance().startPlay(this, "你又看完了一本书，好棒啊！.mp3");
            }
            // A try-read series that holds exactly one book gets the buy prompt.
            if (isTryRead && series != null && series.getBookList().size() == 1) {
                buildBuySeriesDialog();
            }
        } else if (series != null && series.getBookList().size() > 0) {
            mNextBookV.setVisibility(View.VISIBLE);
        } else {
            mNextBookV.setVisibility(View.GONE);
        }

        mPresenter = new ReadBookCompletePresenterImpl(this);
        selectSupportBook();
        // Questions are skipped only in try-read when the series has one book or none. For
        // example, try-read with 3 books still loads them, while try-read with 1 book shows the
        // buy prompt instead.
        if (!isTryRead || series == null || series.getBookList().size() > 1) {
            selectBookQuestion();
        }
    }

    @Override
    protected void onPause() {
        // Stops any clip that is still playing when the screen leaves the foreground.
        AssetsMediaPlayer.getInstance().reset();
        super.onPause();
    }

    @OnClick({R.id.back, R.id.book_replay, R.id.download, R.id.next_book_view, R.id.share_view, R.id.question_again})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.book_replay:
                // Resets the stored read index to 0 and saves it, then relaunches the reader with
                // the same orientation, series and try-read flag.
                book.setReadIndex(0);
                book.save();
                startActivity(ReadBookActivity.class, ReadBookActivity.setBundle(book.getBookId(), orientation, series, isTryRead));
                finish();
                break;
            case R.id.download:
                // Only a bought book, where isBuy is 1, can be toggled.
                if (book.isBuy() != 1) {
                    showToast("未订购不能下载");
                    return;
                }
                ContentValues values = new ContentValues();
                // Toggles the stored flag. When it is 1, it becomes 0 and the icon reverts.
                // Otherwise it becomes 1, the current time is stored in milliseconds and the
                // downloaded icon is shown.
                if (book.isDownload() == 1) {
                    values.put("isDownload", 0);
                    mDownloadIv.setImageResource(R.drawable.ic_sound_book_player_download);
                } else {
                    values.put("isDownload", 1);
                    values.put("downloadTime", new Date().getTime());
                    mDownloadIv.setImageResource(R.drawable.ic_have_download);
                }
                // Updates every row with this bookId, then reloads the row so the next tap reads
                // the new isDownload value; if no row is found, the old object is kept.
                LitePal.updateAll(DownloadBook.class, values, "bookId=?", String.valueOf(book.getBookId()));
                DownloadBook stored = LitePal.where("bookId=?", String.valueOf(book.getBookId())).findFirst(DownloadBook.class);
                if (stored != null) book = stored;
                break;
            case R.id.next_book_view:
                if (isTryRead) {
                    showToast("请订购后阅读");
                    return;
                }
                if (series == null || series.getBookList() == null)
                    return;
                // With no break in the loop, the last matching id wins; -1 means the book is not
                // in the list, and then nothing happens.
                int currentIndex = -1;
                for (int i = 0; i < series.getBookList().size(); i++) {
                    if (book.getBookId() == series.getBookList().get(i).getId()) {
                        currentIndex = i;
                    }
                }
                if (currentIndex != -1) {
                    // Example: a book at index 2 of 4 opens index 3 in the prepare screen, while a
                    // book at index 3 shows the last-book toast.
                    if (currentIndex + 1 < series.getBookList().size()) {
                        startActivity(ReadBookPrepareActivity.class, ReadBookPrepareActivity.setBundle(series.getBookList().get(currentIndex + 1).getId(), isTryRead, series));
                        finish();
                    } else {
                        showToast("已经是最后一本了");
                    }
                }
                break;
            case R.id.question_again:
                // Resets the shared answer counters to 0 for each question id before opening the
                // quiz.
                AnswerMap.answerTimesMap.clear();
                for (int i = 0; i < questionList.size(); i++) {
                    AnswerMap.answerTimesMap.put(questionList.get(i).getId(), 0);
                }
                startActivity(QuestionActivity.class, QuestionActivity.setBundle(book.getBookId(), questionList));
                break;
            case R.id.share_view:
                addBookShareTotal();
                break;
        }
    }

    @Override
    public void onGetSupportSeriesSuccess(List<Series> result) {
        // A callback can arrive after unbind has nulled the views; this check skips the update in
        // that case.
        if (mFooterV == null)
            return;
        mSeriesList.clear();
        // A null result counts as empty, which hides the footer.
        if (result != null) {
            mSeriesList.addAll(result);
        }
        mSupportAdapter.notifyDataSetChanged();
        if (mSeriesList.size() == 0) {
            mFooterV.setVisibility(View.GONE);
        } else
            mFooterV.setVisibility(View.VISIBLE);
    }

    @Override
    public void onGetQuestionSuccess(List<Question> data) {
        // Same guard against a callback arriving after the views were released.
        if (mQuestionAgainV == null)
            return;
        // A non-empty list shows the retry entry, plays one of two prompt clips, stores the
        // questions and opens the challenge dialog; a null or empty list hides the entry.
        if (data != null && data.size() > 0) {
            mQuestionAgainV.setVisibility(View.VISIBLE);
            if (new Random().nextInt(2) == 0) {
                AssetsMediaPlayer.getInstance().startPlay(this, "亲爱的，你想挑战一个问题吗？.mp3");
            } else {
                AssetsMediaPlayer.getInstance().startPlay(this, "小朋友，你想挑战一个问题吗？.mp3");
            }
            questionList.addAll(data);
            buildQuestionChallengeDialog();
        } else {
            mQuestionAgainV.setVisibility(View.GONE);
        }
    }

    //回调：分享数增加成功后弹出分享
    @Override
    public void onShareTotalAddSuccess(int total) {
        // The share link carries the book's image path, the new total passed to this callback and
        // the bookId; the share image uses the same image path.
        String url = "https://books.s.bookshare.example/#/share?imgUrl=https://res.bookshare.example/pbook/" + book.getImageUrl() + "&num=" + total + "&bookId=" + book.getBookId();
        ShareParams shareParams = new ShareParams();
        shareParams.setTitle(book.getBookName());
        shareParams.setText("我很喜欢" + book.getBookName());
        shareParams.setSinaText("我很喜欢【" + book.getBookName() + "】这本书，你也快来一起看看吧（分享自#阅读乐园#）" + url);
        shareParams.setImageUrl("https://res.bookshare.example/pbook/" + book.getImageUrl());
        shareParams.setUrl(url);
        ShareUtils.buildShareDialog(this, shareParams);
    }

    private void selectSupportBook() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(SPreferencesUtil.getInstance().getUserId()));
        // Requests page 1 with 20 items for the stored user id; results arrive in
        // onGetSupportSeriesSuccess.
        map.put("pageNo", String.valueOf(1));
        map.put("pageSize", String.valueOf(20));
        mPresenter.selectSupportBook(map);
    }

    private void selectBookQuestion() {
        Map<String, String> map = new HashMap<>();
        map.put("bookId", String.valueOf(book.getBookId()));
        // The answer arrives in onGetQuestionSuccess.
        mPresenter.selectBookQuestion(map);
    }

    //增加分享数量
    private void addBookShareTotal() {
        Map<String, String> map = new HashMap<>();
        map.put("bookId", String.valueOf(book.getBookId()));
        // The share dialog opens only after the count update succeeds, in onShareTotalAddSuccess.
        mPresenter.addBookShareTotal(map);
    }

    private void buildQuestionChallengeDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_view_question_challenge, null);
        view.findViewById(R.id.close).setOnClickListener(v -> {
            // Both buttons dismiss the dialog only if it is still showing.
            if (mQuestionChallengeDialog != null && mQuestionChallengeDialog.isShowing())
                mQuestionChallengeDialog.dismiss();
        });
        view.findViewById(R.id.challenge_question).setOnClickListener(v -> {
            if (mQuestionChallengeDialog != null && mQuestionChallengeDialog.isShowing())
                mQuestionChallengeDialog.dismiss();
            // This is the same counter reset as the question_again click, so both paths seed the
            // map the same way.
            AnswerMap.answerTimesMap.clear();
            for (int i = 0; i < questionList.size(); i++) {
                AnswerMap.answerTimesMap.put(questionList.get(i).getId(), 0);
            }
            startActivity(QuestionActivity.class, QuestionActivity.setBundle(book.getBookId(), questionList));
        });
        // The dialog is 260 dp wide and its height wraps the content.
        mQuestionChallengeDialog = new ApplicationDialog.Builder(this, R.style.dialog_scale_anim)
                .setContentView(view)
                .setWidthAndHeight(DisplayUtil.dp2px(260.0F), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCancelAble(true)
                .show();
    }

    private void buildBuySeriesDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_view_buy_series_tip, null);
        view.findViewById(R.id.buy_series).setOnClickListener(v -> {
            // Choosing to buy closes both the dialog and this screen.
            mBuySeriesDialog.dismiss();
            finish();
        });
        view.findViewById(R.id.close).setOnClickListener(v -> {
            if (mBuySeriesDialog != null)
                mBuySeriesDialog.dismiss();
        });
        mBuySeriesDialog = new ApplicationDialog.Builder(this, R.style.dialog_scale_anim)
                .setContentView(view)
                .show();
    }

    /**
     * Builds the extras that getIntentData reads. The book and series go in through
     * putSerializable, so their types must be Serializable.
     */
    public static Bundle setBundle(DownloadBook book, int orientation, Series series, boolean isTryRead) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_BOOK, book);
        bundle.putInt(EXTRA_BOOK_ORIENTATION, orientation);
        bundle.putSerializable(EXTRA_SERIES, series);
        bundle.putBoolean(EXTRA_TRY_READ, isTryRead);
        return bundle;
    }
}
