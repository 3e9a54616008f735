/*
 * Builds and shows the app's popup dialogs: short result notices, a tag-entry box, an
 * answer-or-ask chooser, a save prompt, report and share sheets, and pickers for how to ask. Each
 * method inflates a layout and wires its buttons to a callback supplied by the caller. It then
 * shows the dialog and sizes its window from the screen metrics of the context. Every method casts
 * that context to Activity, so callers must pass an Activity or the cast throws. Centred notices
 * are AlertDialogs returned to the caller, while the sheets are plain Dialogs that return nothing
 * and rely on their own buttons or the receiving callback to close them.
 */
package com.pelvezo.knowledge.utils

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.text.InputFilter
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.sharesdk.sina.weibo.SinaWeibo
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.tencent.qzone.QZone
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments
import com.pelvezo.knowledge.ktview.adapters.ReportRyAdapter
import com.pelvezo.knowledge.ktview.entity.DictListByDictTypeEntity
import com.pelvezo.knowledge.ktview.kt.MainKt
import com.pelvezo.knowledge.ktview.kt.answer.AnswerDetailsKt
import com.pelvezo.knowledge.ktview.kt.answer.CommentDetailsKt
import com.pelvezo.knowledge.ktview.kt.questions.AskQuestionKt
import com.pelvezo.knowledge.utils.interfaceutils.PhotoInterface
import com.pelvezo.knowledge.views.SignDialog
import com.cydavan.mall.R
import com.cydavan.mall.util.ShareUtils

/**
 * Holds no state: each call builds a fresh dialog and keeps no reference to it after returning, so
 * closing it is up to the caller, the returned value or the listeners wired inside.
 */
object DialogUtils {
    //普通提问成功提示dialog
    fun showAskResultDailog(context: Context): AlertDialog? {
        // The builder is given no title, message or buttons; it only creates the dialog, and the
        // visible content comes entirely from the view set on the window after show().
        val dialogBuilder = AlertDialog.Builder(context)
        val view = View.inflate(
            context, R.layout.dialog_askresult, null
        )

        // show() runs before setContentView on purpose: AlertDialog installs its own layout when
        // it is first shown, so content set earlier would be replaced; setting it afterwards makes
        // the inflated view the whole dialog.
        val inter = dialogBuilder.create()
        inter.show()
        val outMetris =
            DisplayMetrics()
        (context as Activity)
            .windowManager.defaultDisplay.getMetrics(outMetris)
        val params = inter.window!!.attributes
        // Integer division runs before the multiply, so the result is rounded down to a multiple
        // of 7; e.g. width 1080 gives 1080/10*7 = 756, height 2340 gives 2340/10*3 = 702, and
        // width 1079 gives 107*7 = 749.
        params.width = outMetris.widthPixels / 10 * 7
        params.height = outMetris.heightPixels / 10 * 3
        inter.window!!.setContentView(view)
        // A transparent window background means only the inflated layout's own background is
        // drawn, with no default dialog frame behind it.
        inter.window!!.setBackgroundDrawableResource(android.R.color.transparent)

        return inter
    }



    //插入标签dialog
    fun showAskInsertSignDailog(context: AskQuestionKt): AlertDialog? {
        // Takes AskQuestionKt rather than a plain Context so the submit button can hand the
        // entered tag straight back through sendInsertSign; the result is returned typed as
        // AlertDialog.
        val dialog = SignDialog(context)

        val view = View.inflate(
            context, R.layout.dialog_askinsertsign, null
        )
        val ed = view.findViewById<EditText>(R.id.askInsertSignEd)
        // Input passes through StringUtils.filter and is then capped at 5 characters by
        // LengthFilter, so no tag longer than 5 characters can reach sendInsertSign.
        ed.filters = arrayOf(StringUtils.filter,InputFilter.LengthFilter(5))

        val cancelBtn = view.findViewById<RelativeLayout>(R.id.askInsertSignCBtn)
        val subBtn = view.findViewById<RelativeLayout>(R.id.askInsertSignSBtn)

        cancelBtn.setOnClickListener { dialog.dismiss() }

        subBtn.setOnClickListener {
           // The tag is sent only when StringUtils.isNormalEditTextContentNUll returns false for
           // the field; in both cases the dialog is dismissed, so submitting an empty box simply
           // closes it.
           if (!StringUtils.isNormalEditTextContentNUll(ed)){
               context.sendInsertSign(ed.text.toString())
           }
            dialog.dismiss()
        }

        // An EditText given through setView makes AlertDialog leave its window able to show the
        // soft keyboard; the later setContentView swaps in the real layout, whose askInsertSignEd
        // field then can take typed input.
        dialog.setView(EditText(context))
        dialog.show()
        val outMetris =
            DisplayMetrics()
        (context as Activity)
            .windowManager.defaultDisplay.getMetrics(outMetris)
        val params = dialog.window!!.attributes
        params.width = outMetris.widthPixels / 10 * 7
        params.height = outMetris.heightPixels / 10 * 3
        dialog.window!!.setContentView(view)
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)

        return dialog
    }

    //回答成功提示dialog
    fun showAnswerResultDailog(context: Context): AlertDialog? {
        val dialogBuilder = AlertDialog.Builder(context)
        val view = View.inflate(
            context, R.layout.dialog_answerresult, null
        )

        val inter = dialogBuilder.create()
        inter.show()
        val outMetris =
            DisplayMetrics()
        (context as Activity)
            .windowManager.defaultDisplay.getMetrics(outMetris)
        val params = inter.window!!.attributes
        params.width = outMetris.widthPixels / 10 * 7
        params.height = outMetris.heightPixels / 10 * 3
        inter.window!!.setContentView(view)
        inter.window!!.setBackgroundDrawableResource(android.R.color.transparent)

        return inter
    }

    //按钮弹框
    fun showAQDailog(context: Context,anqueInterface: MainKt.AnqueInterface):AlertDialog?{
        val dialogBuilder = AlertDialog.Builder(context)
        // The dialog is created before the buttons are wired so each click listener can capture it
        // and dismiss it.
        val inter = dialogBuilder.create()
        val view = View.inflate(
            context, R.layout.dialog_anque, null
        )
        val backBtn = view.findViewById<ImageView>(R.id.mainCloseAQBtn)
        val anBtn = view.findViewById<LinearLayout>(R.id.mainAnsBtn)
        val qBtn = view.findViewById<LinearLayout>(R.id.mainQueBtn)

        backBtn.setOnClickListener {
            inter.dismiss()
            anqueInterface.dialogDissmiss()
        }

        anBtn.setOnClickListener {
            // The chosen action is called first, then the dialog is dismissed, then dialogDissmiss
            // notifies the caller; all three buttons end with that same notification.
            anqueInterface.toAnswer()
            inter.dismiss()
            anqueInterface.dialogDissmiss()
        }

        qBtn.setOnClickListener {
            anqueInterface.toAsk()
            inter.dismiss()
            anqueInterface.dialogDissmiss()
        }

        inter.show()
        val outMetris =
            DisplayMetrics()
        (context as Activity)
            .windowManager.defaultDisplay.getMetrics(outMetris)
        val params = inter.window!!.attributes
        // Unlike the notices, this window takes the full screen width and height rather than 70%
        // by 30%.
        params.width = outMetris.widthPixels
        params.height = outMetris.heightPixels
        inter.window!!.setContentView(view)
        inter.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        return inter
    }

    //评论成功提示dialog
    fun showCommentResultDailog(
        context: Context,
        str: String
    ): AlertDialog? {
        val dialogBuilder = AlertDialog.Builder(context)
        val view = View.inflate(
            context, R.layout.dialog_commentresult, null
        )
        val tv = view.findViewById<TextView>(R.id.commentresultTv)
        // The caller's text becomes the notice message, so one layout serves different comment
        // results.
        tv.text = str

        val inter = dialogBuilder.create()
        inter.show()
        val outMetris =
            DisplayMetrics()
        (context as Activity)
            .windowManager.defaultDisplay.getMetrics(outMetris)
        val params = inter.window!!.attributes
        params.width = outMetris.widthPixels / 10 * 7
        params.height = outMetris.heightPixels / 10 * 3
        inter.window!!.setContentView(view)
        inter.window!!.setBackgroundDrawableResource(android.R.color.transparent)

        return inter
    }

    //提问保存提示dialog
    fun showAskSaveDailog(context: Context,saveInterface: AskQuestionKt.SaveAskInterface):AlertDialog?{
        val dialogBuilder = AlertDialog.Builder(context)
        val view = View.inflate(
            context, R.layout.dialog_asksave, null
        )
        val yesBtn = view.findViewById<RelativeLayout>(R.id.askSaveBtn)
        val noBtn = view.findViewById<RelativeLayout>(R.id.askNoSaveBtn)

        // Neither button dismisses the dialog here; SaveAskInterface gets no dialog reference, so
        // the caller has to close it through the returned AlertDialog.
        yesBtn.setOnClickListener {
            saveInterface.save()
        }

        noBtn.setOnClickListener {
            saveInterface.noSave()
        }

        val inter = dialogBuilder.create()
        inter.show()
        val outMetris =
            DisplayMetrics()
        (context as Activity)
            .windowManager.defaultDisplay.getMetrics(outMetris)
        val params = inter.window!!.attributes
        params.width = outMetris.widthPixels / 10 * 7
        params.height = outMetris.heightPixels / 10 * 3
        inter.window!!.setContentView(view)
        inter.window!!.setBackgroundDrawableResource(android.R.color.transparent)

        return inter
    }

    //评论回复成功提示dialog
    fun showCommentReplyResultDailog(context: Context): AlertDialog? {
        val dialogBuilder = AlertDialog.Builder(context)
        val view = View.inflate(
            context, R.layout.dialog_commentreplyresult, null
        )

        val inter = dialogBuilder.create()
        inter.show()
        val outMetris =
            DisplayMetrics()
        (context as Activity)
            .windowManager.defaultDisplay.getMetrics(outMetris)
        val params = inter.window!!.attributes
        params.width = outMetris.widthPixels / 10 * 7
        params.height = outMetris.heightPixels / 10 * 3
        inter.window!!.setContentView(view)
        inter.window!!.setBackgroundDrawableResource(android.R.color.transparent)

        return inter
    }

    //举报
    fun showReportDialog(
        context: AnswerDetailsKt,
        data: List<DictListByDictTypeEntity>,
        id: String,
        tipOffInterface: AnswerDetailsKt.TipOffInterface
    ) {
        // A plain Dialog with ActionSheetDialogStyle is used instead of AlertDialog, so
        // setContentView can be called before show() without being replaced.
        val dialog = Dialog(
            context, R.style.ActionSheetDialogStyle
        )
        //填充对话框的布局
        val inflate = LayoutInflater.from(context).inflate(R.layout.dialog_report, null)
        val mRecyclerView = inflate.findViewById<RecyclerView>(R.id.reportRecyclerView)
        val downBtn = inflate.findViewById<RelativeLayout>(R.id.reportDownBtn)
        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.VERTICAL
        mRecyclerView.layoutManager = manager
        // No row clicks are wired in this method; the adapter is handed the dialog, the reported
        // item id and the callback along with the list.
        val adapter = ReportRyAdapter(context, dialog, id, tipOffInterface)
        mRecyclerView.adapter = adapter
        // Rows come only from data; an empty list leaves the list with no rows and only the close
        // button does anything.
        adapter.setData(data)

        downBtn.setOnClickListener {
            dialog.dismiss()
        }

        //将布局设置给Dialog
        dialog.setContentView(inflate)
        //获取Dialog所在的窗体
        val dialogWindow = dialog.window
        //设置Dialog从窗体底部弹出
        dialogWindow!!.setGravity(Gravity.BOTTOM)
        //获得窗体的宽高
        val outMetris =
            DisplayMetrics()
        (context as Activity)
            .windowManager.defaultDisplay.getMetrics(outMetris)
        //获得窗口属性
        val lp = dialogWindow.attributes
        //设置窗口宽度为充满全屏
        lp.width = outMetris.widthPixels
        //设置距离底部的距离
        lp.y = 20
        //将属性设置给窗体
        dialogWindow.attributes = lp
        // show() comes after the gravity, width and offset are applied, so the sheet first appears
        // full width and anchored to the bottom.
        dialog.show()
    }

    //回复举报
    fun showReplayReportDialog(
        context: CommentDetailsKt,
        data: List<DictListByDictTypeEntity>,
        id: String,
        tipOffInterface: AnswerDetailsKt.TipOffInterface
    ) {
        // Same report sheet as showReportDialog, but it takes CommentDetailsKt as the context and
        // sits flush with the bottom (y = 0) instead of 20 pixels up.
        val dialog = Dialog(
            context, R.style.ActionSheetDialogStyle
        )
        //填充对话框的布局
        val inflate = LayoutInflater.from(context).inflate(R.layout.dialog_report, null)
        val mRecyclerView = inflate.findViewById<RecyclerView>(R.id.reportRecyclerView)
        val downBtn = inflate.findViewById<RelativeLayout>(R.id.reportDownBtn)
        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.VERTICAL
        mRecyclerView.layoutManager = manager
        val adapter = ReportRyAdapter(context, dialog, id, tipOffInterface)
        mRecyclerView.adapter = adapter
        adapter.setData(data)

        downBtn.setOnClickListener {
            dialog.dismiss()
        }

        //将布局设置给Dialog
        dialog.setContentView(inflate)
        //获取Dialog所在的窗体
        val dialogWindow = dialog.window
        //设置Dialog从窗体底部弹出
        dialogWindow!!.setGravity(Gravity.BOTTOM)
        //获得窗体的宽高
        val outMetris =
            DisplayMetrics()
        (context as Activity)
            .windowManager.defaultDisplay.getMetrics(outMetris)
        //获得窗口属性
        val lp = dialogWindow.attributes
        //设置窗口宽度为充满全屏
        lp.width = outMetris.widthPixels
        //设置距离底部的距离
        lp.y = 0
        //将属性设置给窗体
        dialogWindow.attributes = lp
        dialog.show()
    }

    //分享
    fun showShareDialog(context: Context) {
        // Shows dialog_share as a full-width bottom sheet with no listeners attached here and no
        // dialog returned to the caller.
        val dialog = Dialog(
            context, R.style.ActionSheetDialogStyle
        )
        //填充对话框的布局
        val inflate = LayoutInflater.from(context).inflate(R.layout.dialog_share, null)

        //将布局设置给Dialog
        dialog.setContentView(inflate)
        //获取Dialog所在的窗体
        val dialogWindow = dialog.window
        //设置Dialog从窗体底部弹出
        dialogWindow!!.setGravity(Gravity.BOTTOM)
        //获得窗体的宽高
        val outMetris =
            DisplayMetrics()
        (context as Activity)
            .windowManager.defaultDisplay.getMetrics(outMetris)
        //获得窗口属性
        val lp = dialogWindow.attributes
        //设置窗口宽度为充满全屏
        lp.width = outMetris.widthPixels
        //设置距离底部的距离
        lp.y = 0
        //将属性设置给窗体
        dialogWindow.attributes = lp
        dialog.show()
    }

    //分享
    fun showShareQDDialog(
        context: Context,
        data: List<DictListByDictTypeEntity>,
        id: String,
        tipOffInterface: AnswerDetailsKt.TipOffInterface,
        questionName: String,
        shareContent: String,
        shareImg: String,
        dataUrl: String,
        isQuestion: Boolean
    ) {
        // Combines the report list with five share targets in one bottom sheet; the report part is
        // built as in showReportDialog, and the share buttons pass the same title, content, link
        // and image to ShareUtils.
        val dialog = Dialog(
            context, R.style.ActionSheetDialogStyle
        )
        //填充对话框的布局
        val inflate = LayoutInflater.from(context).inflate(R.layout.dialog_report_share, null)
        val mRecyclerView = inflate.findViewById<RecyclerView>(R.id.reportShareRecyclerView)
        val downBtn = inflate.findViewById<RelativeLayout>(R.id.reportShareDownBtn)
        val qqBtn = inflate.findViewById<LinearLayout>(R.id.shareQQ)
        val qzoneBtn = inflate.findViewById<LinearLayout>(R.id.shareQZone)
        val wechatBtn = inflate.findViewById<LinearLayout>(R.id.shareWechat)
        val momentsBtn = inflate.findViewById<LinearLayout>(R.id.shareWechatMoments)
        val weiboBtn = inflate.findViewById<LinearLayout>(R.id.shareSinaWeibo)
        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.VERTICAL
        mRecyclerView.layoutManager = manager
        val adapter = ReportRyAdapter(context, dialog, id, tipOffInterface)
        mRecyclerView.adapter = adapter
        adapter.setData(data)

        downBtn.setOnClickListener {
            dialog.dismiss()
        }

        // Each share button logs its arguments and calls ShareUtils.share with its platform name;
        // none of them dismisses the dialog, so it stays open after sharing.
        qqBtn.setOnClickListener { v: View? ->
            Log.d(
                "shareLog",
                "QQ.NAME=" + questionName + "," + shareContent + "," + dataUrl + "," + shareImg
            )
            ShareUtils.share(
                QQ.NAME,
                questionName,
                shareContent,
                dataUrl,
                shareImg
            )
        }

        qzoneBtn.setOnClickListener { v: View? ->
            Log.d(
                "shareLog",
                "QZone.NAME=" + questionName + "," + shareContent + "," + dataUrl + "," + shareImg
            )
            ShareUtils.share(
                QZone.NAME,
                questionName,
                shareContent,
                dataUrl,
                shareImg
            )
        }

        wechatBtn.setOnClickListener { v: View? ->
            Log.d(
                "shareLog",
                "Wechat.NAME=" + questionName + "," + shareContent + "," + dataUrl + "," + shareImg
            )
            ShareUtils.share(
                Wechat.NAME,
                questionName,
                shareContent,
                dataUrl,
                shareImg
            )
        }

        momentsBtn.setOnClickListener { v: View? ->
            Log.d(
                "shareLog",
                "WechatMoments.NAME=" + questionName + "," + shareContent + "," + dataUrl + "," + shareImg
            )
            ShareUtils.share(
                WechatMoments.NAME,
                questionName,
                shareContent,
                dataUrl,
                shareImg
            )
        }

        weiboBtn.setOnClickListener { v: View? ->
            Log.d(
                "shareLog",
                "SinaWeibo.NAME=" + questionName + "," + shareContent + "," + dataUrl + "," + shareImg
            )
            // The Weibo body differs from the other platforms: for questions only, content is cut
            // to its first 20 characters when StringUtils.isNUll reports it non-empty and it is
            // longer than 20; e.g. a 35-character question text keeps characters 0 to 19, while
            // answers keep their full text.
            var content = shareContent
            if (isQuestion && !StringUtils.isNUll(shareContent) && shareContent.length > 20) {
                content = shareContent.substring(0, 20)
            }
            // The title and the possibly shortened content are each wrapped in 【】 brackets and a
            // fixed tag is appended; this built text, not shareContent, becomes the body sent to
            // Weibo.
            val text = "【$questionName】【$content】（分享自#示例应用#）"
            Log.d(
                "shareLog",
                "SinaWeibo.NAME=" + questionName + "," + text + "," + dataUrl + "," + shareImg
            )
            ShareUtils.share(SinaWeibo.NAME, questionName, text, dataUrl, shareImg)
        }

        //将布局设置给Dialog
        dialog.setContentView(inflate)
        //获取Dialog所在的窗体
        val dialogWindow = dialog.window
        //设置Dialog从窗体底部弹出
        dialogWindow!!.setGravity(Gravity.BOTTOM)
        //获得窗体的宽高
        val outMetris =
            DisplayMetrics()
        (context as Activity)
            .windowManager.defaultDisplay.getMetrics(outMetris)
        //获得窗口属性
        val lp = dialogWindow.attributes
        //设置窗口宽度为充满全屏
        lp.width = outMetris.widthPixels
        //设置距离底部的距离
        lp.y = 0
        //将属性设置给窗体
        dialogWindow.attributes = lp
        dialog.show()
    }

    //选择提问方式
    fun showChoosePivDialog(context: Context, photoListener: PhotoInterface) {
        // Centred picker with two choices; it takes the full screen width but uses CENTER gravity
        // instead of the bottom anchoring used by the report and share sheets.
        val dialog = Dialog(
            context, R.style.ActionSheetDialogStyle
        )
        //填充对话框的布局
        val inflate = LayoutInflater.from(context).inflate(R.layout.dialog_chosepicorvideo, null)
        val photoAndVideoBtn = inflate.findViewById<LinearLayout>(R.id.photoAndVideoBtn)
        val textBtn = inflate.findViewById<LinearLayout>(R.id.textBtn)

        // The dialog is handed to PhotoInterface rather than dismissed here, so the listener
        // decides whether and when the picker closes after a choice.
        photoAndVideoBtn.setOnClickListener {
            photoListener.clickPhoto(dialog)
        }

        textBtn.setOnClickListener {
            photoListener.clickText(dialog)
        }

        //将布局设置给Dialog
        dialog.setContentView(inflate)
        //获取Dialog所在的窗体
        val dialogWindow = dialog.window
        //设置Dialog在窗体中间弹出
        dialogWindow!!.setGravity(Gravity.CENTER)
        //获得窗体的宽高
        val outMetris =
            DisplayMetrics()
        (context as Activity)
            .windowManager.defaultDisplay.getMetrics(outMetris)
        //获得窗口属性
        val lp = dialogWindow.attributes
        //设置窗口宽度为充满全屏
        lp.width = outMetris.widthPixels
        lp.y = 20
        //将属性设置给窗体
        dialogWindow.attributes = lp
        dialog.show()
    }

    //选择提问方式
    fun showChoosePicEdDialog(context: Context, photoListener: PhotoInterface) {
        // Three-choice bottom sheet for picture, video or text; it uses the same PhotoInterface as
        // showChoosePivDialog plus clickVideo, and is offset 20 pixels above the bottom.
        val dialog = Dialog(
            context, R.style.ActionSheetDialogStyle
        )
        //填充对话框的布局
        val inflate = LayoutInflater.from(context).inflate(R.layout.dialog_chosepicorvideoored, null)
        val picBtn = inflate.findViewById<TextView>(R.id.btn_chosePic)
        val videoBtn = inflate.findViewById<TextView>(R.id.btn_choseVideo)
        val textBtn = inflate.findViewById<TextView>(R.id.btn_choseText)

        // As in showChoosePivDialog, no button dismisses the dialog itself; each passes it to the
        // matching PhotoInterface method.
        picBtn.setOnClickListener {
            photoListener.clickPhoto(dialog)
        }

        videoBtn.setOnClickListener {
            photoListener.clickVideo(dialog)
        }

        textBtn.setOnClickListener {
            photoListener.clickText(dialog)
        }

        //将布局设置给Dialog
        dialog.setContentView(inflate)
        //获取Dialog所在的窗体
        val dialogWindow = dialog.window
        //设置Dialog从窗体底部弹出
        dialogWindow!!.setGravity(Gravity.BOTTOM)
        //获得窗体的宽高
        val outMetris =
            DisplayMetrics()
        (context as Activity)
            .windowManager.defaultDisplay.getMetrics(outMetris)
        //获得窗口属性
        val lp = dialogWindow.attributes
        //设置窗口宽度为充满全屏
        lp.width = outMetris.widthPixels
        //设置距离底部的距离
        lp.y = 20
        //将属性设置给窗体
        dialogWindow.attributes = lp
        dialog.show()
    }
}
