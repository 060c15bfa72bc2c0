/*
 * Cursor adapter for search suggestions: subclasses supply getSuggestions, which returns a cursor
 * of matches for a query against the searchable config, and callers fill in the public fields.
 */
package widget;

import android.app.SearchableInfo;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;

import cursor.CursorAdapter;

/** Search suggestions adapter (library copy of appcompat's package-private SuggestionsAdapter). */
public abstract class SearchAdapter extends CursorAdapter {
    public LayoutInflater inflater;
    public int dropDownLayout;
    public View anchor;
    public SearchableInfo searchable;

    public abstract Cursor getSuggestions(SearchableInfo searchable, String query);
}
