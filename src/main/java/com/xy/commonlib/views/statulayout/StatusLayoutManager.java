package com.xy.commonlib.views.statulayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the StatusLayouts attached so far, until release lets them go.
 */
public class StatusLayoutManager {
    private static final StatusLayoutManager instance = new StatusLayoutManager();
    private final List<StatusLayout> layouts = new ArrayList<>();

    public static StatusLayoutManager getInstance() {
        return instance;
    }

    void add(StatusLayout layout) {
        layouts.add(layout);
    }

    public void release() {
        layouts.clear();
    }
}
