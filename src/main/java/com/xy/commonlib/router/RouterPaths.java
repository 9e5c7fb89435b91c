/*
 * ARouter path constants, shared so callers and route targets agree.
 */
package com.xy.commonlib.router;

public class RouterPaths {

    public static final String ROUTE_MENU_MAIN = "/menu/main";
    public static final String ROUTE_SA_MAIN = "/sa/main";

}
