// Stand-in for Matisse image picker (com.zhihu.matisse) (not served by any registry here): the picker's options; the stand-in picker honours the image types and the maximum count.
package com.zhihu.matisse;

import android.content.Intent;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.ui.MatisseActivity;

import java.util.Set;

public final class SelectionCreator {
    private final Matisse matisse;
    private final Set<MimeType> mimeTypes;
    private int maxSelectable = 1;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        this.matisse = matisse;
        this.mimeTypes = mimeTypes;
    }

    /**
     * Empty bodies in this stub, unlike Matisse, which stores each of these options in its
     * selection spec; they never reach the picker.
     */
    public SelectionCreator theme(int themeId) { return this; }
    public SelectionCreator countable(boolean countable) { return this; }
    public SelectionCreator capture(boolean enable) { return this; }
    public SelectionCreator addFilter(Filter filter) { return this; }
    public SelectionCreator originalEnable(boolean enable) { return this; }
    public SelectionCreator showSingleMediaType(boolean showSingleMediaType) { return this; }
    public SelectionCreator maxOriginalSize(int size) { return this; }
    public SelectionCreator imageEngine(ImageEngine imageEngine) { return this; }

    /**
     * No range check in this stub; Matisse throws IllegalArgumentException for a count below one.
     */
    public SelectionCreator maxSelectable(int maxSelectable) {
        this.maxSelectable = maxSelectable;
        return this;
    }

    public void forResult(int requestCode) {
        String[] types = new String[mimeTypes.size()];
        int i = 0;
        for (MimeType t : mimeTypes) {
            types[i++] = t.toString();
        }
        Intent intent = new Intent(matisse.activity, MatisseActivity.class)
                .putExtra(MatisseActivity.EXTRA_MIME_TYPES, types)
                .putExtra(MatisseActivity.EXTRA_MAX, maxSelectable);
        if (matisse.fragment != null) {
            matisse.fragment.startActivityForResult(intent, requestCode);
        } else {
            matisse.activity.startActivityForResult(intent, requestCode);
        }
    }
}
