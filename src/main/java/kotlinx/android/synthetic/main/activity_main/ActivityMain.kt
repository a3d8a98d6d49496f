package kotlinx.android.synthetic.main.activity_main

import android.app.Activity
import com.talbelia.fastdev.widget.ProhibitScrollableViewPager
import com.talbelia.shopping.R
import me.majiajie.pagerbottomtabstrip.PageNavigationView

/**
 * Stands in for the view accessors that the Kotlin Android Extensions compiler plugin would
 * generate for layout activity_main: each property finds its view by id.
 */
val Activity.viewPager: ProhibitScrollableViewPager
    get() = findViewById<ProhibitScrollableViewPager>(R.id.viewPager)!!

val Activity.mTab: PageNavigationView
    get() = findViewById<PageNavigationView>(R.id.mTab)!!
