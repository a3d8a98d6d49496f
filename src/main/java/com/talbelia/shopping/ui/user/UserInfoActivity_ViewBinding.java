/*
 * Binds UserInfoActivity's views and click handlers for ButterKnife. The constructor finds five
 * required views under the source root. Four of them are stored into activity fields, and all five
 * get a debouncing click listener that calls the matching activity method. Each view is also kept
 * in a private field so unbind can detach its listener after it clears the activity's fields.
 * unbind runs once and throws on a second call.
 */
package com.talbelia.shopping.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.talbelia.apemancore.widget.TitleBarView;
import com.talbelia.shopping.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  private View avatarView;

  private View nicknameView;

  private View accountView;

  private View passwdView;

  private View logoutView;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // This single-argument form uses the window's decor view as the root for lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBarView.class);
    // findRequiredView throws when the id is absent, naming the field and handler in the message.
    // A layout missing any of the five ids fails at bind time.
    view = Utils.findRequiredView(source, R.id.st_avatar, "field 'st_avatar' and method 'settingAvatar'");
    target.st_avatar = Utils.castView(view, R.id.st_avatar, "field 'st_avatar'", SuperTextView.class);
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingAvatar();
      }
    });
    view = Utils.findRequiredView(source, R.id.st_nikename, "field 'st_nikename' and method 'settingNikename'");
    target.st_nikename = Utils.castView(view, R.id.st_nikename, "field 'st_nikename'", SuperTextView.class);
    nicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingNikename();
      }
    });
    view = Utils.findRequiredView(source, R.id.st_account, "field 'st_account' and method 'myAccount'");
    target.st_account = Utils.castView(view, R.id.st_account, "field 'st_account'", SuperTextView.class);
    accountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myAccount();
      }
    });
    view = Utils.findRequiredView(source, R.id.st_passwd, "field 'st_passwd' and method 'changePasswd'");
    target.st_passwd = Utils.castView(view, R.id.st_passwd, "field 'st_passwd'", SuperTextView.class);
    passwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePasswd();
      }
    });
    // tv_logout has no activity field, only a click handler, so the lookup description mentions
    // just the method.
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'logout'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // target is nulled before anything else, so a repeated unbind throws rather than clearing
    // views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.st_avatar = null;
    target.st_nikename = null;
    target.st_account = null;
    target.st_passwd = null;

    // The listeners are removed through the saved view references, because the activity's fields
    // were already set to null above.
    avatarView.setOnClickListener(null);
    avatarView = null;
    nicknameView.setOnClickListener(null);
    nicknameView = null;
    accountView.setOnClickListener(null);
    accountView = null;
    passwdView.setOnClickListener(null);
    passwdView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
