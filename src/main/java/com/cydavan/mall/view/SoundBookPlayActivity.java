/*
 * Shows a player screen for one audio book, a series of books, the user's downloaded books or all
 * subscribed books. The chosen mode comes from the intent extras. getIntentData reads them, and
 * loadData then picks which presenter requests to send. The presenter callbacks store the current
 * book in mDownloadBook, fill the queue strip and pass books to the shared MediaPlayerManager
 * singleton. Playback state comes back as sticky SoundBookPlay events on the main thread, which
 * update the seek bar, the times, the play icon and the rotating cover. Collection and download
 * flags are changed on mDownloadBook and copied into the LitePal rows with the same bookId.
 */
package com.cydavan.mall.view;

import android.animation.ObjectAnimator;
import android.content.ContentValues;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.cydavan.mall.R;
import com.cydavan.mall.activity.LoginActivity;
import com.cydavan.mall.adapter.SoundBookAdapter;
import com.cydavan.mall.adapter.SoundBookBaseAdapter;
import com.cydavan.mall.adapter.SoundDownloadBookAdapter;
import com.cydavan.mall.bean.Book;
import com.cydavan.mall.bean.DownloadBook;
import com.cydavan.mall.bean.ShareParams;
import com.cydavan.mall.constant.SPreferencesUtil;
import com.cydavan.mall.eventbus.SoundBookPlay;
import com.cydavan.mall.presenter.ISoundBookPlayPresenter;
import com.cydavan.mall.presenter.impl.SoundBookPlayPresenterImpl;
import com.cydavan.mall.utils.DateUtils;
import com.cydavan.mall.utils.DisplayUtil;
import com.cydavan.mall.utils.MediaPlayerManager;
import com.cydavan.mall.utils.ShareUtils;
import com.cydavan.mall.view.iview.ISoundBookPlayView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

public class SoundBookPlayActivity extends BaseActivity implements ISoundBookPlayView{

    /**
     * These extra keys are read in getIntentData and written by setBundle, so both must use the
     * same constants.
     */
    private static final String EXTRA_SERIES_ID = "extra_series_id";

    private static final String EXTRA_BOOK_ID = "extra_book_id";

    private static final String EXTRA_TYPE = "extra_type";

    /**
     * Values of the type extra. loadData starts a different set of requests for each one, and any
     * other value requests nothing.
     */
    public static final int SELECT_TYPE_SERIES = 1;
    public static final int SELECT_TYPE_DOWNLOAD = 2;
    public static final int SELECT_TYPE_SUBSCRIBE = 3;
    public static final int SELECT_TYPE_SINGLE = 4;

    /**
     * Created in loadData. Its results come back through the on* callbacks of this activity.
     */
    private ISoundBookPlayPresenter mPresenter;

    /**
     * The next three fields come from the intent extras and stay 0 when the extras are absent,
     * because Bundle.getInt defaults to 0.
     */
    private int seriesId;

    private int bookId;

    private int type;

    @BindView(R.id.book_thumb)
    ImageView mBookThumbIv;

    @BindView(R.id.book_thumb_back)
    ImageView mBookThumbBackIv;

    @BindView(R.id.book_name)
    TextView mBookNameTv;

    /**
     * Tells the first animator start apart from a resume after a pause; see animStart.
     */
    private boolean isAnimStart = false;

    private ObjectAnimator anim;

    @BindView(R.id.seek_bar)
    SeekBar mSeekBar;

    @BindView(R.id.current_time)
    TextView mCurrentTimeTv;

    @BindView(R.id.time_length)
    TextView mTimeLengthTv;

    @BindView(R.id.start_play)
    ImageView mStartPlayIv;

    @BindView(R.id.next_listen_book_recycler_view)
    RecyclerView mNextListenBookRv;

    /**
     * Replaced by a SoundDownloadBookAdapter in onGetDownloadBookList, which also replaces the
     * item click handling set in initView.
     */
    private SoundBookBaseAdapter waitPlayAdapter;

    /**
     * Backing list of the first adapter. It is cleared and refilled in place, so
     * notifyDataSetChanged is enough for the adapter to see new items.
     */
    private List<Book> mNextListenBookList;

    /**
     * The player is a singleton whose state outlives this screen, so a reopened screen may find a
     * book already loaded.
     */
    private MediaPlayerManager mPlayer;

    /**
     * True while the user drags the seek bar, so progress events do not move the thumb out from
     * under the finger.
     */
    private boolean isSeekBarTouch = false;

    @BindView(R.id.collection)
    ImageView mCollectionIv;

    @BindView(R.id.download)
    ImageView mDownloadIv;

    @BindView(R.id.looper)
    ImageView mLooperIv;

    /**
     * The last book detail delivered by the presenter. It is null until the first detail arrives,
     * so the download, collection and share actions check it first.
     */
    private DownloadBook mDownloadBook;

    @BindView(R.id.next_play_view)
    View mNextPlayV;

    @BindView(R.id.toolbar_content)
    LinearLayout mToolbarContentLl;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_sound_book_player);
    }

    @Override
    protected boolean getIntentData() {
        // With no extras, type and bookId stay 0, the check below fails, and the activity finishes
        // and returns false.
        Bundle bundle = getIntent().getExtras();
        if(bundle != null) {
            seriesId = bundle.getInt(EXTRA_SERIES_ID);
            bookId = bundle.getInt(EXTRA_BOOK_ID);
            type = bundle.getInt(EXTRA_TYPE);
        }
        // the subscription list does not need a book id up front
        if(type == SELECT_TYPE_SUBSCRIBE || bookId != 0){
            // For example, type 3 with bookId 0 passes, while type 1 with bookId 0 finishes the
            // screen.
            return true;
        }else{
            finish();
        }
        return false;
    }

    @Override
    protected void initView() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // One full turn every 8000 ms at constant speed, repeated forever. It is only created here
        // and is started later by animStart.
        anim = ObjectAnimator.ofFloat(mBookThumbIv, "rotation", 0f, 360f);
        anim.setDuration(8000);
        anim.setRepeatCount(ObjectAnimator.INFINITE);
        anim.setRepeatMode(ObjectAnimator.RESTART);
        anim.setInterpolator(new LinearInterpolator());

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mNextListenBookRv.setLayoutManager(layoutManager);
        mNextListenBookList = new ArrayList<>();
        waitPlayAdapter = new SoundBookAdapter(mNextListenBookList, DisplayUtil.dp2px(90));
        waitPlayAdapter.setShowPlayingSign(true);
        waitPlayAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In series mode the first queue item is requested with isTryRead true, matching
                // the request loadData makes for the starting book. Every other item uses false.
                if(type == SELECT_TYPE_SERIES && position == 0){
                    selectBookDetail(mNextListenBookList.get(position).getId(), true);
                }else{
                    selectBookDetail(mNextListenBookList.get(position).getId(), false);
                }
            }
        });
        mNextListenBookRv.setAdapter(waitPlayAdapter);


        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isSeekBarTouch = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isSeekBarTouch = false;
                // Seeking happens only on release. Progress uses the same unit as the max set from
                // mPlayer.getDuration(), which the display code divides by 1000 to get seconds.
                mPlayer.seekTo(seekBar.getProgress());
            }
        });
    }

    @Override
    protected void initTitle() {
        ImmersionBar.with(this).init();
        // Pads the toolbar content so it sits below the status bar that ImmersionBar makes
        // transparent.
        ImmersionBar.setTitleBar(this, mToolbarContentLl);
    }

    @Override
    protected void loadData() {
        // mPlayer must be set before registering. The subscription is sticky, so the last
        // SoundBookPlay event can be delivered during register, and the handler reads mPlayer.
        mPlayer = MediaPlayerManager.getInstance();
        EventBus.getDefault().register(this);
        mPresenter = new SoundBookPlayPresenterImpl(this);
        // Series mode loads the book and its series list. Download mode loads the book and the
        // local downloads. Subscribe mode starts from the subscription list. Single mode loads
        // just the book.
        if(type == SELECT_TYPE_SERIES){
            selectBookDetail(bookId, true);
            selectSeriesBookList();
        }else if(type == SELECT_TYPE_DOWNLOAD){
            selectBookDetail(bookId, false);
            selectDownloadBookList();
        }else if(type == SELECT_TYPE_SUBSCRIBE){
            selectAllSubscribe();
        }else if(type == SELECT_TYPE_SINGLE){
            selectBookDetail(bookId, false);
        }
    }

    @OnClick({R.id.share_view, R.id.back, R.id.previous, R.id.start_play, R.id.next, R.id.download, R.id.collection, R.id.looper})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.share_view:
                addBookShareTotal();
                break;
            case R.id.back:
                finish();
                break;
            case R.id.previous:
                mPlayer.previous();
                break;
            case R.id.start_play:
                // Play/pause does nothing until the player holds a book. A book whose buy flag is
                // not 1 only shows a toast.
                if(mPlayer.getBook() == null){
                    return;
                }
                if(mPlayer.getBook().isBuy() != 1){
                    showToast("请订购后播放");
                    return;
                }
                if (mPlayer.isPlaying()) {
                    mPlayer.pause();
                } else {
                    mPlayer.start();
                }
                break;
            case R.id.next:
                mPlayer.next();
                break;
            case R.id.download:
                // A user id of 0 or less is treated as not logged in, and the login screen opens
                // instead.
                if(SPreferencesUtil.getInstance().getUserId() <= 0){
                    showToast("请登录");
                    startActivity(LoginActivity.class);
                    return;
                }
                if(mDownloadBook == null){
                    return;
                }
                if(mDownloadBook.isBuy() != 1){
                    showToast("未订购不能下载");
                    return;
                }
                // Toggles the download flag on the in-memory book, the icon and the stored row.
                // downloadTime is written only when a book is marked downloaded and is left as is
                // when it is unmarked.
                ContentValues values = new ContentValues();
                if(mDownloadBook.isDownload() == 1){
                    values.put("isDownload", 0);
                    mDownloadBook.setDownload(0);
                    mDownloadIv.setImageResource(R.drawable.ic_sound_book_player_download);
                }else{
                    values.put("isDownload", 1);
                    mDownloadBook.setDownload(1);
                    values.put("downloadTime", new Date().getTime());
                    mDownloadIv.setImageResource(R.drawable.ic_have_download);
                }
                // Updates every stored DownloadBook row with this bookId. If there is no such row,
                // nothing is written.
                LitePal.updateAll(DownloadBook.class, values, "bookId=?", String.valueOf(mDownloadBook.getBookId()));
                break;
            case R.id.looper:
                // Only the mode changes here. The icon follows when the PLAY_MODE_CHANGE event
                // arrives.
                mPlayer.changePlayMode();
                break;
            case R.id.collection:
                if(SPreferencesUtil.getInstance().getUserId() <= 0){
                    showToast("请登录");
                    startActivity(LoginActivity.class);
                    return;
                }
                if(mDownloadBook == null){
                    return;
                }
                // The current store flag picks the request. The flag and icon change only in the
                // success callbacks, so a failed request leaves them as they were.
                if(mDownloadBook.isStore() == 1){
                    deleteCollection();
                }else{
                    addCollection();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // The animator repeats forever, so it is cancelled here so it stops updating the view
        // after the screen is gone.
        if(anim != null){
            anim.cancel();
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void event(SoundBookPlay event){
        switch (event.getEventName()){
            case EVENT_NAME_SET_DATA_SOURCE:
                // A new track was loaded. The seek bar range, the blurred and plain covers and the
                // title are refreshed, and the queue is redrawn so its playing sign can follow.
                mSeekBar.setMax(mPlayer.getDuration());
                Glide.with(this)
                        .load("https://res.bookmall.example/pbook/" + event.getBook().getImageUrl())
                        .apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 1)))
                        .dontAnimate()
                        .into(mBookThumbBackIv);
                Glide.with(this)
                        .load("https://res.bookmall.example/pbook/" + event.getBook().getImageUrl())
                        .into(mBookThumbIv);
                mBookNameTv.setText(event.getBook().getBookName());
                // For example, a duration of 125000 gives 125 seconds for secondToTime.
                mTimeLengthTv.setText(DateUtils.secondToTime(mPlayer.getDuration() / 1000));
                waitPlayAdapter.notifyDataSetChanged();
                break;
            case EVENT_NAME_PLAY_START:
                mStartPlayIv.setImageResource(R.drawable.ic_sound_book_player_pause);
                animStart();
                break;
            case EVENT_NAME_PLAY_PAUSE:
                mStartPlayIv.setImageResource(R.drawable.ic_sound_book_player_play);
                animPause();
                break;
            case EVENT_NAME_PROGRESS_CHANGE:
                mCurrentTimeTv.setText(DateUtils.secondToTime(event.getCurrentPosition() / 1000));
                // The time text always updates, but the thumb is left alone while the user is
                // dragging it.
                if(!isSeekBarTouch){
                    mSeekBar.setProgress(event.getCurrentPosition());
                }
                break;
            case EVENT_NAME_PLAY_COMPLETION:
                mStartPlayIv.setImageResource(R.drawable.ic_sound_book_player_play);
                // On completion the display resets to zero and the cover stops turning, keeping
                // its current angle.
                mCurrentTimeTv.setText("00:00");
                mSeekBar.setProgress(0);
                animPause();
                break;
            case EVENT_NAME_PLAY_MODE_CHANGE:
                // A mode not matched below leaves the icon unchanged.
                switch (event.getPlayMode()){
                    case MediaPlayerManager.MODE_LOOP:
                        mLooperIv.setImageResource(R.drawable.ic_sound_book_play_mode_loop);
                        break;
                    case MediaPlayerManager.MODE_SINGLE:
                        mLooperIv.setImageResource(R.drawable.ic_sound_book_play_mode_single);
                        break;
                    case MediaPlayerManager.MODE_LIST:
                        mLooperIv.setImageResource(R.drawable.ic_sound_book_play_mode_list);
                        break;
                }
                break;
        }
    }

    @Override
    public void onGetBookDetailSuccess(DownloadBook book) {
        // A null detail closes the screen after a toast. This check comes before the isDestroyed
        // check, so it runs even late.
        if(book == null) {
            showToast("没有找到音频文件哦");
            finish();
            return;
        }
        // A response can arrive after the screen is destroyed. Glide.with refuses a destroyed
        // activity, so the method stops here.
        if(isDestroyed()){
            return;
        }
        mDownloadBook = book;
        // The detail is posted as a plain, non-sticky event on the default bus for any other
        // subscribers.
        EventBus.getDefault().post(mDownloadBook);
        Glide.with(this)
                .load("https://res.bookmall.example/pbook/" + book.getImageUrl())
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 1)))
                .dontAnimate()
                .into(mBookThumbBackIv);
        Glide.with(this)
                .load("https://res.bookmall.example/pbook/" + book.getImageUrl())
                .into(mBookThumbIv);
        if(book.isStore() == 1){
            mCollectionIv.setImageResource(R.drawable.ic_sound_book_player_collection_checked);
        }else{
            mCollectionIv.setImageResource(R.drawable.ic_sound_book_player_collection_normal);
        }
        if(book.isDownload() == 1){
            mDownloadIv.setImageResource(R.drawable.ic_have_download);
        }else{
            mDownloadIv.setImageResource(R.drawable.ic_sound_book_player_download);
        }
        // Playback starts only when the player holds no book or a different bookId. If the same
        // book is reopened, the screen copies the player's duration, position and playing state
        // without restarting it.
        if(mPlayer.getBook() == null || mPlayer.getBook().getBookId() != book.getBookId()) {
            mPlayer.startPlay(book);
        }else{
            mTimeLengthTv.setText(DateUtils.secondToTime(mPlayer.getDuration() / 1000));
            mCurrentTimeTv.setText(DateUtils.secondToTime(mPlayer.getCurrentPosition() / 1000));
            mSeekBar.setMax(mPlayer.getDuration());
            mSeekBar.setProgress(mPlayer.getCurrentPosition());
            if(mPlayer.isPlaying()){
                mStartPlayIv.setImageResource(R.drawable.ic_sound_book_player_pause);
                animStart();
            }else{
                mStartPlayIv.setImageResource(R.drawable.ic_sound_book_player_play);
            }
        }
    }

    @Override
    public void onGetSeriesDetailSuccess(List<Book> bookList) {
        // An empty or null series hides the next-play strip and leaves the queue and the player's
        // list unchanged.
        if(bookList == null || bookList.size() == 0){
            mNextPlayV.setVisibility(View.GONE);
            return;
        }
        mNextListenBookList.clear();
        mNextListenBookList.addAll(bookList);
        waitPlayAdapter.notifyDataSetChanged();
        mPlayer.setInterBook(bookList);
    }

    @Override
    public void onGetAllSubscribeSuccess(List<Book> data) {
        if(data == null){
            showToast("获取所有订购失败");
            finish();
            return;
        }
        mNextListenBookList.clear();
        // Every subscribed book is marked bought, so the play button's buy check passes for each
        // of them.
        for(int i = 0; i < data.size(); i++){
            data.get(i).setBuy(1);
        }
        mNextListenBookList.addAll(data);
        waitPlayAdapter.notifyDataSetChanged();
        mPlayer.setInterBook(mNextListenBookList);
        // The first subscribed book is loaded at once. An empty list loads nothing, and the screen
        // stays empty.
        if(!mNextListenBookList.isEmpty()){
            selectBookDetail(mNextListenBookList.get(0).getId(), false);
        }
    }

    @Override
    public void onGetDownloadBookList(List<DownloadBook> bookList) {
        // A new list is used here, and the click handler below reads items from it by position.
        List<DownloadBook> downloadBookList = new ArrayList<>();
        downloadBookList.addAll(bookList);
        // The series adapter is replaced, so its earlier click listener no longer runs.
        waitPlayAdapter = new SoundDownloadBookAdapter(downloadBookList, DisplayUtil.dp2px(90));
        waitPlayAdapter.setShowPlayingSign(true);
        mNextListenBookRv.setAdapter(waitPlayAdapter);
        waitPlayAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Same sync-or-start logic as onGetBookDetailSuccess, but the downloaded book goes
                // straight to the player. mDownloadBook is not changed here.
                if(mPlayer.getBook() != null && mPlayer.getBook().getBookId() == downloadBookList.get(position).getBookId()){
                    mTimeLengthTv.setText(DateUtils.secondToTime(mPlayer.getDuration() / 1000));
                    mCurrentTimeTv.setText(DateUtils.secondToTime(mPlayer.getCurrentPosition() / 1000));
                    mSeekBar.setMax(mPlayer.getDuration());
                    mSeekBar.setProgress(mPlayer.getCurrentPosition());
                    if(mPlayer.isPlaying()){
                        mStartPlayIv.setImageResource(R.drawable.ic_sound_book_player_pause);
                        animStart();
                    }else{
                        mStartPlayIv.setImageResource(R.drawable.ic_sound_book_player_play);
                    }
                }else{
                    mPlayer.startPlay(downloadBookList.get(position));
                }
            }
        });
        // The player receives the list as delivered by the presenter.
        mPlayer.setBook(bookList);
    }

    @Override
    public void onAddCollectionSuccess() {
        // The in-memory flag, the icon and every stored row with this bookId are set to stored.
        mDownloadBook.setStore(1);
        mCollectionIv.setImageResource(R.drawable.ic_sound_book_player_collection_checked);//收藏成功
        ContentValues values = new ContentValues();
        values.put("isStore", 1);
        LitePal.updateAll(DownloadBook.class, values, "bookId=?", String.valueOf(mDownloadBook.getBookId()));
    }

    @Override
    public void onDeleteCollectionSuccess() {
        // This reverses onAddCollectionSuccess, setting the flag, the icon and the stored rows
        // back to not stored.
        mDownloadBook.setStore(0);
        mCollectionIv.setImageResource(R.drawable.ic_sound_book_player_collection_normal);
        ContentValues values = new ContentValues();
        values.put("isStore", 0);
        LitePal.updateAll(DownloadBook.class, values, "bookId=?", String.valueOf(mDownloadBook.getBookId()));
    }

    /**
     * Called after the share count request. addBookShareTotal only sends that request when
     * mDownloadBook is set, so the share data is built from that same book.
     */
    @Override
    public void onShareTotalAddSuccess(int totalNum) {
        // The share link carries the cover URL, the count the server returned and the shown
        // book's bookId.
        String shareUrl = "https://books.bookmall.example/#/shareListen?imgUrl=" + "https://res.bookmall.example/pbook/" + mDownloadBook.getImageUrl() + "&num=" + totalNum + "&bookId="+ mDownloadBook.getBookId();
        ShareParams shareParams = new ShareParams();
        shareParams.setTitle(mDownloadBook.getBookName());
        // The default text and the Sina text are the only places that differ. The Sina text
        // carries the share link inside it.
        shareParams.setText("我很喜欢" + mDownloadBook.getBookName());
        shareParams.setSinaText("我很喜欢【" + mDownloadBook.getBookName() + "】，你也快来听听吧（分享自#有声书城#）" + shareUrl);
        shareParams.setImageUrl("https://res.bookmall.example/pbook/" + mDownloadBook.getImageUrl());
        shareParams.setUrl(shareUrl);
        ShareUtils.buildShareDialog(this, shareParams);
    }

    /**
     * The userId from preferences is sent even when it is 0 or less.
     */
    private void selectBookDetail(int bookId, boolean isTryRead){
        Map<String, String> map = new HashMap<>();
        map.put("bookId", String.valueOf(bookId));
        map.put("userId", String.valueOf(SPreferencesUtil.getInstance().getUserId()));
        mPresenter.selectBookDetail(map, isTryRead);
    }

    private void selectSeriesBookList(){
        // A seriesId of 0 means there is no series, so the strip is hidden and no request is made.
        if(seriesId == 0){
            mNextPlayV.setVisibility(View.GONE);
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("seriesId", String.valueOf(seriesId));
        map.put("userId", String.valueOf(SPreferencesUtil.getInstance().getUserId()));
        mPresenter.selectSeriesDetail(map);
    }

    private void selectDownloadBookList(){
        mPresenter.selectDownloadBookList();
    }

    private void selectAllSubscribe(){
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(SPreferencesUtil.getInstance().getUserId()));
        mPresenter.selectAllSubscribe(map);
    }

    private void addCollection(){
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(SPreferencesUtil.getInstance().getUserId()));
        map.put("type", "1");
        map.put("bookId", String.valueOf(mDownloadBook.getBookId()));
        mPresenter.addCollection(map);
    }

    private void deleteCollection(){
        // Unlike addCollection, this map uses the key id for the book id and stores the ids as
        // numbers rather than strings.
        Map map = new HashMap<>();
        map.put("id", mDownloadBook.getBookId());
        map.put("type", "1");
        map.put("userId", SPreferencesUtil.getInstance().getUserId());
        mPresenter.deleteCollection(map);
    }

    private void addBookShareTotal(){
        if (mDownloadBook == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("bookId", String.valueOf(mDownloadBook.getBookId()));
        mPresenter.addBookShareTotal(map);
    }

    private void animStart() {
        // start() would rotate from 0 degrees again, so after the first start the animator resumes
        // from its current angle instead.
        if (isAnimStart) {
            anim.resume();
        } else {
            isAnimStart = true;
            anim.start();
        }
    }

    private void animPause() {
        // Pausing keeps the current rotation, so the next resume continues from it.
        anim.pause();
    }

    /**
     * Builds the extras this screen reads in getIntentData. Use it when launching the screen so
     * the keys match.
     */
    public static final Bundle setBundle(int seriesId, int bookId, int type){
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_SERIES_ID, seriesId);
        bundle.putInt(EXTRA_BOOK_ID, bookId);
        bundle.putInt(EXTRA_TYPE, type);
        return bundle;
    }

}
