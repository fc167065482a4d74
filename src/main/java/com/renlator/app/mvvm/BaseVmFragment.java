/*
 * Generic fragment base that inflates a data-binding layout, attaches a view model, and turns that
 * view model's one-shot events into Android actions. onCreateView inflates the layout from
 * getLayoutId. onViewReady then obtains the view model, binds it to the layout variable and
 * registers it as a lifecycle observer. initObservers subscribes to every event, mapping
 * navigation, finish, back and login to starting an activity, finishing or backing the host
 * activity, or opening fast login, and mapping reload and refresh to the subclass's onReload and
 * onRefresh. observeEvents dereferences viewModel, so it only works after onViewReady has set it.
 */
package com.renlator.app.mvvm;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.renlator.app.AppNavigator;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

public abstract class BaseVmFragment<ViewModel extends BaseViewModel, DataBinding extends ViewDataBinding>
        extends BasezFragment {
    /**
     * Set in onCreateView and unbound in onDestroyView; initViewModel and rebindViewModel both
     * assume it is non-null.
     */
    protected DataBinding binding;
    protected ViewModel viewModel;
    /**
     * Layout variable id taken from getVariableId in initViewModel and reused by rebindViewModel.
     */
    private int variableId;

    private void handleFinish(Void param) {
        requireActivity().finish();
    }

    private void handleBackPressed(Void param) {
        requireActivity().onBackPressed();
    }

    private void handleLogin(Void param) {
        AppNavigator appNavigator = new AppNavigator(requireActivity());
        appNavigator.openFastLogin();
    }

    /**
     * A model returned by createViewModel wins. Otherwise the class is the first type argument of
     * the direct superclass: MyFragment extends BaseVmFragment<MyVm, MyBinding> yields MyVm. A
     * subclass of MyFragment has a non-parameterized superclass, so it falls back to
     * BaseViewModel.
     */
    private void initViewModel() {
        variableId = getVariableId();
        viewModel = createViewModel();
        if (null == this.viewModel) {
            Type type = getClass().getGenericSuperclass();
            Class<ViewModel> modelClass;
            if (type instanceof ParameterizedType) {
                modelClass = (Class<ViewModel>) ((ParameterizedType) (getClass()
                        .getGenericSuperclass())).getActualTypeArguments()[0];
            } else {
                //如果没有指定泛型参数，则默认使用BaseViewModel
                modelClass = (Class<ViewModel>) BaseViewModel.class;
            }
            this.viewModel = obtainViewModel(modelClass);
        }
        binding.setVariable(variableId, this.viewModel);
        // The lifecycle owner lets LiveData used in the layout update the views. Adding the view
        // model as an observer routes this fragment's lifecycle callbacks to its onCreate through
        // onDestroy.
        binding.setLifecycleOwner(this);
        getLifecycle().addObserver(viewModel);
    }

    private void handleReload(Void param) {
        onReload();
    }

    private void handleRefresh(Void param) {
        onRefresh();
    }

    /**
     * Reads back the map built by BaseViewModel.startPageWithBundle. The bundle entry is absent
     * when none was given, so bundle may be null, which navigateWithBundle accepts.
     */
    private void handleNavigation(Map params) {
        Class clz = (Class) params.get(BaseViewModel.IntentKeys.classKey);
        Bundle bundle = (Bundle) params.get(BaseViewModel.IntentKeys.bundleKey);
        navigateWithBundle(clz, bundle);
    }

    /**
     * Scoped to this fragment, so repeated calls with the same class here return the same
     * instance. The factory uses the activity's Application to construct AndroidViewModel
     * subclasses.
     */
    public <T extends BaseViewModel> T obtainViewModel(Class<T> clz) {
        return new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(requireActivity().getApplication())).get(clz);
    }

    protected void rebindViewModel() {
        // Skips the binding while viewModel is still null, so it is a no-op before initViewModel
        // has run.
        if (null != this.viewModel) {
            binding.setVariable(variableId, this.viewModel);
        }
    }

    /**
     * Registers one observer per event with this fragment as owner. SingleLiveEvent delivers each
     * fire once, so a rotation or resubscription does not repeat navigation or finishing.
     */
    protected void observeEvents() {
        viewModel.getEvents().getReloadEvent().observe(this, (param) -> {
            handleReload(param);
        });
        viewModel.getEvents().getRefreshEvent().observe(this, (param) -> {
            handleRefresh(param);
        });
        viewModel.getEvents().getNavigateEvent().observe(this, (params) -> {
            handleNavigation(params);
        });
        viewModel.getEvents().getFinishEvent().observe(this, (param) -> {
            handleFinish(param);
        });
        viewModel.getEvents().getBackEvent().observe(this, (param) -> {
            handleBackPressed(param);
        });
        viewModel.getEvents().getLoginEvent().observe(this, (param) -> {
            handleLogin(param);
        });
    }

    public void navigateTo(Class<?> clz) {
        Intent intent = new Intent(this.requireActivity(), clz);
        startActivity(intent);
    }

    public void navigateWithBundle(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(this.requireActivity(), clz);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onViewReady(@NonNull View view, @Nullable Bundle savedInstanceState) {
        initViewModel();
    }

    /**
     * Layout resource that onCreateView inflates through DataBindingUtil.
     */
    protected abstract int getLayoutId();

    @Override
    protected int getContentLayoutId() {
        return getLayoutId();
    }

    /**
     * You need to create ViewModel method here
     */
    protected ViewModel createViewModel() {
        // Returning null makes initViewModel build the model from the generic type argument
        // instead.
        return null;
    }

    @Override
    protected void initObservers() {
        observeEvents();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment system adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, getContentLayoutId(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != binding) {
            // unbind stops the binding from reacting to further changes once the views are gone.
            binding.unbind();
        }
    }

    public ViewModel getViewModel() {
        return this.viewModel;
    }

    /**
     * Runs on the main thread when the view model fires the reload event.
     */
    public abstract void onReload();

    /**
     * Runs on the main thread when the view model fires the refresh event.
     */
    public abstract void onRefresh();
}
