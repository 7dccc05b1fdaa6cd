// Stand-in for lapism SearchView (com.lapism.searchview.widget): a search bar with a logo button and a suggestion list filtered as typed.
package com.lapism.searchview.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lapism.searchview.Search;

public class SearchView extends FrameLayout {
    private final LinearLayout card;
    private final ImageButton logo;
    private final EditText editText;
    private final RecyclerView list;
    private SearchAdapter adapter;
    private Search.OnQueryTextListener queryListener;
    private Search.OnLogoClickListener logoListener;
    private int version = Search.Version.TOOLBAR;
    private boolean shadow;
    private int shadowColor = Color.parseColor("#66000000");

    /**
     * Reads none of the view's own XML attributes, unlike the library's SearchView, which styles
     * itself from them.
     */
    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = dp(8);
        card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        logo = new ImageButton(context);
        logo.setBackgroundColor(Color.TRANSPARENT);
        logo.setOnClickListener(v -> {
            if (logoListener != null) logoListener.onLogoClick();
        });
        editText = new EditText(context);
        editText.setSingleLine(true);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.setBackgroundColor(Color.TRANSPARENT);
        bar.setPadding(pad, 0, pad, 0);
        bar.addView(logo, new LinearLayout.LayoutParams(dp(48), dp(48)));
        bar.addView(editText, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setVisibility(GONE);
        card.addView(bar, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        card.addView(list, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(card, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        editText.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s) {
                if (queryListener != null) queryListener.onQueryTextChange(s);
                if (adapter != null) adapter.filterNow(s);
                showSuggestions(editText.hasFocus() || s.length() > 0);
            }
        });
        editText.setOnFocusChangeListener((v, hasFocus) -> showSuggestions(hasFocus || editText.length() > 0));
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (queryListener != null) queryListener.onQueryTextSubmit(editText.getText());
            return true;
        });
        setTheme(Search.Theme.LIGHT);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void showSuggestions(boolean show) {
        boolean visible = show && adapter != null && adapter.getItemCount() > 0;
        list.setVisibility(visible ? VISIBLE : GONE);
        setBackgroundColor(shadow && visible ? shadowColor : Color.TRANSPARENT);
    }

    public void setTheme(int theme) {
        boolean dark = theme == Search.Theme.DARK;
        card.setBackgroundColor(dark ? Color.parseColor("#303030") : Color.WHITE);
        editText.setTextColor(dark ? Color.WHITE : Color.BLACK);
        editText.setHintTextColor(dark ? Color.LTGRAY : Color.GRAY);
        logo.setColorFilter(dark ? Color.WHITE : Color.DKGRAY);
    }

    public void setTextColor(int color) {
        editText.setTextColor(color);
    }

    public void setHint(CharSequence hint) {
        editText.setHint(hint);
    }

    public void setText(CharSequence text) {
        editText.setText(text);
    }

    /** MENU_ITEM: the view stays hidden until open(MenuItem); TOOLBAR: always shown. */
    public void setVersion(int version) {
        this.version = version;
        setVisibility(version == Search.Version.MENU_ITEM ? GONE : VISIBLE);
    }

    public void setVersionMargins(int versionMargins) {
        int margin = versionMargins == Search.VersionMargins.MENU_ITEM ? dp(8) : 0;
        setPadding(margin, margin, margin, margin);
    }

    public void setShadowColor(int color) {
        shadowColor = color;
    }

    public void setShadow(boolean shadow) {
        this.shadow = shadow;
    }

    public void setAdapter(SearchAdapter adapter) {
        this.adapter = adapter;
        list.setAdapter(adapter);
    }

    public void setLogoIcon(int resource) {
        logo.setImageResource(resource);
    }

    public void setOnLogoClickListener(Search.OnLogoClickListener listener) {
        logoListener = listener;
    }

    public void setOnQueryTextListener(Search.OnQueryTextListener listener) {
        queryListener = listener;
    }

    /**
     * Shows the view at once, with no reveal animation from the menu item as the library plays.
     */
    public void open(MenuItem menuItem) {
        setVisibility(VISIBLE);
        editText.requestFocus();
        if (adapter != null) adapter.filterNow(editText.getText());
        showSuggestions(true);
    }

    /**
     * Hides at once, without the library's closing animation.
     */
    public void close() {
        editText.clearFocus();
        showSuggestions(false);
        if (version == Search.Version.MENU_ITEM) setVisibility(GONE);
    }
}
