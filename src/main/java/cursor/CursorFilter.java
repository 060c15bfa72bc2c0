/*
 * Runs search-suggestion queries for SearchAdapter. performFiltering runs on the Filter's worker
 * thread: it asks the adapter for a suggestions cursor for the constraint and returns that cursor
 * with its row count. publishResults runs on the UI thread and swaps the cursor into the adapter
 * through changeCursor, which closes the previous cursor. convertResultToString asks the adapter
 * to turn a chosen row into text.
 */
package cursor;

import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.Filter;

import widget.SearchAdapter;

/**
 * 从 cursor 中筛选条目
 */
public final class CursorFilter extends Filter {
    public CursorAdapter adapter;

    public CursorFilter() {
    }

    @Override
    public final CharSequence convertResultToString(Object resultValue) {
        Cursor cursor = (Cursor) resultValue;
        return ((SearchAdapter) this.adapter).convertToString(cursor);
    }

    @Override
    public final Filter.FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        Cursor cursor = null;
        SearchAdapter searchAdapter = (SearchAdapter) this.adapter;
        // A null constraint becomes an empty string, so the query still runs.
        String search = constraint == null ? "" : constraint.toString();
        View anchor = searchAdapter.anchor;
        // 只有锚点视图及其窗口可见时才查询建议
        if (anchor.getVisibility() == View.VISIBLE && anchor.getWindowVisibility() == View.VISIBLE) {
            try {
                cursor = searchAdapter.getSuggestions(searchAdapter.searchable, search);
                if (cursor != null) {
                    // getCount makes the cursor run its query here on the worker thread, so errors
                    // it throws surface inside this try.
                    cursor.getCount();
                }
            } catch (RuntimeException e) {
                Log.w("SuggestionsAdapter", "Search suggestions query threw an exception.", e);
                // Any runtime failure is logged and treated as no results; a cursor already
                // returned is closed first.
                if (cursor != null) {
                    cursor.close();
                }
                cursor = null;
            }
        }
        // The count comes from the cursor, or is 0 when there is none.
        if (cursor != null) {
            results.count = cursor.getCount();
            results.values = cursor;
        } else {
            results.count = 0;
            results.values = null;
        }

        return results;
    }

    @Override
    public final void publishResults(CharSequence constraint, FilterResults results) {
        CursorAdapter adapter = this.adapter;
        Cursor cursor = adapter.cursor;
        Object newCursor = results.values;
        // A null result, or the cursor already held, is ignored. A hidden anchor or a failed query
        // therefore leaves the previous suggestions in place instead of clearing them.
        if (newCursor != null && newCursor != cursor) {
            ((SearchAdapter) adapter).changeCursor((Cursor) newCursor);
        }
    }
}
