/*
 * Looks up the single TextView with id bt in a TripFragmentTagAdapter row and stores it in the
 * holder's mBt. unbind() clears the field and throws IllegalStateException if it is called a
 * second time.
 */
package com.renlator.app.view.adapter.other.other_user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlator.app.R;

public class TripFragmentTagAdapter$ViewHolder_ViewBinding implements Unbinder {
    private TripFragmentTagAdapter.ViewHolder target;

    @UiThread
    public TripFragmentTagAdapter$ViewHolder_ViewBinding(TripFragmentTagAdapter.ViewHolder target, View source) {
        this.target = target;

        // Throws if bt is missing from source or is not a TextView; the message names mBt.
        target.mBt = Utils.findRequiredViewAsType(source, R.id.bt, "field 'mBt'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TripFragmentTagAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBt = null;
    }
}
