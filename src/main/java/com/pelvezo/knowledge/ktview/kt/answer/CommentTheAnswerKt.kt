/*
 * Lets the user write a comment on an answer, attach images and videos from a gallery picker,
 * reorder the attachments by dragging, and submit everything through CommentPresenter. Picked
 * media become SendFileEntity rows in moveList, which the adapter, the drag helper and the submit
 * logic all share. On submit, rows without an enclosureId are uploaded one at a time. sendFile
 * starts an upload, the presenter answers through showSaveFileResult, and that callback calls
 * sendFile again until none are left. Only then does sendAnswerData post the comment with the
 * collected ids, and showCommentInsertSelectiveResult closes the screen on success.
 */
package com.pelvezo.knowledge.ktview.kt.answer

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.ktview.BaseKt
import com.pelvezo.knowledge.ktview.adapters.MoveWidgetAdapter
import com.pelvezo.knowledge.ktview.entity.SendFileEntity
import com.pelvezo.knowledge.mvp.contract.CommentContract
import com.pelvezo.knowledge.mvp.presenter.CommentPresenter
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
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.cydavan.mall.BaseApplication
import com.cydavan.mall.R
import kotlinx.android.synthetic.main.kt_comment.*

class CommentTheAnswerKt : BaseKt(), CommentContract.view, StartDragListener {

    // Created in onCreate; startDragItem dereferences it with !!, so a drag cannot start before
    // onCreate has run.
    var itemTouchHelper: ItemTouchHelper? = null

    // Set only in sendAnswerData and set back to null by the result callbacks after they send
    // message 2, so a callback that finds it null sends nothing.
    var mProgressDialogHandler: ProgressDialogHandler? = null

    var moveWidgetdapter: MoveWidgetAdapter? = null
    // Ordered attachment rows; their order after dragging is the order of ids in the submitted
    // enclosure string, and rows with an empty enclosureId are the ones still waiting for upload.
    var moveList: MutableList<SendFileEntity> = ArrayList()
    // Filled from the intent in onCreate and sent as the answerId field of the comment body.
    var answerId: String = ""
    private var REQUEST_EXTERNAL_STORAGE: Int = 1
    // Both entries are requested together under REQUEST_EXTERNAL_STORAGE whenever write access is
    // missing.
    private var PERMISSIONS_STORAGE = arrayOf<String>(
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
    )


    // Single presenter for the whole screen, given this activity for both constructor arguments.
    private val mPresenter = CommentPresenter(this, this)


    override fun getLayoutId(): Int {
        return R.layout.kt_comment
    }

    override fun initViews() {

    }

    override fun dismissProgressDialog() {
        super.dismissProgressDialog()
    }

    override fun showProgressDialog() {
        super.showProgressDialog()
    }

    override fun showToast(text: String, context: Context, time: Int) {
        super.showToast(text, context, time)
    }

    // Returns the instance built at construction, not a new presenter per call.
    override fun getMPresenter(): CommentPresenter {
        return mPresenter
    }

    // Passed to ProgressDialogHandler in sendAnswerData; cancelling the progress dialog runs this
    // empty body, so the request in flight is not stopped.
    var cancelListener: ProgressCancelListener = object : ProgressCancelListener {
        override fun onCancelProgress() {

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EditTextUtil.editTextSlide(commentContentEd)
        commentBackBtn.setOnClickListener {
            finish()
        }
        commentTitle.text = intent.getStringExtra("showContent")
        // The !! throws if the launching intent has no answerId extra, so every caller must supply
        // one; a missing showContent extra only leaves the title empty.
        answerId = intent.getStringExtra("answerId")!!
        Log.d("CommentTheAnswerKt1", "CommentTheAnswerKt->" + answerId)
        var linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        commentInsertFileRecyclerView.layoutManager = linearLayoutManager
        // The adapter and the ItemTouchHelperUtils callback both receive this same moveList
        // object, and handleLocalMedia later hands it to the adapter again after each addition.
        moveWidgetdapter = MoveWidgetAdapter(this)
        this.moveWidgetdapter!!.setDraglistener(this)
        this.moveWidgetdapter!!.setData(this.moveList)
        commentInsertFileRecyclerView.adapter = this.moveWidgetdapter
        val callback = ItemTouchHelperUtils.setAdapter(this.moveWidgetdapter!!, this.moveList)

        this.itemTouchHelper = ItemTouchHelper(callback)

        this.itemTouchHelper!!.attachToRecyclerView(commentInsertFileRecyclerView)
        addListener()
    }

    private fun addListener() {
        commentInsertFileBtn.setOnClickListener {
            initPictureSelector(PictureMimeType.ofAll())
        }


        commentSubmitBtn.setOnClickListener {
            // Content must be non-empty and at least 10 characters long; for example, 9 characters
            // only shows a centered toast, and 10 characters goes on to upload or send.
            if (!StringUtils.isEditTextContentNUll(commentContentEd) && commentContentEd.text.length >= 10) {
                // Stays -1 when the list is empty (0..-1 is an empty range) or when every row
                // already has an id, and in that case the comment is sent at once.
                var isNullMoveListId = -1
                for (i in 0..(moveList.size - 1)) {
                    if (StringUtils.isNUll(moveList[i].askSaveFile.model.enclosureId)) {
                        isNullMoveListId = i
                        break
                    }
                }
                if (isNullMoveListId >= 0 && isNullMoveListId <= moveList.size - 1) {
                    sendFile()
                    return@setOnClickListener
                } else {
                    sendAnswerData()
                    return@setOnClickListener
                }

            } else {
                ToastUtil.ToastCenter(this, "详细内容不能少于10字")
            }
        }
    }

    /**
     * //answerId,content,enclosure
     */
    fun sendAnswerData() {
        // Builds the comment body. enclosure joins the ids in list order with ";": ids "a", "b",
        // "c" give "a;b;c", a single id gives just "a", and an empty list gives "".
        val send = JSONObject()
        send.put("answerId", answerId)
        send.put("content", commentContentEd.text.toString())
        var enclosure = ""
        for (i in 0..(moveList.size - 1)) {
            enclosure = if (enclosure.length > 0) {
                enclosure + ";" + moveList[i].askSaveFile.model.enclosureId
            } else {
                moveList[i].askSaveFile.model.enclosureId
            }
        }
        send.put("enclosure", enclosure)
        Log.d("CommentKt1", "提交问题: answerId " + answerId)
        Log.d("CommentKt1", "提交问题: content " + commentContentEd.text.toString())
        Log.d("CommentKt1", "提交问题: enclosure " + enclosure)
        // A new handler is made per submission. Message 1 is sent before the request, and
        // showCommentInsertSelectiveResult or showSaveErrorResult later sends message 2 through
        // this same handler.
        mProgressDialogHandler = ProgressDialogHandler(this, cancelListener, false)
        mProgressDialogHandler!!.obtainMessage(1).sendToTarget()
        // The reply comes back through showCommentInsertSelectiveResult, or showSaveErrorResult on
        // error.
        mPresenter.sendCommentInsertSelectiveResult(send, commentSubmitBtn)

    }

    /**
     * 发送附件
     */
    fun sendFile() {
        // Stays true when no row is pending, including an empty list, so the comment is posted
        // instead of an upload.
        var sendFile = true

        for (i in 0..(moveList.size - 1)) {
            var entity: SendFileEntity? = null
            // Only the first row without an enclosureId is uploaded per call. The break leaves the
            // rest for the next calls made from showSaveFileResult, so uploads run one after
            // another in list order.
            if (StringUtils.isNUll(moveList[i].askSaveFile.model.enclosureId)) {
                entity = moveList[i]
                var send = JSONObject()
                send.put("filePath", entity.filePath)
                send.put("enclosureType", entity.fileType)
                send.put("relationType", "comment")
                // relationId is left empty and relationType is fixed to comment for every
                // attachment.
                send.put("relationId", "")
                sendFile = false
                mPresenter.sendSaveFileResult(send)
                break
            } else {
                sendFile = true
            }
        }
        if (sendFile) {
            sendAnswerData()
        }
    }

    /**
     * 检查是否有写SD卡的权限
     */
    fun verifyStoragePermissions() {
        // Only write permission is checked, but read and write are both requested when it is
        // missing, with request code 1.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE)
        }
    }

    /**
     * 启动PictureSelector
     */
    fun initPictureSelector(chooseMode: Int) {
        // Allows 1 to 9 items per pick; results come back through onActivityResult with code
        // CHOOSE_REQUEST.
        PictureSelector.create(this)
            .openGallery(chooseMode)
            .theme(R.style.picture_default_style)
            .maxSelectNum(9)
            .minSelectNum(1)
            .imageSpanCount(4)
            .selectionMode(2)
            .previewImage(true)//是否可预览图片
            .previewVideo(true)//是否可预览视频
            .enablePreviewAudio(false)//是否可播放音频
            .isCamera(true)//是否显示拍照按钮
            .isZoomAnim(true)//图片列表点击 缩放效果
            .setOutputCameraPath(Constant.IMAGE_CACHE)//自定义拍照保存路径
            .compress(true)//是否压缩
            .compressMode(1)
            .glideOverride(160, 160)// glide 加载宽高
            .isGif(false)// 是否显示gif图片
            .openClickSound(false)
            .compressGrade(4)
            .compressMaxKB(1024)
            .minimumCompressSize(500)
            .videoSecond(300)//显示多少秒以内的视频
            .videoMaxSecond(BaseApplication.getInstance().maxVideoTime)
            .forResult(PictureConfig.CHOOSE_REQUEST)

    }

    // Cancelled or failed picks are ignored; on a successful CHOOSE_REQUEST, each picked item is
    // turned into a row by handleLocalMedia.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Matches the forResult(CHOOSE_REQUEST) request code used in initPictureSelector.
                PictureConfig.CHOOSE_REQUEST ->
                    // 图片选择结果回调
                    PictureSelector.obtainMultipleResult(data)
                        .forEachIndexed { index, media ->
                            handleLocalMedia(media)
                        }
            }
        }
    }

    // Adds one pending row per image or video, with an empty enclosureId so that submit uploads
    // it. The row keeps media.path, not compressPath. Media of any other type adds nothing.
    private fun handleLocalMedia(media: LocalMedia) {
        when {
            // 1: image
            PictureMimeType.isPictureType(media.mPictureType) == PictureConfig.TYPE_IMAGE -> {
                LogUtils.e("TEST===> media path = " + media.path + ",  compressPath = " + media.compressPath + ", height = " + media.height + ", width = " + media.width)
                TextView(this).text = " media path =" + media.path
                var model = SendFileEntity.AskSaveFile.Model("", "")
                var modelMap = SendFileEntity.AskSaveFile.ModelMap("", "")
                var askSaveFile = SendFileEntity.AskSaveFile("", "", false, "", false, model, modelMap)
                // Row typed "img" whose local path sendFile later sends as filePath.
                var entity = SendFileEntity("", "img", media.path, askSaveFile)
                moveList.add(entity)
                moveWidgetdapter!!.setData(moveList)
            }

            // 2: video
            PictureMimeType.isPictureType(media.mPictureType) == PictureConfig.TYPE_VIDEO -> {
                // A video with no path returns early, and one whose file no longer exists is only
                // logged, so neither adds a row; images get no such checks.
                if (TextUtils.isEmpty(media.path)) return
                if (!media.path?.let { FileUtils.fileIsExists(it) }!!) {
                    LogUtils.e("文件可能不存在了~")
                } else {
                    LogUtils.e("TEST===> video path = " + media.path + ",  compressPath = " + media.compressPath + ", height = " + media.height + ", width = " + media.width)
                    var model = SendFileEntity.AskSaveFile.Model("", "")
                    var modelMap = SendFileEntity.AskSaveFile.ModelMap("", "")
                    var askSaveFile = SendFileEntity.AskSaveFile("", "", false, "", false, model, modelMap)
                    var entity = SendFileEntity("", "video", media.path, askSaveFile)
                    moveList.add(entity)
                    moveWidgetdapter!!.setData(moveList)
                }
            }
        }
    }


    override fun toTop(holder: MoveWidgetAdapter.MoveWidgetViewHolder?) {
    }

    override fun startDragItem(holder: MoveWidgetAdapter.MoveWidgetViewHolder?) {
        // The !! throws if the adapter reports a drag without a view holder.
        this.itemTouchHelper!!.startDrag(holder!!)
    }

    override fun showCommentInsertSelectiveResult(bool: Boolean, result: Result) {
        // Closes the progress dialog first, whatever the outcome.
        if (mProgressDialogHandler != null) {
            mProgressDialogHandler!!.obtainMessage(2).sendToTarget()
            mProgressDialogHandler = null
        }
        // On failure, the server message is shown and the screen stays open; rows already uploaded
        // keep their ids, so a second submit skips them. On success, a result dialog is shown, and
        // a background thread waits dialogTime milliseconds before returning RESULT_OK and
        // finishing.
        if (!bool) {
            ToastUtil.ToastCenter(this, result.message)
        } else if (bool) {
            DialogUtils.showCommentResultDailog(this, result.message)
            Thread {
                Thread.sleep(BaseApplication.getInstance().dialogTime)
                this.setResult(Activity.RESULT_OK)
                finish()
            }.start()
        }
    }

    // bool is not read. The returned AskSaveFile replaces the one on the first row still lacking
    // an id. That is the row sendFile just uploaded, since both pick the first empty one. The
    // method then starts the next upload or, when none remain, sends the comment.
    override fun showSaveFileResult(bool: Boolean, entity: SendFileEntity.AskSaveFile) {
        var isNullMoveListId = -1
        for (i in 0..(moveList.size - 1)) {
            if (StringUtils.isNUll(moveList[i].askSaveFile.model.enclosureId)) {
                isNullMoveListId = i
                moveList[i].askSaveFile = entity
                break
            }
        }
        Log.d("AskKt", "上传文件成功:upLoadFileSuccessList 数值为->")
        if (isNullMoveListId >= 0 && isNullMoveListId <= moveList.size - 1) {
            sendFile()
        } else {
            sendAnswerData()
        }
    }

    override fun showSaveFilesResult(bool: Boolean, entity: SendFileEntity.AskSaveFile) {

    }

    // Ends the submit chain on a failed request: it closes any progress dialog and shows the
    // server message, while rows uploaded before the failure keep their ids.
    override fun showSaveErrorResult(bool: Boolean, result: Result) {
        if (mProgressDialogHandler != null) {
            mProgressDialogHandler!!.obtainMessage(2).sendToTarget()
            mProgressDialogHandler = null
        }
        ToastUtil.ToastCenter(this, result.message)
    }


    // Maps dialog choices to pickers: photo opens an images-only gallery and video a videos-only
    // gallery, each after closing the dialog, while text does nothing.
    var photoListener: PhotoInterface = object : PhotoInterface {

        override fun clickPhoto(dialog: Dialog) {
            dialog.dismiss()
            initPictureSelector(PictureMimeType.ofImage())
        }

        override fun clickVideo(dialog: Dialog) {
            dialog.dismiss()
            initPictureSelector(PictureMimeType.ofVideo())
        }

        override fun clickText(dialog: Dialog) {
        }
    }
}
