/*
 * Non-null letters are compared with String.compareTo, so case matters. Trace: null against "A"
 * gives 1, "A" against null gives -1, and two nulls give 0.
 */
package com.renlator.app.presenter.sort;

import com.renlator.app.model.bean.SortModel;

import java.util.Comparator;

/**
 * Orders area entries A to Z by their sort letter; entries without a letter go last.
 */
public class SortModelComparator implements Comparator<SortModel> {
    @Override
    public int compare(SortModel a, SortModel b) {
        String x = a.getSortLetters(), y = b.getSortLetters();
        if (x == null || y == null) {
            return x == null ? (y == null ? 0 : 1) : -1;
        }
        return x.compareTo(y);
    }
}
