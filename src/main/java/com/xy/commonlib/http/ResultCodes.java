/*
 * Keeps the three reply codes as constants and repeats them through static methods, an instance
 * and wrapper objects, so callers of each style read the same numbers.
 */
package com.xy.commonlib.http;

/**
 * The "code" values of the server's reply envelope ({"code", "msg", "resultObject"}). 1 is success
 * (as ResponseParser reads it); the modules check the no-data code, under several names, to show
 * their empty layout; the login-expired code sends the user back to login (RxSubscribe).
 */
public class ResultCodes {
    public static final int SUCCESS = 1;
    public static final int NO_DATA_CODE = 2;
    public static final int LOGIN_EXPIRED = 3;

    /**
     * TaskPool compares each reply's code with codes.successCode(), which is 1.
     */
    public static final Codes codes = new Codes();
    public static final Code NO_DATA = new Code(NO_DATA_CODE);
    /**
     * Same object as NO_DATA, so comparing the two with == is true.
     */
    public static final Code EMPTY_DATA = NO_DATA;
    /**
     * This and the next three aliases, like getNoRecordCode, all equal 2, so a check against any
     * of them is the same test.
     */
    public static final int emptyDataCode = NO_DATA_CODE;
    public static final int noDataCode = NO_DATA_CODE;
    public static final int errorCode = NO_DATA_CODE;
    public static final int netError = NO_DATA_CODE;

    public static int getNoRecordCode() {
        return NO_DATA_CODE;
    }

    public static int loginExpired() {
        return LOGIN_EXPIRED;
    }

    public static final class Codes {
        public int successCode() {
            return SUCCESS;
        }

        public int loginExpiredCode() {
            return LOGIN_EXPIRED;
        }
    }

    public static final class Code {
        public final int code;

        /**
         * The constructor is package-private, so only this package creates Code objects.
         */
        Code(int code) {
            this.code = code;
        }

        public int code() {
            return code;
        }
    }
}
