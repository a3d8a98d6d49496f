package com.talbelia.fastdev.mvp;

/**
 * What every screen offers its presenter: a loading indicator.
 */
public interface IContractView {

    void showLoading(String tips);

    void dismissLoading();
}
