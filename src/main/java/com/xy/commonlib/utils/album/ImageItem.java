package com.xy.commonlib.utils.album;

/**
 * One image of the device: its file path, name and the time it was added.
 */
class ImageItem {
    final String path;
    final String name;
    final long time;

    ImageItem(String path, String name, long time) {
        this.path = path;
        this.name = name;
        this.time = time;
    }
}
