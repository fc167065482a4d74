/*
 * Binds each shopping-cart entry into a swipeable row showing its picture, check icon, failure
 * label, joined specification text, price, purchase-limit note and an editable quantity. During
 * convert, the quantity field's plain tag holds the largest allowed quantity, derived from
 * limitation and stock. A keyed tag on the same field holds the row's current TextWatcher. The
 * watcher, the plus and minus buttons and the editor-done action all read that cap, and button and
 * done changes are reported through the QuantityChangeListener set with setCallback. Open swipe
 * rows are tracked in swipeLayouts so that opening one row closes the others.
 */
package com.renlator.app.view.adapter.other.shopping_mall.shopping_cart;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.bingoogolapple.swipeitemlayout.BGASwipeItemLayout;

import com.renlator.app.R;
import com.renlator.app.model.bean.other.shopping_mall.shopping_cart.ShoppingCartTopInfo;
import com.renlator.app.presenter.utils.AppUtils;
import com.synofen.xlib.util.EditTextUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.orhanobut.logger.Logger;
import com.synofen.xlib.image.GlideHelper;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartTopAdapter extends BaseQuickAdapter<ShoppingCartTopInfo, BaseViewHolder> implements LoadMoreModule{
    private Context context;
    private QuantityChangeListener callback;
    /**
     * Swipe rows currently recorded as open; the opened callback adds to it, and both the closed
     * callback and closeSwipedLayouts remove from it.
     */
    private List<BGASwipeItemLayout> swipeLayouts=new ArrayList<>();

    public ShoppingCartTopAdapter(@Nullable List<ShoppingCartTopInfo> data, Context context) {
        super(R.layout.shopping_cart_top_item_layout,data);
        this.context=context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, ShoppingCartTopInfo bean) {
        // Layout position captured at bind time; the editor-done lambda uses it directly, while
        // the button handlers read the same value back from the button tags set below.
        final int position = baseViewHolder.getLayoutPosition();
        BGASwipeItemLayout swipe_item_layout = baseViewHolder.getView(R.id.swipe_item_layout);
        ImageView image_pic = baseViewHolder.getView(R.id.image_pic);
        ImageView image_check = baseViewHolder.getView(R.id.image_check);
        EditText ed_commodity_number = baseViewHolder.getView(R.id.ed_commodity_number);
        TextView tv_commodity_number_remove = baseViewHolder.getView(R.id.tv_commodity_number_remove);
        TextView tv_commodity_number_add = baseViewHolder.getView(R.id.tv_commodity_number_add);
        tv_commodity_number_remove.setTag(position);
        tv_commodity_number_add.setTag(position);
        GlideHelper.loadUrl(context,bean.getPic(),image_pic);

        // A checked value of 0 picks the select icon and any other value the none icon; any
        // non-zero failure status below then forces the none icon regardless.
        if(bean.getChecked()==0){
            image_check.setImageResource(R.mipmap.shopping_cart_check_select);
        }else{
            image_check.setImageResource(R.mipmap.shopping_cart_check_none);
        }

        // 失效状态
        if(bean.getFailureStatus()==0){
            baseViewHolder.setText(R.id.tv_xj_label,"");
        }else if(bean.getFailureStatus()==1){        // 下架
            // Status 1 and 2 each show their own label string; any value other than 0, 1 or 2
            // shows no label but still forces the none icon.
            image_check.setImageResource(R.mipmap.shopping_cart_check_none);
            baseViewHolder.setText(R.id.tv_xj_label,context.getResources().getString(R.string.lower_shelf_values));
        }else if(bean.getFailureStatus()==2){     // 库存不足
            image_check.setImageResource(R.mipmap.shopping_cart_check_none);
            baseViewHolder.setText(R.id.tv_xj_label,context.getResources().getString(R.string.kuicun_out_values));
        }else{
            image_check.setImageResource(R.mipmap.shopping_cart_check_none);
            baseViewHolder.setText(R.id.tv_xj_label,"");
        }

        baseViewHolder.setText(R.id.tv_title,bean.getName());

        // 规格参数
        List<ShoppingCartTopInfo.AttrDataInfo> attrData = bean.getAttrData();
        if(attrData==null || attrData.size()==0){
            baseViewHolder.setText(R.id.tv_guige,"");
        }else{
            // Entries are joined as key, full-width colon, value, separated by a full-width comma
            // with none after the last; two entries color/red and size/L give color：red，size：L.
            String guiGe="";
            for(int i=0;i<attrData.size();i++){
                ShoppingCartTopInfo.AttrDataInfo info = attrData.get(i);
                if(i==attrData.size()-1){     // 最后一个不加
                    guiGe=guiGe+info.getKey()+"："+info.getValue();
                }else{
                    guiGe=guiGe+info.getKey()+"："+info.getValue()+"，";
                }
            }
            baseViewHolder.setText(R.id.tv_guige,guiGe);
        }

        // The price is turned into a string and passed through AppUtils.formatDecimal, then
        // prefixed with the currency string resource.
        baseViewHolder.setText(R.id.tv_price,context.getResources().getString(R.string.currency_value)+ AppUtils.formatDecimal(bean.getPrice()+""));
        // A reused holder still carries the watcher from its previous bind under the keyed tag; it
        // is removed before the setText below so that showing this item's quantity does not run
        // the old watcher, which would clamp it against the cap still stored from the previous
        // item.
        TextWatcher oldWatcher = (TextWatcher) ed_commodity_number.getTag(R.id.ed_commodity_number);
        if(oldWatcher!=null){
            ed_commodity_number.removeTextChangedListener(oldWatcher);
        }
        try{
            // Set while no watcher is attached, so the stored quantity is shown as is even if it
            // exceeds the cap; the cursor is then moved to the end.
            ed_commodity_number.setText(bean.getQuantity()+"");          // 默认显示数量
            String s_count = ed_commodity_number.getText().toString();
            if(!TextUtils.isEmpty(s_count)){
                int l=s_count.length();
                ed_commodity_number.setSelection(l);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // The limit note is shown only for a positive limitation, formatted into the
        // limited_purchase_values string.
        if(bean.getLimitation()>0){
            baseViewHolder.setVisible(R.id.tv_home_purchase_restrictions,true);
            baseViewHolder.setText(R.id.tv_home_purchase_restrictions, String.format(context.getResources().getString(R.string.limited_purchase_values),bean.getLimitation()+""));
        }else{
            baseViewHolder.setVisible(R.id.tv_home_purchase_restrictions,false);
        }

        // The cap stored as the field's plain tag is the smaller of limitation and stock when a
        // limit exists, otherwise the stock: limit 3 with stock 10 gives 3, limit 5 with stock 2
        // gives 2, limit 0 with stock 7 gives 7.
        int xianggou = bean.getLimitation();
        if(xianggou>0){
            if(xianggou>=bean.getStock()){
                ed_commodity_number.setTag(bean.getStock());
            }else{
                ed_commodity_number.setTag(xianggou);
            }
        }else{
            ed_commodity_number.setTag(bean.getStock());
        }
        // A new watcher is added on every bind; the one from the previous bind of a reused holder
        // is removed above.
        TextWatcher quantityWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Strips leading zeros from multi-digit input without a dot by parsing and writing
                // back the integer; the setText re-enters this watcher, but the rewritten text no
                // longer starts with 0 unless it is just 0, so the recursion stops. For example
                // 007 becomes 7 and 00 becomes 0.
                String s1 = s.toString();
                if(!TextUtils.isEmpty(s1)){        // 不为空
                    if(s1.indexOf("0")==0){        // 以0打头
                        if(s1.length()>1){         // 长度大于1
                            if(!s1.contains(".")){
                                try{
                                    int l= Integer.parseInt(s1);
                                    if(l>0){
                                        ed_commodity_number.setText(l+"");
                                        // 设置游标
                                        ed_commodity_number.setSelection((l+"").length());
                                    }else{
                                        ed_commodity_number.setText("0");
                                        ed_commodity_number.setSelection(1);
                                    }
                                }catch (NumberFormatException e){
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including the nested ones caused by this watcher's own
                // setText calls, and keeps the text within the range the cap allows.
                String s1 = s.toString();
                int sizeTag;
                try{
                    // Reads the cap from the unkeyed tag; a missing or non-integer tag is treated
                    // as a cap of 0.
                    sizeTag = (int)ed_commodity_number.getTag();
                }catch (Exception e){
                    e.printStackTrace();
                    sizeTag=0;
                }
                // Empty input is replaced by 0 rather than left blank.
                if(TextUtils.isEmpty(s1)){    // 空值
                    ed_commodity_number.setText("0");
                    try{
                        ed_commodity_number.setSelection(1);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }else{
                    try{
                        // Dots are removed, so 1.5 becomes 15, which is then checked against the
                        // cap below.
                        if(s1.contains(".")){     // 不允许输入小数
                            s1 = s1.replaceAll("\\.","");
                            ed_commodity_number.setText(s1);
                            try{
                                int l=s1.length();
                                ed_commodity_number.setSelection(l);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    // With a cap of 0 the only accepted text is 0; anything else is reset to 0.
                    if(sizeTag==0){    // 该商品已经下架或失效（库存为0的情况下）
                        // 只接受0输入且不能超过sizeTag
                        if(!s1.equals("0")){
                            ed_commodity_number.setText("0");
                            try{
                                ed_commodity_number.setSelection(1);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }else{          // 正常情况
                        // 输入数量大于sizeTag时
                        try{
                            // Values above the cap are replaced by the cap: with cap 3, typing 9
                            // leaves 3. Text that does not parse as an int is left unchanged.
                            int current = Integer.parseInt(s1);
                            if(current>sizeTag){
                                // 库存不足
                                ed_commodity_number.setText(sizeTag+"");
                                ed_commodity_number.setSelection((sizeTag+"").length());
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }
            }
        };
        ed_commodity_number.addTextChangedListener(quantityWatcher);
        // The watcher is stored under a keyed tag so that it does not overwrite the cap held in
        // the plain tag, and so the next bind of this holder can find and remove it.
        ed_commodity_number.setTag(R.id.ed_commodity_number, quantityWatcher);
        // +
        tv_commodity_number_add.setOnClickListener(v->{
            // Plus, minus and editor-done handlers are replaced on each bind, so each refers to
            // the current item's views and position.
            increaseQuantity(position, ed_commodity_number, tv_commodity_number_add, v);
        });
        // -
        tv_commodity_number_remove.setOnClickListener(v->{
            decreaseQuantity(ed_commodity_number, tv_commodity_number_remove, v);
        });
        ed_commodity_number.setOnEditorActionListener((v, actionId, event)->{
            return handleEditorAction(ed_commodity_number, position, v, actionId, event);
        });
        // Opening, or starting to open, a row first closes every row recorded as open, so the
        // newly opened row is the only one left recorded; a closed row removes itself from the
        // list.
        swipe_item_layout.setDelegate(new BGASwipeItemLayout.BGASwipeItemLayoutDelegate() {
            @Override
            public void onBGASwipeItemLayoutClosed(BGASwipeItemLayout bgaSwipeItemLayout) {
                swipeLayouts.remove(bgaSwipeItemLayout);
            }

            @Override
            public void onBGASwipeItemLayoutOpened(BGASwipeItemLayout bgaSwipeItemLayout) {
                closeSwipedLayouts();
                swipeLayouts.add(bgaSwipeItemLayout);
            }

            @Override
            public void onBGASwipeItemLayoutStartOpen(BGASwipeItemLayout bgaSwipeItemLayout) {
                closeSwipedLayouts();
            }
        });
    }
    /**
     * Receives the row position and the new quantity after a plus, minus or editor-done change;
     * edits that the watcher only clamps are not reported.
     */
    public interface QuantityChangeListener {
        void onQuantityChanged(int position, int quantity);
    }
    /**
     * Optional; with no callback set, the quantity still changes in the field but nothing is
     * reported.
     */
    public void setCallback(QuantityChangeListener callback) {
        this.callback = callback;
    }
    // 关闭
    public void closeSwipedLayouts() {
        // Each recorded row is closed with animation, and the list is then emptied.
        for (BGASwipeItemLayout swipeLayout : swipeLayouts) {
            swipeLayout.closeWithAnim();
        }
        swipeLayouts.clear();
    }
    // 方法：增加数量
    private void increaseQuantity(int position, EditText editText, TextView textView, View view) {
        Logger.d(""+position);
        int sizeTag;
        try{
            // A missing cap tag counts as 0, which shows the out-of-stock tip and stops.
            sizeTag = (int)editText.getTag();
        }catch (Exception e){
            e.printStackTrace();
            sizeTag=0;
        }
        if(sizeTag==0){
            AppUtils.showShortTip(context.getResources().getString(R.string.kuicun_out_values));
            return;
        }
        String s = editText.getText().toString();
        if(TextUtils.isEmpty(s)){
            return;
        }
        try{
            // The text is parsed, incremented and turned back into an int before it is compared
            // with the cap.
            int current = Integer.parseInt(s);
            int increased = current + 1;
            String s_increased = increased + "";
            int s_increased_to = Integer.parseInt(s_increased);
            try{
                // At or below the cap, the new value is shown and reported; above it, the field is
                // set to the cap and nothing is reported, so with cap 3 and text 3 the field stays
                // 3.
                if(s_increased_to>sizeTag){              // 超过库存
                    editText.setText(sizeTag+"");
                    editText.setSelection((sizeTag+"").length());
                    return;
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            editText.setText(s_increased);
            editText.setSelection(s_increased.length());
            if(callback!=null){
                // The position comes from the plus button's tag, set during convert.
                int _position = (int) textView.getTag();
                callback.onQuantityChanged(_position, s_increased_to);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    // 方法：减少数量
    private void decreaseQuantity(EditText editText, TextView textView, View view) {
        int sizeTag;
        try{
            sizeTag = (int)editText.getTag();
        }catch (Exception e){
            e.printStackTrace();
            sizeTag=0;
        }
        // Same cap handling as increaseQuantity: a cap of 0 shows the out-of-stock tip and changes
        // nothing.
        if(sizeTag==0){
            AppUtils.showShortTip(context.getResources().getString(R.string.kuicun_out_values));
            return;
        }
        String s = editText.getText().toString();
        if(TextUtils.isEmpty(s)){
            return;
        }
        try{
            int current = Integer.parseInt(s);
            int decreased = current - 1;
            // The decrement floors at 1, so 1 stays 1 and is reported again, and a text of 0 also
            // becomes 1.
            if(decreased<1){
                decreased=1;
            }
            s = decreased + "";
            editText.setText(s);
            editText.setSelection(s.length());
            if(callback!=null){
                int _position = (int)textView.getTag();
                callback.onQuantityChanged(_position, decreased);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    // 方法：处理编辑器动作
    private boolean handleEditorAction(EditText editText, int position, TextView v, int actionId, KeyEvent event) {
        // Only the done action is handled; 0 or empty text shows the number_hint_msg_values tip
        // without reporting.
        if(actionId == EditorInfo.IME_ACTION_DONE){
            try{
                Editable text = editText.getText();
                if(text!=null){
                    String s = text.toString();
                    if(!TextUtils.isEmpty(s)){
                        if(s.equals("0")){
                            AppUtils.showShortTip(context.getResources().getString(R.string.number_hint_msg_values));
                            return false;
                        }else{
                            if(callback!=null){
                                // A valid quantity is reported with the position captured at bind
                                // time, and then EditTextUtil.setSoftInputVisible is called with
                                // false; a parse failure is caught and skips both.
                                callback.onQuantityChanged(position,Integer.parseInt(s));
                            }
                            EditTextUtil.setSoftInputVisible(editText, false, 0);
                        }
                    }else{
                        AppUtils.showShortTip(context.getResources().getString(R.string.number_hint_msg_values));
                        return false;
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // Every path returns false, so the action is not marked as consumed.
        return false;
    }
}
