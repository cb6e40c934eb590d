/*
 * Drives multi-select on the History grid. Checked items are mirrored into the adapter's
 * selection, and the action mode title shows how many are selected. The delete action copies the
 * selected ids, shows a progress dialog and hands the ids to DeleteVideosTask. Ending the action
 * mode clears the adapter's selection.
 */
package info.solretor.downloadvideopro;

import android.app.ProgressDialog;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AbsListView;

import java.util.HashSet;
import java.util.Set;

class HistoryMultiChoiceListener implements AbsListView.MultiChoiceModeListener {
    final History activity;
    final History owner;
    private int selectedCount;

    HistoryMultiChoiceListener(History parent, History history) {
        owner = parent;
        activity = history;
        selectedCount = 0;
    }

    public boolean onActionItemClicked(ActionMode actionMode, MenuItem item) {
        switch (item.getItemId()) {
            case R.style.TextAppearance_AppCompat:
                selectedCount = 0;
                // The ids go into a new set so they stay fixed while the task runs, even after the
                // selection is cleared.
                Set<Long> itemsToDelete = new HashSet();
                itemsToDelete.addAll(activity.adapter.getSelectedIds());
                activity.progressDialog = ProgressDialog.show(activity, "", "Deleted 0/" + itemsToDelete.size(), true);
                new DeleteVideosTask(owner, activity).execute(itemsToDelete);
                // Finishing triggers onDestroyActionMode, which clears the selection that was
                // already copied above.
                actionMode.finish();
                break;
        }
        return false;
    }

    public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        selectedCount = 0;
        activity.getMenuInflater().inflate(R.menu.contextual_menu, menu);
        return true;
    }

    public void onDestroyActionMode(ActionMode actionMode) {
        activity.adapter.clearSelections();
    }

    /**
     * The count is kept here rather than read from the adapter. For example, checking two items
     * and then unchecking one shows "1 selected".
     */
    public void onItemCheckedStateChanged(ActionMode actionMode, int position, long id, boolean checked) {
        if (checked) {
            selectedCount++;
            activity.adapter.setItemSelected(position, checked);
        } else {
            selectedCount--;
            activity.adapter.deselectItem(position);
        }
        actionMode.setTitle(String.valueOf(selectedCount) + " selected");
    }

    public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        return false;
    }
}
