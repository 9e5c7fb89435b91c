/*
 * Declares an empty package-private class with no members beyond the default constructor.
 */
package com.xy.commonlib.views.popup2;

class Marker {

}
