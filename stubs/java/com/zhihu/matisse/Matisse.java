// Stand-in for Matisse image picker (com.zhihu.matisse) (not served by any registry here): starts the picker for a result and reads the picked items from the result Intent.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class Matisse {
    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";

    final Activity activity;
    final Fragment fragment;

    private Matisse(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity, null);
    }

    public static Matisse from(Fragment fragment) {
        return new Matisse(fragment.getActivity(), fragment);
    }

    /**
     * A missing extra gives an empty list here from this and obtainPathResult, where the library
     * returns the extra as it is, so null.
     */
    public static List<Uri> obtainResult(Intent data) {
        List<Uri> l = data.getParcelableArrayListExtra(EXTRA_RESULT_SELECTION);
        return l == null ? new ArrayList<>() : l;
    }

    public static List<String> obtainPathResult(Intent data) {
        List<String> l = data.getStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH);
        return l == null ? new ArrayList<>() : l;
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(this, mimeTypes);
    }
}
