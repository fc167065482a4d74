/*
 * Marker interface that lets view models receive lifecycle callbacks through
 * DefaultLifecycleObserver's default methods.
 */
package com.renlator.app.mvvm;

import androidx.lifecycle.DefaultLifecycleObserver;

public interface IBaseViewModel extends DefaultLifecycleObserver {
}
