package me.evvedor.navigationbar;

import android.content.Context;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The row of items on one side of the navigation bar.
 */
class NavigationItemContainer {

    final ViewGroup container;
    private final List<NavigationItem> items = new ArrayList<NavigationItem>();

    NavigationItemContainer(Context context, int id, ViewGroup container, int gravity) {
        this.container = container;
        container.setId(id);
    }

    public void addItem(NavigationItem item, int index) {
        items.add(index, item);
        container.addView(item.view, index);
    }

    public void setColor(int color) {
        for (NavigationItem item : items) {
            item.setColor(color);
        }
    }
}
