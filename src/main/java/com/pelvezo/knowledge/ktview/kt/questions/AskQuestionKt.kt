/*
 * Runs the screen for writing and publishing a question: title, details, labels, a reward in 威币 or
 * 红包, anonymity, and up to five images and one video that can be reordered by dragging. Each field
 * is mirrored into AskQuestionDao as rows told apart by fileType ("title", "content", "reward",
 * "anonymous", "img", "video"). This lets onCreate restore a draft through addOrmLiteData before
 * the text watchers are attached. Publishing checks the form, then uploads attachments one at a
 * time: sendFile sends the first item without an enclosureId, showSaveFileResult stores the
 * returned record and calls sendFile again, and once none is left sendQuestionData builds the
 * request. After a successful insert, showQuestionInsertSelectiveResult deletes every draft row
 * and, after a delay, either closes the screen or opens InviteAnswerKt.
 */
package com.pelvezo.knowledge.ktview.kt.questions

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.ktview.BaseKt
import com.pelvezo.knowledge.ktview.adapters.AskExitQuestionRyAdapter
import com.pelvezo.knowledge.ktview.adapters.AskSignRyAdapter
import com.pelvezo.knowledge.ktview.adapters.MoveWidgetAdapter
import com.pelvezo.knowledge.ktview.entity.AskLabelEntity
import com.pelvezo.knowledge.ktview.entity.InUserEntity
import com.pelvezo.knowledge.ktview.entity.OrmLiteEntity
import com.pelvezo.knowledge.ktview.entity.SendFileEntity
import com.pelvezo.knowledge.ktview.entity.questions.QuestionEntity
import com.pelvezo.knowledge.ktview.kt.InviteAnswerKt
import com.pelvezo.knowledge.mvp.contract.AskContract
import com.pelvezo.knowledge.mvp.presenter.AskPresenter
import com.pelvezo.knowledge.net.NetBeen.Result
import com.pelvezo.knowledge.net.ProgressCancelListener
import com.pelvezo.knowledge.net.ProgressDialogHandler
import com.pelvezo.knowledge.utils.DialogUtils
import com.pelvezo.knowledge.utils.FileUtils
import com.pelvezo.knowledge.utils.ItemTouchHelperUtils
import com.pelvezo.knowledge.utils.LogUtils
import com.pelvezo.knowledge.utils.StringUtils
import com.pelvezo.knowledge.utils.ToastUtil
import com.pelvezo.knowledge.utils.interfaceutils.PhotoInterface
import com.pelvezo.knowledge.utils.interfaceutils.StartDragListener
import com.pelvezo.knowledge.utils.ormlite.AskQuestionDao
import com.pelvezo.knowledge.views.EditTextUtil
import com.pelvezo.knowledge.views.RecyclerViewSpacesItemDecoration
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.cydavan.mall.BaseApplication
import com.cydavan.mall.R
import kotlinx.android.synthetic.main.kt_ask.*

/**
 * 提问页面
 */
class AskQuestionKt : BaseKt(), AskContract.view, StartDragListener {
    // Called by MoveWidgetAdapter through the drag listener set in onCreate; it needs
    // itemTouchHelper, which is only created in onCreate.
    override fun startDragItem(holder: MoveWidgetAdapter.MoveWidgetViewHolder?) {
        itemTouchHelper!!.startDrag(holder!!)
    }

    override fun getLayoutId(): Int {
        return R.layout.kt_ask
    }

    override fun initViews() {
    }

    // Set to this in onCreate; the delayed threads in showQuestionInsertSelectiveResult finish the
    // screen and start the next one through it.
    var mContext: AskQuestionKt? = null
    var adapter: AskSignRyAdapter? = null//标签
    var exitQuestionRyAdapter: AskExitQuestionRyAdapter? = null//相似问题
    // Shown by the label adapter. It starts with one placeholder entry whose id is empty; new
    // labels go in front of it, and a label lookup by title may replace the whole list.
    var labelList = mutableListOf<AskLabelEntity>()//标签列表
    var insertLabelList = mutableListOf<AskLabelEntity>()//新增标签列表
    // Attached files in display order. Each item's id is the id of its DAO row, which
    // deleteInterface deletes by; an item counts as uploaded once askSaveFile.model.enclosureId is
    // not empty.
    var moveList = mutableListOf<SendFileEntity>()//操作列表
    var moveWidgetdapter: MoveWidgetAdapter? = null//操作内容
    var itemTouchHelper: ItemTouchHelper? = null
    var labelStr = ""
    var dao: AskQuestionDao? = null
    // Caps on attachments: at most five images and one video, so the insert button hides once the
    // list holds six items.
    val loadImgNum = 5//加载图片数量
    val loadVideoNum = 1//加载视频数量
    // Cap used by showQaLabelInsertSelectiveResult; because the placeholder is replaced last, the
    // list can end with ten real labels.
    val loadSignNum = 10//加载标签数量
    // Minimum title length, checked by both publish buttons.
    val titleStringLength = 8
    var mProgressDialogHandler: ProgressDialogHandler? = null
    // Set by whichever publish button was pressed; only showQuestionInsertSelectiveResult reads
    // it, to choose between closing the screen and opening the invite screen.
    var isInvite = false//是否邀请
    // Request code and permission list passed to requestPermissions by verifyStoragePermissions.
    private var REQUEST_EXTERNAL_STORAGE = 1
    private var PERMISSIONS_STORAGE = arrayOf(
        "android.permission.READ_EXTERNAL_STORAGE",
        "android.permission.WRITE_EXTERNAL_STORAGE")

    // Order matters here. addListener attaches the checkbox listeners before addOrmLiteData
    // restores the draft, so restoring a reward choice also writes it back to the DAO. The four
    // text watchers are attached only after the restore, so filling in saved text does not trigger
    // lookups or writes.
    @SuppressLint("WrongConstant")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = this
        dao = AskQuestionDao(this)
        askTitileEd.filters = arrayOf<InputFilter>(StringUtils.filter)
        EditTextUtil.editTextSlide(askContentEd)
        // Placeholder label with an empty id, kept last in labelList; the label code tells it
        // apart from real labels by that empty id.
        val labelEntity = AskLabelEntity("", "添加标签", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", false)
        labelList.add(labelEntity)
        //相似问题
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        askExitQuestionsRecyclerView.layoutManager = layoutManager
        exitQuestionRyAdapter = AskExitQuestionRyAdapter(this@AskQuestionKt)
        askExitQuestionsRecyclerView.adapter = exitQuestionRyAdapter

        // Labels flow left to right and wrap onto new rows.
        val layoutManager2 = FlexboxLayoutManager(mContext)
        layoutManager2.flexDirection = FlexDirection.ROW
        layoutManager2.flexWrap = FlexWrap.WRAP
        layoutManager2.alignItems = AlignItems.STRETCH
        adapter = AskSignRyAdapter(this)
        askLabelRecyclerView.layoutManager = layoutManager2
        askLabelRecyclerView.addItemDecoration(RecyclerViewSpacesItemDecoration(this, 5f, 5f))
        askLabelRecyclerView.adapter = adapter
        adapter!!.setData(labelList)
        verifyStoragePermissions()
        //悬赏数
        askWslTv.text = "现有" + BaseApplication.getInstance().useWsl + "威币"
        askRedTv.text = "现有" + BaseApplication.getInstance().useRed + "元"
        addListener()
        //拖动样式
        val layoutManager1 = LinearLayoutManager(this)
        layoutManager1.orientation = LinearLayoutManager.VERTICAL
        askInsertFileRecyclerView.layoutManager = layoutManager1
        moveWidgetdapter = MoveWidgetAdapter(this)
        moveWidgetdapter!!.setDraglistener(this)//设置拖动监听
        moveWidgetdapter!!.setData(moveList)
        moveWidgetdapter!!.addInterface(deleteInterface)
        askInsertFileRecyclerView.adapter = moveWidgetdapter
        val callback: ItemTouchHelper.Callback = ItemTouchHelperUtils.setAdapter(moveWidgetdapter!!, moveList)
        itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper!!.attachToRecyclerView(askInsertFileRecyclerView)
        // Rewrites the attachment rows in the current moveList order. Every img and video row is
        // deleted, then one row is saved per item and the item takes the value savaData returns as
        // its id, so later deletes by id hit the right row.
        val swapInterface = object : ItemTouchHelperUtils.SwapInterface {
            override fun swap() {
                val listS = mutableListOf<OrmLiteEntity>()
                for (data in dao!!.allData) {
                    if (data.fileType.equals("img") || data.fileType.equals("video")) {
                        listS.add(data)
                    }
                }
                dao!!.deleteAll(listS)
                for (model in moveList) {
                    var entity = OrmLiteEntity()
                    entity.filePath = model.filePath!!
                    entity.fileType = model.fileType
                    var id = dao!!.savaData(entity)
                    model.id = id.toString()
                }
            }
        }
        ItemTouchHelperUtils.setSwap(swapInterface)
        addOrmLiteData()
        askTitileEd.addTextChangedListener(textWatcher)
        askContentEd.addTextChangedListener(contentTextWatcher)
        askWslEd.addTextChangedListener(wslTextWatcher)
        askRedEd.addTextChangedListener(redTextWatcher)
    }

    // Rebuilds the form from the draft rows. Each single-value row fills its field, and rows of
    // every other fileType become attachments in the order allData returns them. The four flags
    // record which single-value rows exist; a missing one is saved with only its fileType, because
    // the watchers and checkbox listeners find their row by fileType and would otherwise have
    // nothing to update.
    fun addOrmLiteData() {
        var titleFlag = 0
        var contentFlag = 0
        var anonymousFlag = 0
        var rewardFlag = 0
        for (data in dao!!.allData) {
            var askSaveFile = SendFileEntity.AskSaveFile("", "", false, "", false,
                SendFileEntity.AskSaveFile.Model("", ""), SendFileEntity.AskSaveFile.ModelMap("", ""))
            var sendFileEntity = SendFileEntity(
                data.id.toString(),
                data.fileType,
                data.filePath,
                askSaveFile)
            Log.d("AskQuestionKt1", "dao!!.allData->" + data.id.toString() + " " + data.fileType + " " + data.filePath)
            when (data.fileType) {
                "title" -> {
                    //标题
                    titleFlag = 1
                    // setText runs before the title watcher is attached, so the label lookup by
                    // title is requested here directly.
                    askTitileEd.setText(data.filePath)
                    val json = JSONObject()
                    json.put("questionName", data.filePath)
                    mPresenter.sendSelectLabelByQuestionNameResult(json)
                }
                "content" -> {
                    //详情
                    contentFlag = 1
                    askContentEd.setText(data.filePath)
                }
                "reward" -> {
                    //设置是悬赏多少
                    rewardFlag = 1
                    // filePath holds the reward kind ("1" 威币, "2" 红包) and rewardType holds the
                    // amount. Checking a box fires its listener, which unchecks and clears the
                    // other kind before the amount is filled in.
                    when (data.filePath) {
                        "1" -> {//悬赏威币
                            askWslCheckBtn.isChecked = true
                            askWslEd.setText(data.rewardType)
                        }
                        "2" -> {//悬赏红包
                            askRedCheckBtn.isChecked = true
                            askRedEd.setText(data.rewardType)
                        }
                    }
                }
                "anonymous" -> {
                    anonymousFlag = 1
                    // Any value other than "1" leaves the box unchecked.
                    if (data.filePath.equals("1")) {
                        askAnonymousCheckBtn.isChecked = true
                    }
                }
                else -> {
                    // Rows of any other fileType, such as img and video, become attachment items
                    // whose id is the row id, and the insert button is recomputed after each one.
                    moveList.add(sendFileEntity)
                    setAskInsertFileBtnStatus()
                }
            }
        }
        if (titleFlag == 0) {
            var entity = OrmLiteEntity()
            entity.fileType = "title"
            dao!!.savaData(entity)
        }
        if (contentFlag == 0) {
            var entity = OrmLiteEntity()
            entity.fileType = "content"
            dao!!.savaData(entity)
        }
        if (anonymousFlag == 0) {
            var entity = OrmLiteEntity()
            entity.fileType = "anonymous"
            dao!!.savaData(entity)
        }
        if (rewardFlag == 0) {
            var entity = OrmLiteEntity()
            entity.fileType = "reward"
            dao!!.savaData(entity)
        }
        moveWidgetdapter!!.setData(moveList)
    }

    /**
     * 删除选中文件
     */
    var deleteInterface: MoveWidgetAdapter.DeleteInterface = object : MoveWidgetAdapter.DeleteInterface {
        // Deletes the DAO row whose id the adapter passes, then recomputes the insert button from
        // moveList; moveList itself is not changed by this method.
        override fun deletePos(id: String) {
            if (moveList.size > 0) {
                dao!!.deleteById(id.toInt())
            }
            setAskInsertFileBtnStatus()
        }
    }

    /**
     * 退出时保留或清除草稿
     */
    var saveInterface: SaveAskInterface = object : SaveAskInterface {
        // Keeps every draft row, so the next onCreate restores the form.
        override fun save() {
            finish()
        }

        // Deletes every draft row, attachments included, before closing.
        override fun noSave() {
            dao!!.deleteAll(dao!!.allData)
            finish()
        }
    }

    // 动态申请SD卡权限
    fun verifyStoragePermissions() {
        // Check if we have write permission
        val permission = ActivityCompat.checkSelfPermission(
            this,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)

        // When write access is missing, asks for both read and write storage access with request
        // code 1.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE)
        }
    }

    private fun addListener() {
        // Back always discards the whole draft, unlike saveInterface.save.
        askBackBtn.setOnClickListener {
            dao!!.deleteAll(dao!!.allData)
            finish()
        }
        //隐藏相似问题
        askExitQuestionsBtn.setOnClickListener {
            askExitQuestionsLayout.visibility = View.GONE
        }
        //加载图片/视频
        askInsertFileBtn.setOnClickListener {
            // Counts the current attachments to pick the picker mode and its limit. For example, 3
            // images and no video give ofAll with a limit of 2; 5 images and no video give ofVideo
            // with 1; 2 images and 1 video give ofImage with 3; 5 images and 1 video open nothing.
            var videoNum = 0
            var imgNum = 0
            for (move in moveList) {
                if (move.fileType.equals("img")) {
                    imgNum++
                }
                if (move.fileType.equals("video")) {
                    videoNum++
                }
            }
            if (videoNum < loadVideoNum) {
                if (imgNum < loadImgNum) {
                    BaseApplication.getInstance().initPictureSelector(this, PictureMimeType.ofAll(), loadImgNum - imgNum)
                } else {
                    BaseApplication.getInstance().initPictureSelector(this, PictureMimeType.ofVideo(), loadVideoNum - videoNum)
                }
            } else {
                if (imgNum < loadImgNum) {
                    BaseApplication.getInstance().initPictureSelector(this, PictureMimeType.ofImage(), loadImgNum - imgNum)
                }
            }
        }
        //发布问题
        askBtn.setOnClickListener {
            // The title must be non-empty and at least 8 characters, and the details non-empty and
            // at least 10; an empty title and a short title show the same message.
            if (!StringUtils.isEditTextContentNUll(askTitileEd)) {
                if (askTitileEd.text.length >= titleStringLength) {
                    if (StringUtils.isEditTextContentNUll(askContentEd) || askContentEd.text.length < 10) {
                        ToastUtil.ToastCenter(this@AskQuestionKt, "详细内容不能少于10字")
                        return@setOnClickListener
                    }
                } else {
                    ToastUtil.ToastCenter(this@AskQuestionKt, "标题至少" + titleStringLength + "个字")
                    return@setOnClickListener
                }
            } else {
                ToastUtil.ToastCenter(this@AskQuestionKt, "标题至少" + titleStringLength + "个字")
                return@setOnClickListener
            }
            // The join includes the placeholder's empty id, which adds only a trailing separator:
            // [A, placeholder] gives "A;", while a list holding only the placeholder gives "" and
            // the check below stops.
            var labelId = ""
            for (label in labelList) {
                if (labelId.length <= 0) {
                    labelId = label.id
                } else {
                    labelId = labelId + ";" + label.id
                }
            }
            if (StringUtils.isNUll(labelId)) {
                ToastUtil.ToastCenter(this@AskQuestionKt, "标签不能为空")
                return@setOnClickListener
            }
            // A new handler is created for each attempt; sendFile, sendQuestionData and the result
            // callbacks send their messages to it.
            mProgressDialogHandler = ProgressDialogHandler(this@AskQuestionKt, cancelListener, false)
            isInvite = false
            // Finds the first attachment without an enclosureId. With an empty moveList the range
            // 0..-1 is empty, uploadPos stays -1 and the question is sent at once.
            var uploadPos = -1
            for (i in 0..(moveList.size - 1)) {
                if (!StringUtils.isNUll(moveList[i].askSaveFile.model.enclosureId)) {
                } else {
                    uploadPos = i
                    break
                }
            }
            if (uploadPos in 0..(moveList.size - 1)) {
                sendFile()
            } else {
                sendQuestionData()
            }
        }
        //发布并邀请回答
        askAndInviteBtn.setOnClickListener {
            if (!StringUtils.isEditTextContentNUll(askTitileEd)) {
                if (askTitileEd.text.length >= titleStringLength) {
                    if (StringUtils.isEditTextContentNUll(askContentEd) || askContentEd.text.length < 10) {
                        ToastUtil.ToastCenter(this@AskQuestionKt, "详细内容不能少于10字")
                        return@setOnClickListener
                    }
                } else {
                    ToastUtil.ToastCenter(this@AskQuestionKt, "标题至少" + titleStringLength + "个字")
                    return@setOnClickListener
                }
            } else {
                ToastUtil.ToastCenter(this@AskQuestionKt, "标题至少" + titleStringLength + "个字")
                return@setOnClickListener
            }
            var labelId = ""
            for (label in labelList) {
                if (labelId.length <= 0) {
                    labelId = label.id
                } else {
                    labelId = labelId + ";" + label.id
                }
            }
            if (StringUtils.isNUll(labelId)) {
                ToastUtil.ToastCenter(this@AskQuestionKt, "标签不能为空")
                return@setOnClickListener
            }
            mProgressDialogHandler = ProgressDialogHandler(this@AskQuestionKt, cancelListener, false)
            isInvite = true
            var uploadPos = -1
            for (i in 0..(moveList.size - 1)) {
                if (!StringUtils.isNUll(moveList[i].askSaveFile.model.enclosureId)) {
                } else {
                    uploadPos = i
                    break
                }
            }
            if (uploadPos in 0..(moveList.size - 1)) {
                sendFile()
            } else {
                sendQuestionData()
            }
        }
        // Checking 威币 unchecks 红包 (its listener then runs with isChecked false), clears the 红包
        // amount and stores kind "1" in the reward row. Clearing that text fires its watcher with
        // empty text, which leaves the stored amount alone. Unchecking writes the row back
        // unchanged.
        askWslCheckBtn.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                var entity = OrmLiteEntity()
                for (data in dao!!.allData) {
                    if (data.fileType.equals("reward")) {
                        entity = data
                        break
                    }
                }
                if (isChecked) {
                    askRedCheckBtn.isChecked = false
                    askRedEd.text.clear()
                    entity.filePath = "1"
                }
                dao!!.updateData(entity)
            }
        })
        // Mirror of the 威币 listener, storing kind "2" and clearing the 威币 side.
        askRedCheckBtn.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                var entity = OrmLiteEntity()
                for (data in dao!!.allData) {
                    if (data.fileType.equals("reward")) {
                        entity = data
                        break
                    }
                }
                if (isChecked) {
                    askWslCheckBtn.isChecked = false
                    askWslEd.text.clear()
                    entity.filePath = "2"
                }
                dao!!.updateData(entity)
            }
        })

        // Any focus change, gained or lost, checks the matching box and so fires its listener.
        askRedEd.setOnFocusChangeListener(object : View.OnFocusChangeListener {

            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                askRedCheckBtn.isChecked = true
            }
        })
        askWslEd.setOnFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                askWslCheckBtn.isChecked = true
            }
        })
        // Stores "1" or "0" in the anonymous row on every toggle.
        askAnonymousCheckBtn.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                var entity = OrmLiteEntity()
                for (data in dao!!.allData) {
                    if (data.fileType.equals("anonymous")) {
                        entity = data
                        break
                    }
                }
                if (isChecked) {
                    entity.filePath = "1"
                } else {
                    entity.filePath = "0"
                }
                dao!!.updateData(entity)
            }
        })
    }

    /**
     * 添加标签请求
     */
    fun sendInsertSign(labelStr: String) {
        // Asks the server to create a label with the given name, with labelSource fixed at 2. The
        // parameter shadows the labelStr field, which stays unchanged.
        mProgressDialogHandler = ProgressDialogHandler(this, cancelListener, false)
        val json = JSONObject()
        json.put("name", labelStr)
        json.put("labelSource", 2)
        getMPresenter().sendQaLabelInsertSelectiveResult(json)

    }

    // Adds a created label unless an entry with the same id is already listed. Below ten entries
    // it goes just before the last entry, so [A, placeholder] becomes [A, new, placeholder]. At
    // ten entries it replaces the placeholder, leaving ten real labels; at ten with no placeholder
    // last, it is not added. insertLabelList records every label that is added.
    override fun showQaLabelInsertSelectiveResult(success: Boolean, entity: AskLabelEntity) {
        if (!success) {
            ToastUtil.ToastCenter(this, "新增标签失败")
            return
        }
        if (success) {
            var exit = false
            for (label in labelList) {
                if (entity.id.equals(label.id)) {
                    exit = true
                    break
                }
            }
            if (!exit) {
                if (labelList.size >= loadSignNum) {
                    if (labelList[labelList.size - 1].id.equals("")) {
                        labelList.removeAt(labelList.size - 1)
                        labelList.add(labelList.size, entity)
                        insertLabelList.add(entity)
                        adapter!!.setData(labelList)
                    }
                } else {
                    labelList.add(labelList.size - 1, entity)
                    insertLabelList.add(entity)
                    adapter!!.setData(labelList)
                }
            }
            return
        } else {
            return
        }
    }

    /**
     * 发表问题
     */
    fun sendQuestionData() {
        // Builds and sends the question; it is reached only when no attachment lacks an
        // enclosureId. A failed reward check returns before anything is sent.
        val json = JSONObject()
        json.put("questionName", askTitileEd.text.toString())//问题标题
        json.put("questionDetail", askContentEd.text.toString())//问题内容

        // Attachment ids joined by ";" in the current list order, for example "11;12"; empty when
        // there are no attachments.
        var enclosureId = ""
        for (i in 0..(moveList.size - 1)) {
            if (enclosureId.length <= 0) {
                enclosureId = moveList[i].askSaveFile.model.enclosureId
            } else {
                enclosureId = enclosureId + ";" + moveList[i].askSaveFile.model.enclosureId
            }
        }
        json.put("enclosure", enclosureId)//文件Id

        // With neither box checked, rewardType stays "" and the amount stays "0". For a checked
        // box, the amount stays "0" when StringUtils.isNormalEditTextContentNUll reports the field
        // empty. Text that is not an integer is rejected, then the amount is compared with the
        // total balance before the usable one: myWsl 100, useWsl 40 and 50 entered gives
        // "账户可用威币不足！".
        var rewardType = ""//悬赏类型 1威币2红包
        var moneyReward = "0"//悬赏数目
        if (askWslCheckBtn.isChecked) {
            if (!StringUtils.isNormalEditTextContentNUll(askWslEd)) {
                moneyReward = askWslEd.text.toString()
            }
            if (moneyReward.toIntOrNull() == null) {
                ToastUtil.ToastCenter(this, "悬赏金额格式不正确！")
                return
            }
            if (moneyReward.toInt() > BaseApplication.getInstance().myWsl) {
                ToastUtil.ToastCenter(this, "账户威币不足！")
                return
            } else if (moneyReward.toInt() > BaseApplication.getInstance().useWsl) {
                ToastUtil.ToastCenter(this, "账户可用威币不足！")
                return
            }
            rewardType = "1"
        }
        // Same checks against the 红包 balances, setting kind "2".
        if (askRedCheckBtn.isChecked) {
            if (!StringUtils.isNormalEditTextContentNUll(askRedEd)) {
                moneyReward = askRedEd.text.toString()
            }
            if (moneyReward.toIntOrNull() == null) {
                ToastUtil.ToastCenter(this, "悬赏金额格式不正确！")
                return
            }
            if (moneyReward.toInt() > BaseApplication.getInstance().myRed) {
                ToastUtil.ToastCenter(this, "账户红包不足！")
                return
            } else if (moneyReward.toInt() > BaseApplication.getInstance().useRed) {
                ToastUtil.ToastCenter(this, "账户可用红包不足！")
                return
            }
            rewardType = "2"
        }
        json.put("rewardType", rewardType)//悬赏类型
        json.put("moneyReward", moneyReward)//悬赏数目

        // Joins every label id except a trailing placeholder, e.g. [A, B, add] gives "A;B"; a full
        // list with no placeholder gives all its ids. With only the placeholder, the range is empty
        // and labelStr stays "". It is kept in a field because the invite screen receives it.
        labelStr = ""
        val labelEnd = if (labelList.lastOrNull()?.id == "") labelList.size - 1 else labelList.size
        for (i in 0 until labelEnd) {
            if (labelStr.length <= 0) {
                labelStr = labelList[i].id
            } else {
                labelStr = labelStr + ";" + labelList[i].id
            }
        }
        json.put("questionType", labelStr)//问题类型
        // Sent as "1" only while the anonymous box is checked.
        var isAnonymous = "1"
        if (!askAnonymousCheckBtn.isChecked) {
            isAnonymous = "0"
        }
        json.put("isAnonymous", isAnonymous)//是否匿名 0否1是

        Log.d("AskKt", "提交问题: questionName " + askTitileEd.text.toString())
        Log.d("AskKt", "提交问题: questionDetail " + askContentEd.text.toString())
        Log.d("AskKt", "提交问题:enclosure " + enclosureId)
        Log.d("AskKt", "提交问题: rewardType " + rewardType)
        Log.d("AskKt", "提交问题: moneyReward " + moneyReward)
        Log.d("AskKt", "提交问题: questionType " + labelStr)
        Log.d("AskKt", "提交问题: isAnonymous " + isAnonymous)
        mProgressDialogHandler!!.obtainMessage(1).sendToTarget()
        // Both branches make the same call; isInvite takes effect only when the result arrives.
        if (isInvite) {
            mPresenter.sendQuestionInsertSelectiveResult(json, askAndInviteBtn)
        } else if (!isInvite) {
            mPresenter.sendQuestionInsertSelectiveResult(json, askAndInviteBtn)
        }
    }

    // On success every draft row is deleted before the result dialog shows. The follow-up runs on
    // a new thread that sleeps for dialogTime, then either finishes or opens InviteAnswerKt with
    // the new question and the labelStr built in sendQuestionData, and then finishes.
    override fun showQuestionInsertSelectiveResult(success: Boolean, result: QuestionEntity) {
        mProgressDialogHandler!!.obtainMessage(2).sendToTarget()
        if (!success) {
            ToastUtil.ToastCenter(this@AskQuestionKt, "提交问题失败")
        } else {
            dao!!.deleteAll(dao!!.allData)
            DialogUtils.showAskResultDailog(mContext!!)
            if (!isInvite) {
                Thread(Runnable {
                    Thread.sleep(BaseApplication.getInstance().dialogTime)
                    mContext!!.finish()
                }).start()
            } else if (isInvite) {//邀请回答
                Thread(Runnable {
                    Thread.sleep(BaseApplication.getInstance().dialogTime)
                    val intent = Intent()
                    intent.putExtra("questionId", result.id)
                    intent.putExtra("questionName", result.title)
                    intent.putExtra("questionDetail", result.questionDetail)
                    intent.putExtra("questionImg", result.questionType)
                    // The user id passes through a double and an int, so a value such as 42.0 is
                    // sent as "42".
                    intent.putExtra("questionUserId", BaseApplication.getInstance().userId.toDouble().toInt().toString())
                    intent.putExtra("label", labelStr)
                    intent.setClass(mContext!!, InviteAnswerKt::class.java)
                    mContext!!.startActivity(intent)
                    mContext!!.finish()
                }).start()
            }


        }
    }

    // Continues the upload chain. The returned record goes on the first attachment still lacking
    // an enclosureId, which is the one sendFile just sent. sendFile is then called to send the
    // next one or, when none is left, to call sendQuestionData. A failure ends the chain and shows
    // entity.view.
    override fun showSaveFileResult(success: Boolean, entity: SendFileEntity.AskSaveFile) {
        if (!success) {
            mProgressDialogHandler!!.obtainMessage(2).sendToTarget()
            ToastUtil.ToastCenter(this, entity.view)
            return
        }
        var uploadPos = -1
        for (i in 0..(moveList.size - 1)) {
            if (!StringUtils.isNUll(moveList[i].askSaveFile.model.enclosureId)) {
            } else {
                moveList[i].askSaveFile = entity
                uploadPos = i
                break
            }
        }
        if (uploadPos in 0..(moveList.size - 1)) {
            sendFile()
        } else {
            sendQuestionData()
        }
    }

    // Uploads only the first attachment without an enclosureId, then stops; the reply comes back
    // through showSaveFileResult. With three items where only the first is uploaded, index 1 is
    // sent. When nothing is left to upload, sendQuestionData runs at once. relationType is
    // "question" and relationId is empty.
    fun sendFile() {
        var uploadPos = -1
        for (i in 0..(moveList.size - 1)) {
            if (!StringUtils.isNUll(moveList[i].askSaveFile.model.enclosureId)) {

            } else {
                val json = JSONObject()
                json.put("filePath", moveList[i].filePath)
                json.put("enclosureType", moveList[i].fileType)
                json.put("relationType", "question")
                json.put("relationId", "")//关系ID
                uploadPos = i
                Log.d("AskKt", "上传文件: uploadPos->")
                mProgressDialogHandler!!.obtainMessage(2).sendToTarget()
                getMPresenter().sendSaveFileResult(json)
                break
            }
        }
        if (uploadPos < 0 || uploadPos > (moveList.size - 1)) {
            sendQuestionData()
        }
    }

    /**
     * 判断加载按钮是否显示
     */
    fun setAskInsertFileBtnStatus() {
        // The button stays visible while fewer than six items are attached, and its text names
        // what can still be added. 5 images and no video show "视频", 1 video and 4 images show
        // "图片", and fewer than both limits show "视频/图片". At six items the button hides.
        if (moveList.size < loadImgNum + loadVideoNum) {
            askInsertFileBtn.visibility = View.VISIBLE
            var videoNum = 0
            var imgNum = 0
            for (move in moveList) {
                if (move.fileType.equals("img")) {
                    imgNum++
                }
                if (move.fileType.equals("video")) {
                    videoNum++
                }
            }
            if (videoNum < loadVideoNum) {
                if (imgNum < loadImgNum) {
                    askInsertFileTv.text = "视频/图片"
                } else {
                    askInsertFileTv.text = "视频"
                }
            } else {
                if (imgNum < loadImgNum) {
                    askInsertFileTv.text = "图片"
                }
            }
        } else {
            askInsertFileBtn.visibility = View.GONE
        }
    }

    // Sends message 2 and shows the server message, whether or not the call succeeded.
    override fun showSaveFilesResult(success: Boolean, entity: Result) {
        mProgressDialogHandler?.obtainMessage(2)?.sendToTarget()
        ToastUtil.ToastCenter(this, entity.message)
    }

    override fun showDeleteSelectResult(success: Boolean, result: Result) {
    }

    // The list and the adapter are replaced only on success, so a failed request keeps the labels
    // shown.
    override fun showSelectLabelByQuestionNameResult(success: Boolean, result: MutableList<AskLabelEntity>) {
        if (!success) {
            return
        }
        // The result replaces the list object, so the add-label placeholder remains only if the
        // server list holds an entry with an empty id.
        labelList = result
        adapter!!.setData(labelList)
    }

    override fun showSelectUsersByQuestionAnswerLikedLabelResult(success: Boolean, result: MutableList<InUserEntity>) {

    }

    // Refreshes the balance text from BaseApplication; the result object itself is not read.
    override fun showUserDetailResult(success: Boolean, result: Result) {
        if (success) {
            askWslTv.text = "现有" + BaseApplication.getInstance().useWsl + "威币"
            askRedTv.text = "现有" + BaseApplication.getInstance().useRed + "元"
        }
    }

    // The similar-questions panel shows only for a successful, non-empty result; the current title
    // is passed to the adapter along with it.
    override fun showSelectQuestionByConditionsResult(success: Boolean, isEnd: Boolean, result: MutableList<QuestionEntity>) {
        if (success && result.size > 0) {
            askExitQuestionsLayout.visibility = View.VISIBLE
            exitQuestionRyAdapter!!.setData(result, askTitileEd.text.toString())
        } else {
            askExitQuestionsLayout.visibility = View.GONE
        }
    }

    // Only a successful picker result is handled. Selected items are handled in order, so they
    // join moveList in selection order.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                PictureConfig.CHOOSE_REQUEST -> {
                    // 图片选择结果回调
                    val selectList = PictureSelector.obtainMultipleResult(data)
                    for (i in 0 until selectList.size) {
                        handleLocalMedia(selectList[i])
                    }
                }
            }
        }
    }

    // Each chosen file gets a DAO row first, and that row's id becomes the item id, so deleting
    // and reordering can find the row. Media of any other type are ignored.
    private fun handleLocalMedia(media: LocalMedia) {
        when (PictureMimeType.isPictureType(media.mPictureType)) {
            PictureConfig.TYPE_IMAGE -> {
                LogUtils.e("TEST===> media path = ${media.path}" + ",  compressPath = ${media.compressPath}" + ", height = ${media.height}"
                    + ", width = ${media.width}")
                val tv = TextView(this)
                tv.text = " media path =" + media.path
                var img = OrmLiteEntity()
                img.filePath = media.path!!
                img.fileType = "img"
                var imgId = dao!!.savaData(img)
                Log.d("AskQuestionKt1", "img.id->" + imgId)
                var askSaveFile = SendFileEntity.AskSaveFile("", "", false, "", false,
                    SendFileEntity.AskSaveFile.Model("", ""), SendFileEntity.AskSaveFile.ModelMap("", ""))
                var sendFileEntity = SendFileEntity(imgId.toString(), "img", media.path, askSaveFile)
                moveList.add(sendFileEntity)
                setAskInsertFileBtnStatus()
                moveWidgetdapter!!.setData(moveList)
            }
            PictureConfig.TYPE_VIDEO -> {
                // A video is skipped when its path is empty or the file no longer exists; images
                // are saved without that check.
                if (TextUtils.isEmpty(media.path)) {
                    return
                }
                if (!FileUtils.fileIsExists(media.path!!)) {
                    LogUtils.e("文件可能不存在了~")
                    return
                }
                LogUtils.e("TEST===> video path = ${media.path}" + ",  compressPath = ${media.compressPath}" + ", height = ${media.height}"
                    + ", width = ${media.width}")
                var video = OrmLiteEntity()
                video.filePath = media.path!!
                video.fileType = "video"
                var videoId = dao!!.savaData(video)
                Log.d("AskQuestionKt1", "video.id->" + videoId)
                var askSaveFile = SendFileEntity.AskSaveFile("", "", false, "", false,
                    SendFileEntity.AskSaveFile.Model("", ""), SendFileEntity.AskSaveFile.ModelMap("", ""))
                var sendFileEntity = SendFileEntity(videoId.toString(), "video", media.path, askSaveFile)
                moveList.add(sendFileEntity)
                setAskInsertFileBtnStatus()
                moveWidgetdapter!!.setData(moveList)
            }
        }
    }

    // Moving an item to the top does nothing on this screen.
    override fun toTop(holder: MoveWidgetAdapter.MoveWidgetViewHolder?) {
    }

    /**
     * 监听修改标题
     */
    var textWatcher: TextWatcher = object : TextWatcher {
        // On each change to a non-empty title, requests labels for the title and the first page of
        // similar questions (pageNo 0, 30 items), then saves the title into the title row. An
        // empty title only hides the panel, so the saved title keeps its last non-empty value.
        override fun afterTextChanged(s: Editable?) {
            val title = askTitileEd.text.toString()
            if (StringUtils.isNUll(title)) {
                askExitQuestionsLayout.visibility = View.GONE
                return
            }
            val json = JSONObject()
            json.put("questionName", title)
            getMPresenter().sendSelectLabelByQuestionNameResult(json)
            val json1 = JSONObject()
            json1.put("conditions", title)
            json1.put("pageSize", 30)
            json1.put("pageNo", 0)
            getMPresenter().sendSelectQuestionByConditionsParameter(json1)
            for (item in dao!!.allData) {
                if (item.fileType.equals("title")) {
                    item.filePath = title
                    dao!!.updateData(item)
                    break
                }
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }
    /**
     * 监听详细内容
     */
    var contentTextWatcher: TextWatcher = object : TextWatcher {
        // Saves non-empty details into the content row; clearing the field leaves the last
        // non-empty text saved.
        override fun afterTextChanged(s: Editable?) {
            val content = askContentEd.text.toString()
            if (StringUtils.isNUll(content)) {
                return
            }
            for (item in dao!!.allData) {
                if (item.fileType.equals("content")) {
                    item.filePath = content
                    Log.d("AskQuestionKt1", "更新内容-》" + item.id + " " + item.fileType + " " + item.filePath)
                    dao!!.updateData(item)
                    break
                }
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }
    /**
     * 监听悬赏威币
     */
    var wslTextWatcher: TextWatcher = object : TextWatcher {
        // Stores the amount in the reward row's rewardType, while the checkbox listeners store the
        // kind in filePath. Empty text is not saved.
        override fun afterTextChanged(s: Editable?) {
            val wsl = askWslEd.text.toString()
            if (StringUtils.isNUll(wsl)) {
                return
            }
            for (item in dao!!.allData) {
                if (item.fileType.equals("reward")) {
                    item.rewardType = wsl
                    dao!!.updateData(item)
                    break
                }
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }
    /**
     * 监听悬赏红包
     */
    var redTextWatcher: TextWatcher = object : TextWatcher {
        // Same as the 威币 watcher; both write the same rewardType field of the single reward row.
        override fun afterTextChanged(s: Editable?) {
            val red = askRedEd.text.toString()
            if (StringUtils.isNUll(red)) {
                return
            }
            for (item in dao!!.allData) {
                if (item.fileType.equals("reward")) {
                    item.rewardType = red
                    dao!!.updateData(item)
                    break
                }
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }
    /**
     * 回调方法
     */
    var cancelListener: ProgressCancelListener = object : ProgressCancelListener {
        // Cancelling the progress dialog does nothing here.
        override fun onCancelProgress() {
        }
    }
    // Choosing photo or video only dismisses the dialog; choosing text does nothing.
    var photoListener: PhotoInterface = object : PhotoInterface {
        override fun clickPhoto(dialog: Dialog) {
            dialog.dismiss()
        }

        override fun clickVideo(dialog: Dialog) {
            dialog.dismiss()
        }

        override fun clickText(dialog: Dialog) {

        }

    }
    // Created during construction with this screen as both arguments, so it is ready before
    // onCreate reaches addOrmLiteData.
    private val mPresenter: AskPresenter = AskPresenter(this, this)
    override fun getMPresenter(): AskPresenter {
        return mPresenter
    }

    // These three delegate to the default bodies in AskContract.view, chosen explicitly with
    // super<AskContract.view>.
    override fun dismissProgressDialog() {
        super<AskContract.view>.dismissProgressDialog()
    }

    override fun showProgressDialog() {
        super<AskContract.view>.showProgressDialog()
    }

    override fun showToast(text: String, context: Context, time: Int) {
        super<AskContract.view>.showToast(text, context, time)
    }
    // Callbacks for leaving the screen: save keeps the draft and noSave discards it, as
    // implemented by saveInterface.
    interface SaveAskInterface {
        fun noSave()
        fun save()
    }
}
