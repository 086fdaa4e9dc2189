/** Replaces the base UI library's UiCoreHelper: holds the app's IUiCoreProxy (stubs/, not the original library). */
package com.analog.lib.baseui.helper;

import com.analog.lib.baseui.proxy.IUiCoreProxy;

/**
 * Keeps the one proxy the app sets in its Application, for the library's screens to report to.
 */
public class UiCoreHelper {

    private static IUiCoreProxy sProxy;

    public static void setProxy(IUiCoreProxy proxy) {
        sProxy = proxy;
    }

    /**
     * The proxy set by setProxy(), or null before it has run.
     */
    public static IUiCoreProxy getProxy() {
        return sProxy;
    }
}
