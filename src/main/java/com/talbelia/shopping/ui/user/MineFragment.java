/*
 * Builds the mine tab. initView binds the views, wires the row clicks and fills a one-row grid of
 * order entries; render then registers this fragment with userManager and draws the header from
 * the current user. Login and logout callbacks redraw the whole header through renderUser, while
 * avatar and nickname updates patch only their own view. Every action except support and about
 * goes through checkLogin, which opens the login screen instead when nobody is logged in. Opening
 * the profile passes along the avatar as it is currently displayed, as PNG bytes.
 */
package com.talbelia.shopping.ui.user;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.talbelia.fastdev.helper.DisplayHelper;
import com.talbelia.shopping.OrderTabType;
import com.talbelia.shopping.R;
import com.talbelia.shopping.ui.adapter.OrderFuncAdapter;
import com.talbelia.shopping.ui.mainFrame.MineViewContract;
import com.talbelia.shopping.ui.model.OrderFuncModel;
import com.talbelia.shopping.ui.order.OrderTabManagerActivity;
import com.talbelia.shopping.ui.shopaddr.ReceiverAddressActivity;
import com.shopping.core.base.BaseCoreFragment;
import com.shopping.core.helper.LanguageHelper;
import com.shopping.core.user.UserManager;
import com.shopping.serviceApi.UserInfo;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Mine tab. Logged out, the header offers login; logged in, it shows avatar, nickname and phone
 * and opens the profile. Below are the four order entries (one per OrderTabType, titled from
 * R.array.order_tabs) and the rows for addresses, support and about. The header follows login,
 * logout, nickname and avatar changes.
 */
public class MineFragment extends BaseCoreFragment<Object, MineViewContract.View> implements MineViewContract.View,
        UserManager.LoginCallbackListener, UserManager.LogoutCallbackListener, UserManager.UserInfoUpdateCallbackListener {

    /**
     * Header views, bound in initView and read by renderUser, showAvatar, avatarBytes and the user
     * callbacks.
     */
    LinearLayout statusView;
    ImageView iv_avatar;
    TextView tv_nickname;
    TextView tv_phone;
    TextView tv_login;

    /**
     * An empty Bundle is set so the fragment's arguments are never null.
     */
    public static MineFragment newInstance() {
        MineFragment fragment = new MineFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public Object initPresenter() {
        // No presenter; the tab works with userManager directly.
        return null;
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        statusView = rootView.findViewById(R.id.statusView);
        iv_avatar = rootView.findViewById(R.id.iv_avatar);
        tv_nickname = rootView.findViewById(R.id.tv_nickname);
        tv_phone = rootView.findViewById(R.id.tv_phone);
        tv_login = rootView.findViewById(R.id.tv_login);
        DisplayHelper.setStatusViewBar(context, statusView, R.color.transparent);

        rootView.findViewById(R.id.cl_user).setOnClickListener(v -> openUserInfo());
        rootView.findViewById(R.id.tv_all_order).setOnClickListener(v -> openOrders(OrderTabType.ALL));
        rootView.findViewById(R.id.tv_address).setOnClickListener(v -> {
            if (checkLogin()) {
                ReceiverAddressActivity.startReceiverAddressActivity(context, ReceiverAddressActivity.action_view);
            }
        });
        rootView.findViewById(R.id.tv_support).setOnClickListener(v -> SupportActivity.startSupportActivity(context));
        rootView.findViewById(R.id.tv_about).setOnClickListener(v -> AboatActivity.startAboatActivity(context));

        // One entry per order tab; the position is the OrderTabType value and the pager index.
        String[] titles = LanguageHelper.getStringArray(R.array.order_tabs);
        int[] icons = {R.drawable.icon_order_all, R.drawable.icon_order_paid,
                R.drawable.icon_order_waitpay, R.drawable.icon_order_received};
        List<OrderFuncModel> funcs = new ArrayList<>();
        // titles must hold at least icons.length (four) entries, or this loop throws
        // ArrayIndexOutOfBoundsException; any extra titles are ignored.
        for (int i = 0; i < icons.length; i++) {
            funcs.add(new OrderFuncModel(icons[i], titles[i]));
        }
        OrderFuncAdapter orderFuncAdapter = new OrderFuncAdapter(context, funcs);
        // Because the position doubles as the tab type, reordering icons or titles changes which
        // order tab each entry opens.
        orderFuncAdapter.setOnItemClickLitener((position, model) -> openOrders(position));
        RecyclerView rv_order_func = rootView.findViewById(R.id.rv_order_func);
        // The span count equals the number of entries, so all four sit in a single row.
        rv_order_func.setLayoutManager(new GridLayoutManager(context, icons.length));
        rv_order_func.setAdapter(orderFuncAdapter);
    }

    @Override
    protected void renderTheme() {

    }

    @Override
    public void render() {
        // Listeners added here are removed in onDestroy; renderUser then draws the header for
        // whoever is logged in now.
        userManager.addLoginCallbackListener(this);
        userManager.addLogoutCallbackListener(this);
        userManager.addUserInfoUpdateCallbackListener(this);
        renderUser();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        userManager.removeLoginCallbackListener(this);
        userManager.removeLogoutCallbackListener(this);
        userManager.removeUserInfoUpdateCallbackListener(this);
    }

    private void renderUser() {
        UserInfo userInfo = userManager.getUser();
        if (userInfo == null) {
            tv_login.setVisibility(View.VISIBLE);
            tv_nickname.setVisibility(View.GONE);
            tv_phone.setVisibility(View.GONE);
            // Clearing first cancels any pending Glide load into the view, so a late avatar cannot
            // replace the default after logout.
            Glide.with(this).clear(iv_avatar);
            iv_avatar.setImageResource(R.drawable.default_avatar);
            return;
        }
        tv_login.setVisibility(View.GONE);
        tv_nickname.setVisibility(View.VISIBLE);
        tv_phone.setVisibility(View.VISIBLE);
        tv_nickname.setText(userInfo.getNick());
        tv_phone.setText(userInfo.getPhone());
        // Normal loads keep both caches; only avatorUpdate bypasses them.
        showAvatar(userInfo.getPhoto(), false);
    }

    /**
     * A local file replaced at the same path is loaded with the caches off.
     */
    private void showAvatar(String photo, boolean skipCache) {
        // Placeholder and error both fall back to the default avatar, so a failing photo still
        // shows it; the circle crop is applied to every load.
        Glide.with(this)
                .load(photo)
                .placeholder(R.drawable.default_avatar)
                .error(R.drawable.default_avatar)
                .apply(RequestOptions.circleCropTransform()
                        .diskCacheStrategy(skipCache ? DiskCacheStrategy.NONE : DiskCacheStrategy.ALL)
                        .skipMemoryCache(skipCache))
                .into(iv_avatar);
    }

    private boolean checkLogin() {
        // Returns false after opening LoginActivity, so each caller simply skips its own action
        // when nobody is logged in.
        if (userManager.isLogin()) return true;
        LoginActivity.startLoginActivity(context, null);
        return false;
    }

    private void openUserInfo() {
        if (checkLogin()) {
            // Passes the image as currently displayed (circle-cropped), not the photo URL.
            UserInfoActivity.startUserInfoActivity(context, avatarBytes());
        }
    }

    private void openOrders(int orderTabType) {
        if (checkLogin()) {
            OrderTabManagerActivity.startOrderTabManagerActivity(context, orderTabType);
        }
    }

    /**
     * The avatar as shown, as PNG bytes; an empty array when there is none. Never null, since
     * UserInfoActivity reads its length.
     */
    private byte[] avatarBytes() {
        Drawable drawable = iv_avatar.getDrawable();
        // A drawable with no intrinsic size, such as a plain colour, cannot size a bitmap, so it
        // yields an empty array, as does an empty view.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return new byte[0];
        }
        // The bitmap takes the drawable's intrinsic size: a 200x200 avatar becomes a 200x200
        // ARGB_8888 bitmap, 160,000 bytes in memory before compression.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must match the canvas, because the drawable draws into its own bounds, not into
        // the canvas size.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 does not change the output, and the
        // transparent corners from the circle crop are kept.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    @Override
    public void loginSuccess(UserInfo user) {
        // Login and logout both redraw the whole header from userManager's current user.
        renderUser();
    }

    @Override
    public void logoutSuccess() {
        renderUser();
    }

    @Override
    public void avatorUpdate(String avatorUrl, String filePath) {
        // The header shows filePath from the device rather than avatorUrl.
        showAvatar(filePath, true);
    }

    @Override
    public void nickUpdate(String nickname) {
        // Only the nickname text changes; the rest of the header is left as it is.
        tv_nickname.setText(nickname);
    }

    @Override
    public void recvRxEvents(Object object) {

    }

    @Override
    public void netReConnected(int netType, String netName) {

    }

    @Override
    public void netDisConnected() {

    }

    @Override
    public void onFragmentFirstVisible() {

    }

    @Override
    public void onFragmentResume() {

    }

    @Override
    public void onFragmentPause() {

    }
}
