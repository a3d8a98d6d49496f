/*
 * Shows a single text field with a title, optional hint and optional starting text, all read from
 * the intent built by setIntent. The save button is enabled only while there is text, and save
 * returns the trimmed text to the caller under "editContent" with RESULT_OK. initView applies the
 * intent values and opens the keyboard, render attaches a TextWatcher that keeps the button state
 * current, and enabled switches the button between its two styles.
 */
package com.talbelia.shopping.ui.shopaddr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.talbelia.apemancore.widget.TitleBarView;
import com.talbelia.fastdev.helper.KeyboardHelper;
import com.talbelia.fastdev.utils.BarModeColorUtils;
import com.talbelia.shopping.R;
import com.shopping.core.base.BaseCoreActivity;

public class EditActivity extends BaseCoreActivity implements TitleBarView.TitleBarEventsListenter {
    private String TAG = EditActivity.class.getSimpleName();

    //init views
    TitleBarView titlebar;

    EditText edit;

    AppCompatButton bt_save;

    /**
     * The extra keys "title", "content" and "inputHint" must match the ones initView reads back;
     * null content or hint leaves the field empty or without a hint.
     */
    public static Intent setIntent(Context context,String title,String content,String inputHint){
        Intent intent=new Intent(context,EditActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("content",content);
        intent.putExtra("inputHint",inputHint);
        return intent;
    }

    @Override
    protected void beforeSetContent() {
        super.beforeSetContent();
    }

    @Override
    protected void renderTheme() {
        BarModeColorUtils.setStatusTextColor(themeFactory.getStatuBarUseDart(), activity);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_input;

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        titlebar.setTitleBarEventsListenter(this);
        // Disabled first so the button is never usable before the content check below.
        bt_save.setEnabled(false);
        Intent intent=getIntent();
        String title=intent.getStringExtra("title");
        String content=intent.getStringExtra("content");
        String inputHint=intent.getStringExtra("inputHint");
        titlebar.setTitle(title);
        if (!TextUtils.isEmpty(inputHint)){
            edit.setHint(inputHint);
        }
        // Prefilled content enables save without trimming, so content made only of spaces starts
        // enabled, unlike later edits.
        if (!TextUtils.isEmpty(content)){
            edit.setText(content);
            enabled(true);
        }else {
            enabled(false);
        }
        KeyboardHelper.showKeyboard(edit,true);
    }

    @Override
    public void render() {
        // Rechecks after every change; text is trimmed, so "  " disables save while " a " enables
        // it.
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString().trim())){
                    enabled(true);
                }else {
                    enabled(false);
                }
            }
        });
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
     * Keeps color, enabled flag and background together so the look always matches whether the
     * button can be pressed.
     */
    private void enabled(boolean isEnable){
        if (isEnable){
            bt_save.setTextColor(ContextCompat.getColor(context,R.color.white));
            bt_save.setEnabled(true);
            bt_save.setBackground(ContextCompat.getDrawable(context,R.drawable.btn_light_style));
        }else {
            bt_save.setTextColor(ContextCompat.getColor(context,R.color.theme_text_hint_color));
            bt_save.setEnabled(false);
            bt_save.setBackground(ContextCompat.getDrawable(context,R.drawable.btn_normal_style));
        }
    }

    /**
     * Trims before returning, so " a " is sent back as "a".
     */
    public void save(){
        String editString=edit.getText().toString().trim();
        Intent data = new Intent();
        data.putExtra("editContent",editString);
        setResult(Activity.RESULT_OK, data);
        finish();
    }
}
