/*
 * Queries the MediaStore for external images, newest first, and feeds the results into the album
 * fragment. Loader id 0 fetches every image, and id 1 fetches only those whose file path contains
 * a given text. Each non-empty result replaces the image adapter's data. Images are grouped into
 * folders by parent directory only while the fragment's loaded flag is false, and this class sets
 * that flag after the first non-empty load.
 */
package com.xy.commonlib.utils.album;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class ImageLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {
    final MultiImageSelectorFragment fragment;
    private final String[] projection;

    ImageLoaderCallbacks(MultiImageSelectorFragment fragment1) {
        this.fragment = fragment1;
        // Column order matters: the code reads path, name and date by index 0, 1 and 2.
        this.projection = new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media._ID};
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        if (id == 0) {
            String sortOrder = projection[2] + " DESC";
            return new CursorLoader(this.fragment.getActivity(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, sortOrder);
        } else if (id == 1) {
            String sortOrder = projection[2] + " DESC";
            String selection = projection[0] + " like ?";
            // args must hold a "path" string here; wrapping it in % lets LIKE match it anywhere in
            // the stored path.
            String[] selectionArgs = new String[]{"%" + args.getString("path") + "%"};
            return new CursorLoader(this.fragment.getActivity(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, sortOrder);
        }
        // Any other id yields no loader.
        return null;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> cursorLoader, Cursor data) {
        if (data != null) {
            List<ImageItem> images = new ArrayList<>();
            int count = data.getCount();

            if (count > 0) {
                data.moveToFirst();
                do {
                    String name;
                    String path = data.getString(data.getColumnIndexOrThrow(this.projection[0]));
                    name = data.getString(data.getColumnIndexOrThrow(this.projection[1]));
                    long dateTime = data.getLong(data.getColumnIndexOrThrow(this.projection[2]));
                    ImageItem image = new ImageItem(path, name, dateTime);
                    images.add(image);
                    // Folders are built only once; later loads, such as a path-filtered one,
                    // change only the grid.
                    if (!fragment.loaded) {
                        File folderFile = new File(path).getParentFile();
                        ImageFolder folder = new ImageFolder();
                        folder.name = folderFile.getName();
                        folder.path = folderFile.getAbsolutePath();
                        folder.cover = image;
                        // contains and indexOf compare with ImageFolder.equals; a new folder keeps
                        // the current image as its cover, and since rows come newest first, that
                        // is its newest image.
                        if (!fragment.folders.contains(folder)) {
                            List<ImageItem> imageList = new ArrayList<>();
                            imageList.add(image);
                            folder.images = imageList;
                            fragment.folders.add(folder);
                        } else {
                            // The temporary folder is dropped here; only the stored one gains the
                            // image.
                            ImageFolder f = fragment.folders.get(fragment.folders.indexOf(folder));
                            f.images.add(image);
                        }
                    }
                } while (data.moveToNext());

                fragment.imageAdapter.setData(images);
                // Earlier selections are pushed again only when there are any.
                if (fragment.selectedPaths != null && fragment.selectedPaths.size() > 0) {
                    fragment.imageAdapter.setSelectedPaths(fragment.selectedPaths);
                }
                fragment.folderAdapter.setFolders(fragment.folders);
                // An empty cursor never reaches here, so loaded stays false and a later load can
                // still build folders.
                fragment.loaded = true;
            }

        }

    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }
}
