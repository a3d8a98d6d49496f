package com.shopping.core.helper;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import com.shopping.core.user.UserManager;
import com.talbelia.fastdev.ContextHolder;

import java.util.Locale;

/**
 * Language of the app: maps the stored language code to a Locale and reads resources in that
 * locale through the application context.
 */
public class LanguageHelper {

    /**
     * "zh" is Simplified Chinese; other codes may carry a region ("en_US" or "en-US"). An empty
     * code means the device locale.
     */
    public static Locale getSettingLocalCovert(String language) {
        if (TextUtils.isEmpty(language)) {
            return Locale.getDefault();
        }
        if ("zh".equals(language)) {
            return Locale.SIMPLIFIED_CHINESE;
        }
        String[] parts = language.split("[-_]");
        return parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
    }

    /**
     * The locale the context's resources currently use.
     */
    public static Locale getLocal(Context context) {
        Configuration config = context.getResources().getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return config.getLocales().get(0);
        }
        return config.locale;
    }

    public static String getString(int resId) {
        return getResources().getString(resId);
    }

    public static String[] getStringArray(int resId) {
        return getResources().getStringArray(resId);
    }

    private static Resources getResources() {
        Context context = ContextHolder.getContext();
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(UserManager.getDefault().getSettingLocale());
        return context.createConfigurationContext(config).getResources();
    }
}
