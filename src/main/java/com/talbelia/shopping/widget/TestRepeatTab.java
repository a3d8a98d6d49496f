/*
 * A tab view that, each time onRepeat is called on it, runs the parent handling and then spins the
 * child with id icon one full turn counterclockwise over 375 ms.
 */
package com.talbelia.shopping.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;

import com.talbelia.shopping.R;

public class TestRepeatTab extends OnlyIconItemView {


    public TestRepeatTab(Context context) {
        super(context);
    }

    public TestRepeatTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TestRepeatTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    ObjectAnimator mAnimator;
    @Override
    public void onRepeat() {
        super.onRepeat();
        // The animator is built once and reused on later repeats.
        if (mAnimator == null) {
            // 设置图标转圈动画
            mAnimator = ObjectAnimator.ofFloat(findViewById(R.id.icon), "Rotation", 0, -360.0f);
            mAnimator.setDuration(375);
        }

        // A repeat that arrives while a spin is still running is ignored rather than restarting
        // it.
        if (!mAnimator.isStarted()) {
            mAnimator.start();
        }
    }
}
