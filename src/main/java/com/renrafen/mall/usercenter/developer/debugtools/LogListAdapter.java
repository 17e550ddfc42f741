/*
 * Acts both as the overlay list's adapter and as a registry listener; the constructor registers
 * it. Each onRecord first writes the entry to the log file, then posts it to refreshHandler. The
 * handler appends the entry to the list and asks the owning view to refresh. The list grows only
 * inside the handler. Rows show each entry's url; getItem and getItemId return fixed values, so
 * nothing here looks rows up by item or id.
 */
package com.renrafen.mall.usercenter.developer.debugtools;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrafen.mall.networksdk.monitor.NetworkLogEntry;
import com.renrafen.mall.networksdk.monitor.NetworkLogListener;
import com.renrafen.mall.networksdk.monitor.NetworkLogRegistry;
import com.renrafen.mall.usercenter.R;

import java.util.ArrayList;
import java.util.List;

public class LogListAdapter extends BaseAdapter implements NetworkLogListener {
    private LayoutInflater inflater;
    private FloatWindowView owner;
    /**
     * Changed only inside refreshHandler, on the thread that built the adapter.
     */
    private List<NetworkLogEntry> entries;

    public LogListAdapter(Context ctx, FloatWindowView view) {
        this.owner = view;
        inflater = LayoutInflater.from(ctx);
        entries = new ArrayList<NetworkLogEntry>();
        NetworkLogRegistry.getInstance().addListener(this);
    }

    @Override
    public int getCount() {
        return this.entries.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A new row is inflated on every call; the passed-in view is not reused.
        view = inflater.inflate(R.layout.floatwindow_listview_item, parent, false);
        ((TextView) view.findViewById(R.id.floatwindow_item_url)).setText("URL:" + entries.get(position).url);
        return view;
    }

    /**
     * Created without a Looper, so it binds to the thread that builds the adapter. The entry is
     * added and refreshLog runs there, not on the thread reporting entries.
     */
    public Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            entries.add((NetworkLogEntry) msg.obj);
            LogListAdapter.this.owner.refreshLog();
        }
    };

    @Override
    public void onRecord(NetworkLogEntry entry) {
        // Both steps share one try block, so if the file write throws, the entry is never posted
        // to the list; the error is only printed.
        try {
            LogFileWriter.getInstance().write(entry);
            // The what value 0 is not checked by handleMessage; only obj carries the entry.
            refreshHandler.obtainMessage(0, entry).sendToTarget();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
