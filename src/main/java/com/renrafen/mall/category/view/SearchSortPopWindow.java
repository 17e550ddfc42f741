/*
 * Shows a full-screen pop-up list of sort options and marks the current default option in a
 * highlight color. setData stores the owner, callback and sorter data and hands the sorter list to
 * the inner adapter, which binds one row per option. The same list object is kept in sorterList,
 * so selectSorter can rewrite the default flags across all rows. Showing the window replaces the
 * owner with the FilterHelper found in the anchor or parent view's tag.
 */
package com.renrafen.mall.category.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renrafen.mall.category.R;
import com.renrafen.mall.category.bean.SearchListData;

import java.util.List;

public class SearchSortPopWindow extends PopupWindow {

    private RecyclerView recyclerView;
    private SortAdapter adapter;
    /**
     * Set by setData, then overwritten on every show call from the view's tag. After setData
     * followed by showAsDropDown it holds the tag value, or null if the view has no tag.
     */
    FilterHelper owner;
    private SearchListData.ItemSorter itemSorter;
    private List<SearchListData.SorterComprehen> sorterList;
    FilterHelper.FilterCallback callback;

    public SearchSortPopWindow(Context context) {
        this(context, null);
    }

    public SearchSortPopWindow(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SearchSortPopWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflated with a null root, so layout parameters on the layout's root are not applied;
        // the width and height set below size the popup to fill the parent.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_search_sort_pop, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(android.R.color.transparent)));
        setAnimationStyle(android.R.style.Animation_Dialog);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_filter_data);

        view.findViewById(R.id.shadow_view).setOnClickListener(new ShadowClickListener(this));

        LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);
        adapter = new SortAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        // The window is already on screen before this cast, which throws ClassCastException if the
        // tag holds anything other than a FilterHelper.
        owner = (FilterHelper) anchor.getTag();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        owner = (FilterHelper) parent.getTag();
    }


    public void setData(FilterHelper owner, FilterHelper.FilterCallback callback, SearchListData.ItemSorter itemSorter) {
        this.owner = owner;
        this.callback = callback;
        this.itemSorter = itemSorter;
        // With a null sorter, the adapter and sorterList keep whatever an earlier call gave them.
        if (this.itemSorter != null) {
            sorterList = this.itemSorter.sorter_comprehen;
            adapter.setData(this.itemSorter.sorter_comprehen);
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;
        public ItemViewHolder(View view) {
            super(view);
            nameText = (TextView) view.findViewById(R.id.tv_item_name);
        }

        public void bind(SearchListData.SorterComprehen comprehen) {
            // Rows whose isDefault is true get the first color and all others the second, so
            // rebinding after selectSorter moves the highlight.
            nameText.setTextColor(Color.parseColor(comprehen.isDefault() ? "#F24965" : "#a9a9a9"));
            nameText.setText(comprehen.list_title);
            // A new listener carrying this holder and its item is set on every bind, replacing the
            // one left from the row's previous item when the view is recycled.
            itemView.setOnClickListener(new SorterItemClickListener(this, comprehen));
        }


        // Marks the given sorter as the default one and clears the flag on all others
        private void selectSorter(SearchListData.SorterComprehen comprehen) {
            for (SearchListData.SorterComprehen cm : sorterList) {
                // Compared by reference, so only the identical object becomes "1"; with three
                // options and the second chosen, the flags become "0", "1", "0".
                cm.is_default = cm == comprehen ? "1" : "0";
            }
        }
    }

    private class SortAdapter extends RecyclerView.Adapter<ItemViewHolder> {
        public List<SearchListData.SorterComprehen> sorters;

        public void setData(List<SearchListData.SorterComprehen> sorters) {
            this.sorters = sorters;
            // Goes through the outer adapter field, which initView set to this same instance.
            adapter.notifyDataSetChanged();
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_filter_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            if (sorters != null) {
                holder.bind(sorters.get(position));
            }
        }

        @Override
        public int getItemCount() {
            // Zero rows until setData supplies a non-null list.
            return sorters != null ? sorters.size() : 0;
        }
    }
}
