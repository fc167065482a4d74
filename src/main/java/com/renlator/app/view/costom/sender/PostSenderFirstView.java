/*
 * First step of the sender form, where the user enters a note, a declared price and a set of
 * photos; the photos show in a horizontal list with an add action and removal tracking. Text and
 * focus events come from the bound note and price fields, and each price edit recomputes the
 * suggested price through the base class as the user types. Save and next both copy the fields
 * into the shared SenderDTO, then check that a note, a positive price and at least one photo are
 * present. Save then stores the object locally and closes, while next moves on to step 2.
 */
package com.renlator.app.view.costom.sender;

import android.app.Activity;
import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.renlator.app.RenlaTorApplication;
import com.renlator.app.R;
import com.renlator.app.model.request.bean.ImageBean;
import com.renlator.app.model.bean.dto.SenderDTO;
import com.renlator.app.presenter.manager.DbManager;
import com.renlator.app.presenter.utils.click.ToastUtils;
import com.renlator.app.view.adapter.PhotosAdapter;
import com.renlator.app.view.costom.TipPopup;
import com.renlator.app.view.costom.image.PhotoBrowseActivity;
import com.google.gson.reflect.TypeToken;
import com.synofen.xlib.util.EditTextUtil;

import java.util.Date;
import java.util.List;

public class PostSenderFirstView extends PostSenderBaseView {

    @BindView(R.id.note)
    EditText mNote;
    @BindView(R.id.price)
    EditText mPrice;
    @BindView(R.id.rv_content)
    RecyclerView mRecyclerView;

    @BindView(R.id.line_note)
    View mLineNote;
    @BindView(R.id.line_price)
    View mLinePrice;
    @BindView(R.id.tv_image)
    TextView mImageSelect;

    /**
     * Assigned in initViews during the base constructor; it has no initializer, so field
     * initialisation afterwards does not overwrite that assignment.
     */
    private PhotosAdapter adapter;

    public PostSenderFirstView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Number of photos currently in the list, loaded and newly added alike.
     */
    public int getImages() {
        return adapter.getPhotos().size();
    }

    public PostSenderFirstView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PostSenderFirstView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setAdapter(adapter=new PhotosAdapter(getContext(), new PhotosAdapter.OnPhotoActionListener() {
            @Override
            public void onImageClicked(ImageView imageView, int position) {
                // Opens the full-screen browser at the tapped photo; the context is cast to
                // Activity, so this view must be hosted in an Activity.
                PhotoBrowseActivity.launchWithView((Activity) getContext(), adapter.getPhotos(), position, imageView);
            }
            @Override
            public void onAddRequested() {
                viewCallback.onAddImage();
            }
            @Override
            public void onRemoved(String url) {
                // Photos in sender.requestImages whose thumbnail URL equals the removed URL have
                // their ids queued in delImage, one id per match. A URL that matches none of them
                // adds nothing.
                if (sender!=null&&sender.requestImages!=null&&url!=null) {
                    for (ImageBean image : sender.requestImages) {
                        if (url.equals(image.thumbnailUrl)) {
                            sender.delImage.add(image.id);
                        }
                    }
                }
                updateImageHint();
            }
        }));
    }

    @OnTextChanged(R.id.note)
    public void onNoteTextChanged(CharSequence s, int start, int before, int count) {

    }

    @OnTextChanged(R.id.price)
    public void onPriceTextChanged(CharSequence s, int start, int before, int count){
        // Empty or non-numeric text falls back to 0, so clearing the field still calls updatePrice
        // and sets the suggestion to the rule's fixed part b.
        double price = 0;
        try{
            price = Double.parseDouble(s.toString());
        }catch (Exception e){
        }
        updatePrice(price);
    }

    @Override
    protected void fillData() {
        // Each field is overwritten only when the data has a value, so an empty note or a zero
        // price leaves what is already on screen.
        if(!TextUtils.isEmpty(sender.mark)){
            mNote.setText(sender.mark);
        }
        if(sender.price > 0){
            mPrice.setText(String.format("", sender.price));
        }
        if(!TextUtils.isEmpty(sender.getImages())){
            try{
                // The images string holds a JSON list of URLs; if parsing fails, the error is
                // printed and the current photos stay.
                List<String> images = RenlaTorApplication.getInstance().getGson().fromJson(sender.images, new TypeToken<List<String>>(){}.getType());
                adapter.setPhotos(images);
                updateImageHint();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onSave() {
        // collectData may create sender, so validate reads it only after that.
        collectData();
        if(!validate()){
            return;
        }
        // Status is set only once validation passes, and the view closes whatever the save
        // returned.
        sender.status=1;
        boolean saveSender= DbManager.saveSender(sender);
        String tip=saveSender?"":"";
        ToastUtils.showLongToastCenter(tip);
        viewCallback.onClose();
    }

    private double getPrice(){
        double price=0;
        try{
            price= Double.parseDouble(mPrice.getText().toString());
        }catch (Exception e){
            e.printStackTrace();
        }
        return price;
    }

    /**
     * Copies the on-screen values into sender, creating one if none was set, and recomputes the
     * suggested price from the typed price.
     */
    private void collectData(){
        if(sender==null){
            sender=new SenderDTO();
        }
        sender.setMark(mNote.getText().toString());
        if (adapter!=null&&adapter.getPhotos()!=null) {
            sender.imageList=adapter.getPhotos();
            sender.setImages(RenlaTorApplication.getInstance().getGson().toJson(adapter.getPhotos()));
        }
        double price=getPrice();
        sender.setPrice(price);
        updatePrice(sender.price);
        // An empty note opens the keyboard on that field and returns before the date is stamped
        // and before onDataChanged, so the host is not told about the change.
        if(TextUtils.isEmpty(sender.mark)){
            EditTextUtil.setSoftInputVisible(mNote, true, 0);
            return;
        }
        sender.setDate(new Date());
        viewCallback.onDataChanged(sender);
    }

    /**
     * Appends photos handed over by the host and hides the empty hint once any exist.
     */
    public void setImages(List<String> images) {
        adapter.addPhotos(images);
        updateImageHint();
    }

    private void updateImageHint() {
        // The add-image hint shows only while the list is empty.
        if (adapter.getPhotos().size()>0) {
            mImageSelect.setVisibility(GONE);
        }else {
            mImageSelect.setVisibility(VISIBLE);
        }
    }

    public void addImage(String url) {
        adapter.addPhoto(url);
        updateImageHint();
    }

    @Override
    protected void onNext() {
        collectData();
        if(!validate()){
            return;
        }
        viewCallback.onStep(2);
    }

    /**
     * Checks run in the order note, price, photos and stop at the first failure. The first two put
     * the keyboard on the field at fault, while a missing photo fails with no prompt.
     */
    private boolean validate(){
        if(TextUtils.isEmpty(sender.mark)){
            EditTextUtil.setSoftInputVisible(mNote, true, 0);
            return false;
        }
        if(sender.price<=0){
            EditTextUtil.setSoftInputVisible(mPrice,true,0);
            return false;
        }
        if (adapter.getPhotos().size()==0) {
            return false;
        }
        return true;
    }

    @OnClick({R.id.help, R.id.tv_image})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.help:
                // The popup is created on the first tap and reused on later ones.
                if(helpPopup == null){
                    helpPopup = new TipPopup(getContext());
                    helpPopup.setTip("");
                }
                helpPopup.showAsDropDown(view, 0, 0);
                break;
            case R.id.tv_image:
                if (viewCallback!=null) {
                    viewCallback.onAddImage();
                }
                break;
        }
    }


    @OnFocusChange({R.id.note, R.id.price})
    public void onFocusChange(View view, boolean hasFocus) {
        // The underline below the focused field takes the highlight colour and returns to grey
        // when focus leaves.
        switch (view.getId()) {
            case R.id.note:
                if (hasFocus) {
                    mLineNote.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPostMail));
                } else {
                    mLineNote.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.gray_E4EEF5));
                }
                break;
            case R.id.price:
                if (hasFocus) {
                    mLinePrice.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPostMail));
                } else {
                    mLinePrice.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.gray_E4EEF5));
                }
                break;
        }
    }



    @Override
    protected int getLayout() {
        return R.layout.view_postsender_first;
    }


}
