/*
 * Drives the mail tab from its view model through LiveData. One stream asks for an address dialog
 * for the start or end point, and two set the start and end address text. Another opens the mail
 * posting screen for a sender, and the last opens an informational URL. Addresses chosen in the
 * dialog come back through the AddressSelectListener callbacks and are passed to the view model's
 * selectAddress. The AppNavigator used for navigation is null until initView runs.
 */
package com.renlator.app.mvvm.view;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renlator.app.AppNavigator;
import com.renlator.app.R;
import com.renlator.app.databinding.LayoutHomeTabMailBinding;
import com.renlator.app.model.NewConstants;
import com.renlator.app.model.bean.address.AddressData;
import com.renlator.app.model.bean.dto.SenderDTO;
import com.renlator.app.mvvm.BaseVmFragment;
import com.renlator.app.mvvm.model.DisPlayType;
import com.renlator.app.mvvm.viewmodel.HomeTabMailViewModel;
import com.renlator.app.view.costom.addressfilter.MyDialogFragment;

public class HomeTabFragmentMail extends BaseVmFragment<HomeTabMailViewModel, LayoutHomeTabMailBinding> implements MyDialogFragment.AddressSelectListener {
    private AppNavigator presenter;

    @Override
    protected int getVariableId() {
        return 2;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.layout_home_tab_mail;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onReload() {

    }

    private void showAddressDialog(Boolean isstart) {
        // Both branches differ only in the dialog title and the isstart flag placed in the
        // arguments; the dialog reports back to this fragment as its pick listener. A null isstart
        // would throw when unboxed.
        if (isstart) {
            MyDialogFragment dialogFragment = new MyDialogFragment(getResources().getString(R.string.tip_wupiszd));
            Bundle args = new Bundle();
            args.putBoolean("isstart", true);
            dialogFragment.setArguments(args);
            dialogFragment.setPickListener(this);
            dialogFragment.show(requireFragmentManager(), "zsb");
        } else {
            MyDialogFragment dialogFragment = new MyDialogFragment(getResources().getString(R.string.tip_shouhuodiqu));
            Bundle args = new Bundle();
            args.putBoolean("isstart", false);
            dialogFragment.setArguments(args);
            dialogFragment.setPickListener(this);
            dialogFragment.show(requireFragmentManager(), "zsb");
        }
    }

    private void setStartAddress(String address) {
        binding.startAddress.setText(address);
    }

    private void setEndAddress(String address) {
        binding.endAddress.setText(address);
    }

    @Override
    protected void initView(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        presenter = new AppNavigator(requireContext());
    }

    private void submitSender(SenderDTO sender) {
        // Relies on presenter having been created in initView; every sender is opened with the
        // same fixed trailing arguments.
        presenter.openPostMail(sender, -1L, 0, true);
    }

    @Override
    public void onAddressConfirmed(AddressData bean) {
        // 将 bean 存进 ViewModel
        viewModel.selectAddress(bean);
    }


    /**
     * Handled the same way as a confirmed address; cancelling, below, leaves the view model
     * untouched.
     */
    @Override
    public void onAddressPicked(AddressData bean) {
        viewModel.selectAddress(bean);
    }

    @Override
    public void onPickCancelled() {
    }

    private void openDisplayUrl(DisPlayType type) {
        // Only USERSERVICR and NEWUSER open a page; PROBLEM and REAL_NAME fall through the switch
        // and do nothing. A null type would throw when switched on.
        switch (type) {
            case USERSERVICR:
                presenter.openBrowser(new NewConstants().LICENSE_URL);
                break;
            case NEWUSER:
                presenter.openBrowser(new NewConstants().NEW_USERURL);
                break;
        }
    }

    @Override
    protected void initObservers() {
        super.initObservers();
        // Each observer uses this fragment as lifecycle owner, so updates arrive only while it is
        // started and stop once it is destroyed.
        viewModel.startSelectLiveData.observe(this, (isStart) -> {
            showAddressDialog(isStart);
        });
        viewModel.startAddressLiveData.observe(this, (address) -> {
            setStartAddress(address);
        });
        viewModel.endAddressLiveData.observe(this, (address) -> {
            setEndAddress(address);
        });
        viewModel.senderLiveData.observe(this, (sender) -> {
            submitSender(sender);
        });
        viewModel.displayTypeLiveData.observe(this, (type) -> {
            openDisplayUrl(type);
        });
    }


    @Override
    protected void initData() {
        super.initData();
    }
}
