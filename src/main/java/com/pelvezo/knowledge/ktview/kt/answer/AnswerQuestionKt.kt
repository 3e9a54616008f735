/*
 * Lets a user compose an answer to one question as an ordered, draggable list of text, image and
 * video entries, then uploads the media and submits the answer. onCreate reads the question
 * extras, seeds moveList with one text entry and wires that list to MoveWidgetAdapter and an
 * ItemTouchHelper, while the insert dialog and gallery results append more entries to it. On
 * submit the text entries are checked, then sendFile uploads the first entry whose enclosure id is
 * still unset. The presenter answers through showSaveFileResult, which stores the returned file
 * data on that entry and calls sendFile again. Once no entry is pending, sendAnswerData posts the
 * answer. moveList is the state shared by all these steps, so its order is the order of the
 * submitted content.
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
import android.view.View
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
import com.pelvezo.knowledge.mvp.contract.AnswerQuestionContract
import com.pelvezo.knowledge.mvp.presenter.AnswerQuestionPresenter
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
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.cydavan.mall.BaseApplication
import com.cydavan.mall.R

/**
 * Acts as the view for AnswerQuestionPresenter and as the drag listener for MoveWidgetAdapter, so
 * the presenter's upload and submit callbacks and the adapter's drag requests all arrive in this
 * activity.
 */
class AnswerQuestionKt : BaseKt(), AnswerQuestionContract.view, StartDragListener {
    /**
     * Created in onCreate, and startDragItem depends on it, so a drag can only begin after
     * onCreate has attached it to the list.
     */
    var itemTouchHelper: ItemTouchHelper? = null
    /**
     * Set only while the answer itself is being submitted; each result callback sends message 2 to
     * it and then clears it, so a later callback finds null and skips hiding.
     */
    var mProgressDialogHandler: ProgressDialogHandler? = null
    var moveWidgetdapter: MoveWidgetAdapter? = null
    var questionId = ""
    var questionName = ""
    /**
     * Entries in display and submission order. For a text entry filePath holds the typed text; for
     * img and video it holds the local media path, and askSaveFile is replaced with the
     * presenter's data after upload.
     */
    var moveList: MutableList<SendFileEntity> = ArrayList()
    /**
     * Request code passed together with PERMISSIONS_STORAGE in verifyStoragePermissions.
     */
    private val REQUEST_EXTERNAL_STORAGE = 1
    private var PERMISSIONS_STORAGE = arrayOf(
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE")

    private val mPresenter = AnswerQuestionPresenter(this, this)
    /**
     * Handed to ProgressDialogHandler in sendAnswerData; cancelling the progress dialog triggers
     * nothing here.
     */
    var cancelListener: ProgressCancelListener = object : ProgressCancelListener {
        override fun onCancelProgress() {
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.kt_answerquestion
    }

    /**
     * Left empty because every view is set up in onCreate.
     */
    override fun initViews() {

    }

    override fun getMPresenter(): AnswerQuestionPresenter {
        return mPresenter
    }

    /**
     * These three overrides explicitly choose the default implementations from
     * AnswerQuestionContract.view.
     */
    override fun dismissProgressDialog() {
        super<AnswerQuestionContract.view>.dismissProgressDialog()
    }

    override fun showProgressDialog() {
        super<AnswerQuestionContract.view>.showProgressDialog()
    }

    override fun showToast(msg: String, mContext: Context, toastMode: Int) {
        super<AnswerQuestionContract.view>.showToast(msg, mContext, toastMode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both extras must be present as strings on the launching Intent, or the non-null
        // assertions throw.
        questionId = intent.getStringExtra("questionId")!!
        questionName = intent.getStringExtra("questionName")!!
        findViewById<TextView>(R.id.answerQuesTitle).text = questionName


        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        findViewById<RecyclerView>(R.id.answerQuesInsertFileRecyclerView).layoutManager = linearLayoutManager
        moveWidgetdapter = MoveWidgetAdapter(this)
        moveWidgetdapter!!.setDraglistener(this)
        // The starting text entry gets filled model values, unlike img and video entries, which
        // start with empty ones. The upload scans that look for an unset enclosure id are
        // therefore meant to pass over text entries.
        val enclosureModel = SendFileEntity.AskSaveFile.Model("111111", "1111111") //附件信息
        val modelMap = SendFileEntity.AskSaveFile.ModelMap("", "") //附件map
        val postSaveFile = SendFileEntity.AskSaveFile("", "", false, "", false, enclosureModel, modelMap) //上传文件信息

        // A text entry starts empty, and submit refuses it until it holds at least 10 characters.
        val sendFileEntity = SendFileEntity("", "text", "", postSaveFile)
        moveList.add(sendFileEntity)
        moveWidgetdapter!!.setData(moveList)
        findViewById<RecyclerView>(R.id.answerQuesInsertFileRecyclerView).adapter = moveWidgetdapter
        // moveList itself is passed here as well as to setData, so the list the drag helper works
        // on is the one that submission reads.
        itemTouchHelper = ItemTouchHelper(ItemTouchHelperUtils.setAdapter(moveWidgetdapter!!, moveList))
        itemTouchHelper!!.attachToRecyclerView(findViewById<RecyclerView>(R.id.answerQuesInsertFileRecyclerView))
        // Listeners are attached last because the insert and submit handlers use the adapter and
        // list created above.
        addListener()
    }

    private fun addListener() {
        findViewById<RelativeLayout>(R.id.answerQuesBackBtn).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }

        })

        findViewById<LinearLayout>(R.id.answerQuesInsertFileBtn).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // The dialog's photo, video and text choices are handled by photoListener.
                DialogUtils.showChoosePivDialog(this@AnswerQuestionKt, photoListener)
            }
        })
        findViewById<TextView>(R.id.answerQuesSubmitBtn).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // Becomes true once any text entry is seen, and an answer without one is rejected.
                // Every text entry must have a String length of at least 10, so one short entry
                // blocks submission even when the others are long.
                var strNoRecord = false
                for (p in moveList.indices) {
                    if (moveList[p].fileType == "text") {
                        strNoRecord = true
                        if (moveList[p].filePath!!.length < 10) {
                            ToastUtil.ToastCenter(this@AnswerQuestionKt, "回答内容不能少于10字")
                            return
                        }


                    }
                }
                if (!strNoRecord) {
                    ToastUtil.ToastCenter(this@AnswerQuestionKt, "缺少回答内容")
                    return
                }
                // Finds the first entry with an unset enclosure id. For example, [text, img,
                // video] with nothing uploaded gives 1, so uploading starts. Once both media
                // entries have ids, the result stays -1 and the answer is posted directly.
                var firstOiToUploadFile = -1
                for (p in moveList.indices) {
                    if (StringUtils.isNUll(moveList[p].askSaveFile.model.enclosureId)) {
                        firstOiToUploadFile = p
                        break
                    }
                }
                // sendFile repeats this scan itself, so only the choice of branch depends on the
                // index found here.
                if (firstOiToUploadFile >= 0 && firstOiToUploadFile < moveList.size) { //说明有要上传的文件
                    sendFile()
                } else { //没有需要上传的文件
                    sendAnswerData()
                }
            }
        })


    }

    /**
     * 所有文件上传后提交问题
     */
    fun sendAnswerData() {
        // Builds the request from moveList in its current order. content becomes the text of a
        // JSON array with one single-key object per entry, and enclosure becomes the ids of the
        // non-text entries joined by semicolons.
        val answerObj = JSONObject() //合并成json
        answerObj["questionId"] = questionId
        var content = ""
        var envlosure = ""
        for (p in moveList.indices) {
            when (moveList[p].fileType) {
                "img" -> {
                    val contentEntity = JSONObject()
                    // For media the value sent is the path in the model returned by upload, not
                    // the local path held in filePath.
                    contentEntity["img"] = moveList[p].askSaveFile.model.filePath
                    if (content.length <= 0) {
                        content = contentEntity.toJSONString()
                    } else {
                        content = "$content,${contentEntity.toJSONString()}"
                    }
                }
                "video" -> {
                    val contentEntity = JSONObject()
                    contentEntity["video"] = moveList[p].askSaveFile.model.filePath
                    if (content.length <= 0) {
                        content = contentEntity.toJSONString()
                    } else {
                        content = "$content,${contentEntity.toJSONString()}"
                    }
                }
                "text" -> {
                    val contentEntity = JSONObject()
                    contentEntity["text"] = moveList[p].filePath
                    // The length rule is checked again here because this method is also reached
                    // from the upload chain, not only from the submit button.
                    if (moveList[p].filePath!!.length < 10) {
                        ToastUtil.ToastCenter(this@AnswerQuestionKt, "回答内容不能少于10字")
                        return
                    }
                    Log.d("answerQuesKt1", "提交问题: contentObj " + contentEntity.toJSONString())
                    if (content.length <= 0) {
                        content = contentEntity.toJSONString()
                    } else {
                        content = "$content,${contentEntity.toJSONString()}"
                    }
                }

            }
        }
        // Example: a text entry "How to answer this well" and one image give {"text":"How to
        // answer this well"},{"img":"<path>"}, which is wrapped in brackets. With no entries
        // content stays an empty string, because wrapping needs at least 6 characters.
        if (content.length >= 6) {
            content = "[$content]"
        }
        answerObj["content"] = content

        // Example: [text, img with id a1, video with id b2] gives "a1;b2". Text entries add
        // nothing, so a text-only answer sends an empty enclosure.
        for (p in moveList.indices) {
            if (moveList[p].fileType != "text") {
                if (envlosure.length <= 0) {
                    envlosure = moveList[p].askSaveFile.model.enclosureId
                } else {
                    envlosure = "$envlosure;${moveList[p].askSaveFile.model.enclosureId}"
                }
            }
        }
        answerObj["enclosure"] = envlosure

        //显示正在加载中
        mProgressDialogHandler = ProgressDialogHandler(this, cancelListener, false)
        // Message 1 shows the progress dialog; the result callbacks send message 2 to hide it.
        mProgressDialogHandler!!.obtainMessage(1).sendToTarget()
        Log.d("answerQuesKt1", "提交问题: questionId $questionId")
        Log.d("answerQuesKt1", "提交问题: content $content")
        Log.d("answerQuesKt1", "提交问题: enclosure $envlosure")
        // The submit button view is passed to the presenter along with the request object.
        mPresenter.sendAnswerInsertSelectiveResult(answerObj, findViewById<TextView>(R.id.answerQuesSubmitBtn))
    }

    /**
     * Presenter callback for the answer submission. It hides the progress dialog first in both
     * outcomes, then shows the server message on failure or the result dialog on success.
     */
    override fun showAnswerInsertSelectiveeResult(success: Boolean, result: Result) {
        if (mProgressDialogHandler != null) {
            // 隐藏加载框
            mProgressDialogHandler!!.obtainMessage(2).sendToTarget()
            mProgressDialogHandler = null
        }
        if (!success) {
            ToastUtil.ToastCenter(this@AnswerQuestionKt, result.message)
        } else if (success) {
            DialogUtils.showAnswerResultDailog(this@AnswerQuestionKt)
            // The success dialog stays up for dialogTime while a background thread waits, and then
            // the screen returns RESULT_OK to its caller and closes.
            Thread {
                Thread.sleep(BaseApplication.getInstance().dialogTime)
                setResult(Activity.RESULT_OK)
                finish()
            }.start()
        }
    }

    /**
     * Hides the progress dialog only if sendAnswerData created one, then shows the server message.
     * After a failed upload the entry keeps its unset id and nothing else is sent, so a later
     * submit starts uploading again from that entry.
     */
    override fun showSaveErrorResult(success: Boolean, result: Result) {
        if (mProgressDialogHandler != null) {
            mProgressDialogHandler!!.obtainMessage(2).sendToTarget()
            mProgressDialogHandler = null
        }
        ToastUtil.ToastCenter(this@AnswerQuestionKt, result.message)
        Log.d("answerQuesKt1", "上传文件失败: 数值为->")
    }

    /**
     * Called after each successful upload. The returned data replaces askSaveFile on the first
     * entry still lacking an enclosure id, which is the entry sendFile last sent.
     */
    override fun showSaveFileResult(success: Boolean, postSaveFile: SendFileEntity.AskSaveFile) {
        var firstOiToUploadFile = -1
        for (p in moveList.indices) {
            if (StringUtils.isNUll(moveList[p].askSaveFile.model.enclosureId)) {
                firstOiToUploadFile = p
                moveList[p].askSaveFile = postSaveFile
                break
            }
        }
        Log.d("answerQuesKt1", "上传文件成功:upLoadFileSuccessList 数值为->")
        // After a replacement this calls sendFile, which rescans and either uploads the next
        // pending entry or posts the answer. If nothing was pending, the answer is posted at once.
        if (firstOiToUploadFile >= 0 && firstOiToUploadFile < moveList.size) {
            sendFile()
        } else {
            sendAnswerData()
        }
    }

    /**
     * Left empty; the single-file callback above drives the upload chain.
     */
    override fun showSaveFilesResult(success: Boolean, postSaveFile: SendFileEntity.AskSaveFile) {

    }

    /**
     * 检查并发送文件
     */
    fun sendFile() {
        // Uploads at most one entry per call, and the chain continues through showSaveFileResult.
        var firstOiToUploadFile = -1
        for (p in moveList.indices) {
            if (StringUtils.isNUll(moveList[p].askSaveFile.model.enclosureId)) {
                firstOiToUploadFile = p
                break
            }
        }
        if (firstOiToUploadFile >= 0) {
            val fileObj = JSONObject()
            // filePath is the local media path and enclosureType is copied directly from fileType,
            // so it is img or video.
            fileObj["filePath"] = moveList[firstOiToUploadFile].filePath
            fileObj["enclosureType"] = moveList[firstOiToUploadFile].fileType
            fileObj["relationType"] = "answer"
            fileObj["relationId"] = ""
            mPresenter.sendSaveFileResult(fileObj)
        } else {
            sendAnswerData()
        }
    }

    /**
     * Left empty; drags are started only through startDragItem.
     */
    override fun toTop(viewHolder: MoveWidgetAdapter.MoveWidgetViewHolder?) {

    }

    /**
     * Asks for both storage permissions together when write access is not yet granted; read access
     * is not checked on its own.
     */
    fun verifyStoragePermissions() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE)
        }
    }

    /**
     * 打开相册
     */
    fun initPictureSelector(chooseModes: Int) {
        // Both photo and video choices open this with ofAll(). The request code CHOOSE_REQUEST must
        // match the one checked in onActivityResult.
        PictureSelector.create(this)
                .openGallery(chooseModes)//全部.PictureMimeType.ofAll()、照片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_default_style)
                .maxSelectNum(9)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(2)// 多选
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
                .compressMaxKB(1024)//压缩最大值kb
                .minimumCompressSize(500)// 小于500kb的图片不压缩
                .videoSecond(300)
                .videoMaxSecond(BaseApplication.getInstance().maxVideoTime)
                .forResult(PictureConfig.CHOOSE_REQUEST)//结果回调onActivityResult code
    }

    /**
     * Each selected item is passed to handleLocalMedia in selection order, and each one is
     * appended after the existing entries.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            val mSelectList = PictureSelector.obtainMultipleResult(data)
            for (i in mSelectList.indices) {
                handleLocalMedia(mSelectList[i])
            }
        }
    }

    private fun handleLocalMedia(media: LocalMedia) {
        // isPictureType maps the media type string to a PictureConfig type. Types other than image
        // and video match no branch and are ignored.
        when (PictureMimeType.isPictureType(media.mPictureType)) {
            PictureConfig.TYPE_IMAGE -> {
                // 图片
                LogUtils.e("TEST===> media path = " + media.path
                        + ",  compressPath = " + media.compressPath
                        + ", height = " + media.height
                        + ", width = " + media.width
                )
                val enclosureModel = SendFileEntity.AskSaveFile.Model("", "") //附件信息
                val modelMap = SendFileEntity.AskSaveFile.ModelMap("", "") //附件map
                val postSaveFile = SendFileEntity.AskSaveFile("", "", false, "", false, enclosureModel, modelMap) //上传文件信息
                // Images are appended with media.path and no existence check. Their empty model
                // values, unlike a text entry's filled ones, keep them pending for the upload
                // scans.
                val entity = SendFileEntity("", "img", media.path, postSaveFile)
                moveList.add(entity)
                moveWidgetdapter!!.setData(moveList)

            }

            PictureConfig.TYPE_VIDEO -> {
                // 视频
                if (TextUtils.isEmpty(media.path)) {
                    return
                }
                val path = media.path
                // A video with an empty path, or whose file is no longer on disk, is dropped with
                // a log line instead of being added.
                val isExists = path?.let { FileUtils.fileIsExists(it) }
                if (!isExists!!) {
                    LogUtils.e("文件可能不存在了~")
                    return
                }
                LogUtils.e("TEST===> video path = " + media.path
                        + ",  compressPath = " + media.compressPath + ", height = "
                        + media.height + ", width = " + media.width)
                val enclosureModel = SendFileEntity.AskSaveFile.Model("", "") //附件信息
                val modelMap = SendFileEntity.AskSaveFile.ModelMap("", "") //附件map
                val postSaveFile = SendFileEntity.AskSaveFile("", "", false, "", false, enclosureModel, modelMap) //上传文件信息
                val entity = SendFileEntity("", "video", media.path, postSaveFile)
                moveList.add(entity)
                moveWidgetdapter!!.setData(moveList)
            }
        }
    }

    /**
     * Handles the insert dialog's three choices, each of which dismisses the dialog first. The
     * photo and video choices both open the gallery for all media types.
     */
    private var photoListener: PhotoInterface = object : PhotoInterface {
        override fun clickPhoto(dialog: Dialog) {
            dialog!!.dismiss()
            initPictureSelector(PictureMimeType.ofAll())
        }

        override fun clickVideo(dialog: Dialog) {
            dialog!!.dismiss()
            initPictureSelector(PictureMimeType.ofAll())
        }

        override fun clickText(dialog: Dialog) {
            dialog!!.dismiss()
            // Built like the entry in onCreate, so the upload scans pass over it and submit
            // requires its text to reach 10 characters.
            val enclosureModel = SendFileEntity.AskSaveFile.Model("111111", "1111111") //附件信息
            val modelMap = SendFileEntity.AskSaveFile.ModelMap("", "") //附件map
            val postSaveFile = SendFileEntity.AskSaveFile("", "", false, "", false, enclosureModel, modelMap) //上传文件信息

            val entity = SendFileEntity("", "text", "", postSaveFile)
            moveList.add(entity)
            moveWidgetdapter!!.setData(moveList)

        }
    }

    /**
     * Called by the adapter to begin dragging a row. It throws if onCreate has not created the
     * helper or the holder is null.
     */
    override fun startDragItem(viewHolder: MoveWidgetAdapter.MoveWidgetViewHolder?) {
        itemTouchHelper!!.startDrag(viewHolder!!)
    }
}
