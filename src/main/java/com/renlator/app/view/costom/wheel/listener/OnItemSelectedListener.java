package com.renlator.app.view.costom.wheel.listener;

/** Told the index a WheelView settled on. */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
