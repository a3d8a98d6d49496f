/*
 * Lets the user fill in or change a receiving address and sends it to the server through
 * ServiceApiManager. Started with an address in the intent, the screen is in edit mode: it
 * prefills the four rows, and the switch can mark the address as default on the server at once.
 * Started without one, it creates a new address. Each row opens a ThemeInputDialog whose result is
 * written back into the row, and checkEnable then decides whether save is allowed. On a successful
 * request the saved address goes back to the caller under "receiveAddressBody" with RESULT_OK.
 */
package com.talbelia.shopping.ui.shopaddr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.allen.library.SuperTextView;
import com.talbelia.apemancore.net.callback.HttpRequestCallback;
import com.talbelia.apemancore.widget.TitleBarView;
import com.talbelia.fastdev.utils.BarModeColorUtils;
import com.talbelia.shopping.R;
import com.talbelia.shopping.dialog.ThemeInputDialog;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.ly.genjidialog.GenjiDialog;
import com.shopping.core.base.BaseCoreActivity;
import com.shopping.core.serviceApi.ServiceApiManager;
import com.shopping.serviceApi.AddAddressData;
import com.shopping.serviceApi.ReceiveAddressBody;

public class AddShopAddressActivity extends BaseCoreActivity implements TitleBarView.TitleBarEventsListenter {
    private String TAG = AddShopAddressActivity.class.getSimpleName();
    //init views
    TitleBarView titlebar;
    //收货人信息
    SuperTextView st_receiver;
    SuperTextView st_phone;
    SuperTextView st_area;
    SuperTextView st_detail_address;

    //设为默认地址
    ImageView switch_btn;

    AppCompatButton bt_save;

    /**
     * Set only in initView when an address arrived in the intent; save uses it to pick the edit or
     * add request, and setDefaultReceiver uses it to decide on the immediate server call.
     */
    boolean isEditMode=false;
    /**
     * Null in add mode. In edit mode its id is reused by save, and setDefaultReceiver sets its
     * default flag after the server confirms.
     */
    ReceiveAddressBody intentReceiveAddressBody;
    /**
     * Pass null for body to open the screen in add mode. The extra key must match the one initView
     * reads back with getSerializableExtra.
     */
    public static Intent getDataIntent(Context context,ReceiveAddressBody body) {
        Intent mIntent = new Intent(context, AddShopAddressActivity.class);
        mIntent.putExtra("receiveAddressBody", body);
        return mIntent;
    }


    @Override
    protected void beforeSetContent() {
        super.beforeSetContent();
        // The layout flags exist from API 19 on and let the content draw under the status bar,
        // which setTransparentForWindow then makes transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        //设置全屏沉浸状态栏
        setTransparentForWindow(this);
    }

    @Override
    protected void renderTheme() {
        BarModeColorUtils.setStatusTextColor(themeFactory.getStatuBarUseDart(), activity);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_add_shopaddr;

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        titlebar.setTitleBarEventsListenter(this);

        //update or add mode,handle initial
        Intent intent=getIntent();
        // Returns null when the screen was started without the extra, which leaves isEditMode
        // false.
        intentReceiveAddressBody=(ReceiveAddressBody)intent.getSerializableExtra("receiveAddressBody");
        if (intentReceiveAddressBody !=null){
            //update mode
            st_phone.setRightString(intentReceiveAddressBody.getMobilePhone());
            st_receiver.setRightString(intentReceiveAddressBody.getReceiverName());
            st_area.setRightString(intentReceiveAddressBody.getArea());
            st_detail_address.setRightString(intentReceiveAddressBody.getDetailAddr());
            // The switch icon is the only record of the default choice; setDefaultReceiver and
            // save read it back from the drawable.
            if (intentReceiveAddressBody.getDefault()){
                switch_btn.setImageResource(R.drawable.switch_on);
            }else {
                switch_btn.setImageResource(R.drawable.switch_off);
            }
            isEditMode=true;
        }
        // Runs after the prefill, so edit mode with all four rows filled starts with save enabled,
        // while add mode starts with it disabled.
        checkEnable();
    }

    @Override
    public void render() {

    }

    @Override
    public void recvRxEvents(Object rxEvents) {

    }

    @Override
    public void netDisConnected() {

    }

    @Override
    public void netReConnected(int netType, String netTypeName) {

    }

    @Override
    public Object initPresenter() {
        // No presenter is used; requests go straight through ServiceApiManager.
        return null;
    }

    @Override
    public void backEvent() {
        finish();
    }

    @Override
    public void rightIconEvent() {

    }

    /**
     * Each row editor shows an input dialog with its own title. The callback writes the text into
     * the row and rechecks the save button, so the button always matches the current row contents.
     */
    public void addReceiver(){
        new ThemeInputDialog.Builder()
                .setContext(this)
                .setDismiss(true)
                .setTitle("编辑收货人")
                .setFragmentManager(getSupportFragmentManager())
                .setEventsListener(new ThemeInputDialog.EventsListener() {
                    @Override
                    public void getInputText(GenjiDialog genjiDialog, String name) {
                        st_receiver.setRightString(name);
                        checkEnable();
                    }
                }).create().show();
    }

    public void addPhone(){
        new ThemeInputDialog.Builder()
                .setContext(this)
                .setDismiss(true)
                .setTitle("编辑联系电话")
                .setFragmentManager(getSupportFragmentManager())
                .setEventsListener(new ThemeInputDialog.EventsListener() {
                    @Override
                    public void getInputText(GenjiDialog genjiDialog, String phone) {
                        st_phone.setRightString(phone);
                        checkEnable();
                    }
                }).create().show();
    }

    public void addArea(){
        new ThemeInputDialog.Builder()
                .setContext(this)
                .setDismiss(true)
                .setTitle("编辑地区")
                .setFragmentManager(getSupportFragmentManager())
                .setEventsListener(new ThemeInputDialog.EventsListener() {
                    @Override
                    public void getInputText(GenjiDialog genjiDialog, String area) {
                        st_area.setRightString(area);
                        checkEnable();
                    }
                }).create().show();
    }

    public void addDetailAddress(){
        new ThemeInputDialog.Builder()
                .setContext(this)
                .setDismiss(true)
                .setTitle("编辑详细地址")
                .setFragmentManager(getSupportFragmentManager())
                .setEventsListener(new ThemeInputDialog.EventsListener() {
                    @Override
                    public void getInputText(GenjiDialog genjiDialog, String address) {
                        st_detail_address.setRightString(address);
                        checkEnable();
                    }
                }).create().show();
    }

    /**
     * Toggles the icon by comparing the current drawable's ConstantState with a fresh switch_off
     * drawable; any other drawable counts as on. For example, off becomes on and isDefaultInt
     * becomes 1.
     */
    public void setDefaultReceiver(){
        int isDefaultInt=0;
        if (switch_btn.getDrawable().getCurrent().getConstantState().equals(
                ContextCompat.getDrawable(context,R.drawable.switch_off).getConstantState())){
            switch_btn.setImageResource(R.drawable.switch_on);
            isDefaultInt=1;
        } else {
            switch_btn.setImageResource(R.drawable.switch_off);
            isDefaultInt=0;
        }

        //设为默认地址 编辑模式下 √,先传输服务器 再改变本地状态
        if (isEditMode&&isDefaultInt!=0){
            addDispose(ServiceApiManager.getInstance().setDefaultReceiverAddress(intentReceiveAddressBody.getId(), new HttpRequestCallback<Boolean>() {
                @Override
                public void requesting() {
                    WaitDialog.show((AppCompatActivity) activity, "设为默认").setTheme(DialogSettings.THEME.LIGHT);
                }

                @Override
                public void requestSuccess(Boolean result) {
                    // Keeps the intent copy in step with the server so it agrees with what save
                    // will send.
                    intentReceiveAddressBody.setDefault(true);
                    TipDialog.show((AppCompatActivity) activity, "成功",TipDialog.TYPE.SUCCESS);
                }

                @Override
                public void requestError(int code, String errorInfo) {
                    TipDialog.show((AppCompatActivity) activity, "失败",TipDialog.TYPE.ERROR);
                }
            }));

        }
    }

    /**
     * Builds a new ReceiveAddressBody from the row texts and the switch icon, then edits or adds
     * it depending on the mode.
     */
    public void save(){
        //input info
        String receiver= st_receiver.getRightString();
        String phone= st_phone.getRightString();
        String area= st_area.getRightString();
        String detailAddr= st_detail_address.getRightString();
        // True unless the icon currently shows switch_off, using the same comparison as
        // setDefaultReceiver.
        boolean isDefault=!switch_btn.getDrawable().getCurrent().getConstantState().equals(
                ContextCompat.getDrawable(context,R.drawable.switch_off).getConstantState());

        ReceiveAddressBody receiveAddressBody=new ReceiveAddressBody();
        if(isEditMode){
            receiveAddressBody.setId(intentReceiveAddressBody.getId());
        }else {
            // A new address goes out with id 0; requestSuccess replaces it with the id returned in
            // AddAddressData.
            receiveAddressBody.setId(0L);

        }
        receiveAddressBody.setReceiverName(receiver);
        receiveAddressBody.setMobilePhone(phone);
        receiveAddressBody.setArea(area);
        receiveAddressBody.setDetailAddr(detailAddr);
        // Labels are always sent empty, because this screen has no input for them.
        receiveAddressBody.setLabels("");
        receiveAddressBody.setDefault(isDefault);

        if (isEditMode){
            addDispose(ServiceApiManager.getInstance().editReceiverAddress(receiveAddressBody, new HttpRequestCallback<Boolean>() {
                @Override
                public void requesting() {
                    WaitDialog.show((AppCompatActivity) activity, "正在修改").setTheme(DialogSettings.THEME.LIGHT);
                }

                @Override
                public void requestSuccess(Boolean result) {
                    TipDialog.show((AppCompatActivity) activity, "修改成功",TipDialog.TYPE.SUCCESS);
                    Intent data = new Intent();
                    data.putExtra("receiveAddressBody", receiveAddressBody);
                    // The result is set before finish so the caller receives the edited body under
                    // the same key used for the input.
                    setResult(Activity.RESULT_OK, data);
                    finish();
                }

                @Override
                public void requestError(int code, String errorInfo) {
                    TipDialog.show((AppCompatActivity) activity, "修改失败", TipDialog.TYPE.ERROR);
                }
            }));
        }else {
            //服务端新增地址
            addDispose(ServiceApiManager.getInstance().addReceiverAddress(receiveAddressBody, new HttpRequestCallback<AddAddressData>() {
                @Override
                public void requesting() {
                    WaitDialog.show((AppCompatActivity) activity, "正在添加").setTheme(DialogSettings.THEME.LIGHT);
                }

                @Override
                public void requestSuccess(AddAddressData result) {
                    // Copies the server-assigned id so the caller gets an address that can be
                    // edited later.
                    receiveAddressBody.setId(result.getId());
                    TipDialog.show((AppCompatActivity) activity, "添加成功", TipDialog.TYPE.SUCCESS);

                    //add状态 返回收货人数据
                    Intent data = new Intent();
                    data.putExtra("receiveAddressBody", receiveAddressBody);
                    setResult(Activity.RESULT_OK, data);
                    finish();
                }

                @Override
                public void requestError(int code, String errorInfo) {
                    TipDialog.show((AppCompatActivity) activity, "添加失败", TipDialog.TYPE.ERROR);
                }
            }));
        }
    }

    /**
     * Save is enabled only when all four rows are non-empty. TextUtils.isEmpty treats null and ""
     * as empty, so a row that holds only spaces still counts as filled.
     */
    private void checkEnable(){
        String phone= st_phone.getRightString();
        String receiver= st_receiver.getRightString();
        String area= st_area.getRightString();
        String detailAddr= st_detail_address.getRightString();

        if (!TextUtils.isEmpty(phone)&&!TextUtils.isEmpty(receiver)&&
                !TextUtils.isEmpty(area)&&!TextUtils.isEmpty(detailAddr)){
            bt_save.setTextColor(ContextCompat.getColor(context,R.color.white));
            bt_save.setEnabled(true);
            bt_save.setBackground(ContextCompat.getDrawable(context,R.drawable.btn_light_style));
        }else {
            bt_save.setTextColor(ContextCompat.getColor(context,R.color.theme_text_hint_color));
            bt_save.setEnabled(false);
            bt_save.setBackground(ContextCompat.getDrawable(context,R.drawable.btn_normal_style));
        }
    }
}
