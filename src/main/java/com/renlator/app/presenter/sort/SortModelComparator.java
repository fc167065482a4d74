package com.renlator.app.presenter.sort;

import com.renlator.app.model.bean.SortModel;

import java.util.Comparator;

/**
 * Orders sort models by their index letter, A to Z; models without a letter go last.
 */
public class SortModelComparator implements Comparator<SortModel> {
    @Override
    public int compare(SortModel o1, SortModel o2) {
        String a = o1.getSortLetters();
        String b = o2.getSortLetters();
        if (a == null) {
            return b == null ? 0 : 1;
        }
        if (b == null) {
            return -1;
        }
        return a.compareTo(b);
    }
}
