/*
 * Base adapter that shows the rows of one Cursor in list widgets, with subclasses supplying
 * newView, bindView and convertToString. Each accessor moves the shared cursor to the requested
 * row before reading, so the cursor position is mutable state shared by all callers. The cursor
 * and valid fields gate every read, and changeCursor keeps them in step with the observer
 * registrations and idColumn. Drop-down views and the filter assume the concrete adapter is a
 * SearchAdapter.
 */
package cursor;

import app.ui.feedback.MessageBuilder;

import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import widget.SearchAdapter;

/**
 * 基于 {@link android.database.Cursor} 的 {@link android.widget.ListAdapter}。
 * <p/>
 * cursor 的 {@link android.database.Cursor#moveToPosition 移动到位置} 时调用
 * {@link #bindView} 方法。
 */
public abstract class CursorAdapter extends BaseAdapter implements Filterable {

    /**
     * 为 true 时，Cursor 内容变化后自动 requery
     */
    public boolean autoRequery;

    /**
     * cursor 中 ID 列的索引。
     * 如果不存在，此值为 -1。
     */
    public int idColumn;

    public Cursor cursor;

    /**
     * cursor 是否有效
     */
    public boolean valid;

    public CursorFilter filter;

    /**
     * 当 Cursor 的数据集发生变化时被通知的观察者实例
     */
    public AdapterDataObserver dataObserver;

    /**
     * 当 Cursor 的内容发生变化时被通知的观察者实例
     */
    public CursorObserver contentObserver;

    /**
     * 更换 cursor，旧 cursor 会被关闭
     */
    public void changeCursor(Cursor cursor) {
        Cursor oldCursor = this.cursor;
        // Passing the cursor already held does nothing: no observers move, no notification is sent
        // and nothing is closed.
        if (cursor == oldCursor) {
            oldCursor = null;
        } else {
            if (this.cursor != null) {
                // Observers move from the old cursor to the new one so that only the current
                // cursor reports changes; null observers are skipped.
                if (contentObserver != null) {
                    this.cursor.unregisterContentObserver(contentObserver);
                }

                if (dataObserver != null) {
                    this.cursor.unregisterDataSetObserver(dataObserver);
                }
            }

            this.cursor = cursor;

            if (cursor != null) {
                if (contentObserver != null) {
                    cursor.registerContentObserver(contentObserver);
                }

                if (dataObserver != null) {
                    cursor.registerDataSetObserver(dataObserver);
                }

                // getColumnIndexOrThrow throws when the cursor has no _id column. By that point
                // the new cursor is already installed, and the old one is left open.
                idColumn = cursor.getColumnIndexOrThrow("_id");
                valid = true;
                notifyDataSetChanged();
            } else {
                // A null cursor empties the adapter: getCount returns 0, and listeners receive an
                // invalidation instead of a change.
                idColumn = -1;
                valid = false;
                notifyDataSetInvalidated();
            }
        }

        if (oldCursor != null) {
            // The old cursor is closed only after the new one is installed and its observers are
            // registered.
            oldCursor.close();
        }
    }


    /**
     * 将视图绑定到 Cursor 中当前位置的数据。
     */
    public abstract void bindView(View view, Cursor cursor);

    /**
     * 将 cursor 当前行转换为字符串，用于文本字段的自动填充。
     */
    public abstract String convertToString(Cursor cursor);

    @Override
    public final int getCount() {
        // getCount returns zero while valid is false even if a cursor is set, for example after a
        // failed requery in CursorObserver.
        if (!valid || cursor == null) {
            return 0;
        }

        return cursor.getCount();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (!valid) {
            return null;
        }

        cursor.moveToPosition(position);

        // When no view is recycled, it inflates SearchAdapter's dropDownLayout, so this base
        // method works only on a SearchAdapter instance.
        if (convertView == null) {
            SearchAdapter adapter = (SearchAdapter) this;
            convertView = adapter.inflater.inflate(adapter.dropDownLayout, parent, false);
        }

        bindView(convertView, cursor);
        return convertView;
    }

    @Override
    public final Filter getFilter() {
        // The filter is created once, when first requested, and reused afterwards.
        if (filter == null) {
            CursorFilter cursorFilter = new CursorFilter();
            cursorFilter.adapter = this;
            filter = cursorFilter;
        }

        return filter;
    }

    @Override
    public final Object getItem(int position) {
        if (!valid || cursor == null) {
            return null;
        }

        // The result of moveToPosition is ignored here. The returned object is the shared cursor
        // itself, so a later move changes what the caller sees.
        cursor.moveToPosition(position);
        return cursor;
    }

    @Override
    public final long getItemId(int position) {
        // It returns 0 for an out-of-range position. Otherwise it reads the _id column located in
        // changeCursor.
        if (!valid || cursor == null || !cursor.moveToPosition(position)) {
            return 0;
        }

        return cursor.getLong(idColumn);
    }

    /**
     * 确保移动到指定的位置并使用 cursor 绑定视图。
     *
     * @throws IllegalStateException 如果 cursor 不可用或无法移动到指定位置。
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Unlike getCount and getItem, getView throws instead of returning an empty result.
        if (!valid) {
            throw new IllegalStateException("this should only be called when the cursor is valid");
        }

        if (!cursor.moveToPosition(position)) {
            throw new IllegalStateException(MessageBuilder.concat(position, "couldn't move cursor to position "));
        }

        View v;
        // A recycled view is reused as is, and a new one is created only when none is supplied;
        // either way bindView fills it.
        if (convertView == null) {
            v = newView(parent);
        } else {
            v = convertView;
        }

        bindView(v, cursor);
        return v;
    }

    /**
     * 创建一个新视图，随后由 bindView 绑定数据。
     */
    public abstract View newView(ViewGroup parent);
}
