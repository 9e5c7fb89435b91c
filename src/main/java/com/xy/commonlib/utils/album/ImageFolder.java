/*
 * Compares folders by path alone, ignoring case, so name, cover and images don't affect equality.
 * A folder with a null path equals no folder.
 */
package com.xy.commonlib.utils.album;

import java.util.List;

/**
 * A folder of images, the same folder as another when its path is the same.
 */
class ImageFolder {
    String name;
    String path;
    ImageItem cover;
    List<ImageItem> images;

    @Override
    public boolean equals(Object o) {
        return o instanceof ImageFolder && path != null && path.equalsIgnoreCase(((ImageFolder) o).path);
    }

    @Override
    public int hashCode() {
        // Lowercased to match the case-blind equals, so A/B and a/b give the same hash.
        return path == null ? 0 : path.toLowerCase().hashCode();
    }
}
