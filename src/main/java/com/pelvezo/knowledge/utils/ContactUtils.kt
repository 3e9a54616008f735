package com.pelvezo.knowledge.utils

import android.content.Context
import android.provider.ContactsContract

object ContactUtils {

    /**
     * 取得手机内所有号码
     */
    fun getAllContacts(context: Context): List<String> {
        val list = ArrayList<String>()
        // query may return null, in which case the !! throws.
        val cursor = context.contentResolver.query(ContactsContract.Contacts.CONTENT_URI
                , null
                , null
                , null
                , null)
        while (cursor!!.moveToNext()) {
            //获取联系人ID
            val contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID))
            // One phone query per contact, filtered by that contact's _ID.
            val phones = context.contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI
                    , null
                    , ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + contactId
                    , null
                    , null)
            //获取联系人手机号
            while (phones!!.moveToNext()) {
                val phone = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                // Only dashes and spaces are removed, e.g. "12-34 56" becomes "123456"; duplicate
                // numbers are kept, so the list may repeat entries.
                val phoneStr = phone.replace("-", "").replace(" ", "")
                list.add(phoneStr)
            }
            phones.close()
        }
        cursor.close()
        return list
    }
}
