package com.xy.commonlib.utils.album;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListPopupWindow;

import com.xy.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of the device's images (loaded by ImageLoaderCallbacks, sized by GridSizeLayoutListener);
 * a tap selects or unselects an image. The folders are gathered into folderAdapter.
 */
public class MultiImageSelectorFragment extends Fragment {
    GridView gridView;
    ImageGridAdapter imageAdapter;
    FolderAdapter folderAdapter;
    ListPopupWindow folderPopupWindow;
    boolean loaded;
    List<ImageFolder> folders = new ArrayList<>();
    ArrayList<String> selectedPaths = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        gridView = new GridView(getContext());
        gridView.setNumColumns(GridView.AUTO_FIT);
        gridView.setColumnWidth(getResources().getDimensionPixelOffset(R.dimen.image_size));
        gridView.setHorizontalSpacing(getResources().getDimensionPixelOffset(R.dimen.space_size));
        gridView.setVerticalSpacing(getResources().getDimensionPixelOffset(R.dimen.space_size));
        imageAdapter = new ImageGridAdapter(getContext());
        gridView.setAdapter(imageAdapter);
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            String path = imageAdapter.getItem(position).path;
            if (!selectedPaths.remove(path)) {
                selectedPaths.add(path);
            }
            imageAdapter.setSelectedPaths(selectedPaths);
        });
        folderAdapter = new FolderAdapter(getContext());
        gridView.getViewTreeObserver().addOnGlobalLayoutListener(new GridSizeLayoutListener(this));
        return gridView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getLoaderManager().initLoader(0, null, new ImageLoaderCallbacks(this));
    }
}
