/*
 * Shows one row per string in dataList using layout_userinfoquestionsitem. Binding leaves each row
 * unchanged, so only the number of rows depends on the data.
 */
package com.pelvezo.knowledge.ktview.adapters.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydavan.mall.R

public class UserInfoQuestionsRyAdapter(context: Context) : RecyclerView.Adapter<UserInfoQuestionsRyAdapter.UserInfoQUestionsViewHolder>() {

    var dataList = mutableListOf<String>()
    var context = context

    override fun onBindViewHolder(holder: UserInfoQUestionsViewHolder, position: Int) {

    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserInfoQUestionsViewHolder {
        var view = LayoutInflater.from(context).inflate(R.layout.layout_userinfoquestionsitem, parent, false)
        var viewHolder = UserInfoQUestionsViewHolder(view)
        // Marks each created holder as not recyclable, so RecyclerView does not reuse it for
        // another position.
        viewHolder.setIsRecyclable(false)
       return viewHolder
    }

    public class UserInfoQUestionsViewHolder(view: View?) : RecyclerView.ViewHolder(view!!) {

    }

    /**
     * Keeps the caller's list itself, not a copy. Later edits to it appear after the next notify
     * call.
     */
    public fun setData(data : MutableList<String>) : Unit {
        this.dataList = data
        this.notifyDataSetChanged()
    }
}
