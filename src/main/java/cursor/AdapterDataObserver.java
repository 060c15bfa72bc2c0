/*
 * Forwards DataSetObserver events to one of three targets chosen by kind, casting target on every
 * call, so kind and target type must match. For a SearchAdapter it mirrors the valid flag and
 * passes the notification on. For a ViewPager it requests a new layout. For a PopupController it
 * refreshes only while the popup is showing, and it dismisses the popup on invalidation.
 */
package cursor;

import android.database.DataSetObserver;

import androidx.viewpager.widget.ViewPager;

import widget.PopupController;
import widget.SearchAdapter;

/**
 * 按 kind 分派的数据集观察者：0 为搜索建议适配器，1 为 ViewPager，其它为弹出列表。
 */
public final class AdapterDataObserver extends DataSetObserver {
    public final Object target;
    public final int kind;

    public AdapterDataObserver(int kind, Object observer) {
        this.kind = kind;
        this.target = observer;
    }

    @Override
    public final void onChanged() {
        switch (kind) {
            // valid is set before notifying because getCount and getItem report nothing while it
            // is false.
            case 0: ((SearchAdapter) target).valid = true;
                ((SearchAdapter) target).notifyDataSetChanged();
                break;
            case 1: ((ViewPager) target).requestLayout();
                break;
            default: {
                PopupController controller = (PopupController) target;
                // Changes arriving while the popup is hidden are ignored.
                if (controller.popup.isShowing()) {
                    controller.requestUpdateInternal();
                }
            }
            break;
        }
    }

    @Override
    public final void onInvalidated() {
        switch (kind) {
            case 0: ((SearchAdapter) target).valid = false;
                ((SearchAdapter) target).notifyDataSetInvalidated();
                break;
            case 1: ((ViewPager) target).requestLayout();
                break;
            // Invalidation dismisses the popup whether or not it is showing.
            default: ((PopupController) target).dismiss();
        }
    }
}
