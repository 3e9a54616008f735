/*
 * Loads audio-book data for the sound-book playback screen and reports each result back to that
 * screen. Most methods follow the same steps: show a loading dialog, call the book model with a
 * StringCallback, parse the response body with Gson into a DataBase wrapper, close the dialog, and
 * pass the data or a fallback (null or 0) to a matching callback on the view. The book-detail path
 * is different. When detail data arrives, BookAsyncTask finds or creates the local DownloadBook
 * record on a background thread, downloads the audio file if needed, and returns to the view on
 * the main thread. The download list is read directly from the LitePal database.
 */
package com.cydavan.mall.presenter.impl

import android.os.AsyncTask
import android.os.Environment
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.cydavan.mall.bean.Book
import com.cydavan.mall.bean.DataBase
import com.cydavan.mall.bean.DownloadBook
import com.cydavan.mall.constant.BookType
import com.cydavan.mall.constant.RequestCode
import com.cydavan.mall.model.IBookModel
import com.cydavan.mall.model.impl.BookModelImpl
import com.cydavan.mall.presenter.ISoundBookPlayPresenter
import com.cydavan.mall.utils.DownloadManager
import com.cydavan.mall.utils.FileUtils
import com.cydavan.mall.view.SoundBookPlayActivity
import java.io.File
import org.litepal.LitePal

/**
 * Keeps a direct reference to the activity. The inner task uses this reference both for view
 * callbacks and as the Context for getExternalFilesDir.
 */
class SoundBookPlayPresenterImpl(private val mView: SoundBookPlayActivity) : ISoundBookPlayPresenter {
    private val mBookModel: IBookModel = BookModelImpl()

    /**
     * On success with data, the loading dialog stays open until BookAsyncTask.onPostExecute closes
     * it. On every other path the dialog closes here and the view receives null.
     */
    override fun selectBookDetail(params: MutableMap<String, String>, isTryRead: Boolean) {
        mView.showDialog("加载中...")
        mBookModel.selectBookDetail(params, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                val dataBook: DataBase<Book> = Gson().fromJson<DataBase<Book>>(
                    response.body(),
                    object : TypeToken<DataBase<Book>>() {}.type
                )
                if (dataBook.data != null) {
                    // The argument order must be Book, then Boolean, because doInBackground casts
                    // params[0] and params[1] in that order.
                    BookAsyncTask().execute(dataBook.data, isTryRead)
                } else {
                    mView.dismiss()
                    mView.onGetBookDetailSuccess(null)
                }
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                mView.dismiss()
                mView.showToast("加载失败了")
                mView.onGetBookDetailSuccess(null)
            }
        })
    }

    /**
     * No dialog is shown here, so neither callback calls dismiss. A missing data field reaches the
     * view as null, just as the error path does.
     */
    override fun selectSeriesDetail(params: MutableMap<String, String>) {
        mBookModel.selectSeriesBookList(params, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                val dataBook: DataBase<List<Book>> = Gson().fromJson(
                    response.body(),
                    object : TypeToken<DataBase<List<Book>>>() {}.type
                )
                mView.onGetSeriesDetailSuccess(dataBook.data)
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                mView.showToast("网络开小差哟")
                mView.onGetSeriesDetailSuccess(null)
            }
        })
    }

    override fun selectDownloadBookList() {
        // Returns only rows matching both string conditions, with the most recent downloadTime
        // first. The result is produced synchronously on the calling thread.
        val donwBooks = LitePal.where("isDownload=? and bookType=?", "1", "2")
                .order("downloadTime desc")
                .find(DownloadBook::class.java)
        mView.onGetDownloadBookList(donwBooks)
    }

    override fun addCollection(params: MutableMap<String, String>) {
        mView.showDialog("添加中")
        mBookModel.addCollection(params, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                mView.dismiss()
                val dataBook: DataBase<*> = Gson().fromJson<DataBase<*>>(
                    response.body(),
                    object : TypeToken<DataBase<*>>() {}.type
                )
                // A response counts as success only when its code equals REQUEST_200. Any other
                // code shows the failure toast, and onAddCollectionSuccess is not called.
                if (dataBook.code == RequestCode.REQUEST_200) {
                    mView.showToast("收藏成功")
                    mView.onAddCollectionSuccess()
                } else {
                    mView.showToast("添加失败")
                }
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                mView.dismiss()
                mView.showToast("网络开小差了哦")
            }
        })
    }

    /**
     * Takes a Map<String, Any>, while the other request methods take MutableMap<String, String>.
     * The result is handled the same way as addCollection.
     */
    override fun deleteCollection(params: Map<String, Any>) {
        mView.showDialog("加载中...")
        mBookModel.deleteCollection(params, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                mView.dismiss()
                val dataBook: DataBase<*> = Gson().fromJson<DataBase<*>>(
                    response.body(),
                    object : TypeToken<DataBase<*>>() {}.type
                )
                if (dataBook.code == RequestCode.REQUEST_200) {
                    mView.showToast("取消收藏")
                    mView.onDeleteCollectionSuccess()
                } else {
                    mView.showToast("操作失败")
                }
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                mView.dismiss()
                mView.showToast("网络开小差了哦")
            }
        })
    }

    override fun addBookShareTotal(params: MutableMap<String, String>) {
        mView.showDialog("加载中...")
        mBookModel.addBookShareTotal(params, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                mView.dismiss()
                val dataBook: DataBase<Int> = Gson().fromJson(
                    response.body(),
                    object : TypeToken<DataBase<Int>>() {}.type
                )
                // A null data field and a network error both reach the view as 0, so the view
                // cannot distinguish them from a real count of zero.
                mView.onShareTotalAddSuccess(dataBook.data ?: 0)
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                mView.dismiss()
                mView.onShareTotalAddSuccess(0)
            }
        })
    }

    /**
     * 获取所有订阅但音频头条
     *
     * @param params map
     */
    override fun selectAllSubscribe(params: MutableMap<String, String>) {
        // Both paths close the dialog. A failure reaches the view as null, not as an empty list.
        mView.showDialog("加载中...")
        mBookModel.selectAllSubscribeSound(params, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                mView.dismiss()
                val dataBook: DataBase<List<Book>> = Gson().fromJson(
                    response.body(),
                    object : TypeToken<DataBase<List<Book>>>() {}.type
                )
                mView.onGetAllSubscribeSuccess(dataBook.data)
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                mView.dismiss()
                mView.onGetAllSubscribeSuccess(null)
            }
        })
    }

    /**
     * An inner class, so it can reach mView. doInBackground runs off the main thread and may block
     * on the audio download. onPostExecute then runs on the main thread.
     */
    private inner class BookAsyncTask : AsyncTask<Any?, Int, DownloadBook>() {
        override fun doInBackground(vararg params: Any?): DownloadBook {
            val book = params[0] as Book
            val isTryRead = params[1] as Boolean

            var downloadBook: DownloadBook
            // Each book gets its own folder under the app's documents directory. For example, name
            // "Tea" and id 7 give ".../Documents/Tea_7/".
            val basePath = mView.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)!!.absolutePath + File.separator + book.name + "_" + book.id + File.separator
            // Looks up local records by bookId. Only the first match is used.
            val downloadBooks = LitePal.where("bookId=?", book.id.toString()).find(DownloadBook::class.java)
            if (downloadBooks != null && downloadBooks.size > 0) {
                //数据库存在数据
                downloadBook = downloadBooks.get(0)
                // Saves the download flag before any rebuild, so a re-created record keeps the old
                // value.
                val downloadType = downloadBook.isDownload

                // TextUtils.equals treats two nulls as equal. A record is rebuilt only when the
                // stored updateTime differs from the server's updateDate.
                if (!TextUtils.equals(downloadBook.updateTime, book.updateDate)) {
                    //更新--->重新创建
                    downloadBook.delete()
                    FileUtils.deleteFolder(basePath, false)
                    downloadBook = DownloadBook()
                    downloadBook.bookType = BookType.SOUND
                    downloadBook.bookId = book.id
                    downloadBook.bookName = book.name
                    downloadBook.imageUrl = book.imageUrl
                    downloadBook.updateTime = book.updateDate
                    // Downloads synchronously into basePath. The file name is
                    // FileUtils.getFileName() plus the audioUrl extension, taken from its last
                    // dot: "a/b.mp3" gives ".mp3". The returned value is stored as the local audio
                    // path.
                    downloadBook.audioPath = DownloadManager.downloadSync("https://res.example/pbook/" + book.tbBookAudio!!.audioUrl, basePath, FileUtils.getFileName() + book.tbBookAudio!!.audioUrl!!.substring(book.tbBookAudio!!.audioUrl!!.lastIndexOf(".")))
                    downloadBook.isStore = book.isStore
                    downloadBook.isDownload = downloadType
                    downloadBook.save()
                } else {
                    //未更新
                    if (!File(downloadBook.audioPath).exists()) {
                        downloadBook.audioPath = DownloadManager.downloadSync("https://res.example/pbook/" + book.tbBookAudio!!.audioUrl, basePath, FileUtils.getFileName() + book.tbBookAudio!!.audioUrl!!.substring(book.tbBookAudio!!.audioUrl!!.lastIndexOf(".")))
                        // Writes the changed fields to every row whose bookId matches, not only to
                        // this object's row.
                        downloadBook.updateAll("bookId=?", downloadBook.bookId.toString())
                    }
                }

            } else {
                //数据库没有数据，直接保存
                downloadBook = DownloadBook()
                downloadBook.bookType = BookType.SOUND
                downloadBook.bookId = book.id
                downloadBook.bookName = book.name
                downloadBook.imageUrl = book.imageUrl
                downloadBook.updateTime = book.updateDate
                downloadBook.audioPath = DownloadManager.downloadSync("https://res.example/pbook/" + book.tbBookAudio!!.audioUrl, basePath, FileUtils.getFileName() + book.tbBookAudio!!.audioUrl!!.substring(book.tbBookAudio!!.audioUrl!!.lastIndexOf(".")))
                downloadBook.isStore = book.isStore
                // A brand-new record always starts with isDownload = 0, unlike a rebuilt record,
                // which keeps its previous flag.
                downloadBook.isDownload = 0
                downloadBook.save()
            }
            // In try-read mode the record is marked as bought (isBuy = 1), whatever the server
            // reported.
            if (isTryRead) {
                downloadBook.isBuy = 1
            } else {
                downloadBook.isBuy = book.isBuy
            }
            // Saves again so the isBuy value just set is stored. This runs after the earlier save
            // or updateAll on each branch.
            downloadBook.save()


            return downloadBook
        }

        /**
         * Closes the dialog that selectBookDetail opened and passes the prepared record to the
         * view.
         */
        override fun onPostExecute(book: DownloadBook) {
            super.onPostExecute(book)
            mView.dismiss()
            mView.onGetBookDetailSuccess(book)
        }
    }
}
