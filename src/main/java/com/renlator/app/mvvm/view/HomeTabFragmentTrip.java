/*
 * Runs the trip tab: a form for choosing the start and end address and the trip date, above a
 * paged list of trips with pull-to-refresh. initView builds the list, the date picker and the
 * scroll listener. initObservers connects each view-model event to a handler here, and initData
 * asks for the first page. User actions go into HomeTabTripViewModel, which posts events back. The
 * fragment answers them by opening the address dialog or date picker, navigating, sharing or
 * redrawing the list. Scrolling becomes a header alpha that is sent both to this view model and to
 * the parent fragment's view model.
 */
package com.renlator.app.mvvm.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.renlator.app.AppNavigator;
import com.renlator.app.R;
import com.renlator.app.databinding.LayoutHomeTabTripBinding;
import com.renlator.app.model.bean.ShareRequest;
import com.renlator.app.model.bean.address.AddressData;
import com.renlator.app.model.dto.ShareplatformDto;
import com.renlator.app.model.dto.TripDto;
import com.renlator.app.mvvm.BaseVmFragment;
import com.renlator.app.mvvm.adapter.HomeTabTripAdapter;
import com.renlator.app.mvvm.model.DisPlayType;
import com.renlator.app.mvvm.viewmodel.HomeTabTripViewModel;
import com.renlator.app.presenter.UMEvent;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.DateUtils;
import com.renlator.app.presenter.utils.ViewAnimations;
import com.renlator.app.view.costom.addressfilter.MyDialogFragment;
import com.renlator.app.view.costom.dialog.TipDialog;
import com.renlator.app.view.costom.pickerview.dialog.DatePickerDialog;
import com.renlator.app.presenter.utils.DensityUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HomeTabFragmentTrip
        extends BaseVmFragment<HomeTabTripViewModel, LayoutHomeTabTripBinding>
        implements MyDialogFragment.AddressSelectListener {

    /**
     * Created in initData and used only by handleDisplayType to open the real-name screen.
     */
    private AppNavigator tripActions;
    /**
     * Built once in initView and reused by every showDatePicker call, so the picker keeps its
     * settings between openings.
     */
    private DatePickerDialog datePicker;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_home_tab_trip;
    }

    @Override
    protected void initView(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);

        // Pull-to-refresh is handled by the view model's onRefresh, which clears the list and
        // reloads from page 1. The fragment's own onRefresh plays no part in this.
        binding.swipeRefresh.setOnRefreshListener(viewModel);
        binding.swipeRefresh.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light);

        Context context = requireContext();
        // The picker's callback goes to onDateSelected. It allows years 1990 to 2550, its wheels
        // wrap around, and it starts on the current date until showDatePicker passes another one.
        datePicker = new DatePickerDialog.DatePickerBuilder(context, (year, month, day, dateDesc) -> onDateSelected(year, month, day, dateDesc)).setConfirmText(getString(R.string.FinishedTip)).setCancelText(getString(R.string.cancel))
                .setButtonTextSize(14).setContentTextSize(18).setConfirmTextColor(ContextCompat.getColor(context, R.color.coloTitleText)).setCancelTextColor(ContextCompat.getColor(context, R.color.coloTitleText))
                .setMinYear(1990).setMaxYear(2550).setCyclic(true).setSelectedDate(new Date()).build();
        datePicker.setOnDismissListener(null);

        binding.rvContent.setLayoutManager(new LinearLayoutManager(requireContext()));

        List<TripDto> tripModels = new ArrayList<>();
        // The adapter starts with an empty list and is filled only through updateTripList.
        tripAdapter = new HomeTabTripAdapter(tripModels, binding.rvContent, viewModel);
        binding.rvContent.setAdapter(tripAdapter);

        binding.nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Alpha grows linearly over the first 50dp of scroll. If 50dp is 150px, scrollY 75
                // gives 0.5, and scrollY 300 gives 2, which is clamped to 1.
                int cliamToTopDistance = DensityUtils.dp2px(requireContext(), 50.0F);
                float alpha = scrollY * 1.0f / cliamToTopDistance;
                if (alpha > 1) alpha = 1;
                // The same value goes to both view models. getParentFragment must be a
                // HomeTabFragment, or the cast throws.
                viewModel.setAlpha(alpha);
                ((HomeTabFragment) getParentFragment()).getViewModel().postAlpha(alpha);
            }
        });
    }

    /**
     * Picked and confirmed addresses take the same path. applyAddress decides start or end from
     * the view model's isStart flag, which setIsStart set before the dialog opened.
     */
    @Override
    public void onAddressPicked(AddressData addressData) {
        viewModel.applyAddress(addressData);
    }

    @Override
    protected void initObservers() {
        super.initObservers();

        // Each observer is bound to this fragment's lifecycle, so events are delivered only while
        // the fragment is started.
        viewModel.isStartEvent.observe(this, isStart -> showPlaceDialog(isStart));
        viewModel.dateEvent.observe(this, date -> showDatePicker(date));
        viewModel.tripIdEvent.observe(this, tripId -> openTrip(tripId));
        viewModel.startAddressEvent.observe(this, address -> setStartAddress(address));
        viewModel.endAddressEvent.observe(this, address -> setEndAddress(address));
        viewModel.expandEvent.observe(this, isExpanded -> rotateArrow(isExpanded));
        viewModel.positionEvent.observe(this, pos -> onTripItemClick(pos));
        viewModel.tripDetailEvent.observe(this, tripDto -> shareTrip(tripDto));
        viewModel.refreshEvent.observe(this, arg -> stopRefreshing(arg));
        viewModel.tripListEvent.observe(this, trips -> updateTripList(trips));
        viewModel.displayTypeEvent.observe(this, disPlayType -> handleDisplayType(disPlayType));
    }

    @Override
    protected void initData() {
        super.initData();
        // Requests the page the view model's page counter points to, which is 1 on a new view
        // model.
        viewModel.loadTrips();

        tripActions = new AppNavigator(requireContext());
    }

    @Override
    public void onAddressConfirmed(AddressData addressData) {
        viewModel.applyAddress(addressData);
    }

    @Override
    public void onPickCancelled() {
    }

    /**
     * dateDesc must match the pattern below. If it does not, the ParseException is printed and
     * neither the labels nor the trip time change.
     */
    private void onDateSelected(int year, int month, int day, String dateDesc) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
        try {
            Date selectedDate = sdf.parse(dateDesc);
            Date currentDate = DateUtils.truncateDate(new Date(), Calendar.DATE);

            // a date before today is replaced by today
            if (DateUtils.truncateDate(selectedDate, Calendar.DATE).compareTo(currentDate) < 0) {
                binding.dateTv.setText(sdf.format(currentDate));
                Calendar calendar = Calendar.getInstance();
                // The weekday label and the trip time use the current moment rather than the
                // truncated day, and the tip dialog explains why the date changed.
                binding.weekDate.setText(formatDate(System.currentTimeMillis()));
                viewModel.setTripTime(System.currentTimeMillis());
                showMessageDialog();
            } else {
                binding.dateTv.setText(dateDesc);
                Calendar calendar = Calendar.getInstance();
                // Calendar months start at 0, so picker month 3 becomes 2, which is March.
                calendar.set(year, month - 1, day);
                binding.weekDate.setText(formatDate(calendar.getTimeInMillis()));
                viewModel.setTripTime(calendar.getTimeInMillis());
            }
            // Runs after either branch, because a trip time is one of the conditions for
            // canSubmit.
            viewModel.updateSubmitState();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private void showDatePicker(Date timeSelected) {
        datePicker.show(requireActivity(), timeSelected);
    }

    /**
     * The "isstart" argument tells the dialog which kind of place it is choosing. Both branches
     * register this fragment, so the result comes back through onAddressPicked or
     * onAddressConfirmed.
     */
    private void showPlaceDialog(Boolean isStart) {
        if (isStart) {
            String departureCity = getResources().getString(R.string.tip_place_of_departure);
            MyDialogFragment dialogFragment = new MyDialogFragment(departureCity);
            Bundle bundle = new Bundle();
            bundle.putBoolean("isstart", true);
            dialogFragment.setArguments(bundle);
            dialogFragment.setPickListener(this);
            dialogFragment.show(this.requireFragmentManager(), "zsb");
        } else {
            String destination = getResources().getString(R.string.destination);
            MyDialogFragment dialogFragment = new MyDialogFragment(destination);
            Bundle bundle = new Bundle();
            bundle.putBoolean("isstart", false);
            dialogFragment.setArguments(bundle);
            dialogFragment.setPickListener(this);
            dialogFragment.show(this.requireFragmentManager(), "zsb");
        }
    }

    /**
     * Receives the id of a trip the view model has just saved and opens its posted-trip page.
     */
    private void openTrip(Long id) {
        AppNavigator navigator = new AppNavigator(requireActivity());
        navigator.openTripInfoPosted(id, 2, true);
    }

    private void setStartAddress(String address) {
        binding.startAddress.setText(address);
    }

    private void setEndAddress(String address) {
        binding.endAddress.setText(address);
    }

    private void rotateArrow(Boolean isExpanded) {
        // Animates from the current rotation, so a toggle in mid-animation still ends at 180
        // degrees when expanded or at 0 when collapsed.
        ViewAnimations.rotate(binding.moreImage, binding.moreImage.getRotation(), isExpanded ? 180F : 0F);
    }

    /**
     * position indexes the view model's accumulated trips list, so it must be within that list's
     * current size.
     */
    private void onTripItemClick(Integer position) {
        TripDto tripDto = viewModel.trips.get(position);
        AppNavigator navigator = new AppNavigator(requireActivity());
        navigator.openTripInfoAt(tripDto.id, 0, position);
    }

    /**
     * The trip is wrapped in a share request marked as a mini-program share. The event names for
     * each platform and the cancel name are passed in before getShareCode runs.
     */
    private void shareTrip(TripDto tripDetails) {
        ShareRequest<TripDto> shareRequest = new ShareRequest<>();
        shareRequest.Class = tripDetails;
        shareRequest.isMiniPragram = true;
        ShareplatformDto platform = new ShareplatformDto(UMEvent.order_trip_wechat_share.name(), UMEvent.order_trip_moment_share.name(),
                UMEvent.order_trip_weibo_share.name(), UMEvent.order_trip_qq_share.name(), "trip-share-cancel");
        shareRequest.fabricnames = platform;
        shareRequest.getShareCode(requireContext());
    }

    /**
     * Reached after every load response, success or error, so the spinner always stops.
     */
    private void stopRefreshing(Void ignored) {
        if (binding.swipeRefresh.isRefreshing()) {
            binding.swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * The adapter keeps appending only when the last page came full (20 rows), which matches the
     * "rows" value sent by loadTrips. A null list leaves the current items in place and shows the
     * empty view only if the adapter holds nothing.
     */
    private void updateTripList(List<TripDto> trips) {
        tripAdapter.setAppending(trips != null && viewModel.lastPageSize >= 20);

        if (trips != null) {
            binding.emptyView.setVisibility(View.GONE);
            binding.rvContent.setVisibility(View.VISIBLE);

            tripAdapter.setItems(trips);
            tripAdapter.notifyDataSetChanged();
        } else if (tripAdapter.getItemCount() == 0) {
            binding.emptyView.setVisibility(View.VISIBLE);
            binding.rvContent.setVisibility(View.GONE);
        }
    }

    /**
     * Only REAL_NAME is handled; any other display type does nothing.
     */
    private void handleDisplayType(DisPlayType displayType) {
        switch (displayType) {
            case REAL_NAME: {
                tripActions.openRealNameAuth();
                break;
            }
        }
    }

    /**
     * Assigned in initView; updateTripList needs it to be set.
     */
    private HomeTabTripAdapter tripAdapter;

    /**
     * Reads the date back from the label text. Returns null if the text does not parse.
     */
    public Date getSelectedDate() {
        String selectedDateStr = binding.dateTv.getText().toString();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());

        Date selectedDate = null;
        try {
            selectedDate = sdf.parse(selectedDateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return selectedDate;
    }

    /**
     * Informs the user without a callback. The date has already been replaced before this dialog
     * appears.
     */
    public void showMessageDialog() {
        TipDialog mTipDialog = new TipDialog(requireContext());
        mTipDialog.setTitleText(getString(R.string.tip_information_message));
        mTipDialog.setContent(getString(R.string.tip_select_disallow_data));
        mTipDialog.setCallBack(null);
        mTipDialog.show();
    }

    /**
     * Formats the time as year-month-day and returns the weekday text that AppUtils builds from
     * that string.
     */
    public String formatDate(long timeInMillis) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String inputDateStr = inputFormat.format(new Date(timeInMillis));
        String weekdayStr = AppUtils.getWeekdayDepartureText(inputDateStr + "");
        return weekdayStr;
    }

    @Override
    protected int getVariableId() {
        return com.renlator.app.BR.viewModel;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onReload() {

    }

    @Override
    public void onRetry() {

    }
}
