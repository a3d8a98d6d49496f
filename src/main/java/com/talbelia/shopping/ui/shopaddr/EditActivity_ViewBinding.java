/*
 * Connects EditActivity's title bar, text field and save button to the layout by id and makes save
 * button clicks call save through a debounced listener. The listener is kept in viewSave so unbind
 * can detach it.
 */
package com.talbelia.shopping.ui.shopaddr;

import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talbelia.apemancore.widget.TitleBarView;
import com.talbelia.shopping.R;

public class EditActivity_ViewBinding implements Unbinder {
  private EditActivity target;

  private View viewSave;

  public EditActivity_ViewBinding(EditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditActivity_ViewBinding(final EditActivity target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBarView.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_save, "field 'bt_save' and method 'save'");
    target.bt_save = Utils.castView(view, R.id.bt_save, "field 'bt_save'", AppCompatButton.class);
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.save();
      }
    });
  }

  @Override
  public void unbind() {
    EditActivity target = this.target;
    // Allowed once; a second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.edit = null;
    target.bt_save = null;

    // Detaching the listener drops the view's reference to the activity through the anonymous
    // class.
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
