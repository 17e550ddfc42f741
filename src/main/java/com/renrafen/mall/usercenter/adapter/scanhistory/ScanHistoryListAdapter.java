/*
 * Turns day-grouped scan history into one flat RecyclerView list, in which each non-empty day
 * contributes its day title followed by its items. setGroups stores or merges loaded pages into
 * groups, and removeItem deletes from them. Both then call rebuildDisplayList, which regenerates
 * displayItems and refreshes the whole list. Row type comes from each element's class: String
 * entries become title rows and everything else becomes item rows. The view is used only to
 * forward delete requests, and item holders read mode for the icon size.
 */
package com.renrafen.mall.usercenter.adapter.scanhistory;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renrafen.mall.uibase.adapter.BaseVHolder;
import com.renrafen.mall.usercenter.bean.ScanHistoryBean;
import com.renrafen.mall.usercenter.view.ScanHistoryView;

import java.util.ArrayList;
import java.util.List;

public class ScanHistoryListAdapter extends RecyclerView.Adapter<BaseVHolder> {
    /**
     * A flat mix of day strings and items rebuilt from groups, so direct edits here are lost at
     * the next rebuild.
     */
    private List<Object> displayItems = new ArrayList<>();
    private List<ScanHistoryBean.ScanHistoryGroup> groups;
    private int mode = 0;
    private ScanHistoryView view;

    public ScanHistoryListAdapter(ScanHistoryView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    private void rebuildDisplayList() {
        displayItems.clear();
        if (groups != null) {
            for (ScanHistoryBean.ScanHistoryGroup group : groups
                    ) {
                // Days without items are skipped, so a title never appears alone; e.g. groups
                // Mon:[a,b] and Tue:[] give the rows Mon, a, b.
                if (group.items != null && group.items.size() > 0) {
                    this.displayItems.add(group.day);
                    this.displayItems.addAll(group.items);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public BaseVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                return new ScanHistoryTitleHolder(parent.getContext(), this);
            case 2:
                return new ScanHistoryItemHolder(parent.getContext(), this);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(BaseVHolder holder, int position) {
        holder.bind(position, displayItems.get(position));
    }

    @Override
    public int getItemCount() {
        return displayItems == null ? 0 : displayItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Relies on rebuildDisplayList adding each day as a String.
        return displayItems.get(position) instanceof String ? 1 : 2;
    }

    public int getMode() {
        return mode;
    }

    public void setGroups(List<ScanHistoryBean.ScanHistoryGroup> groups) {
        // While no groups are held, the passed list is kept by reference, null included; later
        // calls merge into it.
        if (this.groups == null) {
            this.groups = groups;
        } else {
            if (groups != null) {
                List<ScanHistoryBean.ScanHistoryGroup> tmpGroups = new ArrayList<>();
                tmpGroups.addAll(groups);

                for (ScanHistoryBean.ScanHistoryGroup oldGroup : this.groups) {
                    // For each old day, the new page is searched for the same day. Its items are
                    // appended to the old group, and that new group is dropped. For example, old
                    // Mon:[a] plus new Mon:[b] and Tue:[c] gives Mon:[a,b], and Tue:[c] is
                    // appended below.
                    for (int idx = tmpGroups.size() - 1; idx >= 0; --idx) {
                        if (oldGroup.day.equals(tmpGroups.get(idx).day)) {
                            if (oldGroup.items != null) {
                                if (tmpGroups.get(idx).items != null) {
                                    oldGroup.items.addAll(tmpGroups.get(idx).items);
                                }
                            } else {
                                // The old group had no list, so it adopts the new group's list.
                                oldGroup.items = tmpGroups.get(idx).items;
                            }
                            tmpGroups.remove(idx); // the same group has been appended into one
                            break;
                        }
                    }
                }
                // days that were not loaded before
                this.groups.addAll(tmpGroups);
            }
        }
        this.rebuildDisplayList();
    }

    public void removeItem(String id) {
        // Within each day, items are scanned from the end and at most one match is removed, namely
        // the last with that id. Every day is checked, and a day left empty loses its title on
        // rebuild.
        for (int idx = groups.size() - 1; idx >= 0; --idx) {
            if (groups.get(idx).items != null) {
                for (int idx_ex = groups.get(idx).items.size() - 1; idx_ex >= 0; --idx_ex) {
                    if (groups.get(idx).items.get(idx_ex).id.equals(id)) {
                        groups.get(idx).items.remove(idx_ex);
                        break;
                    }
                }
            }
        }
        this.rebuildDisplayList();
    }

    public void deleteScanHistory(String id) {
        // Only forwards the id to the view's showMessage; the list itself changes only through
        // removeItem.
        view.showMessage(id);
    }
}
