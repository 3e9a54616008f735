/*
 * Loads an existing answer by id, shows its text, image and video blocks as a reorderable list,
 * and submits the edited list back through the presenter. onCreate requests the answer, and
 * showResult parses its JSON content array into SendFileEntity items in moveList. That one list is
 * shared by the adapter, the drag helper and every submit step. Submitting validates the text
 * blocks, then runs a chain: sendFile uploads one pending media item, showSaveFileResult stores
 * the returned AskSaveFile and calls sendFile again, and once nothing is pending sendAnswer builds
 * the update request.
 */
package com.pelvezo.knowledge.ktview.kt.answer

import android.app.Activity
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
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.ktview.BaseKt
import com.pelvezo.knowledge.ktview.adapters.MoveWidgetAdapter
import com.pelvezo.knowledge.ktview.entity.AnswerEntity
import com.pelvezo.knowledge.ktview.entity.SendFileEntity
import com.pelvezo.knowledge.mvp.contract.ModifyAnswerContract
import com.pelvezo.knowledge.mvp.presenter.ModifyAnswerPresenter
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
import com.pelvezo.knowledge.utils.datas.DataUtils
import com.pelvezo.knowledge.utils.interfaceutils.PhotoInterface
import com.pelvezo.knowledge.utils.interfaceutils.StartDragListener
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.cydavan.mall.BaseApplication
import com.cydavan.mall.R
import kotlinx.android.synthetic.main.kt_answerquestion.*

class ModifyAnswerKt  : BaseKt() , ModifyAnswerContract.view , StartDragListener {

    // Set in onCreate and read with !! in the update result handler, including from a background
    // thread.
    var mContext:ModifyAnswerKt ?=null

    // List order is both the display order and the submission order. The drag callback gets this
    // same instance, so drags reorder it in place. Entries are only ever appended here.
    var moveList: MutableList<SendFileEntity> =  ArrayList()

    // Created in onCreate, and used with !! everywhere, so any callback that runs before onCreate
    // would throw.
    var moveWidgetdapter: MoveWidgetAdapter?=null
    var itemTouchHelper: ItemTouchHelper?=null

    // Comes from the "answerId" intent extra. It is sent as answerId when loading, as relationId
    // on each upload and as id in the final update.
    var answerId=""


    override fun getLayoutId(): Int {
        return  R.layout.kt_answerquestion
    }

    // Returns the single presenter that is built when the field is initialised.
    override fun getMPresenter(): ModifyAnswerPresenter {
        return mPresenter
    }

    override fun initViews() {

    }

    // Created only after submit validation passes. Message 1 is sent when submitting starts, and
    // message 2 on an upload error or on the update result.
    var mProgressDialogHandler: ProgressDialogHandler?=null

    // Request code for the storage permission prompt. The array lists both read and write, but
    // only write is checked before asking.
    private var REQUEST_EXTERNAL_STORAGE = 1
    private var PERMISSIONS_STORAGE = arrayOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")

    //表示对话框
    var cancelListener: ProgressCancelListener =object :ProgressCancelListener{
        override fun onCancelProgress() {

        }
    }

    // Constructed with this activity for both arguments, so it exists before onCreate runs.
    private val mPresenter: ModifyAnswerPresenter = ModifyAnswerPresenter(this,this);



    // Passed to DialogUtils.showChoosePivDialog. Each option dismisses the chooser dialog before
    // acting.
    var photoListener: PhotoInterface = object : PhotoInterface {
        override fun clickPhoto(showDialog: Dialog) {
            showDialog.dismiss()

            // Both the photo and the video option open the gallery with ofAll. handleLocalMedia
            // later sorts each pick by its real type.
            initPictureSelector(PictureMimeType.ofAll())

        }

        override fun clickVideo(showDialog: Dialog) {
            showDialog.dismiss()
            initPictureSelector(PictureMimeType.ofAll())

        }

        override fun clickText(showDialog: Dialog) {
            showDialog.dismiss()
            var model=SendFileEntity.AskSaveFile.Model("111111","1111111")
            var modelMap=SendFileEntity.AskSaveFile.ModelMap("","")
            var askSaveFile=SendFileEntity.AskSaveFile("","",false,"",
                    false,model,modelMap)
            // A new text block starts with empty text in filePath. Submission rejects it until the
            // text is at least 10 characters long.
            var sendFileEntity= SendFileEntity("","text","",askSaveFile)
            moveList.add(sendFileEntity)
            // Passes the same list back to the adapter so it redraws with the appended item.
            moveWidgetdapter!!.setData(moveList)
        }


    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext=this

        answerId=intent.getStringExtra("answerId")

        // The answer button is hidden, so the submit button is the only way to send.
        answerQuesAnswerBtn.visibility=View.GONE

        // Asks for permission without waiting for the result; the screen keeps loading either way.
        verifyStoragePermissions()

        answerQuesBackBtn.setOnClickListener(View.OnClickListener {
            finish()
        })
        addListener()

        val mLayoutManager = LinearLayoutManager(this)
        mLayoutManager!!.setOrientation(LinearLayoutManager.VERTICAL);
        answerQuesInsertFileRecyclerView.setLayoutManager(mLayoutManager);
        moveWidgetdapter = MoveWidgetAdapter(this)

        moveWidgetdapter!!.setDraglistener(this)

        moveWidgetdapter!!.setData(moveList)
        answerQuesInsertFileRecyclerView.adapter = moveWidgetdapter
        // The callback gets moveList itself, so a drag changes the order in which items are
        // uploaded and serialised.
        val callback = ItemTouchHelperUtils.setAdapter(moveWidgetdapter!!,
                moveList)
        itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper!!.attachToRecyclerView(answerQuesInsertFileRecyclerView)


        // Only answerId is filled in; questionId and lookedAnswerId go as empty strings. The reply
        // arrives in showResult.
        var jsonObject = JSONObject();
        jsonObject.put("answerId", answerId)
        jsonObject.put("questionId", "")
        jsonObject.put("lookedAnswerId", "")
        getMPresenter().sendParameter(jsonObject)

    }




    // Checks only the write permission, and if it is missing requests both. The grant result is
    // not handled in this class.
    fun verifyStoragePermissions() {
        if (ActivityCompat.checkSelfPermission(this,
                        "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE)
        }
    }

    private fun addListener(){

        answerQuesInsertFileBtn.setOnClickListener(View.OnClickListener {
            DialogUtils.showChoosePivDialog(this, photoListener)

        })


        // Validation runs first. Every text block must have at least 10 characters, and at least
        // one text block must exist. Example: [img, text "hi"] shows the length toast; [img] alone
        // shows the missing-content toast. In both cases it returns before any dialog appears.
        answerQuesSubmitBtn.setOnClickListener(View.OnClickListener {

            Log.d("ModifyAnswerKt12","文件数据开始")
            var j=-1
            var size=moveList.size-1
            var fileTypeFlag=false

            if (size >= 0) {
                for (i in 0..size) {
                    if(moveList[i].getFileType()=="text"){
                        var jsonObject=JSONObject()
                         jsonObject.put("text",moveList[i].getFilePath())
                        var text=moveList[i].getFilePath()
                        if(text!!.length<10){
                            ToastUtil.ToastCenter(this, "回答内容不能少于10字")
                            return@OnClickListener
                        }
                        fileTypeFlag=true
                    }
                }
            }

            if(!fileTypeFlag){
                ToastUtil.ToastCenter(this, "缺少回答内容")
                return@OnClickListener
            }

            // The dialog is created only after validation passes, so rejected input never shows a
            // progress dialog.
            mProgressDialogHandler=ProgressDialogHandler(this,cancelListener,false)
            mProgressDialogHandler!!.obtainMessage(1).sendToTarget()
            Log.d("ModifyAnswerKt12","文件数据-1")
            size=moveList.size-1


            if (size >= 0) {
                for (i in 0..size) {
                    // This scan also looks at text entries. Text loaded by showResult has an empty
                    // Model, so it still routes into sendFile, which skips text and falls through
                    // to sendAnswer when no media is pending.
                    if(StringUtils.isNUll(moveList[i].askSaveFile.model.enclosureId)){
                        j=i
                        break
                    }
                }
            }
            Log.d("ModifyAnswerKt12","文件数据0")

            if(j>=0 && j<moveList.size){
                Log.d("ModifyAnswerKt12","文件数据1")
                sendFile()
            }else{
                Log.d("ModifyAnswerKt12","发送数据1")
                sendAnswer()
            }

        })

    }

    // Uploads at most one file per call, the first non-text entry with an empty enclosureId, and
    // relies on showSaveFileResult to call it again. Example: with [text, img(has id), video(new),
    // img(new)], index 2 uploads first, then index 3, then sendAnswer runs.
    fun sendFile(){
        var i=-1
        var tempFlag=true
        var size=moveList.size-1
        if (size >= 0) {
            for (p in 0..size) {
                if(moveList[p].getFileType()=="text"){ //上传文件是文本，不需要检查图片id是否能存在，就执行到下一步
                    continue
                }
                if(StringUtils.isNUll(moveList[p].askSaveFile.model.enclosureId)){
                    i=p
                    tempFlag=false
                    break
                }
            }
        }


        if(!tempFlag){
            var jsonObjectParames = JSONObject()
            // filePath is the local path from the picker. enclosureType is the entry's type, "img"
            // or "video".
            jsonObjectParames.put("filePath", moveList[i].getFilePath())
            jsonObjectParames.put("enclosureType", moveList[i].getFileType())
            jsonObjectParames.put("relationType", "answer")
            jsonObjectParames.put("relationId", answerId)

            Log.d("ModifyAnswerKt1","上传文件: uploadPos->"+i)

            getMPresenter().sendSaveFileResult(jsonObjectParames)
        }else{
            Log.d("ModifyAnswerKt12","发送数据3")
            sendAnswer()
        }

    }

    // Builds content as a JSON array string of one-key objects in list order. Text uses the
    // entry's filePath, while media use the server path in askSaveFile.model.filePath. Example:
    // [text "hello world!", img] gives [{"text":"hello world!"},{"img":"<model path>"}].
    fun sendAnswer(){
        var jsonObjectParames=JSONObject()
        jsonObjectParames.put("id",answerId)
        var content=""
        var enclosure=""

        var size=moveList.size-1
        if (size >= 0) {
            for (p in 0..size) {
                Log.d("ModifyAnswerKt1","提交数据类型:  "+moveList[p].getFileType())
                Log.d("ModifyAnswerKt1","提交数据:  "+moveList[p].getFilePath())
                Log.d("ModifyAnswerKt1","位置:  "+p)
                when(moveList[p].getFileType()){
                    "text" -> { //文本
                        var jsonObject=JSONObject()
                        jsonObject.put("text",moveList[p].getFilePath())
                        var text=moveList[p].getFilePath()
                        // Repeats the 10-character check, and returns without sending the update.
                        if(text!!.length<10){
                            ToastUtil.ToastCenter(this, "回答内容不能少于10字")
                            return
                        }


                        // Commas go only between items, so an empty list ends up as "[]".
                        if(content.length<=0){
                            content=jsonObject.toJSONString()
                        }else{
                            content+=","+jsonObject.toJSONString()
                        }
                    }
                    "img" -> {
                        var jsonObject=JSONObject()
                        jsonObject.put("img",moveList[p].askSaveFile.model.filePath)
                        if(content.length<=0){
                            content=jsonObject.toJSONString()
                        }else{
                            content+=","+jsonObject.toJSONString()
                        }
                    }
                    "video" -> {
                        var jsonObject=JSONObject()
                        jsonObject.put("video",moveList[p].askSaveFile.model.filePath)
                        if(content.length<=0){
                            content=jsonObject.toJSONString()
                        }else{
                            content+=","+jsonObject.toJSONString()
                        }
                    }
                }
            }
        }
        content="["+content+"]"
        jsonObjectParames.put("content",content)





        // Joins the enclosureIds of all non-text entries with ";" in list order. Example: ids a
        // and b give "a;b". With no media the result is an empty string.
        var size2=moveList.size-1
        if (size2 >= 0) {
            for (p in 0..size2) {
                if(moveList[p].getFileType()!="text"){
                    if(enclosure.length<=0){
                        enclosure=moveList[p].askSaveFile.model.enclosureId
                    }else{
                        enclosure+=";"+moveList[p].askSaveFile.model.enclosureId
                    }
                }
            }
        }
        jsonObjectParames.put("enclosure",enclosure)





        Log.d("ModifyAnswerKt1","提交问题: answerId "+answerId)
        Log.d("ModifyAnswerKt1","提交问题: content "+content)
        Log.d("ModifyAnswerKt1","提交问题: enclosure "+enclosure)
        getMPresenter().sendModifyUpdateSelectiveByIdParameter(jsonObjectParames,answerQuesSubmitBtn)
    }


    override fun showErrorResult(success: Boolean, result: Result) {
    }

    // Fills the title from showContent, then turns each object in the content array into list
    // entries. An object that holds several keys yields one entry per key, in the order text, img,
    // video.
    override fun showResult(success: Boolean, result: AnswerEntity) {

        answerQuesTitle.text=result.showContent
        if(!StringUtils.isNUll(result.content)){
            // Each array element is cast to JSONObject, so a non-object element would throw here.
            val urlJson = JSONArray.parseArray(result.content) //第一层解析
            for (i in 0..urlJson.size - 1) {
                Log.d("ModifyAnswerKt1","解析到的数据:  "+urlJson[i].toString())
                val jsonObject = urlJson[i] as JSONObject;
                if(!StringUtils.isNUll(DataUtils.getData(jsonObject,"text"))) { //不等于空
                    var model=SendFileEntity.AskSaveFile.Model("","")
                    var modelMap=SendFileEntity.AskSaveFile.ModelMap("","")
                    var askSaveFile=SendFileEntity.AskSaveFile("","",false,"",
                            false,model,modelMap)
                    var sendFileEntity= SendFileEntity("","text",DataUtils.getData(jsonObject,"text"),askSaveFile)
                    moveList.add(sendFileEntity)
                }
                if(!StringUtils.isNUll(DataUtils.getData(jsonObject,"img"))) { //不等于空
                    var routerUrl=DataUtils.getData(jsonObject,"img")
                    var enclosureIdStr=""

                    // Matches the img route against result.enclosures. When several match, the
                    // last one wins. With no match the id stays empty, and the item is uploaded
                    // again on submit.
                    if (result.enclosures.size - 1 >= 0) {
                        for (p in 0..result.enclosures.size - 1) {
                            Log.d("ModifyAnswerKt1","解析到的附件数据: 路径 "+result.enclosures[p].enclosureRoute)
                            Log.d("ModifyAnswerKt1","解析到的附件数据: id "+result.enclosures[p].enclosureId)
                            if(routerUrl==result.enclosures[p].enclosureRoute){
                                enclosureIdStr=result.enclosures[p].enclosureId
                            }
                        }
                    }

                    // Keeping the server route and the matched id means an unchanged item is not
                    // uploaded again and keeps its path in the content.
                    var model=SendFileEntity.AskSaveFile.Model(routerUrl,enclosureIdStr)
                    var modelMap=SendFileEntity.AskSaveFile.ModelMap("","")
                    var askSaveFile=SendFileEntity.AskSaveFile("","",false,"",
                            false,model,modelMap)
                    var sendFileEntity= SendFileEntity("","img",DataUtils.getData(jsonObject,"img"),askSaveFile)
                    moveList.add(sendFileEntity)
                }
                if(!StringUtils.isNUll(DataUtils.getData(jsonObject,"video"))) { //不等于空
                    var routerUrl=DataUtils.getData(jsonObject,"video")
                    var enclosureIdStr=""

                    if (result.enclosures.size - 1 >= 0) {
                        for (p in 0..result.enclosures.size - 1) {
                            // Same route-to-id lookup as for images, with the last match winning.
                            if(routerUrl==result.enclosures[p].enclosureRoute){
                                enclosureIdStr=result.enclosures[p].enclosureId
                            }
                        }
                    }

                    var model=SendFileEntity.AskSaveFile.Model(routerUrl,enclosureIdStr)
                    var modelMap=SendFileEntity.AskSaveFile.ModelMap("","")
                    var askSaveFile=SendFileEntity.AskSaveFile("","",false,"",
                            false,model,modelMap)
                    var sendFileEntity= SendFileEntity("","video",DataUtils.getData(jsonObject,"video"),askSaveFile)
                    moveList.add(sendFileEntity)
                }
            }
        }

        // Runs once after all entries are appended, so the list redraws only once.
        moveWidgetdapter!!.setData(moveList)
    }

    override fun showSaveFilesResult(success: Boolean, entity: SendFileEntity.AskSaveFile) {

    }

    // Ends the upload chain. Items already uploaded keep their ids, so the next submit resumes
    // from the first one still pending.
    override fun showSaveFileErrorResult(success: Boolean, result: Result) {
        mProgressDialogHandler?.obtainMessage(2)?.sendToTarget()
        mProgressDialogHandler=null
        ToastUtil.ToastCenter(this@ModifyAnswerKt, result.message)
    }

    override fun showDeleteSelectResult(success: Boolean, result: Result) {
    }

    // The uploaded file's AskSaveFile goes to the first non-text entry whose enclosureId is
    // still empty. This is the entry sendFile uploaded.
    override fun showSaveFileResult(success: Boolean,  entity: SendFileEntity.AskSaveFile) {
        Log.d("ModifyAnswerKt1","上传文件成功: 数值为->")

        var i=-1
        var size=moveList.size-1
        if (size >= 0) {
            for (a in 0..size) {
                if(moveList[a].getFileType()=="text"){
                    continue
                }
                if(StringUtils.isNUll(moveList[a].askSaveFile.model.enclosureId)){
                    i=a
                    moveList[a].askSaveFile=entity
                    break
                }
            }
        }
        Log.d("ModifyAnswerKt1","上传文件成功:upLoadFileSuccessList 数值为->")

        // i is set only when an entry received the entity; the success flag is not checked.
        // sendFile then decides whether another upload or the final update comes next.
        if( i>=0 && i<=moveList.size-1){ //如果上传成功后，还存在未上传成功的数据
            Log.d("ModifyAnswerKt12","文件数据2")
            sendFile()
        }else{ //上传完成
            Log.d("ModifyAnswerKt12","发送数据2")
            sendAnswer()
        }

    }



    // Up to 9 items per pick. The request code CHOOSE_REQUEST must match the one checked in
    // onActivityResult.
    fun initPictureSelector(chooseMode:Int ) {
        // Selection mode 2 allows picking several items, and the picks arrive in onActivityResult.
        // The longest selectable video comes from BaseApplication's maxVideoTime.
        PictureSelector.create(this)
                .openGallery(chooseMode)//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_default_style)//主题样式设置 具体参考 values/styles
                .maxSelectNum(9)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(2)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .setOutputCameraPath(Constant.IMAGE_CACHE)// 自定义拍照保存路径
                .compress(true)// 是否压缩
                .compressMode(1)//系统自带 or 鲁班压缩
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .isGif(false)// 是否显示gif图片
                .openClickSound(false)// 是否开启点击声音
                .compressGrade(4)
                .compressMaxKB(1024)
                .minimumCompressSize(500)// 小于500kb的图片不压缩
                .videoSecond(300)
                .videoMaxSecond(BaseApplication.getInstance().maxVideoTime)// 显示多少秒以内的视频or音频也可适用
                .forResult(PictureConfig.CHOOSE_REQUEST)//结果回调onActivityResult code
    }

    // Only RESULT_OK with CHOOSE_REQUEST is handled. Each picked item is appended in selection
    // order.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (resultCode) {
            Activity.RESULT_OK -> when (requestCode) {
                PictureConfig.CHOOSE_REQUEST -> {
                    val selectList = PictureSelector.obtainMultipleResult(data)
                    for (i in selectList.indices) {
                        handleLocalMedia(selectList[i])
                    }
                }
            }
        }
    }

    // Images are appended without a file check. Videos are dropped if their path is empty or the
    // file no longer exists. Any other type is ignored.
    private fun handleLocalMedia(media: LocalMedia) {
        when (PictureMimeType.isPictureType(media.mPictureType)) {
            PictureConfig.TYPE_IMAGE -> {
                LogUtils.e("TEST===> media path = " + media.path + ",  compressPath = " + media.compressPath + ", height = " + media.height + ", width = " + media.width)
                var textView=TextView(this)
                textView.text=" media path =" + media.path
                var model=SendFileEntity.AskSaveFile.Model("","")
                var modelMap=SendFileEntity.AskSaveFile.ModelMap("","")
                var askSaveFile=SendFileEntity.AskSaveFile("","",false,"",
                        false,model,modelMap)
                // The entry stores the original media.path, not compressPath, and starts with an
                // empty Model so that submit will upload it.
                var sendFileEntity= SendFileEntity("","img",media.path,askSaveFile)
                moveList.add(sendFileEntity)
                moveWidgetdapter!!.setData(moveList)

            }

            PictureConfig.TYPE_VIDEO -> {
                if (TextUtils.isEmpty(media.path)) {
                    return
                }
                val isExists = media.path?.let { FileUtils.fileIsExists(it) }
                if (!isExists!!) {
                    LogUtils.e("文件可能不存在了~")
                    return
                }
                LogUtils.e("TEST===> video path = " + media.path + ",  compressPath = " + media.compressPath + ", height = " + media.height + ", width = " + media.width)
                var model=SendFileEntity.AskSaveFile.Model("","")
                var modelMap=SendFileEntity.AskSaveFile.ModelMap("","")
                var askSaveFile=SendFileEntity.AskSaveFile("","",false,"",
                        false,model,modelMap)
                // The empty Model marks this video as pending upload for sendFile.
                var sendFileEntity= SendFileEntity("","video",media.path,askSaveFile)
                moveList.add(sendFileEntity)
                moveWidgetdapter!!.setData(moveList)
            }
        }
    }

    // The dialog is dismissed first whatever the outcome. On failure the message is shown and the
    // screen stays open, so the user can submit again.
    override fun showModifyUpdateSelectiveByIdResult(success: Boolean,  result: Result){
        mProgressDialogHandler!!.obtainMessage(2).sendToTarget()

        if(!success){
            ToastUtil.ToastCenter(this@ModifyAnswerKt,result.message)
            return
        }

        DialogUtils.showAskResultDailog(mContext!!) //显示弹出框


        // The sleep runs on a separate thread, so the result dialog stays responsive. After
        // dialogTime milliseconds the activity sets RESULT_OK and finishes.
        Thread(Runnable {
            Thread.sleep(BaseApplication.getInstance().dialogTime)
            setResult(RESULT_OK)
            mContext!!.finish()
        }).start()
    }


    /************************************************上移下移*****************************************************************************/
    override fun startDragItem(holder: MoveWidgetAdapter.MoveWidgetViewHolder?) {
        // Called by the adapter when a drag handle is pressed. It hands the holder to the shared
        // ItemTouchHelper, which moves entries in moveList.
        itemTouchHelper!!.startDrag(holder!!)
    }

    // Does nothing, so the adapter's move-to-top action has no effect here.
    override fun toTop(holder: MoveWidgetAdapter.MoveWidgetViewHolder?) {
    }
    /************************************************上移下移end*****************************************************************************/
}
