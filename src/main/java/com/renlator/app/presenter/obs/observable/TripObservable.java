/*
 * Fans results out by type. Every onX method walks the observers in the order they were added and
 * calls the matching interface method on each one that implements it, skipping the rest. An object
 * implementing several interfaces gets each matching callback, and one added twice gets it twice.
 * CarryObservable and SendObservable add their side's own dispatches over the same list.
 */
package com.renlator.app.presenter.obs.observable;

import com.renlator.app.model.bean.RequestsPending;
import com.renlator.app.model.bean.TripOrder;
import com.renlator.app.presenter.obs.observer.ActiveObserver;
import com.renlator.app.presenter.obs.observer.ApplyObserver;
import com.renlator.app.presenter.obs.observer.DataObserver;
import com.renlator.app.presenter.obs.observer.DecisionObserver;
import com.renlator.app.presenter.obs.observer.InfoObserver;
import com.renlator.app.presenter.obs.observer.InviteObserver;
import com.renlator.app.presenter.obs.observer.KuaiDiObserver;
import com.renlator.app.presenter.obs.observer.PendingOberver;
import com.renlator.app.presenter.obs.observer.SuggestObserver;
import com.renlator.app.presenter.obs.observer.UpdateObserver;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the observers added to it and hands each TripCenterDataSupport result to those of the
 * matching observer type. S is the concrete observable, so addObserver chains keep its type.
 */
public abstract class TripObservable<S extends TripObservable<S>> {
    /**
     * Kept as Object so any observer type can be added; types are checked only at dispatch. Adding
     * an observer from inside a callback changes the list during the loop and makes it throw
     * ConcurrentModificationException.
     */
    protected final List<Object> observers = new ArrayList<>();

    public S addObserver(Object observer) {
        observers.add(observer);
        // The unchecked cast holds as long as each subclass names itself as S, so new
        // SendObservable().addObserver(a).addObserver(b) stays a SendObservable.
        return (S) this;
    }

    public void onTripsLoaded(List<TripOrder> orders) {
        for (Object o : observers) if (o instanceof DataObserver) ((DataObserver) o).onTripsLoaded(orders);
    }

    public void onInfo(JSONObject info) {
        for (Object o : observers) if (o instanceof InfoObserver) ((InfoObserver) o).onInfo(info);
    }

    public void onKuaiDi(JSONObject data) {
        for (Object o : observers) if (o instanceof KuaiDiObserver) ((KuaiDiObserver) o).kuaidiSuccess(data);
    }

    public void onSuggest(JSONObject data) {
        for (Object o : observers) if (o instanceof SuggestObserver) ((SuggestObserver) o).getSuggest(data);
    }

    public void onUpdate(JSONObject data) {
        for (Object o : observers) if (o instanceof UpdateObserver) ((UpdateObserver) o).updateSuccess(data);
    }

    public void onActiveChanged(int active) {
        for (Object o : observers) if (o instanceof ActiveObserver) ((ActiveObserver) o).onActiveChanged(active);
    }

    public void onDecision(int status) {
        for (Object o : observers) if (o instanceof DecisionObserver) ((DecisionObserver) o).onStatus(status);
    }

    public void onInvite(int status) {
        for (Object o : observers) if (o instanceof InviteObserver) ((InviteObserver) o).decisionSuccess(status);
    }

    public void onRequestPending(RequestsPending data) {
        for (Object o : observers) if (o instanceof PendingOberver) ((PendingOberver) o).onPending(data);
    }

    /** Success of an application counts as status code 200. */
    public void onApply(int statusCode) {
        // A status code of 200 gives true; any other code, such as 201 or 400, gives false.
        for (Object o : observers) if (o instanceof ApplyObserver) ((ApplyObserver) o).update(statusCode == 200);
    }
}
