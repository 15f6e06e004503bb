/*
 * Base fragment whose widget setup does nothing except call the subclass's observable hook.
 */
package com.rentavio.meowword.ui.fragment;

import com.rentavio.meowword.app.AppActivity;
import com.rentavio.meowword.app.AppFragment;

/**
 *    desc   : 公共fragment
 */
public abstract class IPhaseBase extends AppFragment<AppActivity> {
    @Override
    protected void initWidget() {
        observable();
    }

    /**
     * 观察者
     */
    protected abstract void observable();
}
