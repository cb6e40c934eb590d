/*
 * Toggles the checked state of a long-pressed History grid item, taking the adapter's selection as
 * the current state.
 */
package info.solretor.downloadvideopro;

import android.view.View;
import android.widget.AdapterView;

class HistoryItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final History activity;
    final History owner;

    HistoryItemLongClickListener(History parent, History history) {
        owner = parent;
        activity = history;
    }

    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        activity.gridView.setItemChecked(position, !activity.adapter.isSelected(position));
        // Returning false leaves the long click unconsumed.
        return false;
    }
}
