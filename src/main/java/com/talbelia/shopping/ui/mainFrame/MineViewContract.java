/*
 * Empty view and model interfaces, neither of which declares any method.
 */
package com.talbelia.shopping.ui.mainFrame;

import com.talbelia.fastdev.mvp.IContractView;
import com.talbelia.fastdev.mvp.IModel;

public interface MineViewContract {

    interface View extends IContractView {

    }

    interface Model extends IModel {
    }
}
