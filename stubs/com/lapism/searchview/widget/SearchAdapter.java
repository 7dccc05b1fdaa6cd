// Stand-in for lapism SearchView's SearchAdapter (com.lapism.searchview.widget): the suggestion rows, filtered by the typed text.
package com.lapism.searchview.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lapism.searchview.Search;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ResultViewHolder> implements Filterable {
    private final Context context;
    private List<SearchItem> suggestions = new ArrayList<>();
    private List<SearchItem> results = new ArrayList<>();
    private OnSearchItemClickListener listener;
    private int theme = Search.Theme.LIGHT;

    public interface OnSearchItemClickListener {
        void onSearchItemClick(int position, CharSequence title, CharSequence subtitle);
    }

    public SearchAdapter(Context context) {
        this.context = context;
    }

    public void setTheme(int theme) {
        this.theme = theme;
        notifyDataSetChanged();
    }

    public void setSuggestionsList(List<SearchItem> suggestionsList) {
        suggestions = suggestionsList;
        results = new ArrayList<>(suggestionsList);
        notifyDataSetChanged();
    }

    public void setOnSearchItemClickListener(OnSearchItemClickListener listener) {
        this.listener = listener;
    }

    /** Keeps the suggestions whose title or subtitle contains the text, ignoring case; all of them for empty text. */
    List<SearchItem> match(CharSequence text) {
        String key = text == null ? "" : text.toString().toLowerCase(Locale.getDefault()).trim();
        List<SearchItem> found = new ArrayList<>();
        for (SearchItem item : suggestions) {
            if (key.isEmpty() || contains(item.getTitle(), key) || contains(item.getSubtitle(), key)) {
                found.add(item);
            }
        }
        return found;
    }

    private static boolean contains(CharSequence value, String key) {
        return value != null && value.toString().toLowerCase(Locale.getDefault()).contains(key);
    }

    void filterNow(CharSequence text) {
        results = match(text);
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                filterResults.values = match(constraint);
                return filterResults;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults filterResults) {
                results = (List<SearchItem>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public ResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ResultViewHolder(new LinearLayout(context));
    }

    @Override
    public void onBindViewHolder(ResultViewHolder holder, int position) {
        final SearchItem item = results.get(position);
        boolean dark = theme == Search.Theme.DARK;
        holder.itemView.setBackgroundColor(dark ? Color.parseColor("#303030") : Color.WHITE);
        holder.title.setTextColor(dark ? Color.WHITE : Color.BLACK);
        holder.subtitle.setTextColor(dark ? Color.LTGRAY : Color.DKGRAY);
        holder.title.setText(item.getTitle());
        holder.subtitle.setText(item.getSubtitle());
        holder.subtitle.setVisibility(item.getSubtitle() == null ? android.view.View.GONE : android.view.View.VISIBLE);
        if (item.getIcon1Resource() != 0) {
            holder.icon.setImageResource(item.getIcon1Resource());
            holder.icon.setColorFilter(holder.title.getCurrentTextColor());
        } else {
            holder.icon.setImageDrawable(null);
        }
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSearchItemClick(holder.getAdapterPosition(), item.getTitle(), item.getSubtitle());
            }
        });
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    public static class ResultViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;
        final TextView subtitle;

        ResultViewHolder(LinearLayout row) {
            super(row);
            Context context = row.getContext();
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(pad, pad, pad, pad);
            icon = new ImageView(context);
            row.addView(icon, new LinearLayout.LayoutParams(pad * 2, pad * 2));
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.setPadding(pad, 0, 0, 0);
            title = new TextView(context);
            title.setTextSize(16);
            subtitle = new TextView(context);
            subtitle.setTextSize(13);
            texts.addView(title);
            texts.addView(subtitle);
            row.addView(texts);
        }
    }
}
