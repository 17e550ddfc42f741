/*
 * Loads content URIs of images from shared external storage, newest first, on a background thread
 * and hands them to a listener. doInBackground fills imageUris, and onPostExecute delivers it on
 * the main thread. The cancelled flag, set either by setCancelled or by onCancelled, stops the
 * scan early and suppresses delivery. A listener that is set after the task finishes is never
 * called.
 */
package com.renrafen.mall.usercenter.support;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

import java.util.ArrayList;

public class RecentImageTask extends AsyncTask<Object, Object, Object> {

    private ArrayList<Uri> imageUris;
    private ResultListener listener;
    private final ContentResolver resolver;
    private boolean cancelled = false;

    public RecentImageTask(Context context) {
        imageUris = new ArrayList<>();
        resolver = context.getContentResolver();
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    @Override
    protected Object doInBackground(Object... params) {
        final String[] projection = {MediaStore.MediaColumns._ID};
        // Only images of at least minSize bytes are selected, with the size passed as a bound
        // argument, and rows are sorted by date_added in descending order.
        final String selection = MediaStore.Images.ImageColumns.SIZE + ">=?";
        // minimum file size in bytes
        final String minSize = "1024";
        Uri externalContent = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Cursor cursor = MediaStore.Images.Media.query(resolver, externalContent, projection, selection,
                new String[]{minSize}, "date_added desc");
        // With no cursor the list stays empty, and onPostExecute still runs and passes that empty
        // list to the listener unless the task was cancelled.
        if (cursor == null) {
            return null;
        }

        final int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID);
        for (int i = 0; cursor.moveToNext() ; ++i) {
            if (cursor.getCount() <= i || cancelled) {
                break;
            }

            final long id = cursor.getLong(columnIndex);
            imageUris.add(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id)));
            cursor.moveToPosition(i);
        }
        cursor.close();
        // A cancelled scan drops any partial results, so the listener never sees a half-filled
        // list.
        if (cancelled) {
            imageUris = new ArrayList<>();
        }
        return null;
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        cancelled = true;
    }

    @Override
    protected void onPostExecute(Object obj) {
        if (listener != null && !cancelled) {
            listener.onImagesLoaded(imageUris);
        }
    }


    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    public interface ResultListener {
        void onImagesLoaded(ArrayList<Uri> imageUris);
    }
}
