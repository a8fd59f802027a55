// Stand-in for the outside Chaos IAP plugin library (com.chaos.plugin.iap), which cannot be had.
package com.chaos.plugin.iap.api;

import com.chaos.plugin.iap.model.IAPResult;

/**
 * What every purchase API of the plugin answers.
 */
public interface IAPCommonApi {

    boolean isSupport();

    boolean isInstalled();

    /** Receives the answer to the page. */
    interface IAPCallback {
        void onResult(IAPResult result);
    }
}
