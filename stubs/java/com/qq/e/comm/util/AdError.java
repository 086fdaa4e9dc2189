/** Stand-in for the Tencent ad SDK's AdError: why no ad came (stubs/, not the real SDK). */
package com.qq.e.comm.util;

/**
 * An error code and message.
 */
public class AdError {

    private final int errorCode;
    private final String errorMsg;

    public AdError(int code, String msg) {
        errorCode = code;
        errorMsg = msg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
