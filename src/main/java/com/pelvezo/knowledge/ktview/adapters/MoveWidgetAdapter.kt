/*
 * Backs a reorderable editor list in which each SendFileEntity is shown either as an editable text
 * box or as an image or video thumbnail. onBindViewHolder chooses the row form from fileType,
 * keeps typed text written back into the entity's filePath, and wires the delete and drag handles.
 * Deletions change dataList in place and report the removed id through DeleteInterface. Touching
 * the drag handle passes the holder to StartDragListener, which the owner must set with
 * setDraglistener before any handle is touched.
 */
package com.pelvezo.knowledge.ktview.adapters

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.pelvezo.knowledge.ktview.entity.SendFileEntity
import com.pelvezo.knowledge.utils.StringUtils
import com.pelvezo.knowledge.utils.interfaceutils.StartDragListener
import com.pelvezo.knowledge.views.EditTextUtil
import com.bumptech.glide.Glide
import com.itheima.roundedimageview.RoundedImageView
import com.cydavan.mall.R

class MoveWidgetAdapter(var mContext: Context) : RecyclerView.Adapter<MoveWidgetAdapter.MoveWidgetViewHolder>() {
    class MoveWidgetViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var image: ImageView = itemView.findViewById<RoundedImageView>(R.id.moveWidgetImg)
        var ed: EditText = itemView.findViewById<EditText>(R.id.moveWidgetEd)
        var deleteBtn: ImageView = itemView.findViewById<ImageView>(R.id.moveWidgetDelete)
        var swipBtn: ImageView = itemView.findViewById<ImageView>(R.id.moveWidgetSwip)
        var layout: RelativeLayout = itemView.findViewById<RelativeLayout>(R.id.moveWidgetLayout)
        var videoBtn: ImageView = itemView.findViewById<ImageView>(R.id.moveWidgetVideoBtn)
        /**
         * Holds the text watcher that is currently attached, so a rebind can detach it before
         * attaching a new one.
         */
        var watcher: TextWatcher? = null
    }

    /**
     * setData replaces this list with the caller's mutable list, so deletions made here change the
     * caller's list too.
     */
    var dataList: MutableList<SendFileEntity> = ArrayList<SendFileEntity>()
    var deleteInterface:DeleteInterface?=null
    var mDraglistener: StartDragListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MoveWidgetViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.layout_moveitem, parent, false)
        return MoveWidgetViewHolder(view)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: MoveWidgetViewHolder, position: Int) {
        // A reused holder still carries the previous item's watcher, which would otherwise write
        // the new text into the old entry.
        holder.watcher?.let { holder.ed.removeTextChangedListener(it) }
        holder.watcher = null
        // Resets visibility to the image layout first, so a recycled row never keeps the text box
        // or video badge from its last item.
        holder.ed.visibility = View.GONE
        holder.videoBtn.visibility = View.GONE
        holder.layout.visibility = View.VISIBLE
        // For "text" rows, filePath holds the text itself, not a file path.
        if (dataList[position].fileType.equals("text")) {//编辑框
            holder.ed.visibility = View.VISIBLE
            holder.layout.visibility = View.GONE
            EditTextUtil.editTextSlide(holder.ed)
            holder.ed.setText(dataList[position].filePath)
            val watcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    val str = holder.ed.text.toString()
                    // When StringUtils.isNUll reports the text, the stored value is left as it
                    // was.
                    if (StringUtils.isNUll(str)) {
                        return
                    }
                    // The position is read at edit time, so text typed after a drag lands in the
                    // entry's new slot.
                    val p = holder.adapterPosition
                    if (p != RecyclerView.NO_POSITION) dataList[p].filePath = str
                }

            }
            holder.watcher = watcher
            holder.ed.addTextChangedListener(watcher)
        } else if (dataList[position].fileType.equals("img")) {
            Glide.with(mContext).load(dataList[position].filePath).into(holder.image)
        } else {
            holder.videoBtn.visibility = View.VISIBLE
            Glide.with(mContext).load(dataList[position].filePath).into(holder.image)
        }
        holder.deleteBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Uses the position captured at bind time, reads the id before removing the entry,
                // then redraws every row.
                val id = dataList[position].id
                dataList.removeAt(position)
                deleteInterface?.deletePos(id)
                notifyDataSetChanged()
            }

        })
        holder.swipBtn.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    mDraglistener!!.startDragItem(holder);
                }
                // Returning false does not consume the touch, so other handlers still receive it
                // after the drag has started.
                return false;
            }
        })
    }

    fun setData(data: MutableList<SendFileEntity>) {
        this.dataList = data
        notifyDataSetChanged()
    }

    fun setDraglistener(mDraglistener: StartDragListener) {
        this.mDraglistener = mDraglistener
    }

    fun addInterface(dInterface: DeleteInterface) {
        deleteInterface = dInterface
    }

    /**
     * The owner is told the id of each entry removed from the list.
     */
    interface DeleteInterface {
        fun deletePos(id:String)
    }

}
