/*
 * Lists search terms as plain rows and gives each row a SearchKeywordClickListener for its term.
 * The listener receives the adapter itself, so context and type are kept here only to be read back
 * through the getters. type is stored as given, with no check of its value, and the list is the
 * caller's own.
 */
package alsarex.com.samodule.index.tab.employee_heath.search.listeners;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xy.commonlib.util.CommonUtils;

import java.util.ArrayList;

import alsarex.com.samodule.R;

/** Rows of searched names (history or typed keyword); a tap searches for that name. */
public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryAdapter.Holder> {
    private final Context context;
    private final ArrayList<String> list;
    /**
     * Passed through unchanged to whoever reads getType; the adapter itself never branches on it.
     */
    private final int type;

    public SearchHistoryAdapter(Context context, ArrayList<String> list, int type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    /**
     * Read by the row listener, which holds the adapter rather than the context.
     */
    public Context getContext() {
        return context;
    }

    public int getType() {
        return type;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.saItemStringTv);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(CommonUtils.inflateLayout(R.layout.sa_detail_string_item));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.name.setText(list.get(position));
        // Both reads of list.get(position) happen in the same bind, so the label and the listener
        // always use the same term.
        holder.itemView.setOnClickListener(new SearchKeywordClickListener(this, list.get(position)));
    }
}
