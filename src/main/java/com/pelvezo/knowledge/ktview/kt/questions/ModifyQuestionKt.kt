/*
 * Edits an existing question: the question id comes from the launching intent, the presenter loads
 * the question, and showResult fills the title, the body and the attachment list. The user can add
 * images or videos through the picture picker and reorder them by dragging, and all of this works
 * on the shared moveList. On submit, each attachment without an enclosure id is uploaded one at a
 * time. Each showSaveFileResult callback starts the next upload through sendFile, and once no
 * entry lacks an id, sendQuestionData sends the update with the ids joined in list order. On a
 * successful update the activity closes with RESULT_OK after a delay.
 */
package com.pelvezo.knowledge.ktview.kt.questions

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.ktview.BaseKt
import com.pelvezo.knowledge.ktview.adapters.MoveWidgetAdapter
import com.pelvezo.knowledge.ktview.entity.AskLabelEntity
import com.pelvezo.knowledge.ktview.entity.InUserEntity
import com.pelvezo.knowledge.ktview.entity.SendFileEntity
import com.pelvezo.knowledge.ktview.entity.questions.QuestionDetailsEntity
import com.pelvezo.knowledge.ktview.entity.questions.QuestionEntity
import com.pelvezo.knowledge.mvp.contract.ModifyAskContract
import com.pelvezo.knowledge.mvp.presenter.ModifyAskPresenter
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
import kotlinx.android.synthetic.main.kt_ask.*

class ModifyQuestionKt : BaseKt() , ModifyAskContract.view , StartDragListener {

    // Holds this activity once onCreate runs; the update-success path uses it to show the result
    // dialog and to finish from a background thread.
    var mContext: ModifyQuestionKt? = null

    // Created in onCreate and used by startDragItem, so drags only work after onCreate has
    // attached it to the attachment list.
    var itemTouchHelper: ItemTouchHelper? = null

    // Created anew on each valid submit and sent message 1. Message 2 is sent when the update
    // result or an upload failure arrives, and the field is then cleared, so a missing handler is
    // skipped through the safe calls.
    var mProgressDialogHandler: ProgressDialogHandler? = null

    // Ordered attachments, both loaded and newly picked. The same list instance is given to the
    // adapter and to the ItemTouchHelperUtils callback. An empty askSaveFile.model.enclosureId
    // marks an entry that still has to be uploaded, and the list order becomes the order of ids in
    // the submitted enclosure string.
    var moveList: MutableList<SendFileEntity> = arrayListOf()

    var moveWidgetdapter: MoveWidgetAdapter? = null

    // Filled from the intent in onCreate. It is the key of the load request, the relationId of
    // every upload and the id field of the update.
    var questionId = ""

    override fun getLayoutId(): Int {
        return R.layout.kt_ask
    }

    override fun initViews() {
    }

    // Asks for both storage permissions only when write permission is not already granted;
    // otherwise it does nothing.
    fun verifyStoragePermissions() {
        val permission =
                ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)

        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    this,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            )
        }
    }

    // Request code passed with the permission request; PERMISSIONS_STORAGE lists both the read and
    // the write storage permissions.
    private var REQUEST_EXTERNAL_STORAGE = 1
    private var PERMISSIONS_STORAGE = arrayOf(
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
    )

    // At most 5 images and 1 video, so 6 entries in all hide the insert button. Titles need at
    // least 8 characters.
    val loadImgNum = 5
    val loadVideoNum = 1
    val titleStringLength = 8

    // Built when the activity is constructed, so it already exists when onCreate sends the load
    // request.
    private val mPresenter = ModifyAskPresenter(this, this)

    override fun getMPresenter(): ModifyAskPresenter {
        return mPresenter
    }


    // Order matters here: the views are bound, the adapter and drag helper are attached, and only
    // then is the load request sent, so that showResult can call setData on a ready adapter.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = this
        askTitileEd.filters = arrayOf(StringUtils.filter)
        //内容重新滑动
        EditTextUtil.editTextSlide(askContentEd)
        // The questionId extra is required. getStringExtra yields null when the extra is absent,
        // and that cannot be assigned to this non-null String property.
        questionId = intent.getStringExtra("questionId")
        // Hides the anonymous, label, invite, offer and reward parts of the kt_ask layout on this
        // edit screen.
        askAnonymousCheckLayout.visibility = View.GONE
        askLabelRecyclerView.visibility = View.GONE
        askAndInviteBtn.visibility = View.GONE
        askLabelTv.visibility = View.GONE
        askOfferTv.visibility = View.GONE
        askWslRedLayout.visibility = View.GONE
        verifyStoragePermissions()

        askBackBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                finish()
            }
        })
        // Shows the balances held by BaseApplication as read at creation; they are not refreshed
        // afterwards.
        askWslTv.setText(
                "现有" + BaseApplication.getInstance().useWsl.toString() + "威币"
        )
        askRedTv.setText(
                "现有" + BaseApplication.getInstance().useRed.toString() + "元"
        )
        addListener()

        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation =
                LinearLayoutManager.VERTICAL

        askInsertFileRecyclerView.layoutManager = linearLayoutManager
        moveWidgetdapter = MoveWidgetAdapter(this)
        moveWidgetdapter!!.setDraglistener(this)
        moveWidgetdapter!!.setData(moveList)
        moveWidgetdapter!!.addInterface(deleteInterface)
        askInsertFileRecyclerView.adapter = moveWidgetdapter
        // The callback is built over the same adapter and list, which is why dragging rearranges
        // moveList itself.
        val callback =
                ItemTouchHelperUtils.setAdapter(moveWidgetdapter!!, moveList)
        itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper!!.attachToRecyclerView(askInsertFileRecyclerView)

        // Loads the question by id; the presenter answers through showResult or showErrorResult.
        var params = JSONObject()
        params.put("questionId", questionId)
        mPresenter.sendParameter(params)
    }

    private fun addListener() {
        //添加视频图片
        askInsertFileBtn.setOnClickListener(object : View.OnClickListener {
            // Counts the current entries by type, then limits the picker to what is still allowed.
            // Example: 2 images and no video opens all media types with a maximum of 3. 5 images
            // and no video opens videos only with a maximum of 1. 1 video and 5 images opens
            // nothing. Entries whose fileType is neither img nor video count toward neither limit.
            override fun onClick(v: View) {
                var isVideoNum = 0
                var isImgNum = 0
                for (askInsertFile in moveList) {
                    if (askInsertFile.fileType.equals("img")) {
                        isImgNum += 1
                    }
                    if (askInsertFile.fileType.equals("video")) {
                        isVideoNum += 1
                    }
                }
                if (isVideoNum < loadVideoNum) {
                    if (isImgNum < loadImgNum) {
                        BaseApplication.getInstance()
                                .initPictureSelector(
                                        this@ModifyQuestionKt,
                                        PictureMimeType.ofAll(),
                                        loadImgNum - isImgNum
                                )
                    } else {
                        BaseApplication.getInstance()
                                .initPictureSelector(
                                        this@ModifyQuestionKt,
                                        PictureMimeType.ofVideo(),
                                        loadVideoNum - isVideoNum
                                )
                    }
                } else {
                    if (isImgNum < loadImgNum) {
                        BaseApplication.getInstance()
                                .initPictureSelector(
                                        this@ModifyQuestionKt,
                                        PictureMimeType.ofImage(),
                                        loadImgNum - isImgNum
                                )
                    }
                }
            }
        })

        //添加问答
        askBtn.setOnClickListener {
            // Checks the title first (non-empty and at least titleStringLength characters), then
            // the body (non-empty and at least 10 characters). Each failure shows its own toast
            // and returns without sending anything.
            if (!StringUtils.isEditTextContentNUll(askTitileEd) && askTitileEd.text.length >= titleStringLength) {
                if (!StringUtils.isEditTextContentNUll(askContentEd) && askContentEd.text.length >= 10) {
                    //通知
                    mProgressDialogHandler = ProgressDialogHandler(
                            this,
                            cancelListener,
                            false
                    )
                    mProgressDialogHandler!!.obtainMessage(1).sendToTarget()

                    // Looks for the first entry still lacking an enclosure id. If one is found,
                    // the upload chain starts; otherwise the update goes out directly, for example
                    // when every attachment came from the loaded question.
                    var uploadPos = -1
                    if (moveList.size - 1 >= 0) {
                        for (i in 0..(moveList.size - 1)) {
                            if (StringUtils.isNUll(moveList.get(i).askSaveFile.model.enclosureId)) {
                                uploadPos = i
                                break
                            }
                            if (i == moveList.size - 1) {
                                break
                            }
                        }
                    }
                    if (uploadPos >= 0 && uploadPos <= moveList.size - 1) {
                        sendFile()
                    } else {
                        sendQuestionData()
                    }
                    return@setOnClickListener
                }
                ToastUtil.ToastCenter(this, "详细内容不能少于10字")
                return@setOnClickListener
            }
            ToastUtil.ToastCenter(this, "标题至少" + titleStringLength + "个字")
        }

        //使用威币
        askWslCheckBtn.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                // The coin and red-packet checkboxes exclude each other: checking either one
                // unchecks the other and clears askWslEd.
                askRedCheckBtn.isChecked = false
                askWslEd.text.clear()
            }
        }
        //使用红包
        askRedCheckBtn.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                askWslCheckBtn.isChecked = false
                askWslEd.text.clear()
            }
        }
    }


    /**
     * 设置添加视频/图片按钮的显示和文字
     */
    fun setAskInsertFileBtnStatus() {
        // Example: 6 entries hide the button. 5 images and no video label it for video only. 1
        // video and 3 images label it for images. 2 images and no video show the combined label.
        // The label is only changed while the button stays visible.
        if (moveList.size < (loadImgNum + loadVideoNum)) {
            askInsertFileBtn.visibility = View.VISIBLE

            var isVideoNum = 0
            var isImgNum = 0
            for (askInsertFile in moveList) {
                if (askInsertFile.fileType.equals("img")) {
                    isImgNum += 1
                }
                if (askInsertFile.fileType.equals("video")) {
                    isVideoNum += 1
                }
            }
            if (isVideoNum < loadVideoNum) {
                if (isImgNum < loadImgNum) {
                    askInsertFileTv.text = "视频/图片"
                } else {
                    askInsertFileTv.text = "视频"
                }
            } else {
                if (isImgNum < loadImgNum) {
                    askInsertFileTv.text = "图片"
                }
            }
        } else {
            askInsertFileBtn.visibility = View.GONE
        }
    }

    // Sends only the first entry without an enclosure id, so at most one upload is in flight. The
    // chain continues when showSaveFileResult calls back here. sendQuestionData runs from this
    // method only when no entry is left without an id.
    fun sendFile() {
        Log.d("resultMA", " 发送文件 ")
        // 上传第一个还没有附件id的文件，全部上传完后提交问题
        var allUploaded = true
        if (moveList.size - 1 >= 0) {
            for (i in 0..(moveList.size - 1)) {
                if (StringUtils.isNUll(moveList.get(i).askSaveFile.model.enclosureId)) {
                    var params = JSONObject()
                    var move: SendFileEntity = moveList.get(i)
                    params.put("filePath", move.filePath)
                    params.put("enclosureType", move.fileType)
                    params.put("relationType", "question")
                    params.put("relationId", questionId)
                    Log.d("resultMA", "上传文件: uploadPos->")
                    mPresenter.sendSaveFileResult(params)
                    allUploaded = false
                    break
                }
                if (i == moveList.size - 1) {
                    break
                }
            }
        }
        if (!allUploaded) {
            return
        }
        Log.d("ModifyAnswerKt12", "发送数据3")
        sendQuestionData()
    }

    // Sends the update with the question id, the current title and body, and the enclosure ids.
    // Example: entries with ids a, b and c give "a;b;c", and an empty list gives an empty string.
    // askBtn is passed along with the update request.
    fun sendQuestionData() {
        Log.d("resultMA", "提交问题: ")
        val mainJSONObject = JSONObject()
        mainJSONObject.put("id", questionId)
        mainJSONObject.put("questionName", askTitileEd.text.toString())
        mainJSONObject.put("questionDetail", askContentEd.text.toString())
        var enclosureStr = ""
        if (moveList.size - 1 >= 0) {
            for (i in 0..(moveList.size - 1)) {
                if (enclosureStr.length > 0) {
                    enclosureStr = enclosureStr + ";" + moveList.get(i).askSaveFile.model.enclosureId
                } else {
                    enclosureStr = moveList.get(i).askSaveFile.model.enclosureId
                }
                if (i == moveList.size - 1) {
                    break
                }
            }
        }
        mainJSONObject.put("enclosure", enclosureStr)
        Log.d("resultMA", "提交问题: questionName " + askTitileEd.text.toString())
        Log.d("resultMA", "提交问题: questionDetail " + askContentEd.text.toString())
        Log.d("resultMA", "提交问题:enclosure " + enclosureStr)
        //提交修改
        mPresenter.sendQuestionUpdateSelectiveByIdResult(mainJSONObject, askBtn)
    }

    // Moves the text cursor to the end of each loaded field. Each loaded enclosure becomes an
    // entry whose model carries its route and existing enclosureId, so submit treats it as already
    // uploaded. Entries are appended to moveList rather than replacing it.
    override fun showResult(b: Boolean, result: QuestionDetailsEntity) {
        //标题 详情 文件赋值
        askTitileEd.setText(result.getQuestionName())
        askTitileEd.setSelection(result.getQuestionName().length)
        askContentEd.setText(result.getQuestionDetail())
        askContentEd.setSelection(result.getQuestionDetail().length)
        if (result.getEnclosures().size - 1 >= 0) {
            for (i in 0..(result.getEnclosures().size - 1)) {
                var item = result.getEnclosures().get(i)
                val model = SendFileEntity.AskSaveFile.Model(
                        item.getEnclosureRoute(),
                        item.enclosureId
                )
                val data = SendFileEntity.AskSaveFile.ModelMap("", "")
                val video = SendFileEntity.AskSaveFile("", "", false, "", false, model, data)
                val askInsertFile = SendFileEntity(
                        "",
                        item.getEnclosureType(),
                        item.getEnclosureRoute(),
                        video
                )
                moveList.add(askInsertFile)
                if (i == result.getEnclosures().size - 1) {
                    break
                }
            }
        }
        //跟新视频图片按钮
        setAskInsertFileBtnStatus()
        moveWidgetdapter!!.setData(moveList)
    }

    // Shows the server message for a failed request in a toast; the screen stays open.
    override fun showErrorResult(b: Boolean, result: Result) {
        ToastUtil.ToastCenter(this, result.getMessage())
    }


    // Always closes the progress message first. On success it shows the result dialog, and a
    // separate thread sleeps for dialogTime before setting RESULT_OK and finishing. On failure it
    // shows the server message and leaves the screen open for another try.
    override fun showQuestionUpdateSelectiveByIdResult(bool: Boolean, result: Result) {
        mProgressDialogHandler?.obtainMessage(2)?.sendToTarget()
        mProgressDialogHandler = null
        if (bool) {
            DialogUtils.showAskResultDailog(mContext!!)
            Thread(object : Runnable {
                override fun run() {
                    Thread.sleep(BaseApplication.getInstance().dialogTime)
                    setResult(RESULT_OK)
                    mContext!!.finish()
                }
            }).start()
        } else {
            ToastUtil.ToastCenter(this, result.getMessage())
        }
    }

    // These contract callbacks for labels, inserting, invited users and deletion have no body on
    // this edit screen.
    override fun showSelectLabelByQuestionNameResult(b: Boolean, result: List<AskLabelEntity>) {
    }

    override fun showQuestionInsertSelectiveResult(b: Boolean, result: QuestionEntity) {
    }

    override fun showSelectUsersByQuestionAnswerLikedLabelResult(
            b: Boolean,
            result: List<InUserEntity>
    ) {
    }

    override fun showQaLabelInsertSelectiveResult(b: Boolean, entity: AskLabelEntity) {
    }

    override fun showDeleteSelectResult(b: Boolean, result: Result) {
    }

    // Stores the returned entity in the first entry without an enclosure id, which is the entry
    // sendFile just uploaded as long as the list has not changed in between. The chain moves on
    // only if the stored entity carries a non-empty model.enclosureId; otherwise the same entry is
    // picked again. Example: three new files give three upload round trips, then one update. On
    // failure the progress is closed and entity.view is shown in a toast.
    override fun showSaveFileResult(bool: Boolean, entity: SendFileEntity.AskSaveFile) {
        Log.d("resultMA", "提交文件:enclosure ")
        if (bool) {
            var uploadPos = -1
            if (moveList.size - 1 >= 0) {
                for (i in 0..(moveList.size - 1)) {
                    if (StringUtils.isNUll(moveList.get(i).askSaveFile.model.enclosureId)) {
                        moveList.get(i).askSaveFile = entity
                        uploadPos = i
                        break
                    }
                    if (i == moveList.size - 1) {
                        break
                    }
                }
            }
            Log.d("resultMA", "上传文件成功:upLoadFileSuccessList 数值为->")
            if (uploadPos >= 0 && uploadPos <= moveList.size - 1) {
                sendFile()
            } else {
                sendQuestionData()
            }
        } else {
            mProgressDialogHandler?.obtainMessage(2)?.sendToTarget()
            mProgressDialogHandler = null
            ToastUtil.ToastCenter(this, entity.view)
            Log.d("resultMA", "上传文件失败: 数值为->" + moveList.size)
        }
    }

    // The multi-file save callback is not used by this screen's single-file upload chain.
    override fun showSaveFilesResult(bool: Boolean, entity: SendFileEntity.AskSaveFile) {
    }

    // Passed to the progress handler; cancelling the progress runs no action here.
    var cancelListener: ProgressCancelListener = object : ProgressCancelListener {
        override fun onCancelProgress() {

        }
    }

    // Called by the adapter through StartDragListener to start a drag on the given row with the
    // helper attached in onCreate.
    override fun startDragItem(viewHolder: MoveWidgetAdapter.MoveWidgetViewHolder?) {
        itemTouchHelper!!.startDrag(viewHolder!!)
    }

    // Moving a row to the top has no action here.
    override fun toTop(viewHolder: MoveWidgetAdapter.MoveWidgetViewHolder?) {
    }

    // Dismisses the chooser dialog, then opens the picker for all media or for video only. The
    // text choice does nothing.
    var photoListener = object : PhotoInterface {
        override fun clickPhoto(dialog: Dialog) {
            dialog.dismiss()
            initPictureSelector(PictureMimeType.ofAll())
        }

        override fun clickVideo(dialog: Dialog) {
            dialog.dismiss()
            initPictureSelector(PictureMimeType.ofVideo())
        }

        override fun clickText(dialog: Dialog) {
        }
    }

    // Called by the adapter after a row is deleted; the id is ignored and only the insert button
    // is refreshed.
    var deleteInterface = object : MoveWidgetAdapter.DeleteInterface {
        override fun deletePos(id: String) {
            //跟新视频图片按钮
            setAskInsertFileBtnStatus()
        }
    }

    // Request code CHOOSE_REQUEST must match the case in onActivityResult. The picker's own maximum of 9 is
    // higher than the image and video limits used by the insert button.
    fun initPictureSelector(chooseMode: Int) {
        PictureSelector.create(this)
                .openGallery(chooseMode)// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_default_style)// 主题样式(不设置为默认样式)
                .maxSelectNum(9)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(2)// 多选
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .setOutputCameraPath(Constant.IMAGE_CACHE)// 自定义拍照保存路径
                .compress(true)// 是否压缩
                .compressMode(1)//压缩模式
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .isGif(false)// 是否显示gif图片
                .openClickSound(false)// 是否开启点击声音
                .compressGrade(4)// luban压缩档次
                .compressMaxKB(1024)
                .minimumCompressSize(500)// 小于500k的图片不压缩
                .videoSecond(300)
                .videoMaxSecond(BaseApplication.getInstance().maxVideoTime)
                //结果回调onActivityResult code
                .forResult(PictureConfig.CHOOSE_REQUEST)
    }

    // Only a successful result with the CHOOSE_REQUEST code is handled, and each selected media
    // item is turned into an attachment.
    protected override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 图片选择结果回调
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                PictureConfig.CHOOSE_REQUEST -> {
                    val selectList = PictureSelector.obtainMultipleResult(data)
                    for (item in selectList) {
                        handleLocalMedia(item)
                    }
                }
            }
        }
    }

    // Each handled item is appended as a not-yet-uploaded entry, with an empty enclosure id and
    // the original media path rather than the compressed one. Then the insert button and the
    // adapter are refreshed. Media that is neither an image nor a video is ignored.
    private fun handleLocalMedia(media: LocalMedia) {

        when (PictureMimeType.isPictureType(media.getMPictureType())) {
            PictureConfig.TYPE_IMAGE -> {
                // 图片
                LogUtils.e("TEST===> media path = " + media.getPath() + ",  compressPath = " + media.getCompressPath() + ", height = " + media.getHeight() + ", width = " + media.getWidth())
                // This TextView is built with the media path but is never added to any layout.
                val textView = TextView(this)
                textView.setText(" media path =" + media.getPath())
                val model =
                    SendFileEntity.AskSaveFile.Model(
                        "",
                        ""
                    )
                val data =
                    SendFileEntity.AskSaveFile.ModelMap(
                        "",
                        ""
                    )
                val video = SendFileEntity.AskSaveFile("", "", false, "", false, model, data)
                val askInsertFile =
                    SendFileEntity(
                        "",
                        "img",
                        media.getPath(),
                        video
                    )
                moveList.add(askInsertFile)
                //跟新视频图片按钮
                setAskInsertFileBtnStatus()
                moveWidgetdapter!!.setData(moveList)
            }
            PictureConfig.TYPE_VIDEO -> {
                //视频文件
                if (TextUtils.isEmpty(media.getPath())) {
                    return
                }
                // A video is added only if its path is non-empty and the file exists on disk;
                // otherwise it is skipped with a log message and nothing else is changed.
                if (!FileUtils.fileIsExists(media.getPath())) {
                    LogUtils.e("文件可能不存在了~")
                    return
                }
                // 视频
                LogUtils.e("TEST===> video path = " + media.getPath() + ",  compressPath = " + media.getCompressPath() + ", height = " + media.getHeight() + ", width = " + media.getWidth())
                val model =
                    SendFileEntity.AskSaveFile.Model(
                        "",
                        ""
                    )
                val data =
                    SendFileEntity.AskSaveFile.ModelMap(
                        "",
                        ""
                    )
                val video = SendFileEntity.AskSaveFile("", "", false, "", false, model, data)
                val askInsertFile =
                    SendFileEntity(
                        "",
                        "video",
                        media.getPath(),
                        video
                    )
                moveList.add(askInsertFile)

                //跟新视频图片按钮
                setAskInsertFileBtnStatus()
                moveWidgetdapter!!.setData(moveList)
            }
        }
    }
}
