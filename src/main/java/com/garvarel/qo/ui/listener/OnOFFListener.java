/*
 * Reports an int type on success, or an error code and message on failure.
 */
package com.garvarel.qo.ui.listener;

public interface OnOFFListener {
    void onOffSuccess(int type);

    void onOffFail(int code, String msg);
}
