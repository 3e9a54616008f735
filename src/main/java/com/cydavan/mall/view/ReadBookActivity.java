/*
 * Plays a picture book page by page. The activity asks a presenter for the book and fills a
 * flip-view adapter with its pages. It then reads each page aloud, sentence by sentence, through
 * one MediaPlayer, and flips to the next page when a page's sentences run out. Control moves
 * through handler messages: PLAY_VOICE starts the current sentence, the player's completion posts
 * the next PLAY_VOICE or a FLIP_PAGE, and the flip listener resets the sentence index and then
 * queues audio or downloads the page first. Shared flags such as isPause, isFlipping and
 * isSeekBarTouch gate those messages, and on destroy the reading position is saved and the
 * timer-counted seconds are uploaded.
 */
package com.cydavan.mall.view;

import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.cydavan.mall.R;
import com.cydavan.mall.adapter.BookPageAdapter;
import com.cydavan.mall.bean.BookPage;
import com.cydavan.mall.bean.ContentText;
import com.cydavan.mall.bean.DownloadBook;
import com.cydavan.mall.bean.Series;
import com.cydavan.mall.bean.UserSettings;
import com.cydavan.mall.constant.AppConstant;
import com.cydavan.mall.constant.SPreferencesUtil;
import com.cydavan.mall.presenter.IReadBookPresenter;
import com.cydavan.mall.presenter.impl.ReadBookPresenterImpl;
import com.cydavan.mall.utils.DisplayUtil;
import com.cydavan.mall.utils.MediaPlayerManager;
import com.cydavan.mall.view.iview.IReadBookView;
import com.cydavan.mall.widget.flipview.FlipViewController;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives the presenter's results through IReadBookView and listens to the seek bar, whose
 * progress is the zero-based page index.
 */
public class ReadBookActivity extends BaseActivity implements IReadBookView, SeekBar.OnSeekBarChangeListener {

    @BindView(R.id.toolbar_view)
    View mToolbarV;

    @BindView(R.id.station_bar)
    View mStationBarV;

    @BindView(R.id.page_number)
    TextView mPageNumberTv;

    @BindView(R.id.book_page_view_pager)
    FlipViewController mBookView;

    @BindView(R.id.bottom_view)
    View mBottomV;

    @BindView(R.id.flip_mode)
    ImageView mFlipModeIv;

    @BindView(R.id.sound_mode)
    ImageView mSoundModeIv;

    @BindView(R.id.pause)
    ImageView mPauseIv;

    @BindView(R.id.text_mode)
    ImageView mTextModeIv;

    @BindView(R.id.seek_bar)
    SeekBar mSeekBar;

    /**
     * Null until onGetBookPageSuccess runs, so onDestroy saves and posts nothing if the book never
     * loaded.
     */
    private DownloadBook mBook;
    /**
     * Read from the intent extras; zero makes getIntentData finish the activity.
     */
    private int bookId;
    /**
     * Created once in initView and passed to the adapter; later code adds to and replaces entries
     * in this same list instead of reassigning it.
     */
    private List<BookPage> mBookPageList;
    private BookPageAdapter mBookPageAdapter;
    /**
     * A value of 2 makes getIntentData request landscape.
     */
    private int orientation; // 图书方向
    private Series series;

    private IReadBookPresenter mPresenter;

    private static final String EXTRA_SERIES = "extra_series"; //套系对象
    private static final String EXTRA_BOOK_DETAIL = "extra_book_detail"; //图书id
    private static final String EXTRA_BOOK_ORIENTATION = "extra_book_orientation"; //图书orientation
    private static final String EXTRA_TRY_RED = "extra_try_red"; //是否试读

    /**
     * Also forced on in onGetBookPageSuccess when there is no series and the book is not bought;
     * it limits how far the reader may go by the value of system setting 5.
     */
    private boolean isTryRead = false;
    /**
     * Zero-based; the page label shows it plus one, e.g. index 0 of 12 pages shows "1/12".
     */
    private int currentPageIndex = 0; //默认从第一页开始看
    /**
     * Index into the current page's sentence list; it is set back to 0 on every page change.
     */
    private int currentPageVoiceIndex = 0; //默认从第一条开始看
    private MediaPlayer mPlayer;
    private boolean isSilenceMode = false; //是否静音
    private boolean isAutoFlipMode = true; //是否自动翻页
    private boolean isPause = false; //是否暂停
    private boolean isSeekBarTouch = false; //是否正在拖动进度条
    private boolean isFlipping = false; //是否正在翻页
    /**
     * Set in onPause so that onResume restarts only audio that was actually playing.
     */
    private boolean isPlayingBeforePause = false; //离开页面前是否正在播放

    private HideControl mHideControl;

    /**
     * Handler message that plays the sentence at currentPageVoiceIndex.
     */
    private static final int PLAY_VOICE = 1;

    /**
     * Handler message that either flips to the next page or, on the last page, opens the
     * completion screen.
     */
    private static final int FLIP_PAGE = 2;

    /**
     * 阅读时间（秒），页面销毁时提交
     */
    private int readTimeLength = 0;
    /**
     * 重复性计时器，每隔1秒执行一次,
     */
    private Timer mTimer = new Timer();
    /**
     * Runs on the timer's own thread, so it posts to handleProgress and the counter is changed on
     * the main thread.
     */
    private TimerTask mTimerTask = new TimerTask() {
        @Override
        public void run() {
            handleProgress.sendEmptyMessage(0);
        }
    };
    private Handler handleProgress = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // One message per second, since loadData schedules the task every 1000 ms.
            readTimeLength++;
        }
    };

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Delayed messages can still arrive after the activity is destroyed and the player
            // released, so they are dropped here.
            if (isDestroyed()) {
                return;
            }
            switch (msg.what) {
                // Ignored while paused or mid-flip; unpausing, onViewFlipped and releasing the
                // seek bar each post a fresh PLAY_VOICE.
                case PLAY_VOICE:
                    //语音播放
                    if (isPause || isFlipping) {
                        return;
                    }
                    playVoiceResource();
                    break;
                case FLIP_PAGE:
                    // On the last page (index 9 of 10) reading ends with the completion screen;
                    // otherwise the page turns only in auto-flip mode when not paused, so manual
                    // mode stays on the finished page.
                    if (currentPageIndex >= mBookPageList.size() - 1) {
                        startActivity(ReadBookCompleteActivity.class, ReadBookCompleteActivity.setBundle(mBook, orientation, series, isTryRead));
                        finish();
                    } else {
                        if (isAutoFlipMode && !isPause) {
                            if (currentPageIndex <= mBookPageList.size() - 1) {
                                // The animated flip ends in onViewFlipped, which moves the index
                                // and starts the new page's audio.
                                mBookView.goNextPageWithAnimation();
                            }
                        }
                    }
                    break;
            }

        }
    };


    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_read_book);
    }

    @Override
    protected boolean getIntentData() {
        // Pauses the shared MediaPlayerManager player so it does not sound over the book's voice.
        MediaPlayerManager.getInstance().pause();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            bookId = bundle.getInt(EXTRA_BOOK_DETAIL);
            orientation = bundle.getInt(EXTRA_BOOK_ORIENTATION);
            series = (Series) bundle.getSerializable(EXTRA_SERIES);
            isTryRead = bundle.getBoolean(EXTRA_TRY_RED);
        }
        // A missing or zero book id closes the screen and returns false.
        if (bookId == 0) {
            finish();
            return false;
        }
        // initView and initTitle read getRequestedOrientation(), so this request feeds the adapter
        // and the notch spacer.
        if (orientation == 2) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        return true;
    }

    @Override
    protected void initView() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); //让屏幕不会自动灭屏
        mBookView.setOverFlipEnabled(false); //不允许超过最后一页
        mBookPageList = new ArrayList<>();
        // Starts empty; pages arrive in onGetBookPageSuccess.
        mBookPageAdapter = new BookPageAdapter(mBookView, mBookPageList, getRequestedOrientation());
        mBookView.setAdapter(mBookPageAdapter);
        mBookPageAdapter.setOnItemClickListener(new BookPageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A tap reveals the hidden toolbar and bottom bar and restarts the 3 second
                // auto-hide; a tap while they show does nothing.
                if (mBottomV.getVisibility() == View.GONE) {
                    mToolbarV.setVisibility(View.VISIBLE);
                    mBottomV.setVisibility(View.VISIBLE);
                    mHideControl.startHideTimer();
                }
            }
        });
        mBookView.setOnViewFlipListener(new FlipViewController.ViewFlipListener() {
            @Override
            public void onFlipping() {
                // onFlipping can fire many times in one gesture; the flag makes the pause happen
                // once and blocks PLAY_VOICE until onViewFlipped clears it.
                if (!isFlipping) {
                    isFlipping = true;
                    if (handler.hasMessages(PLAY_VOICE)) {
                        handler.removeMessages(PLAY_VOICE);
                    }
                    if (mPlayer.isPlaying()) {
                        mPlayer.pause();
                    }
                }
            }

            @Override
            public void onViewFlipped(View view, int position) {
                isFlipping = false;
                // In try-read mode with no series or a series of at most two books, going past the
                // limit ends reading: with a limit of 3, positions 0 to 2 pass and 3 opens the
                // purchase prompt.
                if (isTryRead && (series == null || series.getBookList().size() <= 2) && position > SPreferencesUtil.getInstance().getSystemSetting(5).getValue() - 1) {
                    showToast("购买后可读全文");
                    startActivity(ReadBookCompleteActivity.class, ReadBookCompleteActivity.setBundle(mBook, orientation, series, isTryRead));
                    finish();
                    return;
                }
                // A flip report for the page that is already current, when that page is the last
                // one, counts as finishing the book.
                if (position == currentPageIndex && currentPageIndex == mBookPageList.size() - 1) {
                    startActivity(ReadBookCompleteActivity.class, ReadBookCompleteActivity.setBundle(mBook, orientation, series, isTryRead));
                    finish();
                } else {
                    // Stopping instead of pausing drops the old page's sentence before the index
                    // moves.
                    mPlayer.stop();
                    currentPageIndex = position;
                    currentPageVoiceIndex = 0;
                    mSeekBar.setProgress(position);
                    mPageNumberTv.setText(currentPageIndex + 1 + "/" + mBookPageList.size());

                    // isDownload() of 1 marks a page whose resources are ready; other pages are
                    // fetched, and onPageDownloadSuccess starts their audio.
                    if (mBookPageList.get(currentPageIndex).isDownload() != 1) {
                        downloadCurrentPage(currentPageIndex);
                    } else {
                        handler.sendEmptyMessageDelayed(PLAY_VOICE, AppConstant.NEW_PAGE_START_READ);
                    }
                }
            }
        });

        mSeekBar.setOnSeekBarChangeListener(this);

        // fontAble 2 shows the large-text icon, and so does a missing user setting.
        if (SPreferencesUtil.getInstance().getUserSetting() == null || SPreferencesUtil.getInstance().getUserSetting().getFontAble() == 2) {
            mTextModeIv.setImageResource(R.drawable.ic_read_book_text_large);
        } else {
            mTextModeIv.setImageResource(R.drawable.ic_read_book_text_normal);
        }
    }


    @Override
    protected void initTitle() {
        // Hides the navigation bar and goes full screen; in landscape a notch gets a spacer as
        // wide as the notification height.
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).fullScreen(true).init();
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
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
        // Counting starts at once and stops when onDestroy cancels the timer.
        mTimer.schedule(mTimerTask, 0, 1000);
        // The player, hide control and presenter must exist before selectBook, because the load
        // callback uses all three.
        mPlayer = new MediaPlayer();
        mHideControl = new HideControl();
        mPresenter = new ReadBookPresenterImpl(this);

        selectBook();
    }

    @Override
    protected void onResume() {
        // Restarts only audio that onPause interrupted, and not when the user has paused reading.
        if (mPlayer != null && isPlayingBeforePause && !isPause) {
            mPlayer.start();
        }
        mBookView.onResume();

        super.onResume();
    }


    @Override
    protected void onPause() {
        if (mPlayer != null) {
            // Read before pausing, because pause() makes isPlaying() false.
            isPlayingBeforePause = mPlayer.isPlaying();
            mPlayer.pause();
        }
        mBookView.onPause();

        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mBook != null) {
            mBook.setLastReadTime(new Date());
            mBook.setTryRead(isTryRead ? 1 : 0);
            // The last page is stored as 0 so the next open starts over; any other page is stored
            // as the resume point.
            mBook.setReadIndex(currentPageIndex == mBookPageList.size() - 1 ? 0 : currentPageIndex);
            mBook.save();

            // Posts the updated book to EventBus subscribers.
            EventBus.getDefault().post(mBook);
        }

        // The counter stops before its value is uploaded below.
        mTimer.cancel();
        mTimerTask.cancel();

        // Uses currentPageIndex and readTimeLength as they stand at destroy.
        uploadReadTimeLength();

        if (mPlayer != null) {
            mPlayer.release();
        }
        super.onDestroy();
    }

    @OnClick({R.id.text_mode, R.id.back, R.id.pause, R.id.sound_mode, R.id.flip_mode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_mode://修改字体
                UserSettings userSetting = SPreferencesUtil.getInstance().getUserSetting();
                // Toggles fontAble between 2 and 1, creating the setting with 2 if none exists; it
                // is stored locally first because saveUserSettings reads it back from
                // SPreferencesUtil.
                if (userSetting == null || userSetting.getFontAble() != 2) {
                    if (userSetting == null) {
                        userSetting = new UserSettings();
                    }
                    userSetting.setFontAble(2);
                    mTextModeIv.setImageResource(R.drawable.ic_read_book_text_large);
                } else {
                    userSetting.setFontAble(1);
                    mTextModeIv.setImageResource(R.drawable.ic_read_book_text_normal);
                }
                SPreferencesUtil.getInstance().setUserSetting(userSetting);
                saveUserSettings();
                break;
            case R.id.back:
                onBackPressed();
                break;
            case R.id.flip_mode:
                // Auto-flip is checked only when FLIP_PAGE is handled, so switching to manual lets
                // the current page finish and then waits there.
                isAutoFlipMode = !isAutoFlipMode;
                if (isAutoFlipMode) {
                    mFlipModeIv.setImageResource(R.drawable.ic_read_book_flip_auto);
                } else {
                    mFlipModeIv.setImageResource(R.drawable.ic_read_book_flip_manual);
                }
                break;
            case R.id.pause:
                // Pausing keeps the controls up by cancelling the hide timer; resuming restarts it
                // and posts PLAY_VOICE at once, which replays the current sentence from its start
                // because playVoiceResource resets the player.
                isPause = !isPause;
                if (isPause) {
                    mPauseIv.setImageResource(R.drawable.ic_read_book_pause);
                    mBottomV.setVisibility(View.VISIBLE);
                    mHideControl.endHideTimer();
                    if (mPlayer.isPlaying()) {
                        mPlayer.pause();
                    }
                } else {
                    mPauseIv.setImageResource(R.drawable.ic_read_book_play);
                    mHideControl.startHideTimer();
                    handler.sendEmptyMessageDelayed(PLAY_VOICE, 0);
                }
                break;
            case R.id.sound_mode:
                // Silence sets the volume to zero instead of stopping, so sentences and auto-flip
                // keep their timing.
                isSilenceMode = !isSilenceMode;
                if (isSilenceMode) {
                    mSoundModeIv.setImageResource(R.drawable.ic_read_book_quiet_mode);
                    mPlayer.setVolume(0f, 0f);
                } else {
                    mSoundModeIv.setImageResource(R.drawable.ic_read_book_sound_mode);
                    mPlayer.setVolume(1.0f, 1.0f);
                }
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags, marked by isSeekBarTouch, move the book; setProgress calls from flip
        // handling leave the view alone.
        if (isSeekBarTouch) {
            // Same try-read limit as in onViewFlipped.
            if (isTryRead && (series == null || series.getBookList().size() <= 2) && progress > SPreferencesUtil.getInstance().getSystemSetting(5).getValue() - 1) {
                showToast("购买后可读全文");
                startActivity(ReadBookCompleteActivity.class, ReadBookCompleteActivity.setBundle(mBook, orientation, series, isTryRead));
                finish();
                return;
            }
            // Moves the view and label with the thumb; the page index and audio change only on
            // release.
            mBookView.setSelection(progress);
            mPageNumberTv.setText(progress + 1 + "/" + mBookPageList.size());
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Drops any queued sentence so nothing starts while dragging.
        if (handler.hasMessages(PLAY_VOICE)) {
            handler.removeMessages(PLAY_VOICE);
        }
        isSeekBarTouch = true;
        isPause = true;
        // The player is reset, not just paused, so the old page's sentence cannot resume. isPause
        // stays true until the bar is released.
        mPlayer.pause();
        mPlayer.reset();

        mHideControl.endHideTimer();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        isSeekBarTouch = false;

        mHideControl.startHideTimer();

        // Releasing on the same page keeps the sentence index and, if the page is downloaded,
        // replays that sentence. A page still to download is read once it arrives.
        isPause = false;
        mPauseIv.setImageResource(R.drawable.ic_read_book_play);
        // A different page restarts at its first sentence, after NEW_PAGE_START_READ or once the
        // page downloads.
        if (seekBar.getProgress() != currentPageIndex) {
            currentPageIndex = seekBar.getProgress();
            currentPageVoiceIndex = 0;
            if (mBookPageList.get(currentPageIndex).isDownload() != 1) {
                downloadCurrentPage(currentPageIndex); //手动下载
            } else {
                handler.sendEmptyMessageDelayed(PLAY_VOICE, AppConstant.NEW_PAGE_START_READ);
            }

        } else if (mBookPageList.get(currentPageIndex).isDownload() == 1) {
            handler.sendEmptyMessageDelayed(PLAY_VOICE, 0);
        }
    }

    @Override
    public void onGetBookPageSuccess(DownloadBook downloadBook) {
        // A null result means the book could not be loaded, so the screen closes.
        if (downloadBook == null) {
            finish();
            return;
        }
        mBook = downloadBook;

        // Without a series, a book whose isBuy() is not 1 is read in try-read mode.
        if (series == null) {
            if (downloadBook.isBuy() != 1) {
                isTryRead = true;
            }
        }
        mBookPageList.addAll(downloadBook.getBookPages());
        mBookPageAdapter.notifyDataSetChanged();

        mHideControl.startHideTimer();

        // The max is the last index, so a 10-page book spans progress 0 to 9.
        mSeekBar.setMax(mBookPageList.size() - 1);

        // Starts the book-wide resource download; the current page is still requested on its own
        // below if not yet marked downloaded.
        downloadBookSource();

        // Resumes at the saved index, which onDestroy stores as 0 after the last page.
        mBookView.setSelection(mBook.getReadIndex());
        currentPageIndex = mBook.getReadIndex();
        mSeekBar.setProgress(currentPageIndex);

        if (mBookPageList.get(currentPageIndex).isDownload() != 1) {
            downloadCurrentPage(currentPageIndex);
        } else {
            handler.sendEmptyMessageDelayed(PLAY_VOICE, AppConstant.NEW_PAGE_START_READ);
        }
        mPageNumberTv.setText(currentPageIndex + 1 + "/" + mBookPageList.size());
    }

    @Override
    public void onPageDownloadSuccess(final int position, final BookPage bookPage) {
        // Downloads that finish after destroy change nothing.
        if (isDestroyed()) {
            return;
        }
        // List and adapter changes run on the UI thread, where the handler and flip callbacks also
        // touch them.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBookPageList.set(position, bookPage);
                // Only the current page and the pages either side are redrawn; other positions
                // just take the new data in the list.
                if (position == currentPageIndex || position == (currentPageIndex - 1) || position == (currentPageIndex + 1)) {
                    mBookPageAdapter.refreshItem(position, bookPage);
                }
                // Audio starts only if the reader is still on the page that just arrived.
                if (currentPageIndex == position && mBookPageList.get(currentPageIndex).isDownload() == 1) {
                    handler.sendEmptyMessageDelayed(PLAY_VOICE, AppConstant.NEW_PAGE_START_READ);
                }
            }
        });

    }

    private void selectBook() {
        mPresenter.selectBook(bookId);
    }

    private void downloadBookSource() {
        mPresenter.downloadBookSource(bookId);
    }

    private void downloadCurrentPage(int index) {
        mPresenter.downloadCurrentPage(bookId, index);
    }

    /**
     * 上传听书时间
     */
    private void uploadReadTimeLength() {
        Map<String, String> params = new HashMap<>();
        // The series is read again from the intent extras; seriesId is sent only for a series with
        // a positive id.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            series = (Series) bundle.getSerializable(EXTRA_SERIES);
            if (series != null && series.getId() > 0) {
                params.put("seriesId", String.valueOf(series.getId()));
            }
        }
        params.put("bookId", String.valueOf(bookId));
        params.put("time", String.valueOf(readTimeLength));
        params.put("userId", String.valueOf(SPreferencesUtil.getInstance().getUserId()));
        // The 1-based page over the page count, truncated: index 2 of 8 pages gives 3/8 = 37.5,
        // sent as 37; an empty list sends 0.
        params.put("readPercent", String.valueOf(mBookPageList.isEmpty() ? 0 : (int) (((float) (currentPageIndex + 1) / mBookPageList.size()) * 100)));
        mPresenter.uploadReadTimeLength(params);
    }

    private void saveUserSettings() {
        // Sends the whole stored setting, including the font value just changed in onClick.
        UserSettings userSettings = SPreferencesUtil.getInstance().getUserSetting();
        Map<String, Object> params = new HashMap<>();
        params.put("check", userSettings.getCheck());
        params.put("fontAble", userSettings.getFontAble());
        params.put("forbAble", userSettings.getForbAble());
        params.put("forbBeginTime", userSettings.getForbBeginTime());
        params.put("forbEndTime", userSettings.getForbEndTime());
        params.put("restAble", userSettings.getRestAble());
        params.put("restTime", userSettings.getRestTime());
        params.put("useTime", userSettings.getUseTime());
        params.put("userId", SPreferencesUtil.getInstance().getUserId());
        if (userSettings != null) {
            params.put("id", userSettings.getId());
        }

        mPresenter.saveUserSettings(params);
    }

    /**
     * 播放资源
     */
    private void playVoiceResource() {

        // A missing sentence list, sentence or audio path, or an index past the end, counts as the
        // end of the page and schedules FLIP_PAGE.
        if (mBookPageList.get(currentPageIndex).getList() == null || currentPageVoiceIndex >= mBookPageList.get(currentPageIndex).getList().size() || mBookPageList.get(currentPageIndex).getList().get(currentPageVoiceIndex) == null || TextUtils.isEmpty(mBookPageList.get(currentPageIndex).getList().get(currentPageVoiceIndex).getAudioPath())) {
            handler.sendEmptyMessageDelayed(FLIP_PAGE, AppConstant.END_READ_START_NEW_PAGE);
            return;
        }

        // Tells the adapter which sentence of the page is current before it plays.
        mBookPageAdapter.setCurrentText(currentPageIndex, currentPageVoiceIndex);
        try {
            // The player is reused for every sentence, so it is reset first; prepare() is
            // synchronous and loads the audio before start.
            mPlayer.reset();
            mPlayer.setDataSource(mBookPageList.get(currentPageIndex).getList().get(currentPageVoiceIndex).getAudioPath());
            mPlayer.prepare();
            mPlayer.start();
            // On completion the adapter's mark is cleared and the index moves on: on a 3-sentence
            // page, finishing indices 0 and 1 posts PLAY_VOICE, and finishing index 2 posts
            // FLIP_PAGE.
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    mBookPageAdapter.reset(currentPageIndex);

                    currentPageVoiceIndex++;
                    if (currentPageVoiceIndex >= mBookPageList.get(currentPageIndex).getList().size()) {
                        handler.sendEmptyMessageDelayed(FLIP_PAGE, AppConstant.END_READ_START_NEW_PAGE);
                    } else {
                        handler.sendEmptyMessageDelayed(PLAY_VOICE, AppConstant.READ_SENTENCE_TIME_SPACE);
                    }
                }
            });
        } catch (IOException e) {
            // A sentence whose audio fails to load is skipped after the normal gap; if it was the
            // last one, the next PLAY_VOICE takes the end-of-page path.
            e.printStackTrace();
            mBookPageAdapter.reset(currentPageIndex);
            currentPageVoiceIndex++;
            handler.sendEmptyMessageDelayed(PLAY_VOICE, AppConstant.READ_SENTENCE_TIME_SPACE);
        }
    }

    /**
     * Builds the extras that getIntentData reads back under the same keys.
     */
    public static final Bundle setBundle(int bookId, int orientation, Series series, boolean isTryRead) {
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_BOOK_DETAIL, bookId);
        bundle.putInt(EXTRA_BOOK_ORIENTATION, orientation);
        bundle.putSerializable(EXTRA_SERIES, series);
        bundle.putBoolean(EXTRA_TRY_RED, isTryRead);
        return bundle;
    }

    /**
     * Hides the toolbar and bottom bar 3 seconds after the last startHideTimer; endHideTimer
     * cancels the countdown so the controls stay up.
     */
    public class HideControl {

        public static final int MSG_HIDE = 1;

        private Runnable hideRunnable = new Runnable() {
            @Override
            public void run() {
                Message message = mHideHandler.obtainMessage(MSG_HIDE);
                message.sendToTarget();
            }
        };

        private HideHandler mHideHandler = new HideHandler();

        public HideControl() {
        }

        /**
         * start hide timer
         */
        public void startHideTimer() {
            // Removing the pending hide first makes repeated calls restart the 3 seconds instead
            // of stacking hides.
            mHideHandler.removeCallbacks(hideRunnable);
            if (mBottomV.getVisibility() == View.GONE) {
                mBottomV.setVisibility(View.VISIBLE);
                mToolbarV.setVisibility(View.VISIBLE);
            }
            mHideHandler.postDelayed(hideRunnable, 3000);
        }

        public void endHideTimer() {
            mHideHandler.removeCallbacks(hideRunnable);
        }

        /**
         * 重置3秒隐藏
         */
        public void resetHideTimer() {
            mHideHandler.removeCallbacks(hideRunnable);
            mHideHandler.postDelayed(hideRunnable, 3000);
        }

        /**
         * Hides both bars, checking the bound views for null first.
         */
        public class HideHandler extends Handler {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case MSG_HIDE:

                        if (mBottomV != null) {
                            mBottomV.setVisibility(View.GONE);
                        }
                        if (mToolbarV != null) {
                            mToolbarV.setVisibility(View.GONE);
                        }
                        break;
                }
            }
        }


    }

}
