/*
 * Keeps search history as one string under "history" in the private "search_info" preferences:
 * loading wraps it in SearchWordHistory, saving writes its toString, clearing writes an empty
 * string. With a null context, save and clear do nothing and load returns null.
 */
package com.renrafen.mall.category.history;

import android.content.Context;
import android.content.SharedPreferences;

import com.renrafen.mall.category.bean.SearchWordHistory;

public class SearchHistoryStore {
    public static void saveHistory(Context context, SearchWordHistory hs) {
        if (context == null) {
            return;
        }

        // commit writes synchronously on the calling thread; its result is ignored.
        context.getSharedPreferences("search_info", Context.MODE_PRIVATE)
                .edit().putString("history", hs.toString()).commit();
    }

    public static void clearHistory(Context context) {
        if (context == null) {
            return;
        }

        context.getSharedPreferences("search_info", Context.MODE_PRIVATE)
                .edit().putString("history", "").commit();
    }

    public static SearchWordHistory loadHistory(Context context) {
        if (context == null) {
            return null;
        }

        SharedPreferences sp = context.getSharedPreferences("search_info", Context.MODE_PRIVATE);
        // A missing key reads as the same value clearHistory writes, so never-saved and cleared
        // history load alike.
        return new SearchWordHistory(sp.getString("history", ""));
    }
}
