/*
 * Shows the home list of either requests or trips, as HomePresenter delivers them through the
 * BookingCallBack methods, above a filter bar that sums up start city, end city and date. AMap
 * location callbacks are passed to the presenter, and each good fix is stored in the application
 * and posted on the RxBus tag "HomeFragmentLocation". When no fix is used, setDefaultLocation
 * posts fixed coordinates in the same way. initView relies on the activity stored in onAttach, and
 * it subscribes two RxBus tags that onDestroyView unregisters. Glide image loading is paused while
 * the list scrolls.
 */
package com.renlator.app.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.renlator.app.RenlaTorApplication;
import com.renlator.app.R;
import com.renlator.app.model.bean.other.home.share.LocationInfo;
import com.renlator.app.model.dto.RequestDto2;
import com.renlator.app.model.dto.TripDto2;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.BookingCallBack;
import com.renlator.app.presenter.controller.HomePresenter;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.RxBus;
import com.renlator.app.view.adapter.HomeDetailsMailAdapter;
import com.renlator.app.view.adapter.LoadMoreRecyclerAdapter;
import com.renlator.app.view.adapter.TripAdapter;
import com.renlator.app.view.costom.dialog.TwoButtonDialog;
import com.synofen.xlib.eventbus.AppEventBus;
import com.synofen.xlib.image.GlideHelper;

import java.util.List;

import rx.Observable;

public class HomeFragment extends BaseFragment<HomePresenter> implements BookingCallBack, AMapLocationListener {

    public static final String TAG = HomeFragment.class.getSimpleName();
    /**
     * Set in onAttach. The layout manager built in initView and showGpsDialog both need it, and
     * showGpsDialog returns early while it is null.
     */
    protected Activity activity;
    /**
     * Last request/trip mode passed to showSearchFilter; it picks the date icon and the flag
     * image.
     */
    boolean isRequest;
    @BindView(R.id.rv_content)
    RecyclerView mRecyclerView;
    @BindView(R.id.rootview)
    View mRootview;
    @BindView(R.id.dismissicon)
    ImageView mDismiss;
    @BindView(R.id.flagicon)
    ImageView mFlagImg;
    @BindView(R.id.fromCountry)
    TextView mFromCountry;
    @BindView(R.id.arriveCountry)
    TextView mArriveCountry;
    @BindView(R.id.date)
    TextView mDate;
    @BindView(R.id.norel)
    RelativeLayout mNoFilterRel;
    @BindView(R.id.FilterRel)
    RelativeLayout mFilterRel;
    @BindView(R.id.daterel)
    LinearLayout mDateRel;
    @BindView(R.id.dataimg)
    ImageView mDateImg;
    public static final int LOCATION_PERMISSION_REQUEST = 100;
    /**
     * Tab index read from the "pos" argument. A value of 1 makes initView publish the default
     * location at once.
     */
    private int position;
    public AMapLocationClient locationClient;
    public AMapLocationClientOption locationOption = null;
    /**
     * Counts location callbacks since the last restartLocating; onLocationChanged compares it with
     * 3 to decide when to stop updates.
     */
    int locationCount = 0;
    private Observable<Boolean> topObservable;
    private Observable<Boolean> startLocationObservable;
    /**
     * True from a drag or settle until the next idle state, so Glide is resumed only after it was
     * paused.
     */
    private boolean isScrolling;
    boolean gpsDialogShown;
    TwoButtonDialog gpsDialog;
    static final String[] PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Request code for the app-details settings screen; onActivityResult republishes the default
     * location when this code returns.
     */
    private static final int SETTINGS_REQUEST_CODE = 999;


    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }


    /**
     * Shared by showRequestList and showTripList. Whichever runs first decides the adapter class,
     * and every later call of either kind only swaps the items of that adapter.
     */
    LoadMoreRecyclerAdapter adapter;

    /**
     * Bus handler for "NewHomeStartLocation": only a true value shows the progress indicator,
     * resets the location counter and republishes the default location, then clears the indicator.
     */
    private void onStartLocationEvent(Boolean start) {
        // The true and false progress posts bracket a synchronous restartLocating, so subscribers
        // see the indicator turn on and then off in that order.
        if (start) {
            RxBus.getInstance().postToTag("progressObservableS", true);
            restartLocating();
            RxBus.getInstance().postToTag("progressObservableS", false);

        }
    }

    /**
     * Reuses one dialog instance across calls and resets its texts and callback each time. The
     * left (confirm) button opens this app's settings page, and the right button only closes the
     * dialog.
     */
    private void showGpsDialog() {
        if (activity == null) {
            return;
        }
        if (gpsDialog == null) {
            gpsDialog = new TwoButtonDialog(activity);
        }
        gpsDialog.setContentText(getString(R.string.tip_gps_title));
        gpsDialog.setTitleText(getString(R.string.tip_alert_title));
        gpsDialog.setRightText(getString(R.string.cancel));
        gpsDialog.setLeftText(getString(R.string.confirm));
        gpsDialog.setCallBack(new TwoButtonDialog.ButtonCallBack() {
            @Override
            public void onLeftClick() {
                Intent localIntent = new Intent();
                // SDK 9 and up get the standard app-details action with a package URI. Older
                // releases fall back to the InstalledAppDetails activity, with the package name as
                // an extra. The two tests cover every integer, so exactly one branch runs.
                int version = Build.VERSION.SDK_INT;
                if (version >= 9) {
                    localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    localIntent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                } else if (version <= 8) {
                    localIntent.setAction(Intent.ACTION_VIEW);
                    localIntent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
                    localIntent.putExtra("com.android.settings.ApplicationPkgName", activity.getPackageName());
                }
                // Started for a result so that onActivityResult sees SETTINGS_REQUEST_CODE when
                // the user comes back.
                startActivityForResult(localIntent, SETTINGS_REQUEST_CODE);
            }

            @Override
            public void onRightClick() {

            }
        });
        gpsDialog.show();
    }

    @Override
    public void initView(LayoutInflater inflater) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));

        // No adapter exists yet, so in this class the Lodding state changes nothing on screen.
        onStateChanged(BaseCallBack.State.Lodding);
        // A missing "pos" means tab 0. The index goes to the presenter, and tab 1 also posts the
        // default location right away instead of waiting for a fix.
        position = getArguments().getInt("pos", 0);
        presenter.setTabIndex(position);
        if (position == 1) {
            useDefaultLocation();
        }
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // 如果不是滑动状态, 恢复加载
                        if (isScrolling) {
                            GlideHelper.resumeLoading(HomeFragment.this);
                        }
                        isScrolling = false;
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        // 如果是滑动状态, 停止加载
                        isScrolling = true;
                        GlideHelper.pauseLoading(HomeFragment.this);
                        break;
                }
            }
        });
        // Runs last, after the scroll listener is in place. The subscriptions are kept in fields
        // so onDestroyView can unregister the same instances.
        subscribeEvents();
    }

    /**
     * A true value on "HomeFragmentTop" scrolls the list to its first item. A value on
     * "NewHomeStartLocation" goes to onStartLocationEvent, which acts only on true.
     */
    private void subscribeEvents() {
        topObservable = RxBus.getInstance().register("HomeFragmentTop", Boolean.class);
        topObservable.subscribe(top -> onTopEvent(top));
        startLocationObservable = RxBus.getInstance().register("NewHomeStartLocation", Boolean.class);
        startLocationObservable.subscribe(location -> onStartLocationEvent(location));
    }

    private void onTopEvent(Boolean top) {
        if (top) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    /**
     * The first call builds a HomeDetailsMailAdapter, with the presenter as both item handler and
     * load-more listener. Later calls replace the items and redraw the whole list.
     */
    @Override
    public void showRequestList(List<RequestDto2> dto) {
        if (adapter == null) {
            adapter = new HomeDetailsMailAdapter(dto, mRecyclerView, presenter);
            mRecyclerView.setAdapter(adapter);
            adapter.setLoadMoreListener(presenter);
        } else {
            adapter.setItems(dto);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void useDefaultLocation() {
        setDefaultLocation();
    }

    /**
     * Slides the filter bar 1000 px to the right over 500 ms. The presenter's resetState runs only
     * in onAnimationEnd, so the reset waits for the slide to finish.
     */
    public void hideFilterAnimated() {
        TranslateAnimation animation = new TranslateAnimation(0, 1000, 0, 0);
        animation.setDuration(500);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                presenter.resetState();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mFilterRel.startAnimation(animation);
    }

    /**
     * A null startCityCode or endCityCode shows the "no limit" text. In request mode date is
     * ignored and isUnaccepted picks the date label; in trip mode date is shown only when
     * AppUtils.isValidString accepts it. Any exception is swallowed, so a failed lookup leaves the
     * labels part-updated.
     */
    @Override
    public void showSearchFilter(String startCityCode, String endCityCode, String date, boolean isRequest, boolean isUnaccepted) {
        try {
            this.isRequest = isRequest;
            if (startCityCode == null) {
                mFromCountry.setText(getString(R.string.tip_buxian));
            } else {
                String fromcountry = AppUtils.getChineseShortName(startCityCode);
                mFromCountry.setText(fromcountry);
            }
            if (endCityCode == null) {
                mArriveCountry.setText(getString(R.string.tip_buxian));
            } else {
                String arrivecountry = AppUtils.getChineseShortName(endCityCode);
                mArriveCountry.setText(arrivecountry);
            }
            if (isRequest) {
                mDateImg.setImageResource(R.drawable.ic_filter_order);
                if (isUnaccepted) {
                    mDate.setText(getString(R.string.tip_weijiedan));
                } else {
                    mDate.setText(getString(R.string.tip_buxian));
                }

            } else {
                mDateImg.setImageResource(R.drawable.ic_rili);
                if (AppUtils.isValidString(date)) {
                    mDate.setText("" + date);
                } else {
                    mDate.setText(getString(R.string.tip_buxian));
                }
            }

            mFlagImg.setImageResource(isRequest ? R.drawable.ic_requesrbox : R.drawable.ic_feiji);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The dismiss icon slides the filter bar away. A tap on the bar itself posts a Message with
     * what set to 8869 on AppEventBus, for whichever subscriber handles that code.
     */
    @OnClick({R.id.dismissicon, R.id.FilterRel})
    public void OnClick(View view) {
        int id = view.getId();

        switch (id) {
            case R.id.dismissicon:
                hideFilterAnimated();
                break;
            case R.id.FilterRel:
                Message msg = Message.obtain();
                msg.what = 8869;
                AppEventBus.getInstance().post(msg);
                break;
        }
    }

    /**
     * Follows the same adapter rule as showRequestList, but the first call builds a TripAdapter,
     * which also receives the hosting activity.
     */
    @Override
    public void showTripList(List<TripDto2> dto) {
        if (adapter == null) {
            adapter = new TripAdapter(dto, mRecyclerView, presenter, getActivity());
            mRecyclerView.setAdapter(adapter);
            adapter.setLoadMoreListener(presenter);
        } else {
            adapter.setItems(dto);
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void setNoMatchVisible(boolean visible) {
        mNoFilterRel.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Once an adapter exists, finishLoading runs for every state. NoData then turns appending off,
     * Success turns it back on, and other states do nothing more. Before the first list arrives
     * the adapter is null, so every state is ignored.
     */
    @Override
    public void onStateChanged(BaseCallBack.State type) {
        if (adapter != null) {
            adapter.finishLoading();
        }
        if (type == BaseCallBack.State.NoData) {
            if (adapter != null) {
                adapter.setAppending(false);
                adapter.notifyDataSetChanged();
            }

        } else if (type == BaseCallBack.State.Success) {
            if (adapter != null) {
                adapter.setAppending(true);
                adapter.finishLoading();
                adapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onClose() {


    }


    @Override
    public void setFilterVisible(boolean visible) {
        mFilterRel.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Coming back from the settings screen publishes the default coordinates; it does not restart
     * location updates.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SETTINGS_REQUEST_CODE) {
            setDefaultLocation();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    /**
     * Destroys the location client if one exists, then unregisters each bus observable under the
     * tag it was registered with. Setting the fields to null lets a later initView register fresh
     * ones.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        RxBus.getInstance().unregister("HomeFragmentTop", topObservable);
        topObservable = null;
        RxBus.getInstance().unregister("NewHomeStartLocation", startLocationObservable);
        startLocationObservable = null;
    }

    /**
     * Each callback first clears the progress indicator. The count is checked before it is
     * incremented, so callbacks 1 to 3 (count 0, 1, 2) leave updates running and the fourth (count
     * 3) calls stopLocation. Error code 0 closes any GPS dialog, sends the fix to the presenter
     * and publishes it as a LocationInfo. Any other code sends null to the presenter and to
     * "HomeFragmentLocation". A null location only increases the count.
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        RxBus.getInstance().postToTag("progressObservableS", false);
        if (locationCount >= 3) {
            locationClient.stopLocation();
        }
        locationCount++;
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                if (gpsDialog != null) {
                    gpsDialog.dismiss();
                }
                presenter.onLocationChanged(amapLocation);
                LocationInfo homeLocation = new LocationInfo();
                homeLocation.setmLatitude(amapLocation.getLatitude());
                homeLocation.setmLongitude(amapLocation.getLongitude());
                RenlaTorApplication.getInstance().setLocation(homeLocation);
                RxBus.getInstance().postToTag("HomeFragmentLocation", homeLocation);
            } else {
                presenter.onLocationChanged(null);
                Log.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
                // Error code 12 also stops updates and shows the GPS settings dialog, but only
                // while gpsDialogShown is false.
                if (amapLocation.getErrorCode() == 12) {
                    if (!gpsDialogShown) {
                        locationClient.stopLocation();
                        showGpsDialog();
                    }
                }
                // Any exception thrown by posting null is printed instead of escaping the location
                // callback.
                try {
                    RxBus.getInstance().postToTag("HomeFragmentLocation", null);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }
    }

    /**
     * A grant and a denial both end in setDefaultLocation, so any result for
     * LOCATION_PERMISSION_REQUEST publishes the fixed coordinates. Other request codes go straight
     * to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == LOCATION_PERMISSION_REQUEST) {
            if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                setDefaultLocation();
            } else {
                setDefaultLocation();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Builds a LocationInfo from fixed coordinates, stores it as the application's location and
     * posts it on "HomeFragmentLocation", the same steps the success path of onLocationChanged
     * uses.
     */
    public void setDefaultLocation() {
        LocationInfo homeLocation = new LocationInfo();
        homeLocation.setmLatitude(31.23572);
        homeLocation.setmLongitude(121.48263);
        RenlaTorApplication.getInstance().setLocation(homeLocation);
        RxBus.getInstance().postToTag("HomeFragmentLocation", homeLocation);
    }

    /**
     * Zeroes the callback counter so the next run gets its full three callbacks before
     * stopLocation, then publishes the default location. It does not start the location client
     * itself.
     */
    public void restartLocating() {
        locationCount = 0;
        useDefaultLocation();
    }
}
