/*
 * Relays the header alpha that child tabs post, such as the trip tab on scroll, to the observers
 * of alphaEvent.
 */
package com.renlator.app.mvvm.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.renlator.app.mvvm.BaseViewModel;
import com.renlator.app.mvvm.SingleLiveEvent;

public class HomeTabViewModel extends BaseViewModel {
    public SingleLiveEvent<Float> alphaEvent = new SingleLiveEvent<>();

    public HomeTabViewModel(@NonNull Application application) {
        super(application);
    }

    public void postAlpha(float alpha) {
        alphaEvent.postValue(alpha);
    }
}
