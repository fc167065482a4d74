/*
 * Base for the steps of a multi-step sender form. Each constructor inflates the layout a subclass
 * names, binds its annotated views, lets the subclass set them up, then wires the optional save
 * and next buttons to the abstract onSave and onNext. A host passes in a SenderDTO through setData
 * or updateData and listens through ViewCallback. The view redraws from that shared object with
 * fillData whenever it is set or the view is made visible. updatePrice derives a suggested price
 * from the route type and the configured price rule and writes it back into the same object.
 */
package com.renlator.app.view.costom.sender;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.renlator.app.R;
import com.renlator.app.model.bean.dto.SenderDTO;
import com.renlator.app.presenter.manager.ConfigManager;
import com.renlator.app.presenter.manager.LocationManager;
import com.renlator.app.view.costom.TipPopup;

public abstract class PostSenderBaseView extends FrameLayout {

    protected TipPopup helpPopup;
    /**
     * Form data shared with the host; subclasses read and write it directly, and it stays null
     * until setData or updateData gives it a value.
     */
    protected SenderDTO sender;
    private View saveButton;

    /**
     * Host listener; it stays null until setViewCallBack is called, so code that calls it without
     * a check needs that call to have happened first.
     */
    protected ViewCallback viewCallback;

    public void setViewCallBack(ViewCallback viewCallBack){
        viewCallback=viewCallBack;
    }

    public interface ViewCallback{
        void onAddImage();
        void onStep(int step);
        void onClose();
        void onDataChanged(SenderDTO sender);
    }

    public PostSenderBaseView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public PostSenderBaseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PostSenderBaseView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    /**
     * Runs inside the constructor, so getLayout and initViews execute before any subclass
     * constructor body or field initializer. A subclass field assigned in initViews keeps its
     * value only if it has no initializer of its own.
     */
    private void initView(Context context){
        // Inflating with a null parent drops the layout root's own layout params, which is why the
        // child is added below with an explicit MATCH_PARENT width and WRAP_CONTENT height.
        View view = LayoutInflater.from(context).inflate(getLayout(), null);
        // Binding comes before initViews so that subclasses can already use their bound fields
        // there.
        ButterKnife.bind(this, view);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        initViews();
        // Both buttons are looked up by id and may be absent from a step's layout; a missing one
        // is simply left unwired.
        saveButton = findViewById(R.id.save);
        View nextButton = findViewById(R.id.next);
        if(saveButton != null){
            saveButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSave();
                }
            });
        }
        if(nextButton != null){
            nextButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onNext();
                }
            });
        }
    }

    protected abstract void initViews();

    /**
     * Stores the shared object and redraws from it. A null argument clears the reference but
     * leaves the fields and the save button as they were. The save button is hidden when the data
     * is flagged for editing and shown otherwise.
     */
    public void setData(SenderDTO sender){
        this.sender=sender;
        if(this.sender!=null){
            fillData();
            if(saveButton != null){
                if(this.sender.flag == SenderDTO.FLAG.EDIT.getValue()){
                    saveButton.setVisibility(View.GONE);
                }else{
                    saveButton.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if(visibility==View.VISIBLE){
            refresh();
        }
    }

    protected abstract void fillData();

    public void refresh(){
        if(sender!=null){
            fillData();
        }
    }

    protected abstract void onSave();

    /**
     * Swaps the shared object without redrawing, unlike setData.
     */
    public void updateData(SenderDTO sender){
        this.sender=sender;
    }

    protected abstract void onNext();

    /**
     * Does nothing when the config is not loaded or no sender is set. Otherwise it computes the
     * suggested price from the declared value.
     */
    public void updatePrice(double price) {
        if(ConfigManager.getConfigManager().getConfigData() ==null||sender==null)
            return;

        double ratio = 0;
        double count = 0;
        LocationManager.LOCATION_RELATIONSHIP relationship=null;
        // A picked location bean wins over an address bean at each end. If either end has neither,
        // relationship stays null and the method returns without touching totalValue or
        // suggestPrice.
        if (sender.startBean != null) {
            if (sender.endBean != null) {
                relationship = LocationManager.getLocationRelationshipBetweenTwoLocation(sender.startBean.cityCode, sender.endBean.cityCode, sender.startBean.countryCode, sender.endBean.countryCode);
            } else if (sender.endAddressBean != null) {
                relationship = LocationManager.getLocationRelationshipBetweenTwoLocation(sender.startBean.cityCode, sender.endAddressBean.city_code, sender.startBean.countryCode, sender.endAddressBean.country_code);
            }
        } else if (sender.startAddressBean != null) {
            if (sender.endBean != null) {
                relationship = LocationManager.getLocationRelationshipBetweenTwoLocation(sender.startAddressBean.city_code, sender.endBean.cityCode, sender.startAddressBean.country_code, sender.endBean.countryCode);
            } else if (sender.endAddressBean != null) {
                relationship = LocationManager.getLocationRelationshipBetweenTwoLocation(sender.startAddressBean.city_code, sender.endAddressBean.city_code, sender.startAddressBean.country_code, sender.endAddressBean.country_code);
            }
        }
        if (relationship==null) {
            return ;
        }
        // Any relationship other than the three handled here leaves ratio and count at 0, so the
        // suggestion becomes 0.
        switch (relationship) {
            case DOMESTIC:
                ratio = ConfigManager.getConfigManager().getConfigData().getDomesticPrice().getA();
                count = ConfigManager.getConfigManager().getConfigData().getDomesticPrice().getB();
                break;
            case INTERNATIONAL:
                ratio = ConfigManager.getConfigManager().getConfigData().getIntlPrice().getA();
                count = ConfigManager.getConfigManager().getConfigData().getIntlPrice().getB();
                break;
            case SAME_CITY:
                ratio = ConfigManager.getConfigManager().getConfigData().getSameCityPrice().getA();
                count = ConfigManager.getConfigManager().getConfigData().getSameCityPrice().getB();
                break;
            default:
                break;
        }

        // The declared value is stored once a route is known. For example, a rule with a = 0.05
        // and b = 10 and a declared value of 200 gives 0.05 * 200 + 10 = 20.
        sender.totalValue = price;
        // suggested price = a * declared value + b, with a and b taken from the route type
        double finalPrice = ratio * price + count;
        sender.suggestPrice = finalPrice * 1d;
    }

    /**
     * Called from the constructor, so it must return a fixed resource and not rely on subclass
     * state.
     */
    protected abstract int getLayout();

}
