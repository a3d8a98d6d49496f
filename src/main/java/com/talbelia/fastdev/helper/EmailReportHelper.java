package com.talbelia.fastdev.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.shopping.core.ThemeBuilder;
import com.talbelia.fastdev.ContextHolder;

/**
 * Sends a feedback mail. There is no mail server of its own: the mail, addressed to ThemeBuilder's
 * support e-mail, is handed to the device's mail app.
 */
public class EmailReportHelper {

    public static void doEmialReport(String subject, String body) {
        Context context = ContextHolder.getContext();
        String email = ThemeBuilder.Companion.getInstance().getSupportEmail();
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + (email == null ? "" : email)));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Without a mail app there is nobody to hand the mail to.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }
}
