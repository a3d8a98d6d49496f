/*
 * Notified with the BaseUserManager whenever its user info or its token info changes.
 */
package com.shopping.core.callback;

import com.shopping.core.user.BaseUserManager;

public interface UserStateChangedListener {
    void onUserInfoChanged(BaseUserManager userManager);
    void onTokenInfoChanged(BaseUserManager userManager);
}
