/*
 * Holds a date string expected in yyyy/MM/dd form and turns it into a display label through
 * DateHelper, falling back to the raw string when the label comes back empty.
 */
package com.shopping.actioncamera.ui.cameraAlbum

import android.text.TextUtils
import android.util.Log
import com.talbelia.fastdev.utils.DateUtil
import com.shopping.core.helper.DateHelper

class DateCategory(var date: String) {


    fun getCreateFormatTime(): String {
        // An empty date returns an empty string without attempting to parse.
        if (TextUtils.isEmpty(date)) {
            return ""
        }
        val _date = DateUtil.stringToDate(date, "yyyy/MM/dd")
        val formatDate = DateHelper.getTimeStringAutoShort2(_date, false)
        Log.i("GalleyTime", "formatDate: $formatDate")
        return if (TextUtils.isEmpty(formatDate)) {
            date
        } else {
            formatDate
        }
    }

}
