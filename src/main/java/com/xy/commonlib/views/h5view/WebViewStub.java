/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.xy.commonlib.views.h5view;

class WebViewStub {

}
