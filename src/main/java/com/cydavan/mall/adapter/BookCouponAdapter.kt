/*
 * Binds user coupons to rows that show the voucher amount, the voucher name and a validity line
 * built from the end date.
 */
package com.cydavan.mall.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cydavan.mall.R
import com.cydavan.mall.bean.UserCoupon

import java.text.ParseException
import java.text.SimpleDateFormat

class BookCouponAdapter(data: List<UserCoupon>) : BaseQuickAdapter<UserCoupon, BaseViewHolder>(R.layout.item_view_book_coupon, data) {

    private val sdf = SimpleDateFormat("yyyy年MM月dd日")
    private val sdf1 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    override fun convert(helper: BaseViewHolder, item: UserCoupon) {
        // Each coupon is assumed to carry a voucher, and !! throws when it does not.
        val bookVoucher = item.bookVoucher!!
        // The stored money is divided by 100 for display. For example, 500 shows as 5.
        helper.setText(R.id.amount, "${bookVoucher.money / 100}")
        helper.setText(R.id.coupon_name, bookVoucher.name)
        try {
            // The end date is read with the "yyyy-MM-dd HH:mm:ss" pattern and shown in the sdf
            // pattern. If parsing fails, the raw string is shown after the same prefix.
            helper.setText(R.id.time, "有效期：${sdf.format(sdf1.parse(bookVoucher.endDate))}")
        } catch (e: ParseException) {
            helper.setText(R.id.time, "有效期：${bookVoucher.endDate}")
        }
    }

}
