/*
 * Content observer that re-queries SearchAdapter's cursor after its content changes, when
 * autoRequery is on. Callbacks run on a Handler for the thread that built the observer, and self
 * notifications are delivered too.
 */
package cursor;

import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;

import widget.SearchAdapter;

/**
 * CursorAdapter 的内容观察者。当 Cursor 的数据发生变化时被调用。
 */
public final class CursorObserver extends ContentObserver {

    public final SearchAdapter owner;

    public CursorObserver(SearchAdapter owner) {
        super(new Handler());
        this.owner = owner;
    }

    @Override
    public final boolean deliverSelfNotifications() {
        return true;
    }

    @Override
    public final void onChange(boolean selfChange) {
        CursorAdapter adapter = this.owner;
        if (adapter.autoRequery && adapter.cursor != null && !adapter.cursor.isClosed()) {
            // valid takes the result of requery, so a failed requery makes the adapter report no
            // rows until a new cursor is set.
            adapter.valid = adapter.cursor.requery();
        }
    }
}
