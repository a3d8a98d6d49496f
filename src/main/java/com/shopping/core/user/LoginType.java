/*
 * Integer codes for the four login methods: phone, email, Google and Facebook.
 */
package com.shopping.core.user;

public @interface LoginType{
    int PHONE_LOGIN_TYPE = 0;
    int EMAIL_LOGIN_TYPE = 1;
    int GOOGLE_LOGIN_TYPE = 2;
    int FACEBOOK_LOGIN_TYPE = 3;
}
