/*
 * Declares only the listener interface, which adds no methods to RankingPopup's listener.
 */
package com.xy.commonlib.util.popup;

import com.xy.commonlib.popup.RankingPopup;

/**
 * RankingPopup under the name its callers use; its listener is RankingPopup's.
 */
public final class FilterPopup {

    public interface RankingListener extends RankingPopup.RankingListener {
    }
}
