/*
 * Connects AddShopAddressActivity's view fields to the layout and routes clicks to its methods.
 * The constructor looks up the title bar and six views by id, stores them in the activity's
 * fields, and attaches a DebouncingOnClickListener to each of the six: the four rows, the switch
 * and the save button. The private view fields keep those six views so that unbind can remove
 * their listeners. Unbind clears the activity's fields and every listener.
 */
package com.talbelia.shopping.ui.shopaddr;

import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.talbelia.apemancore.widget.TitleBarView;
import com.talbelia.shopping.R;

public class AddShopAddressActivity_ViewBinding implements Unbinder {
  private AddShopAddressActivity target;

  /**
   * Kept only so unbind can detach the listener; the activity's own field is cleared separately.
   */
  private View viewReceiver;

  private View viewPhone;

  private View viewArea;

  private View viewDetailAddress;

  private View viewSwitch;

  private View viewSave;

  /**
   * Uses the window's decor view as the search root, so every id must be somewhere in the
   * activity's content.
   */
  public AddShopAddressActivity_ViewBinding(AddShopAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView fails when an id is absent from the layout, and its description string names
   * the field and method in that error. Each click handler is debounced, so rapid repeated taps do
   * not run the same action twice.
   */
  public AddShopAddressActivity_ViewBinding(final AddShopAddressActivity target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBarView.class);
    view = Utils.findRequiredView(source, R.id.st_receiver, "field 'st_receiver' and method 'addReceiver'");
    target.st_receiver = Utils.castView(view, R.id.st_receiver, "field 'st_receiver'", SuperTextView.class);
    viewReceiver = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.addReceiver();
      }
    });
    view = Utils.findRequiredView(source, R.id.st_phone, "field 'st_phone' and method 'addPhone'");
    target.st_phone = Utils.castView(view, R.id.st_phone, "field 'st_phone'", SuperTextView.class);
    viewPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.addPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.st_area, "field 'st_area' and method 'addArea'");
    target.st_area = Utils.castView(view, R.id.st_area, "field 'st_area'", SuperTextView.class);
    viewArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.addArea();
      }
    });
    view = Utils.findRequiredView(source, R.id.st_detail_address, "field 'st_detail_address' and method 'addDetailAddress'");
    target.st_detail_address = Utils.castView(view, R.id.st_detail_address, "field 'st_detail_address'", SuperTextView.class);
    viewDetailAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.addDetailAddress();
      }
    });
    // The switch image is bound like the rows; its click calls setDefaultReceiver, which reads and
    // replaces this view's drawable.
    view = Utils.findRequiredView(source, R.id.switch_btn, "field 'switch_btn' and method 'setDefaultReceiver'");
    target.switch_btn = Utils.castView(view, R.id.switch_btn, "field 'switch_btn'", ImageView.class);
    viewSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setDefaultReceiver();
      }
    });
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
    AddShopAddressActivity target = this.target;
    // Unbinding is allowed once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.st_receiver = null;
    target.st_phone = null;
    target.st_area = null;
    target.st_detail_address = null;
    target.switch_btn = null;
    target.bt_save = null;

    // Removing the listeners drops the anonymous classes' references to the activity held by the
    // views.
    viewReceiver.setOnClickListener(null);
    viewReceiver = null;
    viewPhone.setOnClickListener(null);
    viewPhone = null;
    viewArea.setOnClickListener(null);
    viewArea = null;
    viewDetailAddress.setOnClickListener(null);
    viewDetailAddress = null;
    viewSwitch.setOnClickListener(null);
    viewSwitch = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
