package com.xy.commonlib.views.statulayout;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.xy.commonlib.R;

/**
 * Takes the place of a content view in its parent and shows one of four states over the same
 * area: the content, a loading spinner, an empty view (image and text) or an error text that
 * retries on click.
 */
public class StatusLayout extends FrameLayout {
    private View contentView;
    private final ProgressBar loadingView;
    private final LinearLayout emptyView;
    private final ImageView emptyImage;
    private final TextView emptyText;
    private final TextView errorView;

    public StatusLayout(Context context) {
        super(context);
        loadingView = new ProgressBar(context);
        emptyImage = new ImageView(context);
        emptyText = new TextView(context);
        emptyText.setText(R.string.status_empty_str);
        emptyView = new LinearLayout(context);
        emptyView.setOrientation(LinearLayout.VERTICAL);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.addView(emptyImage);
        emptyView.addView(emptyText);
        errorView = new TextView(context);
        errorView.setGravity(Gravity.CENTER);
        errorView.setText(R.string.status_error_str);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Puts a StatusLayout where the view is, with the view inside it, and shows the content.
     */
    public static StatusLayout attach(View view) {
        StatusLayout layout = new StatusLayout(view.getContext());
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(view);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            parent.removeViewAt(index);
            parent.addView(layout, index, params);
        }
        layout.contentView = view;
        layout.addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        layout.showContent();
        StatusLayoutManager.getInstance().add(layout);
        return layout;
    }

    public void setOnRetryClickListener(View.OnClickListener listener) {
        errorView.setOnClickListener(listener);
        emptyView.setOnClickListener(listener);
    }

    /**
     * 0 leaves the image out.
     */
    public void setEmptyImage(int resId) {
        if (resId == 0) {
            emptyImage.setVisibility(GONE);
        } else {
            emptyImage.setImageResource(resId);
            emptyImage.setVisibility(VISIBLE);
        }
    }

    public void setEmptyText(String text) {
        emptyText.setText(text);
    }

    public void showContent() {
        show(contentView);
    }

    public void showLoading() {
        show(loadingView);
    }

    public void showEmpty() {
        show(emptyView);
    }

    public void showError() {
        show(errorView);
    }

    private void show(View shown) {
        for (View state : new View[]{contentView, loadingView, emptyView, errorView}) {
            if (state != null) {
                state.setVisibility(state == shown ? VISIBLE : GONE);
            }
        }
    }
}
