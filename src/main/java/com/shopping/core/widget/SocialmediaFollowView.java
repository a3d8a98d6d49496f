/*
 * Inflates a row of three social icons into this FrameLayout and sends their clicks through one
 * shared onClick, which picks a handler by view id. The call icon's handler opens a Facebook page
 * in the Facebook app when that package is installed, and in the browser otherwise.
 */
package com.shopping.core.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.talbelia.fastdev.ContextHolder;
import com.shopping.core.R;

/**
 * 关注社交平台视图：微信、qq、电话
 */

public class SocialmediaFollowView extends FrameLayout implements View.OnClickListener{
    private View mRootView;

    private ImageView iv_weixin;
    private ImageView iv_call;
    private ImageView iv_qq;

    public SocialmediaFollowView(Context context) {
        this(context, null);
    }

    public SocialmediaFollowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SocialmediaFollowView(Context context, AttributeSet attrs,
                                 int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With this view as root the layout is attached straight away, and View.inflate returns
        // the root, so mRootView is this view and the lookups below search the inflated children.
        mRootView = View.inflate(context, R.layout.layout_social_media, this);

        iv_weixin = mRootView.findViewById(R.id.iv_weixin);
        iv_call = mRootView.findViewById(R.id.iv_call);
        iv_qq = mRootView.findViewById(R.id.iv_qq);

        iv_weixin.setOnClickListener(this);
        iv_qq.setOnClickListener(this);
        iv_call.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Each view has exactly one id, so at most one of these separate checks matches and one
        // handler runs per click.
        if (v.getId() == R.id.iv_call) {
            jumpCall();
        }
        if (v.getId() == R.id.iv_weixin) {
            jumpWeixin();
        }
        if (v.getId() == R.id.iv_qq) {
            jumpQQ();
        }

    }

    private void jumpWeixin() {
    }

    private void jumpQQ() {
    }

    // Opens the page in the Facebook app if installed, otherwise in the browser
    private void jumpCall() {
        try {
            ContextHolder.getContext().getPackageManager().getPackageInfo("com.facebook.katana", 0);
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/100000000000000")));
        } catch (Exception e) {
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/examplebrand/")));
        }
    }
}
