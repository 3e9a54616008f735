/*
 * Plays audiobook audio through one shared MediaPlayer and reports each state change to the UI as
 * a SoundBookPlay event on the default EventBus. A caller first sets a playlist with setInterBook
 * (online books) or setBook (local download records), then calls startPlay, next or previous.
 * Online entries go through BookAsyncTask, which downloads or reuses the local file before handing
 * the record to startPlay. Once prepared, playback starts in onPrepared. When a track ends,
 * onCompletion picks the next one according to playMode. The player, playlists, current record and
 * prepared flag are static, so they are shared by every caller of getInstance.
 */
package com.cydavan.mall.utils;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.cydavan.mall.BaseApplication;
import com.cydavan.mall.bean.Book;
import com.cydavan.mall.bean.DownloadBook;
import com.cydavan.mall.constant.BookType;
import com.cydavan.mall.eventbus.SoundBookPlay;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

public class MediaPlayerManager implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {

    private static final String BOOK_DOWNLOAD_URL = "https://res.books.example/pbook/";

    /**
     * Set to null by stop and rebuilt by getInstance, so callers should reach it through
     * getInstance after a stop.
     */
    public static MediaPlayer mPlayer;

    private static MediaPlayerManager instance;

    public static final int MODE_LOOP = 0;  // 循环播放

    public static final int MODE_SINGLE = 1; // 单曲循环

    public static final int MODE_LIST = 2;  // 列表播放

    /**
     * Cycled by changePlayMode and read by onCompletion and startPlay; it starts at MODE_LOOP.
     */
    private int playMode = MODE_LOOP;

    /**
     * At most one of the two lists is non-null, because each setter clears the other; when both
     * are null, track changes do nothing.
     */
    private static List<Book> interBookList;
    private static List<DownloadBook> downloadBookList;

    /**
     * The record now loaded, or null; startPlay sets it even when given null, and most methods
     * check it before acting.
     */
    private static DownloadBook soundAudio;
    /**
     * True only between onPrepared and the next reset or stop; start() uses it so it never resumes
     * a player that has no prepared source.
     */
    private static boolean mPrepared;


    private Timer mTimer = new Timer();

    /**
     * Runs on the Timer thread once a second and only sends a message, so the event is built and
     * posted on the Handler's thread.
     */
    TimerTask mTimerTask = new TimerTask() {
        @Override
        public void run() {
            // Copied into a local so that the null check and the isPlaying call use the same
            // player even if stop clears the field in between.
            MediaPlayer player = mPlayer;
            if (player == null)
                return;
            try {
                if (player.isPlaying()) {
                    handleProgress.sendEmptyMessage(0);
                }
            } catch (IllegalStateException e) {
                // The player was released on another thread.
            }
        }
    };

    //通知handler更新更新进度条
    Handler handleProgress = new Handler() {

        public void handleMessage(Message msg) {

            // The Timer may still tick after stop, so the field is checked again here before the
            // position is read.
            if (mPlayer != null) {
                //通知主界面更新进度条显示
                SoundBookPlay play = new SoundBookPlay();
                play.setEventName(SoundBookPlay.EventName.EVENT_NAME_PROGRESS_CHANGE);
                play.setBook(soundAudio);
                play.setCurrentPosition(mPlayer.getCurrentPosition());
                EventBus.getDefault().post(play);
            }

        }
    };

    /**
     * The 1 s progress timer is created only here, on the first getInstance call. The player is
     * created here and again by getInstance after stop.
     */
    private MediaPlayerManager() {
        // 初始化多媒体，并设置相应的监听
        if (mPlayer == null) {
            mPlayer = new MediaPlayer();
            mPlayer.setOnPreparedListener(this);
            mPlayer.setOnCompletionListener(this);// 播放完成的监听
            mTimer.schedule(mTimerTask, 0, 1000);
        }
    }

    /**
     * Creates the manager lazily. It does not synchronize, so it is meant to be called from one
     * thread.
     */
    public static MediaPlayerManager getInstance() {
        if (instance == null) {
            instance = new MediaPlayerManager();
        } else if (mPlayer == null) {
            // The timer created in the constructor keeps running and reads mPlayer on every tick,
            // so it also polls the player created here.
            instance.initPlayer();
        }
        return instance;
    }

    /**
     * Registers the listeners again, because the new player starts with none and would otherwise
     * never start playback or advance tracks.
     */
    private void initPlayer() {
        mPlayer = new MediaPlayer();
        mPlayer.setOnPreparedListener(this);
        mPlayer.setOnCompletionListener(this);
    }

    /**
     * 通过{@link MediaPlayer#prepare()}方法后，音质准备完毕，同一个音频只会调用一次
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        mPrepared = true;
        // 播放音乐
        mp.start();
        SoundBookPlay play = new SoundBookPlay();
        play.setEventName(SoundBookPlay.EventName.EVENT_NAME_PLAY_START);
        play.setBook(soundAudio);
        play.setCurrentPosition(mPlayer.getCurrentPosition());
        EventBus.getDefault().post(play);

    }

    /**
     * 播放完成
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        SoundBookPlay play = new SoundBookPlay();
        play.setEventName(SoundBookPlay.EventName.EVENT_NAME_PLAY_COMPLETION);
        play.setBook(soundAudio);
        play.setCurrentPosition(mPlayer.getCurrentPosition());
        EventBus.getDefault().post(play);

        //播放完成自动下一首
        if (playMode == MODE_LOOP) {
            if (interBookList != null) {
                int currentIndex = getCurrentIndex();
                if (currentIndex < interBookList.size() - 1) {
                    currentIndex++;
                } else if (currentIndex == interBookList.size() - 1) {
                    currentIndex = 0;
                }
                // Only bought online books are fetched and played; for an unbought next book,
                // playback simply stops after the completion event.
                if (interBookList.get(currentIndex).isBuy() == 1) {   // 已购
                    downloadBook(interBookList.get(currentIndex));
                }
            } else if (downloadBookList != null) {
                int currentIndex = getCurrentIndex();
                if (currentIndex < downloadBookList.size() - 1) {
                    currentIndex++;
                } else if (currentIndex == downloadBookList.size() - 1) {
                    currentIndex = 0;
                }
                startPlay(downloadBookList.get(currentIndex));
            }

        } else if (playMode == MODE_LIST) {
            if (interBookList != null) {
                int currentIndex = getCurrentIndex();
                if (currentIndex < interBookList.size() - 1) {
                    currentIndex++;
                    if (interBookList.get(currentIndex).isBuy() == 1) {
                        downloadBook(interBookList.get(currentIndex));
                    }
                }
            } else if (downloadBookList != null) {
                int currentIndex = getCurrentIndex();
                if (currentIndex < downloadBookList.size() - 1) {
                    currentIndex++;
                    startPlay(downloadBookList.get(currentIndex));
                }
            }
        }
    }

    public void startPlay(DownloadBook audio) {
        soundAudio = audio;
        // A null record clears the current book and returns before the player is touched.
        if (audio == null) {
            return;
        }
        try {
            // 重置多媒体
            mPlayer.reset();
            mPrepared = false;
            // 把音频路径赋值给多媒体
            mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mPlayer.setDataSource(audio.getAudioPath());
            // prepare() is synchronous and is the only path to onPrepared, which starts playback.
            // For an unbought record the source is set but never prepared, so start() stays a
            // no-op.
            if (soundAudio.isBuy() == 1) {
                mPlayer.prepare();
            } else {
                ToastUtil.showToast(BaseApplication.getInstance(), "请订购后播放");
            }
            // Applied on every load so that the new track follows the current mode.
            setLooper(playMode == MODE_SINGLE);
            // This event is posted whether or not the record is bought. None of the exceptions
            // below are rethrown, so on failure no event is posted.
            SoundBookPlay play = new SoundBookPlay();
            play.setEventName(SoundBookPlay.EventName.EVENT_NAME_SET_DATA_SOURCE);
            play.setBook(soundAudio);
            play.setCurrentPosition(mPlayer.getCurrentPosition());
            EventBus.getDefault().post(play);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }


    public boolean isPlaying() {
        return mPlayer.isPlaying();
    }

    public void setLooper(boolean flag) {
        mPlayer.setLooping(flag);
    }

    /**
     * Saves the pause position (ms) and time on the record through LitePal, so the resume point
     * survives a restart.
     */
    public void pause() {
        if (soundAudio != null) {
            mPlayer.pause();
            soundAudio.setLastReadTime(new Date());
            soundAudio.setReadIndex(mPlayer.getCurrentPosition());
            soundAudio.save();
            SoundBookPlay play = new SoundBookPlay();
            play.setEventName(SoundBookPlay.EventName.EVENT_NAME_PLAY_PAUSE);
            play.setBook(soundAudio);
            play.setCurrentPosition(mPlayer.getCurrentPosition());
            EventBus.getDefault().post(play);
        }
    }

    public void start() {
        // Resumes only a prepared track, for example after pause; it never loads anything.
        if (soundAudio != null && mPrepared) {
            mPlayer.start();
            SoundBookPlay play = new SoundBookPlay();
            play.setEventName(SoundBookPlay.EventName.EVENT_NAME_PLAY_START);
            play.setBook(soundAudio);
            play.setCurrentPosition(mPlayer.getCurrentPosition());
            EventBus.getDefault().post(play);
        }
    }

    public DownloadBook getBook() {
        return soundAudio;
    }

    public int getCurrentPosition() {
        return mPlayer.getCurrentPosition();
    }

    public int getDuration() {
        return mPlayer.getDuration();
    }

    public void seekTo(int msec) {
        mPlayer.seekTo(msec);
    }

    /**
     * This releases the player. mPlayer stays null until the next getInstance call creates a new
     * player for this instance.
     */
    public void stop() {
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
            mPrepared = false;
        }
    }

    /**
     * Cycles LOOP → SINGLE → LIST → LOOP. Only SINGLE relies on native looping, which keeps
     * onCompletion from firing for each repeat.
     */
    public void changePlayMode() {
        if (playMode == MODE_LOOP) {
            playMode = MODE_SINGLE;
            mPlayer.setLooping(true);
        } else if (playMode == MODE_SINGLE) {
            playMode = MODE_LIST;
            mPlayer.setLooping(false);
        } else if (playMode == MODE_LIST) {
            playMode = MODE_LOOP;
            mPlayer.setLooping(false);
        }
        SoundBookPlay play = new SoundBookPlay();
        play.setEventName(SoundBookPlay.EventName.EVENT_NAME_PLAY_MODE_CHANGE);
        play.setBook(soundAudio);
        play.setCurrentPosition(mPlayer.getCurrentPosition());
        play.setPlayMode(playMode);
        EventBus.getDefault().post(play);
    }

    /**
     * Unlike completion in MODE_LOOP, this does not wrap: at index 0 it replays the first item.
     * Online books are fetched whether bought or not, and startPlay then applies the purchase
     * check.
     */
    public void previous() {
        if (interBookList != null) {
            int currentIndex = getCurrentIndex();
            if (currentIndex > 0) {
                currentIndex--;
            }
            downloadBook(interBookList.get(currentIndex));
        } else if (downloadBookList != null) {
            int currentIndex = getCurrentIndex();
            if (currentIndex > 0) {
                currentIndex--;
            }
            startPlay(downloadBookList.get(currentIndex));
        }
    }

    /**
     * This clamps at the last index, so on the final item it reloads the same track instead of
     * wrapping.
     */
    public void next() {
        if (interBookList != null) {
            int currentIndex = getCurrentIndex();
            if (currentIndex < interBookList.size() - 1) {
                currentIndex++;
            }
            downloadBook(interBookList.get(currentIndex));
        } else if (downloadBookList != null) {
            int currentIndex = getCurrentIndex();
            if (currentIndex < downloadBookList.size() - 1) {
                currentIndex++;
            }
            startPlay(downloadBookList.get(currentIndex));
        }
    }

    /**
     * Finds the current record by book id: online books match on getId and local records on
     * getBookId. The last match wins, and 0 is returned when nothing matches, so an unknown
     * current book is treated as the first item.
     */
    private int getCurrentIndex() {
        int currentIndex = 0;
        if (interBookList != null) {
            for (int i = 0; i < interBookList.size(); i++) {
                if (soundAudio.getBookId() == interBookList.get(i).getId()) {
                    currentIndex = i;
                }
            }
        } else if (downloadBookList != null) {
            for (int i = 0; i < downloadBookList.size(); i++) {
                if (soundAudio.getBookId() == downloadBookList.get(i).getBookId()) {
                    currentIndex = i;
                }
            }
        }
        return currentIndex;
    }

    public void setInterBook(List<Book> models) {
        interBookList = models;
        downloadBookList = null;
    }

    public void setBook(List<DownloadBook> models) {
        downloadBookList = models;
        interBookList = null;
    }

    /**
     * Runs the fetch off the main thread; onPostExecute then continues on the main thread.
     */
    private void downloadBook(Book data) {
        new BookAsyncTask().execute(data);
    }

    /**
     * Turns an online Book into a local DownloadBook with a downloaded audio file.
     */
    private class BookAsyncTask extends AsyncTask<Book, Integer, DownloadBook> {
        @Override
        protected DownloadBook doInBackground(final Book... books) {
            Book data = books[0];
            // For example, a book named A with id 7 gives <external files>/Documents/A_7/.
            String savePath = BaseApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath() + File.separator + data.getName() + "_" + data.getId() + File.separator;
            // There are three cases for the local record with this bookId: it exists but its
            // update time differs, so it is deleted with its folder and downloaded again; it
            // exists but the file is gone, so only the file is downloaded again; or it is missing,
            // so it is created and downloaded.
            List<DownloadBook> bookList = LitePal.where("bookId=?", String.valueOf(data.getId())).find(DownloadBook.class);
            DownloadBook dlData;
            if (bookList != null && bookList.size() > 0) {
                dlData = bookList.get(0);
                if (!TextUtils.equals(dlData.getUpdateTime(), data.getUpdateDate())) {
                    dlData.delete();
                    FileUtils.deleteFolder(savePath, false);
                    dlData = new DownloadBook();
                    dlData.setBookId(data.getId());
                    dlData.setBookType(BookType.SOUND);
                    dlData.setBookName(data.getName());
                    dlData.setImageUrl(data.getImageUrl());
                    dlData.setUpdateTime(data.getUpdateDate());
                    // The local name is FileUtils.getFileName() plus the extension taken from the
                    // audio URL: a URL ending in "track.mp3" gives ".mp3".
                    String name = FileUtils.getFileName() + data.getTbBookAudio().getAudioUrl().substring(data.getTbBookAudio().getAudioUrl().lastIndexOf("."));
                    String file = DownloadManager.downloadSync(BOOK_DOWNLOAD_URL + data.getTbBookAudio().getAudioUrl(), savePath, name);
                    dlData.setAudioPath(file);
                    dlData.save();
                } else {
                    File saveFile = new File(dlData.getAudioPath());
                    if (!saveFile.exists()) {
                        String name = FileUtils.getFileName() + data.getTbBookAudio().getAudioUrl().substring(data.getTbBookAudio().getAudioUrl().lastIndexOf("."));
                        String file = DownloadManager.downloadSync(BOOK_DOWNLOAD_URL + data.getTbBookAudio().getAudioUrl(), savePath, name);
                        dlData.setAudioPath(file);
                        // Here the record is updated by bookId rather than saved, so existing rows
                        // for this book get the new path.
                        dlData.updateAll("bookId=?", String.valueOf(dlData.getBookId()));
                    }
                }
            } else {
                dlData = new DownloadBook();
                dlData.setBookId(data.getId());
                dlData.setBookType(BookType.SOUND);
                dlData.setBookName(data.getName());
                dlData.setImageUrl(data.getImageUrl());
                dlData.setUpdateTime(data.getUpdateDate());
                String name = FileUtils.getFileName() + data.getTbBookAudio().getAudioUrl().substring(data.getTbBookAudio().getAudioUrl().lastIndexOf("."));
                String file = DownloadManager.downloadSync(BOOK_DOWNLOAD_URL + data.getTbBookAudio().getAudioUrl(), savePath, name);
                dlData.setAudioPath(file);
                dlData.save();
            }
            // The purchase flag always comes from the online book, so a purchase made after the
            // download is seen by startPlay.
            dlData.setBuy(data.isBuy());
            dlData.save();
            return dlData;
        }

        @Override
        protected void onPostExecute(DownloadBook dlData) {
            super.onPostExecute(dlData);
            startPlay(dlData);
        }
    }

}
