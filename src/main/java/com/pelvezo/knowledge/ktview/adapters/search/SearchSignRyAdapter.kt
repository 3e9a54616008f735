/*
 * Shows question search results as single lines of text with the search key coloured. setData
 * stores the key along with the list. Each bind picks the title if it contains the key, else the
 * contents if they do, else an empty string. The first match is then coloured with the spanColor
 * resource, and a tap passes the whole QuestionEntity to
 * TextViewContentUtils.toQuestionDetailsOrAnserDetails.
 */
package com.pelvezo.knowledge.ktview.adapters.search

import android.content.Context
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
import com.pelvezo.knowledge.utils.StringUtils
import com.pelvezo.knowledge.utils.TextViewContentUtils
import com.cydavan.mall.R

/**
 * 搜索结果
 * **/
class SearchSignRyAdapter(var context: Context) : RecyclerView.Adapter<SearchSignRyAdapter.TopicViewHolder>() {
    var dataList: List<QuestionEntity> = ArrayList()
    /**
     * Holds the key from the latest setData call, and every bind searches for it.
     */
    var keyStr = ""
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_searchsignitem, parent, false)
        val courseViewHolder = TopicViewHolder(view)
        courseViewHolder.setIsRecyclable(false)
        return courseViewHolder
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: TopicViewHolder, position: Int) {
        var str: String
        // The title wins when both fields contain the key. For example, key "cat" with title "a
        // cat" and contents "cat food" shows "a cat".
        str = if (!StringUtils.isNUll(dataList[position].title) && dataList[position].title.contains(keyStr)) {
            dataList[position].title
        } else if (!StringUtils.isNUll(dataList[position].contents) && dataList[position].contents.contains(keyStr)) {
            dataList[position].contents
        } else {
            ""
        }
        // indexOf finds only the first match. For key "ab" in "xabab" it gives 1, so characters 1
        // up to 3 are coloured.
        val index = str.indexOf(keyStr)
        holder.nameTv.text = str
        // The plain text is set first, and the coloured copy replaces it only when the key's range
        // lies inside str.
        if (index >= 0 && index + keyStr.length <= str.length) {
            val foregroundColorSpan = ForegroundColorSpan(context.resources.getColor(R.color.spanColor))
            val spannableBuilder = SpannableStringBuilder(str)
            spannableBuilder.setSpan(foregroundColorSpan, index, index + keyStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            holder.nameTv.text = spannableBuilder
        }
        holder.layout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                TextViewContentUtils.toQuestionDetailsOrAnserDetails(context, dataList[position])
            }
        })
    }

    /**
     * The key is stored before notifyDataSetChanged, so rebound rows highlight the new key.
     */
    fun setData(data: List<QuestionEntity>, str: String) {
        keyStr = str
        dataList = data
        notifyDataSetChanged()
    }

    class TopicViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var nameTv: TextView = view.findViewById(R.id.searchSignItemTv)
        var layout: LinearLayout = view.findViewById(R.id.searchSignItemLayout)
    }
}
