/*
 * Runs a screen for replying to a comment. It reads the comment id and title from the launching
 * intent and lets the user pick images or videos into a draggable attachment list. On submit it
 * checks the text length, then uploads the attachments that lack an enclosure id one at a time
 * through the presenter. Each upload result triggers the next upload, and when none remain the
 * reply is posted with the joined ids. The field uploadingFile marks the single upload in flight,
 * and it blocks repeated submits until a result or error clears it.
 */
package com.pelvezo.knowledge.ktview.kt.answer

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.ktview.BaseKt
import com.pelvezo.knowledge.ktview.adapters.MoveWidgetAdapter
import com.pelvezo.knowledge.ktview.entity.SendFileEntity
import com.pelvezo.knowledge.mvp.contract.CommentReplyContract
import com.pelvezo.knowledge.mvp.presenter.CommentReplyPresenter
import com.pelvezo.knowledge.net.NetBeen.Result
import com.pelvezo.knowledge.net.ProgressCancelListener
import com.pelvezo.knowledge.net.ProgressDialogHandler
import com.pelvezo.knowledge.utils.Constant
import com.pelvezo.knowledge.utils.DialogUtils
import com.pelvezo.knowledge.utils.FileUtils
import com.pelvezo.knowledge.utils.ItemTouchHelperUtils
import com.pelvezo.knowledge.utils.LogUtils
import com.pelvezo.knowledge.utils.StringUtils
import com.pelvezo.knowledge.utils.ToastUtil
import com.pelvezo.knowledge.utils.interfaceutils.PhotoInterface
import com.pelvezo.knowledge.utils.interfaceutils.StartDragListener
import com.pelvezo.knowledge.views.EditTextUtil
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.cydavan.mall.BaseApplication
import com.cydavan.mall.R

/**
 * Acts as the presenter's view, so the presenter reports results through the show* callbacks
 * below, and as the adapter's drag listener.
 */
class ReplyCommentKt : BaseKt(), CommentReplyContract.view, StartDragListener {

    /**
     * 需要回复的评论id
     */
    var commentId: String = ""

    /**
     * 文件的集合
     */
    var moveList: MutableList<SendFileEntity> = mutableListOf()

    /**
     * Receives the same moveList instance that the touch helper gets, so both work on the entries
     * that are later uploaded and joined.
     */
    var moveWidgetdapter: MoveWidgetAdapter? = null

    /**
     * 拖动添加项
     */
    var itemTouchHelper: ItemTouchHelper? = null

    /**
     * 展示进度条
     */
    var mProgressDialogHandler: ProgressDialogHandler? = null

    /**
     * 正在上传的文件项
     */
    private var uploadingFile: SendFileEntity? = null

    /**
     * Request code sent together with PERMISSIONS_STORAGE in verifyStoragePermissions.
     */
    private var REQUEST_EXTERNAL_STORAGE = 1;
    private var PERMISSIONS_STORAGE: Array<String> = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE, //读取权限
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    /**
     * Built in a field initializer, so it exists before onCreate runs and before any callback can
     * arrive.
     */
    private val mPresenter = CommentReplyPresenter(this, this)
    override fun getMPresenter(): CommentReplyPresenter {
        return mPresenter
    }

    override fun getLayoutId(): Int {
        return R.layout.kt_replythecomment
    }

    override fun initViews() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The launching intent must carry "commentId"; the value is sent unchanged as the reply's
        // commentId.
        commentId = intent.getStringExtra("commentId")

        findViewById<TextView>(R.id.replyTitle).text = intent.getStringExtra("commentName")

        EditTextUtil.editTextSlide(findViewById<EditText>(R.id.replyContentEd))

        var layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        findViewById<RecyclerView>(R.id.replyInsertFileRecyclerView).layoutManager = layoutManager
        moveWidgetdapter = MoveWidgetAdapter(this)
        moveWidgetdapter!!.setDraglistener(this)
        moveWidgetdapter!!.setData(moveList)
        findViewById<RecyclerView>(R.id.replyInsertFileRecyclerView).adapter = moveWidgetdapter
        // The helper gets the adapter and moveList itself, so any order it gives the list is the
        // order sendAnswerData joins the ids in.
        itemTouchHelper = ItemTouchHelper(ItemTouchHelperUtils.setAdapter(moveWidgetdapter!!, moveList))
        itemTouchHelper!!.attachToRecyclerView(findViewById<RecyclerView>(R.id.replyInsertFileRecyclerView))

        addListener()
    }

    private fun addListener() {

        /**
         * 标题左边的返回按钮
         */
        findViewById<RelativeLayout>(R.id.replyBackBtn).setOnClickListener {
            finish()
        }

        /**
         * 上传文件按钮
         */
        findViewById<LinearLayout>(R.id.replyInsertFileBtn).setOnClickListener {
            initPictureSelector(com.luck.picture.lib.config.PictureMimeType.ofAll())
        }

        /**
         * 上传数据
         */
        findViewById<TextView>(R.id.replySubmitBtn).setOnClickListener {
            // Rejects empty text and text under 10 characters; for example, 9 characters shows the
            // toast and nothing is sent.
            if (StringUtils.isEditTextContentNUll(findViewById<EditText>(R.id.replyContentEd)) || findViewById<EditText>(R.id.replyContentEd).text.length < 10) {
                ToastUtil.ToastCenter(this, "详细内容不能少于10字")
                return@setOnClickListener
            }
            // An upload chain is already running, and a second tap would start a parallel one.
            if (uploadingFile != null) {
                return@setOnClickListener
            }

            // Finds the first attachment still without an enclosure id. For example, with
            // [uploaded, new] index becomes 1 and uploads start; with an empty or fully uploaded
            // list it stays -1 and the reply is posted directly.
            var index = -1
            for (i in 0..moveList.size - 1) {
                if (StringUtils.isNUll(moveList[i].askSaveFile.model.enclosureId)) {
                    index = i
                    break
                }
            }
            if (index >= 0 && index <= moveList.size - 1) {
                sendFile()
            } else {
                sendAnswerData()
            }
        }

    }

    /**
     * Posts the reply once every attachment has an enclosure id, and opens the progress dialog
     * before the request.
     */
    fun sendAnswerData(){
        var jsonObject = JSONObject()
        jsonObject.put("commentId", commentId);
        jsonObject.put("content", findViewById<EditText>(R.id.replyContentEd).text.toString())

        // Joins ids with ";" in list order, so ids a, b, c give "a;b;c" and an empty list gives
        // "". Checking the built string's length rather than i means an empty id at the front
        // leaves no leading ";".
        var enclosure = ""
        for (i in 0..moveList.size - 1) {
            if (enclosure.length <= 0) {
                enclosure = moveList[i].askSaveFile.model.enclosureId
            } else {
                enclosure += ";" + moveList[i].askSaveFile.model.enclosureId
            }
        }

        jsonObject.put("enclosure", enclosure)
        Log.d("CommentKt1", "提交问题: commentId " + commentId)
        Log.d("CommentKt1", "提交问题: content " + findViewById<EditText>(R.id.replyContentEd).text.toString())
        Log.d("CommentKt1", "提交问题: enclosure " + enclosure)
        // A new handler is created for each post; message 1 is sent here, and the result callbacks
        // send message 2 and drop it.
        mProgressDialogHandler = ProgressDialogHandler(this, cancelListener, false);
        mProgressDialogHandler!!.obtainMessage(1).sendToTarget();
        mPresenter.sendCommentReplyInsertSelectiveResult(jsonObject, findViewById<TextView>(R.id.replySubmitBtn))

    }

    /**
     * The body is empty, so cancelling the progress dialog does not stop the pending request.
     */
    var cancelListener: ProgressCancelListener = object : ProgressCancelListener {
        override fun onCancelProgress() {

        }
    }

    /**
     * Maps a chooser dialog's photo and video buttons to image-only and video-only picker modes;
     * the text button does nothing.
     */
    var photoListener: PhotoInterface = object : PhotoInterface {
        override fun clickPhoto(dialog: Dialog) {
            dialog.dismiss()
            initPictureSelector(com.luck.picture.lib.config.PictureMimeType.ofImage())
        }

        override fun clickVideo(dialog: Dialog) {
            dialog.dismiss()
            initPictureSelector(com.luck.picture.lib.config.PictureMimeType.ofVideo())
        }

        override fun clickText(dialog: Dialog) {

        }

    }


    /**
     * Called with the reply post's outcome. On failure it shows the server message and the user
     * can submit again. On success a background thread waits about one second, then returns
     * RESULT_OK to the caller and closes the screen.
     */
    override fun showCommentReplyInsertSelectiveResult(bool: Boolean, result: Result) {
        if (mProgressDialogHandler != null) {
            mProgressDialogHandler!!.obtainMessage(2).sendToTarget();
            mProgressDialogHandler = null
        }

        if (!bool) {
            ToastUtil.ToastCenter(this, result.message)
        } else if (bool) {
            DialogUtils.showCommentResultDailog(this, "回复成功")
            var thread = Thread(Runnable {
                Thread.sleep(1000)
                setResult(Activity.RESULT_OK)
                finish()
            })
            thread.start()
        }
    }

    /**
     * Clearing uploadingFile lets the user tap submit again. Entries already uploaded keep their
     * ids, so the retry resumes at the first entry without one.
     */
    override fun showSaveFileErrorResult(bool: Boolean, result: Result) {
        if (mProgressDialogHandler != null) {
            mProgressDialogHandler!!.obtainMessage(2).sendToTarget()
            mProgressDialogHandler = null
        }
        uploadingFile = null
        ToastUtil.ToastCenter(this, result.message)
    }

    /**
     * One upload finished. The returned entity goes into the entry that sendFile just sent,
     * wherever it now sits in the list. The chain then uploads the next file, or posts the
     * reply when none is left.
     */
    override fun showSaveFileResult(bool: Boolean, entity: SendFileEntity.AskSaveFile) {

        var index = -1
        for (i in 0..moveList.size - 1) {
            // Identity comparison finds the exact object that was sent, even when another entry
            // holds the same file path.
            if (moveList[i] === uploadingFile) {
                moveList[i].askSaveFile = entity
                index = i
                break
            }
        }
        uploadingFile = null
        // When the entry was found, sendFile rescans and either uploads the next entry without an
        // id or posts the reply. When it was not found, index stays -1 and the reply is posted at
        // once.
        if (index >= 0 && index <= moveList.size - 1) {
            sendFile()
        } else {
            sendAnswerData()
        }

    }

    /**
     * No-op on this screen.
     */
    override fun showSaveFilesResult(bool: Boolean, entity: SendFileEntity.AskSaveFile) {

    }

    /**
     * No-op on this screen.
     */
    override fun toTop(holder: MoveWidgetAdapter.MoveWidgetViewHolder?) {

    }

    /**
     * Uploads only the first entry without an enclosure id, and the break keeps one request in
     * flight. uploadingFile is set before the presenter call so the result callback can find the
     * entry and submit stays blocked.
     */
    fun sendFile() {
        var isSendData = true;
        for (i in 0..moveList.size - 1) {
            if (StringUtils.isNUll(moveList[i].askSaveFile.model.enclosureId)) {
                isSendData = false
                var jsonObject = JSONObject()
                jsonObject.put("filePath", moveList[i].filePath)
                jsonObject.put("enclosureType", moveList[i].fileType)
                jsonObject.put("relationType", "question")
                jsonObject.put("relationId","")
                Log.d("AskKt","上传文件: uploadPos->")
                uploadingFile = moveList[i]
                mPresenter.sendSaveFileResult(jsonObject)
                break
            }
        }

        // Every entry already has an id, so nothing is uploaded and the reply is posted.
        if (isSendData){
            sendAnswerData()
        }

    }

    /**
     * Checks only the write permission, but when that is missing it requests both storage
     * permissions.
     */
    fun verifyStoragePermissions() {
        var permission = ActivityCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    this,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            )
        }
    }

    /**
     * Opens the gallery in the given mode for up to 9 items per pick. The selection comes back to
     * onActivityResult under CHOOSE_REQUEST. Picks are appended, so several picks can put more
     * than 9 entries in the list.
     */
    fun initPictureSelector(chooseMode: Int) {
        PictureSelector.create(this)
                .openGallery(chooseMode)//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_default_style)//主题样式设置
                .maxSelectNum(9)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(2)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .setOutputCameraPath(Constant.IMAGE_CACHE)// 自定义拍照保存路径
                .compress(true)// 是否压缩
                .compressMode(1)// 压缩模式
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .isGif(false)// 是否显示gif图片
                .openClickSound(false)// 是否开启点击声音
                .compressGrade(4)// 压缩档次
                .compressMaxKB(1024) //压缩最大值kb
                .minimumCompressSize(500)// 小于500kb的图片不压缩
                .videoSecond(300)//显示多少秒以内的视频or音频也可适用
                .videoMaxSecond(BaseApplication.getInstance().maxVideoTime)//显示多少秒以内的视频or音频也可适用
                .forResult(com.luck.picture.lib.config.PictureConfig.CHOOSE_REQUEST)//结果回调onActivityResult code
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks are ignored. Only code CHOOSE_REQUEST is handled.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                com.luck.picture.lib.config.PictureConfig.CHOOSE_REQUEST -> {
                    // 图片选择结果回调
                    var selectList = PictureSelector.obtainMultipleResult(data)
                    // Each selected item is handled in the order the picker returned.
                    for (i in selectList.indices) {
                        var localMedia = selectList[i]
                        handleLocalMedia(localMedia)
                    }
                }
            }
        }
    }

    /**
     * Appends a picked image or video as an entry with a blank AskSaveFile, whose empty enclosure
     * id marks it as not yet uploaded for submit and sendFile. The stored path is localMedia.path,
     * not compressPath. Media of any other type is ignored.
     */
    private fun handleLocalMedia(localMedia: LocalMedia) {
        when (com.luck.picture.lib.config.PictureMimeType.isPictureType(localMedia.mPictureType)) {
            com.luck.picture.lib.config.PictureConfig.TYPE_IMAGE -> {
                // 图片
                LogUtils.e("TEST===> media path = ${localMedia.path},  compressPath = ${localMedia.compressPath}, height = ${localMedia.height}, width = ${localMedia.width}")
                val textView = TextView(this)
                textView.text = " media path =${localMedia.path}"

                var askSaveFile = SendFileEntity.AskSaveFile("", "", false, "", false, SendFileEntity.AskSaveFile.Model("", ""), SendFileEntity.AskSaveFile.ModelMap("", ""))
                var item = SendFileEntity("", "img", localMedia.path, askSaveFile);
                moveList.add(item)
                // Passes the same list again so the adapter shows the new entry.
                moveWidgetdapter!!.setData(moveList)
            }
            com.luck.picture.lib.config.PictureConfig.TYPE_VIDEO -> {
                // 视频
                if (TextUtils.isEmpty(localMedia.path)) {
                    return
                }
                if (!localMedia.path?.let { FileUtils.fileIsExists(it) }!!) {
                    LogUtils.e("文件可能不存在了~")
                    return
                }
                LogUtils.e("TEST===> video path = ${localMedia.path},  compressPath = ${localMedia.compressPath}, height = ${localMedia.height}, width = ${localMedia.width}")
//上传视频
                var askSaveFile = SendFileEntity.AskSaveFile("", "", false, "", false, SendFileEntity.AskSaveFile.Model("", ""), SendFileEntity.AskSaveFile.ModelMap("", ""))
                var item = SendFileEntity("", "video", localMedia.path, askSaveFile);

                moveList.add(item)
                moveWidgetdapter!!.setData(moveList)
            }
        }
    }

    /**
     * Called by the adapter to begin a drag; holder must not be null, and onCreate must have
     * created the helper.
     */
    override fun startDragItem(holder: MoveWidgetAdapter.MoveWidgetViewHolder?) {
        itemTouchHelper!!.startDrag(holder!!)
    }

}
