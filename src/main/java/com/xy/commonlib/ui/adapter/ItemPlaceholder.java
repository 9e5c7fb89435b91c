/*
 * Declares no members and is visible only inside this package.
 */
package com.xy.commonlib.ui.adapter;

class ItemPlaceholder {
}
