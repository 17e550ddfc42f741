/*
 * Builds one tab of the search sort bar, backed by a SortItem. A sort tab cycles between ascending
 * and descending on each click, while the tab whose key equals the filter string only asks its
 * listener to open the filter panel. The constructor sets the starting state from default_value,
 * and refreshState redraws the color and icon from item.selected and sortState. Before notifying
 * the listener, onClick clears the selection on every other item in the shared list. rootView is
 * tagged with the tab so the tab can be found from its view.
 */
package com.renrafen.mall.category.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrafen.mall.category.R;
import com.renrafen.mall.category.bean.SearchFilterData;
import com.renrafen.mall.uiwidget.dimen.ResourceUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.HashMap;
import java.util.List;

@NBSInstrumented
public class SearchSortTab implements View.OnClickListener{

    private View rootView;
    private TextView titleView;
    private ImageView iconView;

    private final int selectedColor = Color.parseColor("#F24965");
    private final int normalColor = Color.parseColor("#444444");

    private final int MODE_SORT = 100; // 排序
    private final int MODE_FILTER = 200; // 筛选

    private int mode;
    private SortTabListener listener;

    private SearchFilterData.SortItem item;
    private List<SearchFilterData.SortItem> items;

    /**
     * sortState == 1, asc, 正序
     * sortState == 2, desc，逆序
     * sortState == 0, normal，正常
     */
    private int sortState;

    public SearchSortTab(Context context, List<SearchFilterData.SortItem> items, SearchFilterData.SortItem item) {
        rootView = LayoutInflater.from(context).inflate(R.layout.search_sort_tab, null);
        rootView.setTag(this);
        rootView.setOnClickListener(this);
        titleView = rootView.findViewById(R.id.text);
        iconView = rootView.findViewById(R.id.icon);
        this.item = item;
        this.items = items;
        mode = MODE_SORT;
        // The filter tab is recognized by comparing its key with the localized filter string, so
        // SearchSortView must give its synthetic filter item that same key; a null key throws
        // here.
        if (this.item.key.equals(ResourceUtils.getString(R.string.filter))) { // 筛选
            mode = MODE_FILTER;
        } else {
            // A sort item counts as selected only when default_value is "asc" or "desc".
            // A null default_value is switched as "", because a String switch on null throws
            // NullPointerException.
            item.selected = true;
            switch (item.default_value == null ? "" : item.default_value) {
                case "asc":
                    sortState = 1;
                    break;
                case "desc":
                    sortState = 2;
                    break;
                default:
                    item.selected = false;
            }
        }
        titleView.setText(item.title);
        refreshState();
    }

    public SearchFilterData.SortItem getItem() {
        return item;
    }

    public View getView() {
        return rootView;
    }

    /**
     * An unselected item resets sortState to 0, so a tab deselected by another tab's click shows
     * the default icon and restarts at ascending on its next click.
     */
    public void refreshState() {
        if (!item.selected) {
            sortState = 0;
        }
        titleView.setTextColor(item.selected ? selectedColor : normalColor);
        switch (mode) {
            case MODE_SORT: // 排序
                int iconId = R.drawable.sort_default;
                if (sortState == 1) {
                    iconId = R.drawable.sort_asc;
                } else if (sortState == 2) {
                    iconId = R.drawable.sort_desc;
                }
                iconView.setImageResource(iconId);
                break;
            case MODE_FILTER: // 筛选
                // The tint is set or cleared on every refresh so that it always follows
                // item.selected; in filter mode sortState stays 0.
                Drawable filterIcon = rootView.getContext().getDrawable(R.drawable.search_sort_filter);
                if (item.selected) {
                    filterIcon.setColorFilter(Color.parseColor("#F24965"), PorterDuff.Mode.SRC_ATOP);
                } else {
                    filterIcon.clearColorFilter();
                }
                iconView.setImageDrawable(filterIcon);
                break;
        }
    }

    @Override
    public void onClick(View v) {
      NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (mode) {
            case MODE_SORT: // 排序
                if (items != null) {
                    for (int i = 0; i < items.size(); ++i) {
                        // Identity comparison leaves only this tab's item selected in the shared
                        // list; the other tabs change their look only when refreshState is called
                        // on them, as SearchSortView does.
                        items.get(i).selected = (items.get(i) == item);
                    }
                }
                // 0 or 2 goes to 1 (asc), and 1 goes to 2 (desc); for example, a fresh tab clicked
                // twice reports 1 and then 2.
                if (sortState == 0 || sortState == 2) {
                    sortState = 1;
                } else if (sortState == 1) {
                    sortState = 2;
                }
                refreshState();
                if (listener != null) {
                    listener.onSortChanged(item.key, sortState);
                }
                break;

            case MODE_FILTER: // 筛选
                if (listener != null) {
                    listener.onFilterTabClick();
                }
                break;
        }
      NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * SearchSortTab itself calls only onSortChanged and onFilterTabClick; SearchSortView hands the
     * same listener to the filter popup as well.
     */
    public interface SortTabListener {
        void onSortChanged(String key, int sortState);

        void onFilterTabClick();

        void onFilterChanged(HashMap<String,String> filters);
    }

    public void setListener(SortTabListener listener) {
        this.listener = listener;
    }
}
