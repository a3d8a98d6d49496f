/*
 * Opens the shared single-field edit screen filled with the current nickname. On save it sends the
 * text through ServiceApiManager and shows a wait dialog while the request runs. On success a tip
 * is shown and the screen closes; on failure a tip shows the server's message and the screen stays
 * open.
 */
package com.talbelia.shopping.ui.user;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.talbelia.apemancore.net.callback.HttpRequestCallback;
import com.talbelia.shopping.R;
import com.talbelia.shopping.ui.shopaddr.EditActivity;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.shopping.core.serviceApi.ServiceApiManager;
import com.shopping.core.user.BaseUserManager;
import com.shopping.serviceApi.BaseResponse;
import com.shopping.serviceApi.UserInfo;

/**
 * Edits the nickname on the plain one-field input screen (EditActivity, layout activity_input):
 * save sends the trimmed text to the server, which updates the stored user and tells the
 * nickname listeners, then the screen closes.
 */
public class ModifyNicknameActivity extends EditActivity {

    public static void startModifyNicknameActivity(Context context) {
        UserInfo user = BaseUserManager.getDefault().getUser();
        Intent intent = new Intent(context, ModifyNicknameActivity.class);
        intent.putExtra("title", "修改昵称");
        // With nobody logged in the user is null, so the content extra is put as null rather than
        // a nickname.
        intent.putExtra("content", user == null ? null : user.getNick());
        intent.putExtra("inputHint", "请输入昵称");
        context.startActivity(intent);
    }

    @Override
    public void save() {
        // Trimmed, so surrounding spaces are never sent; an all-blank entry goes out as an empty
        // string.
        String nick = ((EditText) findViewById(R.id.edit)).getText().toString().trim();
        addDispose(ServiceApiManager.getInstance().modifyUserNick(nick, new HttpRequestCallback<BaseResponse>() {
            @Override
            public void requesting() {
                WaitDialog.show(ModifyNicknameActivity.this, "正在修改").setTheme(DialogSettings.THEME.LIGHT);
            }

            @Override
            public void requestSuccess(BaseResponse data) {
                TipDialog.show(ModifyNicknameActivity.this, "修改成功", TipDialog.TYPE.SUCCESS);
                // finish runs right after the success tip and only on success; on error the screen
                // stays open so the user can try again.
                finish();
            }

            @Override
            public void requestError(int code, String msg) {
                TipDialog.show(ModifyNicknameActivity.this, msg, TipDialog.TYPE.ERROR);
            }
        }));
    }
}
