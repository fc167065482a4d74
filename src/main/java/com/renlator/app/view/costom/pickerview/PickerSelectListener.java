/*
 * Callback that receives an int position when a selection is made.
 */
package com.renlator.app.view.costom.pickerview;

public interface PickerSelectListener {
    void onSelect(int position);
}
