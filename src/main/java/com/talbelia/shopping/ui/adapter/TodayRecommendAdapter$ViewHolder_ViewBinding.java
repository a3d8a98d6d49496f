/*
 * Connects TodayRecommendAdapter's view holder to its item layout. The imageView field is filled
 * from the view with id image, and the price, name and spec text views from their like-named ids.
 * Each view is required and type-checked, so a missing or mismatched one fails with the quoted
 * field name. unbind nulls all four fields and the target, and throws if called again.
 */
package com.talbelia.shopping.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talbelia.shopping.R;
import com.shehuan.niv.NiceImageView;

public class TodayRecommendAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TodayRecommendAdapter.ViewHolder target;

  public TodayRecommendAdapter$ViewHolder_ViewBinding(TodayRecommendAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The field name differs from the id; the quoted string names the field for error messages.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", NiceImageView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_rule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tv_rule'", TextView.class);
  }

  @Override
  public void unbind() {
    TodayRecommendAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.tv_price = null;
    target.tv_name = null;
    target.tv_rule = null;
  }
}
