/*
 * Binds a day title row by casting the row's root view to a TextView and setting it to the bound
 * String, so the layout root must be a TextView.
 */
package com.renrafen.mall.usercenter.adapter.scanhistory;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renrafen.mall.uibase.adapter.BaseVHolder;
import com.renrafen.mall.usercenter.R;

public class ScanHistoryTitleHolder extends BaseVHolder<Object, ScanHistoryListAdapter> {

    public ScanHistoryTitleHolder(@NonNull Context context, ScanHistoryListAdapter adapter) {
        super(context, R.layout.scan_history_title_layout,adapter);
    }

    @Override
    protected void bindData() {
        TextView titleTv = (TextView) itemView;
        titleTv.setText((String) data);
    }
}
