/*
 * A profile screen showing the avatar, nickname, phone, password row and a logout action. The
 * caller passes avatar bytes in the "avator" extra, and initView decodes them into avator_bitmap
 * as a fallback for when read/write permission is missing. render calls renderUserinfo, which
 * reads the current user from userManager and, by login type, either locks the avatar and nickname
 * rows or enables them and loads a local avatar through Glide. Tapping the avatar opens
 * PictureSelector with request code 21. onActivityResult stores the returned path in
 * userPhotopath, so later renders reuse it. Logout asks for confirmation, calls the server, and on
 * either outcome clears the local session and opens the login screen.
 */
package com.talbelia.shopping.ui.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.talbelia.apemancore.net.callback.HttpRequestCallback;
import com.talbelia.apemancore.widget.TitleBarView;
import com.talbelia.fastdev.utils.BarModeColorUtils;
import com.talbelia.fastdev.widget.toast.ToastHelper;
import com.talbelia.shopping.R;
import com.ly.genjidialog.GenjiDialog;
import com.shopping.core.base.BaseCoreActivity;
import com.shopping.core.dialogFactory.ShowTipsDialog;
import com.shopping.core.helper.LanguageHelper;
import com.shopping.core.mediaselector.PictureSelector;
import com.shopping.core.permission.AppPermissions;
import com.shopping.core.serviceApi.ServiceApiManager;
import com.shopping.serviceApi.BaseResponse;
import com.shopping.serviceApi.UserInfo;

public class UserInfoActivity extends BaseCoreActivity implements TitleBarView.TitleBarEventsListenter {

    /**
     * TAG is the log tag used in onActivityResult.
     */
    private String TAG = UserInfoActivity.class.getSimpleName();
    @BindView(R.id.titlebar)
    TitleBarView titlebar;
    @BindView(R.id.st_avatar)
    SuperTextView st_avatar;
    @BindView(R.id.st_nikename)
    SuperTextView st_nikename;
    @BindView(R.id.st_account)
    SuperTextView st_account;
    @BindView(R.id.st_passwd)
    SuperTextView st_passwd;
    /*由上一页传入的头像，无读写权限时显示*/
    Bitmap avator_bitmap = null;
    /**
     * userPhotopath is null until the first render with permission or a picture result sets it.
     * Once it is set, renderUserinfo skips the permission check and loads this path directly.
     */
    String userPhotopath = null;


    /**
     * initView reads the length of these bytes, so callers must always supply the extra.
     */
    public static void startUserInfoActivity(Context context, byte[] avatarBytes) {
        Intent intent = new Intent(context, UserInfoActivity.class);
        intent.putExtra("avator", avatarBytes);
        context.startActivity(intent);
    }

    @Override
    protected void beforeSetContent() {
        super.beforeSetContent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        this.setTransparentForWindow(this);

    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_userinfo;
    }

    @Override
    public Object initPresenter() {
        return null;
    }

    @Override
    protected void renderTheme() {
        boolean useDart = themeFactory.getStatuBarUseDart();
        BarModeColorUtils.setStatusTextColor(useDart, activity);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        titlebar.setTitleBarEventsListenter(this);
        Intent intent = getIntent();
        byte[] bytes = intent.getByteArrayExtra("avator");
        // decodeByteArray returns null for bytes that are not an image. The fallback in
        // renderUserinfo then sets a null bitmap, which clears the icon.
        avator_bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    @Override
    public void render() {
        renderUserinfo();
    }

    @Override
    public void recvRxEvents(Object object) {

    }

    @Override
    public void backEvent() {
        this.finish();
    }

    @Override
    public void rightIconEvent() {

    }

    @OnClick(R.id.st_avatar)
    public void settingAvatar() {
        // Request code 21 ties the picker's result to the matching case in onActivityResult.
        PictureSelector.create(this, 21)
                .selectPicture(true, 200, 200, 1, 1);
    }

    @OnClick(R.id.st_nikename)
    public void settingNikename() {
        ModifyNicknameActivity.startModifyNicknameActivity(context);
    }

    @OnClick(R.id.st_account)
    public void myAccount() {

    }

    @OnClick(R.id.st_passwd)
    public void changePasswd() {
        ModifyPasswdActivity.openModifyPasswdActivity(context);
    }


    @OnClick(R.id.tv_logout)
    public void logout() {
        // The left button signs out and the right button cancels. Only the left action has
        // behaviour; the right one just lets the dialog close.
        new ShowTipsDialog.Builder()
                .setContext(context)
                .setTitle(null)
                .setContentTextGrivatity(Gravity.LEFT)
                .setTips_content(LanguageHelper.getString(R.string.tips_logout))
                .setLeftActionText(LanguageHelper.getString(R.string.signout))
                .setLeftActionText_color(R.color.theme_text_hint_color)
                .setRightActionText_color(R.color.theme_text_color)
                .setRightActionText(LanguageHelper.getString(R.string.cancel))
                .setFragmentManager(getSupportFragmentManager())
                .setTipsDialogEventsListener(new ShowTipsDialog.TipsDialogEventsListener() {
                    @Override
                    public void onLeftAction(GenjiDialog dialog, ShowTipsDialog d) {
                        // logout by http
                        ServiceApiManager.getInstance().logout(new HttpRequestCallback<BaseResponse>() {
                            @Override
                            public void requesting() {
                                showLoading("");
                            }

                            @Override
                            public void requestSuccess(BaseResponse data) {
                                dismissLoading();
                                ToastHelper.showShort(context, "注销成功, 请重新登录");
                                userManager.logout();
                                LoginActivity.startLoginActivity(context, null);
                                finish();
                            }

                            @Override
                            public void requestError(int code, String msg) {
                                dismissLoading();
                                ToastHelper.showShort(context, "code: " + code + '\n' +
                                        "msg: " + msg);
                                userManager.logout();
                                LoginActivity.startLoginActivity(context, null);
                                finish();
                            }
                        });
                    }

                    @Override
                    public void onRightAction(GenjiDialog dialog, ShowTipsDialog d) {

                    }
                })
                .create().show();

    }


    private void showAvator(String photopath, boolean forceFromNet) {

        // Callers pass true for the local crop file, whose contents change under the same path,
        // and false for userInfo.getPhoto(). Skipping both caches forces Glide to reread the file.
        RequestOptions requestOptions = RequestOptions.circleCropTransform()
                /*Glide 默认会缓存之前的头像，如果打开 app 时清除了相册里的图片，Glide 此时又无法读取，就会使用之前缓存的头像*/
                .diskCacheStrategy((forceFromNet? DiskCacheStrategy.NONE:DiskCacheStrategy.ALL)/*为 true 时禁止本地缓存*/)
                .skipMemoryCache(forceFromNet)/*为 true 时禁止内存缓存*/;

        // The placeholder and the error image are both default_avatar, so a null or unreadable
        // path shows the default picture.
        RequestBuilder<Drawable> requestBuilder = Glide.with(this)
                .load(photopath)
                .placeholder(R.drawable.default_avatar)
                .error(R.drawable.default_avatar);

        requestBuilder.apply(requestOptions).into(st_avatar.getRightIconIV());
    }

    private void renderUserinfo() {

        UserInfo userInfo = userManager.getUser();
        // With no logged-in user the method returns early, and the rows keep their layout defaults
        // and texts.
        if(userInfo == null)        return;
        int loginType = userInfo.getLoginType();
        // Login types other than 0, 2 and 3 match no case and only get the phone and nickname
        // texts below.
        switch (loginType) {
            case 2:
            case 3:
                // 禁止触摸事件，使控件不变灰
                st_avatar   .setOnTouchListener((View v, MotionEvent event) -> true);  // true: 禁止由系统分发的事件
                st_nikename .setOnTouchListener((View v, MotionEvent event) -> true);
                st_nikename .setRightIcon(null);
                st_passwd   .setVisibility(View.GONE);
                showAvator(userInfo.getPhoto(), false);
                break;
            case 0:
                // Case 0 resets the listeners to return false, so touches reach normal handling
                // and the rows' click handlers work.
                st_avatar.setOnTouchListener((View v, MotionEvent event) -> false);            // 可以触摸
                st_nikename.setOnTouchListener((View v, MotionEvent event) -> false);
                st_passwd.setVisibility(View.VISIBLE);
                st_nikename.setRightIcon(R.drawable.arrow_right_gray);


                // On first render, a path is built only when read/write permission is granted. It
                // is the storage path plus a fixed file name with no separator added, so the
                // storage path must already end with one. Without permission, the bitmap passed in
                // by the caller is shown instead.
                if (userPhotopath == null) {
                    boolean gotPermRW = AppPermissions.haveRWPerm(context);
                    if (gotPermRW) {
                        userPhotopath = userManager.getCropAvatorStoragePath() + "ApemanCrop_croptemp.jpg";
                        showAvator(userPhotopath, true);
                    } else
                        st_avatar.getRightIconIV().setImageBitmap(avator_bitmap);
                } else
                    showAvator(userPhotopath, true);

                break;
        }

        // These texts are set for every login type after the switch.
        st_account.setRightString(userInfo.getPhone());
        st_nikename.setRightString(userInfo.getNick());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 21: {// request_code, 必须是这个 requestCode
                // A null data intent leaves userPhotopath unchanged, and resultCode is not
                // checked.
                if (data != null) {
                    // Storing the path makes the next renderUserinfo load this picture instead of
                    // rebuilding the crop path.
                    userPhotopath = data.getStringExtra("image_Path");
                    Log.i(TAG, "userPhotopath : " + userPhotopath);

                    RequestOptions requestOptions = RequestOptions.circleCropTransform()
                            /*Glide 默认会缓存之前的头像，如果打开 app 时清除了相册里的图片，Glide 此时又无法读取，就会使用之前缓存的头像*/
                            .diskCacheStrategy(DiskCacheStrategy.NONE)/*禁止本地缓存*/
                            .skipMemoryCache(true)/*禁止内存缓存*/;
                    Glide.with(this).load(userPhotopath).apply(requestOptions).into(st_avatar.getRightIconIV());
                }
                break;
            }
        }
    }




    @Override
    public void netDisConnected() {

    }

    @Override
    public void netReConnected(int netType, String netName) {

    }
}
