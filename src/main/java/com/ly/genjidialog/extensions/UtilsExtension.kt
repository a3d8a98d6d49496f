/*
 * Stateless helpers in a companion object that convert dp to pixels, measure a view's natural size
 * before layout, and read the screen size from display metrics or from the window manager's
 * default display. Each helper reads only the Resources, View or Activity passed in, so they share
 * no state and can be called in any order.
 */
package com.ly.genjidialog.extensions

import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.os.Build
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.view.WindowManager

/**
 * genjidialog中使用到的一些工具类
 *
 */

class UtilsExtension {

    companion object {
        /**
         * Adding 0.5 before truncating rounds positive values to the nearest pixel: 10dp at
         * density 2.75 gives 27.5 + 0.5 = 28.0, so 28.
         */
        fun dp2px(resources: Resources, dpValue: Float): Int{
            return (dpValue * resources.displayMetrics.density + 0.5f).toInt()
        }

        /**
         * Measures with UNSPECIFIED specs so the view reports its wanted size with no parent
         * limit, which works before it is attached; returns [width, height].
         */
        fun unDisplayViewSize(view: View): IntArray {
            val result = IntArray(2)
            val widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            view.measure(widthSpec, heightSpec)
            result[0] = view.measuredWidth
            result[1] = view.measuredHeight
            return result
        }

        fun getScreenWidth(resources: Resources): Int{
            return resources.displayMetrics.widthPixels
        }

        fun getScreenHeight(resources: Resources): Int{
            return resources.displayMetrics.heightPixels
        }

        fun getScreenHeightOverStatusBar(activity: AppCompatActivity): Int {
            val wm = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            return if (wm != null) {
                val point = Point()
                // On API 17 and up getRealSize reports the full display size; older versions fall
                // back to getSize.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    wm.defaultDisplay.getRealSize(point)
                } else {
                    wm.defaultDisplay.getSize(point)
                }
                point.y
            } else {
                getScreenHeight(activity.resources)
            }
        }


    }

}
