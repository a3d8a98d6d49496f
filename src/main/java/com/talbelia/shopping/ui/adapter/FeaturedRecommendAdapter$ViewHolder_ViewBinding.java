/*
 * Fills the view fields of FeaturedRecommendAdapter's view holder from an inflated item view and
 * clears them again on unbind. The constructor looks up each id with findRequiredViewAsType, which
 * fails, naming the quoted field, when a view is missing or has the wrong type. unbind nulls the
 * same six fields and the stored target, so a second call throws.
 */
package com.talbelia.shopping.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talbelia.shopping.R;
import com.lihang.ShadowLayout;
import com.shehuan.niv.NiceImageView;

public class FeaturedRecommendAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; this doubles as the marker that the bindings are gone.
   */
  private FeaturedRecommendAdapter.ViewHolder target;

  public FeaturedRecommendAdapter$ViewHolder_ViewBinding(FeaturedRecommendAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ShadowLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", NiceImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_rule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tv_rule'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.iv_add = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'iv_add'", ImageView.class);
  }

  @Override
  public void unbind() {
    FeaturedRecommendAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind hits the check above instead of running
    // twice.
    this.target = null;

    target.root = null;
    target.image = null;
    target.tv_name = null;
    target.tv_rule = null;
    target.tv_price = null;
    target.iv_add = null;
  }
}
