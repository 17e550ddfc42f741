/*
 * Keeps recent search words, newest first, with no duplicates. The words are stored as one string
 * joined by "#", which the constructor parses back and toString produces.
 */
package com.renrafen.mall.category.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchWordHistory implements Serializable {
    private static final long serialVersionUID = 1L;
    public ArrayList<String> keyword = new ArrayList<String>();

    /**
     * Each "#" segment is cut at "__" and only the text before it is kept; empty words are
     * skipped, e.g. "shoes__x#bag#" gives ["shoes","bag"].
     */
    public SearchWordHistory(String history) {
        if (TextUtils.isEmpty(history)) {
            return;
        }
        String[] array = history.split("#");

        for (String value : array) {
            String end_value[] = value.split("__");
            // A segment of exactly "__" splits into an empty array, so it is skipped here before
            // index 0 is read.
            if (end_value.length == 0) {
                continue;
            }
            final String keywordStr = end_value[0];
            if (!TextUtils.isEmpty(keywordStr)) {
                keyword.add(keywordStr);
            }
        }
    }

    /**
     * An existing word is moved to the front instead of being added twice, e.g. [a,b,c] plus "b"
     * gives [b,a,c]; the list has no size limit.
     */
    public void addKeyword(String key) {
        if (keyword.contains(key)) {
            removeKeyword(key);
        }
        this.keyword.add(0, key);
    }

    public void removeAllHistory() {
        this.keyword.clear();
    }

    public void removeKeyword(String key) {
        this.keyword.indexOf(key);
        // remove(Object) drops the first matching entry, which addKeyword keeps to at most one.
        this.keyword.remove(key);
    }

    /**
     * Every word is followed by "#", e.g. [b,a] gives "b#a#"; the trailing separator produces no
     * extra word because split drops trailing empty pieces. An empty list gives "".
     */
    @Override
    public String toString() {
        if (keyword.isEmpty()) {
            return "";
        }

        StringBuilder history = new StringBuilder();
        for (int i = 0; i < keyword.size(); i++) {
            history.append(keyword.get(i));
            history.append("#");
        }
        return history.toString();
    }

}
