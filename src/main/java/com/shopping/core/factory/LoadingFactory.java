package com.shopping.core.factory;

/**
 * Loading UI supplied by the app (through ThemeBuilder) to the base screens.
 */
public interface LoadingFactory {

    void showLoading(String tips);

    void dismissLoading();
}
