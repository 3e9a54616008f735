/*
 * Runs an identity-verification screen where the user types text, attaches images and videos from
 * PictureSelector, and can drag them into a new order in a RecyclerView. Submitting starts a chain
 * of upload calls. sendFile uploads one entry whose enclosureId StringUtils.isNUll reports,
 * through the presenter. showSaveFileResult stores the returned AskSaveFile on that entry and
 * calls sendFile again. Once no entry lacks an id, sendUpdateData posts the text and the ids.
 * moveList is the state shared by the adapter, the drag helper and this chain, and its order at
 * submit time becomes the order of the ids. The progress dialog started on submit is released by
 * showResult or showSaveErrorResult.
 */
package com.pelvezo.knowledge.ktview.kt

import android.app.Activity
import android.content.Intent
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
import com.pelvezo.knowledge.mvp.contract.IdentifyContract
import com.pelvezo.knowledge.mvp.presenter.IdentifyPresenter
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
import com.pelvezo.knowledge.utils.interfaceutils.StartDragListener
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.cydavan.mall.BaseApplication
import com.cydavan.mall.R
import kotlinx.android.synthetic.main.kt_identity.*

import java.util.ArrayList

/**
 * @describe 用户认证页
 */
class IdentityKt : BaseKt(), IdentifyContract.view, StartDragListener {

    /**
     * Created on each valid submit click and set back to null once showResult or
     * showSaveErrorResult has sent it message 2, so a later callback finds null and sends nothing.
     */
    var mProgressDialogHandler: ProgressDialogHandler? = null
    /**
     * Assigned in onCreate; handleLocalMedia dereferences it with !!, so pick results must arrive
     * after onCreate has run.
     */
    var moveWidgetdapter: MoveWidgetAdapter? = null
    var itemTouchHelper: ItemTouchHelper? = null

    /**
     * The same list object is handed to the adapter and to ItemTouchHelperUtils.setAdapter, and
     * the upload chain reads and writes its entries in place.
     */
    var moveList: MutableList<SendFileEntity> = ArrayList<SendFileEntity>()
    /**
     * The request code and permission array are used only by verifyStoragePermissions.
     */
    private var REQUEST_EXTERNAL_STORAGE = 1
    private var PERMISSIONS_STORAGE = arrayOf(
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
    )
    private val mPresenter = IdentifyPresenter(this, this)
    override fun getMPresenter() = mPresenter
    /**
     * Handed to ProgressDialogHandler; a cancel report does nothing in this class, and any upload
     * chain already running continues.
     */
    var cancelListener: ProgressCancelListener = object : ProgressCancelListener {
        override fun onCancelProgress() {}
    }

    override fun getLayoutId(): Int = R.layout.kt_identity

    override fun initViews() {


    }

    /**
     * The list is wired before addListener, so click handlers and pick results find
     * moveWidgetdapter and itemTouchHelper already set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(identifyInsertFileRecyclerView) {
            val manager = LinearLayoutManager(this@IdentityKt)
            manager.orientation = LinearLayoutManager.VERTICAL
            layoutManager = manager
            moveWidgetdapter = MoveWidgetAdapter(this@IdentityKt)
            moveWidgetdapter!!.setDraglistener(this@IdentityKt)
            moveWidgetdapter!!.setData(moveList)
            adapter = moveWidgetdapter
            // Built from the same adapter and moveList; startDragItem dereferences this with !!.
            itemTouchHelper = ItemTouchHelper(ItemTouchHelperUtils.setAdapter(moveWidgetdapter!!, moveList))
            itemTouchHelper!!.attachToRecyclerView(identifyInsertFileRecyclerView)
        }
        addListener()
    }

    private fun addListener() {
        //返回按钮监听
        introBackBtn.setOnClickListener { finish() }
        identifyInsertFileBtn.setOnClickListener { initPictureSelector(PictureMimeType.ofAll()) }
        //提交按钮
        introSubmitBtn.setOnClickListener {
            // Text must pass both checks, or a toast is shown and no request is made.
            if (!StringUtils.isEditTextContentNUll(introEd) && introEd.text.isNotEmpty()) {
                mProgressDialogHandler = ProgressDialogHandler(this, cancelListener, false)
                mProgressDialogHandler!!.obtainMessage(1).sendToTarget()
                //判断文件路径是否上传
                var fileIndex = -1//-1 表示只需要提交文本, >=0 文件需要发送
                // The loop finds the first entry still lacking an enclosureId. If the list is [id
                // "x", empty, empty], fileIndex becomes 1 and the upload chain starts. An empty
                // list skips the loop, leaves fileIndex at -1 and posts the text alone.
                if (moveList.size - 1 >= 0) {
                    loop@ for (i in 0..moveList.size - 1) {
                        if (StringUtils.isNUll(moveList[i].askSaveFile.model.enclosureId)) {
                            fileIndex = i
                            break@loop
                        }
                        if (i == moveList.size - 1) {
                            break@loop
                        }
                    }
                }
                if (fileIndex in 0..(moveList.size - 1)) {
                    sendFile()
                } else
                    sendUpdateData()
            } else
                ToastUtil.ToastCenter(this, "认证内容不能为空")

        }
    }


    /**
     * Sends identityType from the text field and enclosure as the ids joined with ";" in list
     * order. Ids "a", "b", "c" give "a;b;c", and an empty list gives "".
     */
    fun sendUpdateData() {
        //向服务器提交数据
        val parameter = JSONObject()
        parameter["identityType"] = introEd.text.toString()
        var enclosure = ""
        if (moveList.size - 1 >= 0) {
            loop@ for (i in 0..moveList.size - 1) {
                // While enclosure is still empty the id goes in bare, and later ids are prefixed
                // with ";", so the string never starts with a separator.
                enclosure = if (enclosure.length <= 0)
                    moveList[i].askSaveFile.model.enclosureId
                else
                    "$enclosure;${moveList[i].askSaveFile.model.enclosureId}"
                if (i == moveList.size - 1) {
                    break@loop
                }
            }
        }
        parameter["enclosure"] = enclosure
        Log.d("IdentityKt", "提交问题: identityType ${introEd.text}")
        Log.d("IdentityKt", "提交问题: enclosure ${enclosure}")
        mPresenter.sendParameter(parameter, introSubmitBtn)
    }


    /**
     * Dismisses the progress dialog that the submit click set, if one is still held.
     */
    override fun showResult(success: Boolean, result: Result) {
        // Message 2 is the same one showSaveErrorResult sends; nulling the field afterwards keeps
        // a second callback from sending it again.
        mProgressDialogHandler?.obtainMessage(2)?.sendToTarget()
        mProgressDialogHandler = null
        if (!success) {
            ToastUtil.ToastCenter(this, result.message)

        } else if (success) {
            DialogUtils.showCommentResultDailog(this, "提交成功")
            // finish waits dialogTime milliseconds on a background thread, so the success dialog
            // stays on screen for that long.
            Thread {
                Thread.sleep(BaseApplication.getInstance().dialogTime.toLong())
                finish()
            }.start()
        }
    }

    /**
     * Runs after each single upload. The returned AskSaveFile replaces the first entry without an
     * enclosureId, which is the one sendFile picked, provided moveList was not changed in between.
     * For [x, empty, empty], the first callback fills index 1 and sendFile uploads index 2. The
     * next callback fills index 2, and sendFile finds none left and calls sendUpdateData. If the
     * returned model still has no enclosureId, the same entry is picked again.
     */
    override fun showSaveFileResult(success: Boolean, entity: SendFileEntity.AskSaveFile) {
        //已上传成功的文件
        var fileIndex = -1//-1 表示只需要提交文本
        if (moveList.size - 1 >= 0) {
            loop@ for (i in 0..moveList.size - 1) {
                if (StringUtils.isNUll(moveList[i].askSaveFile.model.enclosureId)) {
                    //一致就跳出循环,并记录下标
                    moveList[i].askSaveFile = entity
                    fileIndex = i
                    break@loop
                }
                if (i == moveList.size - 1) {
                    break@loop
                }
            }
        }
        Log.d("AskKt", "上传文件成功:upLoadFileSuccessList 数值为->")
        //判断所有文件是否已经上传
        if (fileIndex in 0..(moveList.size - 1)) {
            sendFile()
        } else {
            sendUpdateData()
        }
    }

    override fun showSaveFilesResult(success: Boolean, entity: SendFileEntity.AskSaveFile) {

    }

    /**
     * Entries that already received an id keep it, so a later submit resumes with the first entry
     * that has none.
     */
    override fun showSaveErrorResult(success: Boolean, result: Result) {
        mProgressDialogHandler?.obtainMessage(2)?.sendToTarget()
        mProgressDialogHandler = null
        ToastUtil.ToastCenter(this, result.message)
    }


    /**
     * Uploads at most one file per call, the first entry lacking an enclosureId, and then returns;
     * the chain continues in showSaveFileResult. The file's fileType ("img" or "video") is sent as
     * enclosureType. sendFile stays true only if no such entry exists, and then the text is posted
     * instead.
     */
    fun sendFile() {
        var sendFile = true
        if (moveList.size - 1 >= 0) {
            loop@ for (i in 0..moveList.size - 1) {
                if (StringUtils.isNUll(moveList[i].askSaveFile.model.enclosureId)) {
                    sendFile = false
                    val entity = moveList[i]
                    val parameter = JSONObject()
                    parameter["filePath"] = entity.filePath//相对路径
                    parameter["enclosureType"] = entity.fileType//文件类型:type:img,video等
                    parameter["relationType"] = "userIdentity"
                    parameter["relationId"] = ""//不传
                    mPresenter.sendSaveFileResult(parameter)
                    break@loop
                }
                if (i == moveList.size - 1) {
                    break@loop
                }
            }
        }
        if (sendFile) {
            sendUpdateData()
        }
    }


    fun verifyStoragePermissions() { //判断是否有写入权限
        // 0 is PackageManager.PERMISSION_GRANTED; both storage permissions are requested whenever
        // write access has not been granted.
        if (ActivityCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
            ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE)
        }
    }

    /**
     * Each pick allows up to 9 files and appends them to moveList, so the total across picks is
     * not capped at 9. The result comes back under request code CHOOSE_REQUEST.
     */
    fun initPictureSelector(chooseMode: Int) {
        PictureSelector.create(this)
                .openGallery(chooseMode)//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_default_style)// 主题样式设置 具体参考 values/styles   用法：R.style.picture.white.style
                .maxSelectNum(9)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(2)// 多选
                .previewImage(true)// 是否可预览图片 true or false
                .previewVideo(true)// 是否可预览视频 true or false
                .enablePreviewAudio(false) // 是否可播放音频 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .setOutputCameraPath(Constant.IMAGE_CACHE)// 自定义拍照保存路径
                .compress(true)// 是否压缩 true or false
                .compressMode(1)// 压缩模式
                .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表预览图像清晰度
                .isGif(false)// 是否显示gif图片 true or false
                .openClickSound(false)// 是否开启点击声音 true or false
                .compressGrade(4)// luban压缩档次
                .compressMaxKB(1024)//压缩最大值kb
                .minimumCompressSize(500)// 小于500kb的图片不压缩
                .videoSecond(300)//显示多少秒以内的视频or音频也可适用
                .videoMaxSecond(BaseApplication.getInstance().maxVideoTime)// 显示多少秒以内的视频or音频也可适用
                .forResult(PictureConfig.CHOOSE_REQUEST)//结果回调onActivityResult code


    }

    /**
     * Only a RESULT_OK answer to CHOOSE_REQUEST is handled, and each selected item is appended in
     * the order it was returned.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
        //选择照片回调
            Activity.RESULT_OK -> when (requestCode) {
            //图片回调
                PictureConfig.CHOOSE_REQUEST -> {
                    var selectList = PictureSelector.obtainMultipleResult(data)
                    for (i in selectList.indices) {
                        handleLocalMedia(selectList[i])
                    }
                }
            }
        }
    }

    /**
     * Images and videos become SendFileEntity entries with an empty enclosureId, so sendFile will
     * upload them. media.path is stored rather than compressPath. Other media types fall through
     * the when and are not added.
     */
    private fun handleLocalMedia(media: LocalMedia) {
        when (PictureMimeType.isPictureType(media.mPictureType)) {
            PictureConfig.TYPE_IMAGE -> {
                LogUtils.e("TEST===> media path = ${media.path}" +
                        ",  compressPath = ${media.compressPath}" +
                        ", height = ${media.height}" +
                        ", width = ${media.width}")
                var textView = TextView(this)
                textView.setText(" media path =${media.path}")
                //选择成功的
                //可以在这里写你需要上传的集合
                var askSaveFile: SendFileEntity.AskSaveFile = SendFileEntity.AskSaveFile(
                        view = "",//原先名称
                        status = "",//路径
                        empty = false,
                        viewName = "",//文件大小
                        reference = false,
                        model = SendFileEntity.AskSaveFile.Model(
                                filePath = "",
                                enclosureId = ""),
                        modelMap = SendFileEntity.AskSaveFile.ModelMap(
                                filePath = "",
                                enclosureId = ""))

                var entity = SendFileEntity(
                        id = "",
                        fileType = "img",
                        filePath = media.path,
                        askSaveFile = askSaveFile)

                moveList.add(entity)
                // Passes the same list reference again after the append so the adapter shows the
                // new entry.
                moveWidgetdapter!!.setData(moveList)
            }
            PictureConfig.TYPE_VIDEO -> {
                // TextUtils.isEmpty also returns true for null, so past this check media.path is
                // non-null and the let below always yields a value for the !!.
                if (TextUtils.isEmpty(media.path)) {
                    return
                }
                val fileIsExists = media.path?.let { FileUtils.fileIsExists(it) }
                // A video whose file is missing is dropped with only a log entry.
                if (!fileIsExists!!) {
                    LogUtils.e("文件可能不存在了~")
                    return
                }
                LogUtils.e("TEST===> video path = ${media.path}" +
                        ",  compressPath = ${media.compressPath}" +
                        ", height = ${media.height}" +
                        ", width = ${media.width}")

                //选择成功的
                //可以在这里写你需要上传的集合
                var askSaveFile = SendFileEntity.AskSaveFile(
                        view = "",//原先名称
                        status = "",//路径
                        empty = false,
                        viewName = "",//文件大小
                        reference = false,
                        model = SendFileEntity.AskSaveFile.Model(
                                filePath = "",
                                enclosureId = ""),
                        modelMap = SendFileEntity.AskSaveFile.ModelMap(
                                filePath = "",
                                enclosureId = ""))

                var entity = SendFileEntity(
                        id = "",
                        fileType = "video",
                        filePath = media.path,
                        askSaveFile = askSaveFile)

                moveList.add(entity)
                moveWidgetdapter!!.setData(moveList)
            }
        }
    }

    /**
     * The adapter calls this from a row to begin a drag; the holder is handed to the
     * ItemTouchHelper built in onCreate.
     */
    override fun startDragItem(holder: MoveWidgetAdapter.MoveWidgetViewHolder?) {
        itemTouchHelper!!.startDrag(holder!!)
    }

    override fun toTop(holder: MoveWidgetAdapter.MoveWidgetViewHolder?) {

    }

}
