/*
 * Shows the trip list, a greeting, a header image, the location name and a filter badge, and finds
 * the device location to pass to the presenter. Startup enters the loading state and runs
 * checkLocationSettings. That method branches on whether the GPS provider is on and, on Android M
 * and later, on runtime permission, then falls back from GPS to network to a criteria-based
 * provider. Each fix found reaches TripController.onLocationUpdated on the UI thread through
 * updateLocation. The presenter is cast to TripController, TripAdapter.TripListener,
 * LoadMoreRecyclerAdapter.OnLoadMoreListener and TripFilterPopupWindow.OnFilterListener, so it
 * must implement all four, and it drives the view back through the TripCallBack methods.
 */
package com.renlator.app.view.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.os.Build;
import android.provider.Settings;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlator.app.R;
import com.renlator.app.model.dto.TripDto2;
import com.renlator.app.presenter.callback.TripCallBack;
import com.renlator.app.presenter.controller.BasePresenter;
import com.renlator.app.presenter.controller.TripController;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.LocationHelper;
import com.renlator.app.presenter.utils.Logger;
import com.renlator.app.view.adapter.LoadMoreRecyclerAdapter;
import com.renlator.app.view.adapter.TripAdapter;
import com.renlator.app.view.costom.TripFilterPopupWindow;
import com.renlator.app.view.costom.TwoButtonDialog;
import com.synofen.xlib.image.ImageLoader;

import java.util.List;

public class TripFragment extends BaseFragment implements TripCallBack {

    public static final String TAG = "TripFragment";
    @BindView(R.id.rv_content)
    RecyclerView mRecyclerView;
    TripAdapter mTripAdapter;
    @BindView(R.id.header_image)
    ImageView mHeaderImage;
    @BindView(R.id.location_name)
    TextView mLocationName;
    @BindView(R.id.username)
    TextView mName;
    @BindView(R.id.filter_count)
    TextView mFilterCount;
    @BindView(R.id.no_trip_tip)
    View mNoTripTip;
    /**
     * Created on the first filter click and reused on later clicks.
     */
    TripFilterPopupWindow mFilterPopup;
    /**
     * Set the first time the GPS dialog opens, so it appears at most once per fragment instance
     * even though returning from the settings screen reruns checkLocationSettings.
     */
    private boolean mGpsDialogShown;

    @Override
    protected BasePresenter createPresenter() {
        return createTripController();
    }

    /**
     * Overridable so a subclass can supply a different TripController; other methods cast
     * presenter to TripController.
     */
    protected TripController createTripController() {
        return new TripController();
    }

    @Override
    public void initView(LayoutInflater inflater) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Enters the loading state before the location lookup starts; a later
        // onStateChanged(Success) hides it.
        onStateChanged(State.Lodding);
        checkLocationSettings();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_trip;
    }

    @OnClick(R.id.filter)
    public void onClick(View v) {
        if (v.getId() == R.id.filter) {
            if (mFilterPopup == null) {
                // The popup reports filter changes to the presenter and gets the host activity's
                // fragment manager.
                mFilterPopup = new TripFilterPopupWindow(getActivity(), (TripFilterPopupWindow.OnFilterListener) presenter,
                        getActivity().getSupportFragmentManager());
            }
            mFilterPopup.showWithAnimation(getActivity());
        }
    }

    @Override
    public void showFilterCount(String count) {
        // A null count hides the badge; any other value is shown as given.
        if (count == null) {
            mFilterCount.setVisibility(View.GONE);
        } else {
            mFilterCount.setVisibility(View.VISIBLE);
            mFilterCount.setText(count);
        }
    }

    /**
     * 检查和定位
     */
    public void checkLocationSettings() {
        // Only the GPS provider is tested. When it is off, the settings dialog is offered and
        // lookup falls back to the network provider at once, without waiting for the user's
        // answer.
        if (((android.location.LocationManager) getContext().getSystemService(android.content.Context.LOCATION_SERVICE))
                .isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Permission is requested only when neither fine nor coarse location is granted;
                // holding either one goes straight to GPS.
                if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    // The answer arrives in onRequestPermissionsResult under
                    // PERMISSION_REQUEST_CODE.
                    requestPermissions(LOCATION_PERMISSIONS, PERMISSION_REQUEST_CODE);
                } else {
                    locateByGps();
                }
            } else {
                locateByGps();
            }
        } else {
            showGpsDialog();
            locateByNetwork();
        }
    }

    public void locateByGps() {
        Location location = LocationHelper.getGpsLastLocation(getContext());
        // With no cached GPS fix, updates are requested and the presenter loads the country-wide
        // list meanwhile; the callback delivers the result.
        if (location == null) {
            ((TripController) presenter).loadNormal(true);
            // Updates go to mLocationCallback and stop on the first fix or in onDestroyView.
            LocationHelper.requestLocationUpdatesDefault(getContext(), "gps", mLocationCallback);
        } else {
            updateLocation(location);
        }
    }

    public void locateByNetwork() {

        Location location = LocationHelper.getNetworkLastLocation(getContext());
        if (location != null) {
            updateLocation(location);
        } else {
            // No cached network fix, so the criteria-based provider is the next step.
            locateByCriteria();
        }
    }

    public void setNoTripTipVisible(boolean visible) {
        mNoTripTip.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops updates so mLocationCallback no longer fires after the bound views are gone.
        LocationHelper.removeLocationUpdates(getContext());
    }

    private void showGpsDialog() {
        if (mGpsDialogShown) {
            return;
        }

        mGpsDialogShown = true;

        TwoButtonDialog dialog = new TwoButtonDialog(getContext());
        dialog.setContentText(getString(R.string.tip_gps_title));
        dialog.setTitleText(getString(R.string.tip_alert_title));
        dialog.setRightText(getString(R.string.cancel));
        dialog.setLeftText(getString(R.string.confirm));
        dialog.setListener(new TwoButtonDialog.ButtonClickListener() {
            @Override
            public void left() {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // Returning from the settings screen lands in onActivityResult, which reruns
                // checkLocationSettings so GPS is used if the user turned it on.
                startActivityForResult(intent, REQUEST_CODE_LOCATION_SETTINGS);
            }

            // Cancel does nothing because the network fallback has already started.
            @Override
            public void right() {

            }
        });
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_LOCATION_SETTINGS) {
            checkLocationSettings();
        }
    }

    /**
     * A non-null fix stops updates and is forwarded; a null one restarts the network and criteria
     * fallback.
     */
    private LocationHelper.LocationCallback mLocationCallback = new LocationHelper.LocationCallback() {

        @Override
        public void onLocationReceived(Location location) {
            if (location != null) {
                LocationHelper.removeLocationUpdates(getContext());
                updateLocation(location);
            } else {
                locateByNetwork();
            }
        }
    };

    private void updateLocation(final Location location) {
        // Null is ignored here, so locateByCriteria sends null to the presenter itself.
        if (location != null) {
            // Any path that yields a fix also cancels pending GPS updates.
            LocationHelper.removeLocationUpdates(getContext());
            // Posting to the UI thread means the presenter always runs there, whichever thread
            // delivered the fix.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((TripController) presenter).onLocationUpdated(location);
                }
            });
        }
    }

    // Last resort: ask for the best provider matching the criteria
    private void locateByCriteria() {
        // Asks for a low-power provider that supports altitude, with medium bearing accuracy and
        // fine accuracy.
        Criteria criteria = new Criteria();
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        criteria.setAltitudeRequired(true);
        criteria.setBearingAccuracy(Criteria.ACCURACY_MEDIUM);
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        Location location = LocationHelper.getLastKnownLocation(getContext(), criteria);
        // When this also fails, the presenter gets null directly, bypassing updateLocation, which
        // would drop it.
        if (location != null) {
            updateLocation(location);
        } else {
            ((TripController) presenter).onLocationUpdated((Location) null);
        }
    }

    public static final int PERMISSION_REQUEST_CODE = 100;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // Only the first result is checked; results follow the order of LOCATION_PERMISSIONS,
            // so index 0 is coarse location. An empty array, as when the request is interrupted,
            // falls back to the network provider.
            if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                locateByGps();
            } else {
                locateByNetwork();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private static final int REQUEST_CODE_TRIP = 1315;
    /**
     * Matched in onActivityResult to recognise the return from the location settings screen.
     */
    private static final int REQUEST_CODE_LOCATION_SETTINGS = 999;


    @Override
    public void setAdapter(List<TripDto2> tripList) {
        // The first list creates the adapter and wires the presenter as item and load-more
        // listener; later lists replace the items and redraw the whole list.
        if (mTripAdapter == null) {
            mRecyclerView.setAdapter(mTripAdapter = new TripAdapter(tripList, mRecyclerView, (TripAdapter.TripListener) presenter, getContext()));
            mTripAdapter.setLoadMoreListener((LoadMoreRecyclerAdapter.OnLoadMoreListener) presenter);
        } else {
            mTripAdapter.setItems(tripList);
            mTripAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStateChanged(final State state) {
        // Every state ends any pending load-more first.
        if (mTripAdapter != null)
            mTripAdapter.finishLoading();
        // NoData turns appending off and shows a "no more" tip; Success turns it back on and hides
        // loading.
        if (state == State.NoData) {
            Logger.logMessage("------------>NoData");
            if (mTripAdapter != null) {
                mTripAdapter.setAppending(false);
                mTripAdapter.notifyDataSetChanged();
            }
            AppUtils.showShortTip(getString(R.string.tip_no_more));
        } else if (state == State.Success) {
            Logger.logMessage("------------>Success");
            if (mTripAdapter != null) {
                mTripAdapter.setAppending(true);
                mTripAdapter.finishLoading();
                mTripAdapter.notifyDataSetChanged();
            }
            hideLoading();
        } else if (state == State.Lodding) {
            // Lodding only shows loading; the adapter is left as it is.
            showLoading();
        }

    }


    @Override
    public void setHeaderImage(String url) {
        // The placeholder drawable is shown until the image at url loads.
        ImageLoader.with(getActivity()).request().placeholder(R.drawable.empty_pic_head).load(url).into(mHeaderImage);
    }

    @Override
    public void setLocationName(String locationName) {
        mLocationName.setText(locationName);
    }

    @Override
    public void setUserName(String userName) {
        // The greeting string is joined to the name directly, with no separator added here.
        mName.setText(getString(R.string.hello) + userName);
    }

    public void showMailDialog(String content, TwoButtonDialog.ButtonClickListener listener) {
        // Title and content come from fixed strings; only the left button gets a label here.
        TwoButtonDialog dialog = new TwoButtonDialog(getActivity());
        dialog.setTitleText(getString(R.string.tip_start_mail_title));
        dialog.setContentText(getString(R.string.tip_start_mail_content));
        dialog.setListener(listener);
        dialog.setLeftText(getString(R.string.confirm));
        dialog.show();
    }

    /**
     * The order matters: onRequestPermissionsResult reads index 0, which is coarse location.
     */
    static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE,};
}
