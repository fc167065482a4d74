/*
 * Base Android view model that turns UI requests into one-shot events on a lazily created
 * ViewLiveDataEvent, which the hosting fragment observes and acts on. Callers use refreshData,
 * finish, goBack, reloadPage, startPage or isLoggedIn, and each fires the matching event instead
 * of touching views itself. Navigation packs the target class and an optional Bundle into a map
 * keyed by IntentKeys, which the fragment unpacks. The lifecycle overrides only delegate to the
 * interface defaults.
 */
package com.renlator.app.mvvm;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.renlator.app.presenter.manager.UserInfoManager;

import java.util.HashMap;
import java.util.Map;

public class BaseViewModel extends AndroidViewModel implements IBaseViewModel, LifecycleOwner {
    /**
     * Created on the first getEvents call; every sender and observer goes through getEvents, so
     * they all share this one instance.
     */
    private ViewLiveDataEvent events;

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    public void refreshData() {
        getEvents().getRefreshEvent().notifyEmpty();
    }

    public void finish() {
        getEvents().getFinishEvent().notifyEmpty();
    }

    public ViewLiveDataEvent getEvents() {
        if (null == events) {
            events = new ViewLiveDataEvent();
        }
        return events;
    }

    /**
     * Returns true when the stored user id is positive. Otherwise it fires the login event so the
     * host can open login, and returns false; an id of 0 or below counts as logged out.
     */
    public boolean isLoggedIn() {
        if (UserInfoManager.getInstance().getUserInfo().userId > 0) {
            return true;
        } else {
            getEvents().getLoginEvent().notifyEmpty();
            return false;
        }
    }

    public void goBack() {
        getEvents().getBackEvent().notifyEmpty();
    }

    /**
     * reload page
     */
    public void reloadPage() {
        // Uses postValue rather than notifyEmpty, so it may be called off the main thread; the
        // event then arrives later on the main thread.
        getEvents().getReloadEvent().postValue(null);
    }

    public void startPage(Class<?> clz) {
        startPageWithBundle(clz, null);
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return new LifecycleRegistry(this);
    }

    public void startPageWithBundle(Class<?> clz, Bundle bundle) {
        // The class always goes in under classKey, and the bundle only when it is non-null, so a
        // null bundle leaves no bundleKey entry. The capacity of 2 fits both entries.
        Map<String, Object> map = new HashMap<>(2);
        map.put(IntentKeys.classKey, clz);
        if (null != bundle) {
            map.put(IntentKeys.bundleKey, bundle);
        }
        // Posted rather than set, so delivery to the fragment is asynchronous.
        getEvents().getNavigateEvent().postValue(map);
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        IBaseViewModel.super.onCreate(owner);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        IBaseViewModel.super.onDestroy(owner);
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        IBaseViewModel.super.onPause(owner);
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        IBaseViewModel.super.onResume(owner);
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        IBaseViewModel.super.onStart(owner);
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        IBaseViewModel.super.onStop(owner);
    }

    /**
     * Keys of the navigation map; BaseVmFragment.handleNavigation reads classKey and bundleKey
     * back out.
     */
    public static final class IntentKeys {
        public static String classKey = "CLASS";
        public static String canonicalNameKey = "CANONICAL_NAME";
        public static String bundleKey = "BUNDLE";
    }
}
