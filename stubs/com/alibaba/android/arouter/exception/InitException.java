// Stand-in for ARouter's arouter-api (com.alibaba.android.arouter), whose served build finds routes
// only in dex files: thrown when ARouter is used before init.
package com.alibaba.android.arouter.exception;

public class InitException extends RuntimeException {

    public InitException(String detailMessage) {
        super(detailMessage);
    }
}
