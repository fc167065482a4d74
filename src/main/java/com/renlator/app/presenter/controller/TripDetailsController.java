/*
 * Runs a trip detail page: it loads one trip, shows its fields, and handles lock, unlock, delete,
 * share, edit and certification actions. TripDataSupport reports back through three tagged
 * observers set up in attachView. TAG_INFO fills the view, TAG_LOCK applies the new active value,
 * and TAG_DEL confirms a deletion. All actions share the cached trip and tripId, so a load must
 * succeed before they act. Lock and delete replies post message 998, and when 998 arrives the
 * stored list position is forwarded as removeTripItem.
 */
package com.renlator.app.presenter.controller;

import android.os.Message;

import com.renlator.app.RenlaTorApplication;
import com.renlator.app.model.bean.ShareRequest;
import com.renlator.app.model.datasupport.TripDataSupport;
import com.renlator.app.model.dto.ShareplatformDto;
import com.renlator.app.model.dto.TripDto;
import com.renlator.app.model.obs.observer.Observer;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.presenter.UMEvent;
import com.renlator.app.presenter.callback.TripPostCallBack;
import com.renlator.app.presenter.utils.AnalyticsHelper;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.DateCompareUtils;
import com.renlator.app.presenter.utils.RxBus;
import com.renlator.app.view.costom.SelectTripDetailsPopupWindow;
import com.renlator.app.view.costom.ShareEditPopup;
import com.renlator.app.view.costom.dialog.TwoButtonDialog;
import com.squareup.otto.Subscribe;
import com.synofen.xlib.eventbus.AppEventBus;

import java.util.Calendar;
import java.util.Date;

public class TripDetailsController extends BasePresenter<TripPostCallBack> implements ShareEditPopup.ShareEditListener, SelectTripDetailsPopupWindow.TripDetailsListener {

    /**
     * Last fetched trip; it stays null until the first TAG_INFO reply.
     */
    TripDto trip;
    TripDataSupport tripDataSupport;
    long tripId;
    /**
     * When set, the next TAG_INFO reply only updates the certification status and then clears this
     * flag.
     */
    boolean certRefreshPending = false;
    /**
     * When true, TAG_INFO skips showPostedTrip. loadTripForEdit sets it either way, and message
     * 8823 sets it to true.
     */
    boolean editMode = false;
    /**
     * Blocks repeat lock taps; it is cleared by the TAG_LOCK reply or by the cancel button of the
     * unlock dialog.
     */
    private boolean lockInProgress;
    /**
     * List position given to deleteTrip and forwarded on message 998; it is -1 until deleteTrip is
     * called.
     */
    int position = -1;
    private TwoButtonDialog dialog;

    @Override
    public void attachView(TripPostCallBack tripDetails_newCallBack) {
        super.attachView(tripDetails_newCallBack);

        tripDataSupport = new TripDataSupport()
                .addObserver("TAG_INFO", new Observer<TripDto>() {
                    @Override
                    public void onDataChange(BaseResponse<TripDto> response) {
                        // Any exception while filling the view, such as a null response, is
                        // printed, and the remaining updates are skipped.
                        try {
                            trip = response.data;
                            // The certification-only reload returns early and leaves every other
                            // field on screen unchanged.
                            if (certRefreshPending) {
                                view.showCertStatus(trip.certStatus);
                                certRefreshPending = false;
                                return;
                            }
                            view.showTripActive(trip.active);
                            Calendar calendar = Calendar.getInstance();
                            // pickupDate is taken as epoch milliseconds. The day is padded to two
                            // digits, so day 7 shows as "07" and day 15 as "15".
                            Date date = new Date(trip.pickupDate);
                            calendar.setTime(date);

                            view.showPickupDate(AppUtils.getMonthName(calendar.get(Calendar.MONTH), display.getContext()), calendar.get(Calendar.DAY_OF_MONTH) < 10 ? "0" + calendar.get(Calendar.DAY_OF_MONTH) : "" + calendar.get(Calendar.DAY_OF_MONTH));
                            view.showRoute(trip.startAddressId + "", trip.endAddressId + "");
                            view.showPostNote(trip.note);
                            view.showCertStatus(trip.certStatus);
                            view.showIncome(trip.totalIncome);
                            view.showCarryWeight(trip.carryWeight, trip.accpetTake);
                            if (!editMode) {
                                view.showPostedTrip(trip);
                            }
                            if (DateCompareUtils.isBeforeToday(trip.pickupDate)) {//如果携带时间外，重置页面
                                view.showAcceptedTab();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                })
                .addObserver("TAG_LOCK", new Observer<Integer>() {
                    @Override
                    public void onDataChange(BaseResponse<Integer> response) {
                        // The guard is cleared before the null check, so a null reply still allows
                        // another tap.
                        lockInProgress = false;
                        if (response == null)
                            return;
                        // Updating active here lets the next onLockClick2 choose between lock and
                        // unlock from the new value.
                        trip.active = response.data;
                        view.showTripActive(response.data);
                        Message tripMessage = Message.obtain();
                        tripMessage.what = 998;
                        AppEventBus.getInstance().post(tripMessage);
                    }
                }).addObserver("TAG_DEL", new Observer<Integer>() {
                    @Override
                    public void onDataChange(BaseResponse<Integer> response) {
                        // Only status 0 posts 998 and asks the view to retry; other replies are
                        // ignored.
                        if (response != null && response.status == 0) {
                            Message tripMessage = Message.obtain();
                            tripMessage.what = 998;
                            AppEventBus.getInstance().post(tripMessage);
                            view.onRetry();
                        }
                    }
                });
    }

    /**
     * editMode is left as it was, so a plain load after an edit load still skips showPostedTrip.
     */
    public void loadTrip(long tripId) {
        this.tripId = tripId;
        tripDataSupport.getTripInfo(tripId);
        RenlaTorApplication.getInstance().finishMessageActivities();
    }

    /**
     * Stores tripId so that a later 8823 or 8821 reload fetches the same trip.
     */
    public void loadTripForEdit(boolean isedit, long tripId) {
        editMode = isedit;
        this.tripId = tripId;
        tripDataSupport.getTripInfo(tripId);
        RenlaTorApplication.getInstance().finishMessageActivities();
    }

    @Override
    public void onLockClick() {
        // This popup callback shares the trip; the actual lock toggle goes through onLockClick2.
        shareTrip();

    }

    @Override
    public void onMenu() {
        view.onDetailsMenu();
    }

    @Override
    public void onBack() {
        view.onDetailsBack();
    }

    public void onDetailClick() {
        view.showTripDraft(trip);
    }

    @Override
    public void onEditClick() {
        display.openPostTripEdit(trip, true);
        AnalyticsHelper.logEvent(display.getContext(), UMEvent.order_trip_edit.name());
    }

    public void onLockClick2() {
        if (trip == null || lockInProgress) {
            return;
        }
        lockInProgress = true;

        // An active value of 0 locks at once; any other value asks for confirmation first.
        if (trip.active == 0) {//lock
            tripDataSupport.lock(trip.id);
        } else {//unlock
            // The dialog is built once and reused. Its left button sends the same lock request
            // with the trip current at click time, and its right button only clears the guard.
            if (dialog == null) {
                dialog = new TwoButtonDialog(display.getContext());
                dialog.setCallBack(new TwoButtonDialog.ButtonCallBack() {
                    @Override
                    public void onRightClick() {
                        lockInProgress = false;
                    }

                    @Override
                    public void onLeftClick() {
                        tripDataSupport.lock(trip.id);
                    }
                });
            }
            dialog.show();
        }
    }

    @Override
    public void onDeleteClick() {
        view.showDeleteConfirm();
    }

    public void deleteTrip(int position) {//delete trip
        // position is stored even when trip is null and no request is sent.
        this.position = position;
        if (trip != null) {
            tripDataSupport.delete(trip.id);
        }

    }

    @Override
    public void onShareClick() {
        // The share callback asks the view to toggle the lock display instead of sharing.
        view.toggleTripLock();
    }

    @Override
    protected boolean needsEventBus() {
        return true;
    }

    public void shareTrip() {
        AnalyticsHelper.logEvent(display.getContext(), UMEvent.order_trip_detail_share.name());
        ShareRequest shareRequest = new ShareRequest();
        // The whole trip is the share payload. Five event names are passed: four per-platform
        // names and one cancel name.
        shareRequest.Class = trip;
        shareRequest.isMiniPragram = true;
        shareRequest.fabricnames = new ShareplatformDto(UMEvent.order_trip_wechat_share.name(), UMEvent.order_trip_moment_share.name(), UMEvent.order_trip_weibo_share.name(), UMEvent.order_trip_qq_share.name(), "trip-share-cancel");
        shareRequest.getShareCode(display.getContext());
    }

    @Subscribe
    public void onEvent(Message message) {
        // Codes not listed here are ignored.
        switch (message.what) {
            case 278:
                view.showCannotDelete();
                break;
            case 567:
                view.setPostEnabled(true);
                break;
            case 998:
                // Forwards the stored position, which is -1 if deleteTrip was never called; a lock
                // reply also leads here through 998.
                RxBus.getInstance().postToTag("removeTripItem", position);
                break;
            case 4591:
                view.onRetry();
                break;
            case 8685:
                view.stopRefreshing();
                break;
            case 8823:
                // editMode is set before the fetch so the reply skips showPostedTrip.
                editMode = true;
                tripDataSupport.getTripInfo(tripId);
                break;
            case 8820:
                // Sets status 6 locally without a reload, so trip must already be loaded.
                trip.certStatus = 6;
                view.showCertStatus(6);
                break;
            case 8821://reload only to update the certification status
                // The flag is set before the fetch so the reply takes the certification-only
                // branch.
                certRefreshPending = true;
                tripDataSupport.getTripInfo(tripId);
                break;
        }
    }

    public void showCertDialog() {
        // Does nothing until a trip has loaded and a display is attached.
        if (trip != null && display != null) {
            display.openTripVerificationFromOrder(trip, trip.certStatus);
        }
    }

    public void postLockMessage(boolean islock) {
        Message message = Message.obtain();
        // Posts 86 for lock and 87 for unlock.
        if (islock) {
            message.what = 86;
        } else {
            message.what = 87;
        }
        AppEventBus.getInstance().post(message);

    }

    public void markTripUnread(long tripId) {
        tripDataSupport.trips_unRead(tripId);
    }
}
