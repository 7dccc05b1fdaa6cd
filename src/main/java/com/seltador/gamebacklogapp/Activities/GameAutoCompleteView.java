/*
 * Supplies autocomplete suggestions of game names from the local Realm database and shows them in
 * a popup list. Each time the library passes text to onQuery, it runs a prefix search and a
 * substring search on WikipediaGame names and merges them with prefix hits first. It then strips
 * the " (video game)" suffix and hands the list and the query to the adapter created by
 * instantiateAdapter. The adapter colours each row from themeMode and isDark, bolds the matched
 * part through highlightMatch and reports a tap through dispatchClick. An empty result still shows
 * one placeholder row.
 */
package com.seltador.gamebacklogapp.Activities;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seltador.gamebacklogapp.R;

import app.model.WikipediaGame;
import com.otaliastudios.autocomplete.AutocompletePresenter;
import com.otaliastudios.autocomplete.RecyclerViewPresenter;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class GameAutoCompleteView extends RecyclerViewPresenter<String> {
  protected SuggestionAdapter adapter;
  private int themeMode;
  boolean isDark;

  public GameAutoCompleteView(Context context, int themeMode, boolean isDark) {
    super(context);
    this.themeMode = themeMode;
    this.isDark = isDark;
  }

  /**
   * Bolds only the first case-insensitive occurrence of query in original, and returns the text
   * unstyled if there is none. For example, original "Halo 3" with query "lo" gives start 2 and
   * end 4, which bolds "lo". query must be non-null, and an empty query matches at 0 and yields a
   * zero-length span.
   */
  public static Spanned highlightMatch(String original, String query) {
    SpannableString spannable = new SpannableString(original);

    if (original.toLowerCase().contains(query.toLowerCase())) {
      int start = original.toLowerCase().indexOf(query.toLowerCase());
      int end = start + query.length();
      spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end,
          Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    }

    return spannable;
  }

  @Override protected AutocompletePresenter.PopupDimensions getPopupDimensions() {
    AutocompletePresenter.PopupDimensions layoutParams = new AutocompletePresenter.PopupDimensions();
    // -2 is the Android WRAP_CONTENT value, so the popup sizes itself to its rows in both
    // directions.
    layoutParams.width = -2;
    layoutParams.height = -2;
    return layoutParams;
  }

  @Override protected void onQuery(CharSequence input) {
    List<String> suggestions = new ArrayList<>();

    // Connect to the database
    try (Realm realm = Realm.getDefaultInstance()) {

      // try-with-resources closes the Realm at the end of the block, so the names are copied into
      // Strings before then and the RealmResults are not used afterwards.
      RealmQuery<WikipediaGame> igdbGameQuery = realm.where(WikipediaGame.class);

      igdbGameQuery.beginsWith("name", input.toString(), io.realm.Case.INSENSITIVE);

      igdbGameQuery.sort("name");

      igdbGameQuery.distinct("name");

      // limit applies after sort and distinct, so each search returns at most the first 100 unique
      // names in alphabetical order, which gives up to 200 suggestions in all.
      igdbGameQuery.limit(100);

      RealmResults<WikipediaGame> results = igdbGameQuery.findAll();

      // Collect the names of the first query's matches
      ArrayList<String> names = new ArrayList<>();
      for (WikipediaGame r : results) {
        names.add(r.getName());
      }

      RealmQuery<WikipediaGame> igdbGameQuery2 = realm.where(WikipediaGame.class);

      // contains also matches every prefix hit again, which is why the loop below skips names
      // already in the first list. For input "ma", "Mario Kart" comes from the first query, while
      // "Super Mario" comes only from this one and is listed after it.
      igdbGameQuery2.contains("name", input.toString(), io.realm.Case.INSENSITIVE);

      igdbGameQuery2.sort("name");

      igdbGameQuery2.distinct("name");

      igdbGameQuery2.limit(100);

      RealmResults<WikipediaGame> results2 = igdbGameQuery2.findAll();

      // Collect the second query's matches that are not already listed
      ArrayList<String> names2 = new ArrayList<>();
      for (WikipediaGame r : results2) {
        if (names.contains(r.getName()) == false) {
          names2.add(r.getName());
        }
      }
      suggestions.addAll(names);
      suggestions.addAll(names2);

      List<String> cleanedList = new ArrayList<>();
      for (String game : suggestions) {
        // The cleaned name, without " (video game)", is what is shown, highlighted and passed to dispatchClick
        // on click.
        cleanedList.add(game.replace(" (video game)", ""));
      }

      // adapter is only assigned in instantiateAdapter(), so it must have run before this.
      adapter.updateResults(cleanedList, input.toString());
      adapter.notifyDataSetChanged();
    }
  }

  @Override protected RecyclerView.Adapter instantiateAdapter() {
    adapter = new SuggestionAdapter();
    return (adapter);
  }

  class SuggestionAdapter extends RecyclerView.Adapter<SuggestionAdapter.SuggestionViewHolder> {

    private List<String> items;
    private String query; // <- store the query

    @Override
    public SuggestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View itemView = LayoutInflater.from(getContext())
          .inflate(R.layout.igdb_game_autocomplete_row_name_only, parent, false);
      return new SuggestionViewHolder(itemView);
    }

    private boolean isListEmpty() {
      return items == null || items.isEmpty();
    }

    @Override
    public void onBindViewHolder(final SuggestionViewHolder holder, int position) {
      // themeMode 0 gives dark rows, 1 gives light rows and 2 picks between them by isDark. Any
      // other value leaves whatever colours the inflated or recycled row already has.
      if (themeMode == 0) {
        holder.rowLayout.setBackgroundColor(Color.parseColor("#303030"));
        holder.titleText.setTextColor(Color.WHITE);
      } else if (themeMode == 1) {
        holder.rowLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        holder.titleText.setTextColor(Color.BLACK);
      } else if (themeMode == 2) {
        if (isDark == true) {
          holder.rowLayout.setBackgroundColor(Color.parseColor("#303030"));
          holder.titleText.setTextColor(Color.WHITE);
        } else {
          holder.rowLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
          holder.titleText.setTextColor(Color.BLACK);
        }
      }

      // When items is empty, getItemCount still reports 1, so this placeholder is bound at
      // position 0. Its click listener is cleared because a recycled holder could still carry one
      // from an earlier result.
      if (isListEmpty()) {
        holder.titleText.setText("No games found!");
        holder.itemView.setOnClickListener(null);
      } else {
        final String item = items.get(position);
        holder.titleText.setText(highlightMatch(item, query));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View view) {
            dispatchClick(item);
          }
        });
      }
    }

    @Override
    public int getItemCount() {
      if (isListEmpty()) {
        return 1;
      } else {
        return (items.size());
      }
    }

    /**
     * Only stores the list and the query; onQuery calls notifyDataSetChanged right after this to
     * redraw the rows.
     */
    public void updateResults(List<String> results, String query) {
      items = results;
      this.query = query;
    }

    public class SuggestionViewHolder extends RecyclerView.ViewHolder {
      private final View itemView;
      private final TextView titleText;
      private final LinearLayout rowLayout;

      public SuggestionViewHolder(View itemView) {
        super(itemView);
        // This field shadows ViewHolder.itemView but holds the same view that was passed to super.
        this.itemView = itemView;
        rowLayout =
            (LinearLayout) this.itemView.findViewById(R.id.igdb_game_autocomplete_linear_name_only);
        titleText = (TextView) this.itemView.findViewById(R.id.igdb_game_autocomplete_textview);
      }
    }
  }
}
