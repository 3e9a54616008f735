/*
 * Loads one book's details from the server and, for picture books, builds a local cache of its
 * pages, texts and media before the reading screen opens. The cache lives in LitePal rows keyed by
 * bookId and in a folder under the app's files directory. If the stored update time differs from
 * the server's, the rows and folder are wiped and rebuilt. Only the first four pages get their
 * image and audio fetched now; later pages are saved with null paths and a download flag of 0.
 * Collection add/remove and share counting share one pattern: show a dialog, call the model,
 * dismiss, and report to the view.
 */
package com.cydavan.mall.presenter.impl;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.cydavan.mall.bean.Book;
import com.cydavan.mall.bean.BookPage;
import com.cydavan.mall.bean.ContentText;
import com.cydavan.mall.bean.DataBase;
import com.cydavan.mall.bean.DownloadBook;
import com.cydavan.mall.constant.BookType;
import com.cydavan.mall.constant.RequestCode;
import com.cydavan.mall.model.IBookModel;
import com.cydavan.mall.model.impl.BookModelImpl;
import com.cydavan.mall.presenter.IReadBookPreparePresenter;
import com.cydavan.mall.utils.DownloadManager;
import com.cydavan.mall.utils.FileUtils;
import com.cydavan.mall.view.ReadBookPrepareActivity;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.litepal.LitePal;

/**
 * 阅读前准备页面
 */

public class ReadBookPreparePresenterImpl implements IReadBookPreparePresenter {

    private ReadBookPrepareActivity mView;
    private IBookModel mBookModel;
    /**
     * Root of the per-book cache folders, taken from the activity's private files directory at
     * construction.
     */
    private String commentPath;

    public ReadBookPreparePresenterImpl(ReadBookPrepareActivity mView) {
        this.mView = mView;
        mBookModel = new BookModelImpl();
        commentPath = mView.getFilesDir().getAbsolutePath();
    }

    @Override
    public void selectBookDetail(Map<String, String> params) {
        // The dialog stays up through parsing and the background caching task, and is dismissed in
        // the task's onPostExecute or in onError.
        mView.showDialog();
        mBookModel.selectBookDetail(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Gson gson = new Gson();
                DataBase<Book> dataBase = gson.fromJson(response.body(), new TypeToken<DataBase<Book>>() {
                }.getType());
                BookAsyncTask asyncTask = new BookAsyncTask();
                // Parsing stays on the callback thread, but the cache lookup, deletes and
                // synchronous downloads all run in doInBackground. The book passed in may be null,
                // and the task then returns null.
                asyncTask.execute(dataBase.getData());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.dismiss();
                mView.showToast("加载失败了");
                // Null tells the view the load failed, the same value the task returns for a null
                // or non-picture book.
                mView.onGetBookDetailSuccess(null);
            }
        });
    }

    @Override
    public void addCollection(Map<String, String> params) {
        mView.showDialog("添加中");
        mBookModel.addCollection(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();
                Gson gson = new Gson();
                DataBase dataBase = gson.fromJson(response.body(), new TypeToken<DataBase>() {
                }.getType());
                // Only REQUEST_200 counts as success; any other code gets a toast and no success
                // callback.
                if (dataBase.getCode() == RequestCode.REQUEST_200) {
                    mView.showToast("收藏成功");
                    mView.onAddCollectionSuccess();
                } else {
                    mView.showToast("添加失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.dismiss();
                mView.showToast("网络开小差了哦");
            }
        });
    }

    @Override
    public void deleteCollection(Map<String, Object> params) {
        mView.showDialog("加载中...");
        mBookModel.deleteCollection(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();
                Gson gson = new Gson();
                DataBase dataBase = gson.fromJson(response.body(), new TypeToken<DataBase>() {
                }.getType());
                if (dataBase.getCode() == RequestCode.REQUEST_200) {
                    mView.showToast("取消收藏");
                    mView.onDeleteCollectionSuccess();
                } else {
                    mView.showToast("操作失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.dismiss();
                mView.showToast("网络开小差了哦");
            }
        });
    }

    @Override
    public void addBookShareTotal(Map<String, String> params) {
        mView.showDialog("加载中...");
        mBookModel.addBookShareTotal(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();
                Gson gson = new Gson();
                DataBase<Integer> dataBase = gson.fromJson(response.body(), new TypeToken<DataBase<Integer>>() {
                }.getType());
                // Falls back to 0 when the body or its data is missing, so the view always
                // receives a number.
                mView.onShareTotalAddSuccess(dataBase != null && dataBase.getData() != null ? dataBase.getData() : 0);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.dismiss();
                // A failed request is reported through the same callback with 0, so the view has
                // one path for both outcomes.
                mView.onShareTotalAddSuccess(0);
            }
        });
    }

    /**
     * Takes a Book as its single parameter and yields the cached DownloadBook, or null for a null
     * or non-picture book.
     */
    private class BookAsyncTask extends AsyncTask<Object, Integer, DownloadBook> {

        @Override
        protected DownloadBook doInBackground(Object... params) {
            DownloadBook downloadBook = null;
            Book book = (Book) params[0];
            if (book != null) {
                if (book.getType() == BookType.PICTURE) {
                    // For a book named Cat with id 7 this gives <filesDir>/Cat_7/, the same layout
                    // the reading presenter uses to find files.
                    String path = commentPath + File.separator + book.getName() + "_" + book.getId() + File.separator;
                    List<DownloadBook> downloadBooks = LitePal.where("bookId=?", String.valueOf(book.getId())).find(DownloadBook.class);
                    if (downloadBooks != null && downloadBooks.size() > 0) {
                        downloadBook = downloadBooks.get(0);
                        // The old download flag is kept so a rebuild after an update does not
                        // reset it.
                        int isDownload = downloadBook.isDownload();
                        // 书本有更新时清除本地缓存后重新下载
                        if (!TextUtils.equals(downloadBook.getUpdateTime(), book.getUpdateDate())) {
                            // Rows and the folder are cleared before rebuilding, so the exists()
                            // checks in downloadBook cannot reuse stale media. When the update
                            // times match, the stored row is reused and pages are not touched.
                            LitePal.deleteAll(DownloadBook.class, "bookId=?", String.valueOf(book.getId()));
                            LitePal.deleteAll(BookPage.class, "bookId=?", String.valueOf(book.getId()));
                            LitePal.deleteAll(ContentText.class, "bookId=?", String.valueOf(book.getId()));
                            FileUtils.deleteFolder(path, false);
                            downloadBook = downloadBook(book, path, isDownload);
                        }
                    } else {
                        // First visit: no stored row, so the cache is built with the download flag
                        // 0.
                        downloadBook = downloadBook(book, path, 0);
                    }
                    if (downloadBook != null) {
                        // Purchase state always comes from the server copy, even when the cache is
                        // reused, and is written to every row with this bookId.
                        downloadBook.setBuy(book.isBuy());
                        downloadBook.updateAll("bookId=?", String.valueOf(downloadBook.getBookId()));
                    }
                }
            }
            return downloadBook;
        }

        /**
         * 书下载的同步任务，下载好书获取资源后才会进入页面
         */
        private DownloadBook downloadBook(Book book, String path, int isDownload) {
            // Caps eager fetching at four pages; with 10 pages, pages 0 to 3 are downloaded now
            // and 4 to 9 get null paths.
            int imageCount = Math.min(4, book.getImages().size());
            // Total text count across all pages, used as the progress denominator.
            int contentTextCount = 0;
            for (int i = 0; i < book.getImages().size(); i++) {
                BookPage imageBean = book.getImages().get(i);
                contentTextCount += imageBean.getList().size();
            }
            int currentCount = 0;
            for (int i = 0; i < book.getImages().size(); i++) {
                BookPage imageBean = book.getImages().get(i);
                for (int j = 0; j < imageBean.getList().size(); j++) {
                    ContentText contentText = imageBean.getList().get(j);
                    // Texts with empty content are not saved, but they still count toward progress
                    // below.
                    if (!TextUtils.isEmpty(contentText.getTextContent())) {
                        contentText.setBookId(book.getId());
                        if (!TextUtils.isEmpty(contentText.getAudioName())) {
                            final File audio = new File(path, contentText.getAudioName());
                            if (audio.exists()) {
                                contentText.setAudioPath(audio.getAbsolutePath());
                            } else {
                                if (i < imageCount) {
                                    // Blocks this background thread until the file is fetched, and
                                    // stores the path that downloadSync returns.
                                    contentText.setAudioPath(DownloadManager.downloadSync("https://res.bookcdn.example/pbook/" + contentText.getAudioUrl(), path, contentText.getAudioName()));
                                } else {
                                    contentText.setAudioPath(null);
                                }
                            }
                        } else {
                            contentText.setAudioPath(null);
                        }
                        contentText.setUpdateTime(book.getUpdateDate());
                        contentText.save();
                    }
                    currentCount++;
                    // With 12 texts, the third gives 3/12 = 0.25. A book with no texts never
                    // reaches this line, so there is no division by zero.
                    float progress = (float) currentCount / contentTextCount;
                    // Called from the background thread once per text.
                    mView.onDownloadProgressChange(progress);
                }
                // Each page's image is handled after all its texts.
                File pic = new File(path, imageBean.getImageName());
                if (pic.exists()) {
                    imageBean.setImagePath(pic.getAbsolutePath());
                } else {
                    if (i < imageCount) {
                        imageBean.setImagePath(DownloadManager.downloadSync("https://res.bookcdn.example/pbook/" + imageBean.getImageUrl(), path, imageBean.getImageName()));
                        // The flag 1 marks the page as fetched. When the file already exists, the
                        // flag is left as the server bean had it.
                        imageBean.setDownload(1);
                    } else {
                        imageBean.setImagePath(null);
                        imageBean.setDownload(0);
                    }
                }
                imageBean.setUpdateTime(book.getUpdateDate());
                imageBean.save();
            }
            // One summary row per book, carrying the flag the caller passed in.
            DownloadBook bookDB = new DownloadBook();
            bookDB.setBookId(book.getId());
            bookDB.setBuy(book.isBuy());
            bookDB.setBookType(BookType.PICTURE);
            bookDB.setBookName(book.getName());
            bookDB.setImageUrl(book.getImageUrl());
            bookDB.setScreenType(book.getScreenType());
            bookDB.setUpdateTime(book.getUpdateDate());
            bookDB.setDownload(isDownload);
            bookDB.setStore(book.isStore());
            bookDB.setCreateDate(book.getCreateDate());
            bookDB.save();
            return bookDB;
        }

        @Override
        protected void onPostExecute(DownloadBook downloadBook) {
            super.onPostExecute(downloadBook);
            // Runs on the main thread once caching ends, closing the dialog opened in
            // selectBookDetail.
            mView.dismiss();
            mView.onGetBookDetailSuccess(downloadBook);
        }
    }
}
