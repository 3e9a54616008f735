/*
 * Serves the reading screen from the local cache written by the prepare step. It reads the book's
 * DownloadBook row and its BookPage rows, then attaches each page's ContentText rows by imageId.
 * Missing images and audio can be fetched on demand for one page or for the whole book, into the
 * same <filesDir>/name_id/ folder; finished pages are saved with download flag 1 and reported
 * through onPageDownloadSuccess. Read time uploads and user settings saves go through two separate
 * UserSettingsModelImpl instances.
 */
package com.cydavan.mall.presenter.impl;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.cydavan.mall.bean.BookPage;
import com.cydavan.mall.bean.ContentText;
import com.cydavan.mall.bean.DataBase;
import com.cydavan.mall.bean.DownloadBook;
import com.cydavan.mall.bean.UserSettings;
import com.cydavan.mall.constant.SPreferencesUtil;
import com.cydavan.mall.model.IUserSettingsModel;
import com.cydavan.mall.model.impl.UserSettingsModelImpl;
import com.cydavan.mall.presenter.IReadBookPresenter;
import com.cydavan.mall.utils.DownloadManager;
import com.cydavan.mall.view.ReadBookActivity;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.litepal.LitePal;

/**
 * 书本详细操作
 */

public class ReadBookPresenterImpl implements IReadBookPresenter {

    private ReadBookActivity mView;
    /**
     * Used only for saving settings; read-time uploads go through mSettingsModel, a separate
     * instance of the same class.
     */
    private IUserSettingsModel userModel;
    private IUserSettingsModel mSettingsModel;
    private String commentPath;

    public ReadBookPresenterImpl(ReadBookActivity mView) {
        this.mView = mView;
        mSettingsModel = new UserSettingsModelImpl();
        userModel = new UserSettingsModelImpl();
        commentPath = mView.getFilesDir().getAbsolutePath();
    }

    @Override
    public void selectBook(final int bookId) {
        // The result may be null when the book has no cached row, and the view is told either way.
        mView.showDialog("加载中...");
        AsyncTask<Object, Void, DownloadBook> asyncTask = new AsyncTask<Object, Void, DownloadBook>() {
            @Override
            protected DownloadBook doInBackground(Object[] params) {
                List<DownloadBook> downloadBooks = LitePal.where("bookId=?", String.valueOf(bookId)).find(DownloadBook.class);
                if (downloadBooks != null && downloadBooks.size() > 0) {
                    DownloadBook downloadBook = downloadBooks.get(0);
                    List<BookPage> bookPages = LitePal.where("bookId=?", String.valueOf(bookId)).find(BookPage.class);
                    for (int i = 0; i < bookPages.size(); i++) {
                        // One query per page, joining texts to their page by imageId.
                        List<ContentText> contentTexts = LitePal.where("imageId=?", String.valueOf(bookPages.get(i).getImageId())).find(ContentText.class);
                        bookPages.get(i).setList(contentTexts);
                    }
                    downloadBook.setBookPages(bookPages);
                    return downloadBook;
                }
                return null;
            }

            @Override
            protected void onPostExecute(DownloadBook downloadBook) {
                super.onPostExecute(downloadBook);
                mView.dismiss();
                mView.onGetBookPageSuccess(downloadBook);
            }
        };
        // Runs with no parameters; bookId is captured from the enclosing method.
        asyncTask.execute();
    }

    @Override
    public void downloadBookSource(int bookId) {
        BookAsyncTask bookAsyncTask = new BookAsyncTask();
        bookAsyncTask.execute(bookId);
    }

    @Override
    public void downloadCurrentPage(int bookId, int position) {
        // The ints are boxed here and unboxed by the casts in doInBackground.
        new PageBookAsyncTask().execute(bookId, position);
    }

    @Override
    public void uploadReadTimeLength(Map<String, String> params) {
        // The response is ignored; only the request is sent.
        mSettingsModel.uploadReadTimeLength(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

            }
        });
    }

    @Override
    public void saveUserSettings(Map<String, Object> params) {
        userModel.saveUserSettings(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Gson gson = new Gson();
                DataBase<UserSettings> dataBase = gson.fromJson(response.body(), new TypeToken<DataBase<UserSettings>>() {
                }.getType());
                // Settings go into preferences only when the response carries data.
                if (dataBase != null && dataBase.getData() != null) {
                    SPreferencesUtil.getInstance().setUserSetting(dataBase.getData());
                }
            }
        });
    }

    private class PageBookAsyncTask extends AsyncTask<Object, Integer, DownloadBook> {

        @Override
        protected DownloadBook doInBackground(Object... params) {
            // Expects a stored DownloadBook row for this id, and a position within the page list
            // in the order LitePal returns it.
            int bookId = (int) params[0];
            int position = (int) params[1];
            List<DownloadBook> downloadBooks = LitePal.where("bookId=?", String.valueOf(bookId)).find(DownloadBook.class);
            DownloadBook downloadBook = downloadBooks.get(0);
            // Rebuilds the folder path from the stored name and id, matching the layout the
            // prepare step wrote.
            String path = commentPath + File.separator + downloadBook.getBookName() + "_" + downloadBook.getBookId() + File.separator;
            List<BookPage> bookPages = LitePal.where("bookId=?", String.valueOf(bookId)).find(BookPage.class);
            BookPage bookPage = bookPages.get(position);
            List<ContentText> contentTexts = LitePal.where("imageId=?", String.valueOf(bookPage.getImageId())).find(ContentText.class);
            for (int j = 0; j < contentTexts.size(); j++) {
                ContentText contentText = contentTexts.get(j);
                // Texts without an audio name are saved again unchanged.
                if (!TextUtils.isEmpty(contentText.getAudioName())) {
                    final File audio = new File(path, contentText.getAudioName());
                    if (audio.exists()) {
                        contentText.setAudioPath(audio.getAbsolutePath());
                    } else {
                        contentText.setAudioPath(DownloadManager.downloadSync("https://res.bookcdn.example/pbook/" + contentText.getAudioUrl(), path, contentText.getAudioName()));
                    }
                }
                contentText.save();
            }
            bookPage.setList(contentTexts);
            final File pic = new File(path, bookPage.getImageName());
            if (pic.exists()) {
                bookPage.setImagePath(pic.getAbsolutePath());
            } else {
                // Blocks until fetched, and stores the returned path.
                bookPage.setImagePath(DownloadManager.downloadSync("https://res.bookcdn.example/pbook/" + bookPage.getImageUrl(), path, bookPage.getImageName()));
            }
            // This page is always marked downloaded and saved, whatever its previous flag.
            bookPage.setDownload(1);
            bookPage.save();
            // Reports the page from the background thread, before the task finishes.
            mView.onPageDownloadSuccess(position, bookPage);
            return downloadBook;
        }

        @Override
        protected void onPostExecute(DownloadBook downloadBook) {
            super.onPostExecute(downloadBook);
        }
    }

    /**
     * Walks every cached page of the book in stored order and fills in any missing audio and image
     * files.
     */
    private class BookAsyncTask extends AsyncTask<Object, Integer, DownloadBook> {
        @Override
        protected DownloadBook doInBackground(final Object... params) {
            final int bookId = (int) params[0];
            List<DownloadBook> downloadBooks = LitePal.where("bookId=?", String.valueOf(bookId)).find(DownloadBook.class);
            DownloadBook downloadBook = downloadBooks.get(0);
            String path = commentPath + File.separator + downloadBook.getBookName() + "_" + downloadBook.getBookId() + File.separator;
            // Also requires an existing DownloadBook row, the same as the single-page task.
            List<BookPage> bookPages = LitePal.where("bookId=?", String.valueOf(bookId)).find(BookPage.class);
            for (int i = 0; i < bookPages.size(); i++) {
                BookPage bookPage = bookPages.get(i);
                List<ContentText> contentTexts = LitePal.where("imageId=?", String.valueOf(bookPage.getImageId())).find(ContentText.class);
                for (int j = 0; j < contentTexts.size(); j++) {
                    final ContentText contentText = contentTexts.get(j);
                    if (!TextUtils.isEmpty(contentText.getAudioName())) {
                        final File audio = new File(path, contentText.getAudioName());
                        if (audio.exists()) {
                            contentText.setAudioPath(audio.getAbsolutePath());
                        } else {
                            contentText.setAudioPath(DownloadManager.downloadSync("https://res.bookcdn.example/pbook/" + contentText.getAudioUrl(), path, contentText.getAudioName()));
                        }
                    }
                    // Every text is saved, so its resolved audio path is persisted even on pages
                    // that are already marked.
                    contentText.save();
                }
                bookPage.setList(contentTexts);
                final File pic = new File(path, bookPage.getImageName());
                if (pic.exists()) {
                    bookPage.setImagePath(pic.getAbsolutePath());
                } else {
                    bookPage.setImagePath(DownloadManager.downloadSync("https://res.bookcdn.example/pbook/" + bookPage.getImageUrl(), path, bookPage.getImageName()));
                }
                // Only pages not yet flagged are saved and reported, with their index as the
                // position. A page that is already flagged gets its image path set in memory but
                // is not saved again.
                if (bookPage.isDownload() != 1) {
                    bookPage.setDownload(1);
                    bookPage.save();
                    mView.onPageDownloadSuccess(i, bookPage);
                }
            }
            return downloadBook;
        }

        @Override
        protected void onPostExecute(DownloadBook downloadBook) {
            super.onPostExecute(downloadBook);
        }
    }
}
