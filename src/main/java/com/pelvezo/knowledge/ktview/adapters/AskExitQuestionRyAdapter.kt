/*
 * Shows search results for questions whose title or body contains a keyword, with the first match
 * tinted, and opens the question's detail screen on tap. The owning AskQuestionKt screen calls
 * setData with the result list and the keyword, which replaces both and redraws every row. Each
 * row's text is rebuilt from keyStr at bind time, so both must be set together before binding.
 */
package com.pelvezo.knowledge.ktview.adapters

import android.content.Intent
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelvezo.knowledge.ktview.entity.questions.QuestionEntity
import com.pelvezo.knowledge.ktview.kt.questions.AskQuestionKt
import com.pelvezo.knowledge.ktview.kt.questions.QuestionsDetailsKt
import com.pelvezo.knowledge.utils.StringUtils
import com.cydavan.mall.R

class AskExitQuestionRyAdapter(var context: AskQuestionKt): RecyclerView.Adapter<AskExitQuestionRyAdapter.AskSignViewHolder>() {
    var dataList: MutableList<QuestionEntity> = mutableListOf()
    var keyStr = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AskSignViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_askexititem, parent, false)
        val holder = AskSignViewHolder(view)
        // Marking the holder non-recyclable keeps it out of the shared recycled pool.
        holder.setIsRecyclable(false)
        return holder
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: AskSignViewHolder, position: Int) {
        val entity = dataList[position]
        var questionStr = ""
        // The title wins when both fields match. If neither matches, questionStr stays empty and
        // the row shows no question text. An empty keyStr matches any non-null title, since
        // contains("") is true.
        if(!StringUtils.isNUll(entity.title) && entity.title.contains(keyStr)) {
            questionStr = dataList[position].title
        } else if(!StringUtils.isNUll(dataList[position].contents) && dataList[position].contents.contains(keyStr)) {
            questionStr = dataList[position].contents
        }
        // Only the first occurrence is found. For title "how to cook rice" and key "cook", i is 7
        // and the span covers indices 7 to 11.
        var i = questionStr.indexOf(keyStr)
        holder.questionTv.text = questionStr
        // 高亮关键字
        if( i >= 0 && keyStr.length+i <= questionStr.length) {
            val redSpan = ForegroundColorSpan(context.resources.getColor(R.color.topLayoutColor))
            val builder = SpannableStringBuilder(questionStr)
            builder.setSpan(redSpan, i, keyStr.length + i, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            holder.questionTv.text = builder
        }
        // For leftNums 3 and rightNums 5 the line reads "3回答 · 5关注".
        holder.answerNumTv.text = entity.leftNums.toString() + "回答 · " + entity.rightNums.toString() + "关注"
        // The entity is captured per row, so each click sends that row's questionId, userId and
        // unreadAnswer to QuestionsDetailsKt.
        holder.layout.setOnClickListener {
            val intent = Intent()
            intent.putExtra("questionId", entity.questionId)
            intent.putExtra("userId", entity.userId)
            intent.putExtra("unreadAnswer", entity.unreadAnswer)
            intent.setClass(context, QuestionsDetailsKt::class.java)
            context.startActivity(intent)
        }
    }

    class AskSignViewHolder(view: View): RecyclerView.ViewHolder(view) {
        var questionTv: TextView = view.findViewById(R.id.askExitItemQuestionTv)
        var answerNumTv: TextView = view.findViewById(R.id.askExitItemAnswerTv)
        var layout: LinearLayout = view.findViewById(R.id.askExitItemQuestionLayout)
    }

    fun setData(data: MutableList<QuestionEntity>, str: String) {
        keyStr = str
        dataList = data
        notifyDataSetChanged()
    }
}
