/*
 * Builds widgets no screen uses yet straight from Robolectric attribute sets, as an inflater
 * would, and checks what each makes of its attributes and defaults. Each test gets a fresh bare
 * activity, and activities the widgets start are read back with nextStarted.
 */
package com.talbelia.shopping.widget;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.shopping.core.widget.SocialmediaFollowView;
import com.talbelia.shopping.R;
import com.talbelia.shopping.ShopHarness;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Widgets no screen uses yet, built from layout attributes as an inflater would build them. */
public class WidgetsFromLayoutTest extends ShopHarness {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Converts dp to pixels and rounds, to compare with sizes the widget resolved from strings
     * like "24dp"; at density 2, 24 gives 48.
     */
    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                activity.getResources().getDisplayMetrics()));
    }

    @Test
    public void myImageButtonTakesItsAttributesAndHasDefaults() {
        // Values are strings as in XML: "#ff0000" is parsed to a colour, "@drawable/bg_login" to a
        // resource reference and "24dp" to a dimension.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.mtext, "我的订单")
                .addAttribute(R.attr.mtextColor, "#ff0000")
                .addAttribute(R.attr.msrc, "@drawable/bg_login")
                .addAttribute(R.attr.msrcWidth, "24dp")
                .addAttribute(R.attr.msrcHeight, "20dp")
                .addAttribute(R.attr.mhintText, "3")
                .addAttribute(R.attr.misHorizontal, "true")
                .addAttribute(R.attr.mmarginTop, "6dp")
                .build();
        MyImageButton button = new MyImageButton(activity, attrs);
        assertEquals(LinearLayout.HORIZONTAL, button.getOrientation());
        assertEquals(button.getImageView(), button.getChildAt(0));
        assertEquals("我的订单", button.getTextView().getText().toString());
        // "#ff0000" has no alpha digits, so it is read as opaque, 0xffff0000.
        assertEquals(0xffff0000, button.getTextView().getCurrentTextColor());
        assertEquals("3", button.getHintTextView().getText().toString());
        assertEquals(dp(24), button.getImageView().getLayoutParams().width);
        assertEquals(dp(20), button.getImageView().getLayoutParams().height);
        assertEquals(dp(6), ((ViewGroup.MarginLayoutParams) button.getTextView().getLayoutParams()).topMargin);

        // An empty attribute set exposes the defaults: vertical orientation, the placeholder text,
        // a wrap_content image and a nonzero hint text size.
        MyImageButton plain = new MyImageButton(activity, Robolectric.buildAttributeSet().build());
        assertEquals(LinearLayout.VERTICAL, plain.getOrientation());
        assertEquals("输入文字", plain.getTextView().getText().toString());
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, plain.getImageView().getLayoutParams().width);
        assertTrue(plain.getHintTextView().getTextSize() > 0);
    }

    @Test
    public void customScrollViewScrollsItsContent() {
        CustomScrollView scroll = new CustomScrollView(activity, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.fillViewport, "true").build());
        assertTrue(scroll.isFillViewport());
        View content = new View(activity);
        content.setMinimumHeight(2000);
        scroll.addView(content);
        // Content 2000 high in a 500-high viewport gives a scroll range of 2000 - 500 = 1500.
        scroll.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        scroll.layout(0, 0, 300, 500);
        scroll.scrollTo(0, 700);
        assertEquals(700, scroll.getScrollY());
        // ScrollView clamps scrollTo to that range, so 5000 ends at 1500.
        scroll.scrollTo(0, 5000);
        assertEquals(1500, scroll.getScrollY());
    }

    @Test
    public void socialMediaCallIconOpensThePage() {
        SocialmediaFollowView follow = new SocialmediaFollowView(activity, Robolectric.buildAttributeSet().build());
        // Without the Facebook app installed, the icon opens an https link in the browser.
        follow.findViewById(com.shopping.core.R.id.iv_call).performClick();
        Intent browser = nextStarted();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https", browser.getData().getScheme());

        PackageInfo app = new PackageInfo();
        app.packageName = "com.facebook.katana";
        // After a package of that name is installed through the shadow package manager, the next
        // click on the same view opens an fb: link. So the view checks for the app at click time,
        // not when it is built.
        shadowOf(app().getPackageManager()).installPackage(app);
        follow.findViewById(com.shopping.core.R.id.iv_call).performClick();
        assertEquals("fb", nextStarted().getData().getScheme());
    }
}
