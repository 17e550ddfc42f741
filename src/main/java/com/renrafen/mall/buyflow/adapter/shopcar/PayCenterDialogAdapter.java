/*
 * Backs a single-choice list dialog. Each row is the inflated item layout used as a TextView
 * showing one string, with a radio drawable on its right that is checked only for the row whose
 * position equals the selectedIndex given at construction.
 */
package com.renrafen.mall.buyflow.adapter.shopcar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrafen.mall.buyflowbiz.R;

import java.util.List;

/**
 * ListDialog
 */
public class PayCenterDialogAdapter extends BaseAdapter {

    private Context context;
    private List<String> items;
    /**
     * Fixed at construction; when it matches no position (for example -1), every row shows the
     * unselected radio.
     */
    private int selectedIndex;

    public PayCenterDialogAdapter(Context context, List<String> list, int selectedIndex) {
        this.context = context;
        this.items = list;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public int getCount() {
        return null == items ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context,
                    R.layout.bf_paycenter_list_dialog_item, null);
        }
        // Only the last row gets the rounded background, so with 3 items position 2 uses the
        // radius drawable and positions 0 and 1 use the plain one.
        convertView.setBackgroundResource(getCount() - 1 == position ? R.drawable.bf_dialog_item_radius_bg : R.drawable.bf_dialog_item_bg);
        TextView view = (TextView) convertView;
        view.setText(String.valueOf(getItem(position)));
        view.setCompoundDrawablesWithIntrinsicBounds(0, 0, selectedIndex == position ? R.drawable.cs_radio_selected : R.drawable.cs_radio_unselected, 0);

        return convertView;
    }
}
