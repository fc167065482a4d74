/*
 * Shows a non-cyclic wheel of courier names read from a string-array resource, paired by index
 * with a parallel array of courier codes. Whenever the wheel reports a selected index, the
 * listener immediately gets the name and code at that index. Because of that, the cancel, confirm
 * and outside-touch handlers only dismiss. selectExpressCode reloads the code array from resources
 * and scrolls the wheel to the entry whose code matches.
 */
package com.renlator.app.view.costom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renlator.app.R;
import com.renlator.app.view.costom.wheel.adapter.ArrayWheelAdapter;
import com.renlator.app.view.costom.weight.BasePopupWindow;
import com.renlator.app.view.costom.wheel.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public class ExpressPickerPopup extends BasePopupWindow {
	private WheelView wheelView = null;
	private String code;
	public interface OnExpressSelectedListener {
		void onSelected(String province, String cityCode);
	}
	public ExpressPickerPopup(Context context, final OnExpressSelectedListener finishListener) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		@SuppressLint("InflateParams") final View view = inflater.inflate(R.layout.popupwindow_select_kuaidi, null);
		wheelView = (WheelView) view.findViewById(R.id.wheelview);
		view.findViewById(R.id.btn_cancel).setOnClickListener(view1 -> onCancelClick(view1));
		view.findViewById(R.id.touch).setOnClickListener(view12 -> onTouchClick(view12));
		view.findViewById(R.id.btn_confirm).setOnClickListener(view13 -> onConfirmClick(view13));
		wheelView.setCyclic(false);
		List<String> couriers = new ArrayList<String>();
		// The two arrays are used in parallel, so they must have the same length and order: entry
		// i of kuaidiname is reported together with entry i of kuaidicode.
		String[] kuaidicode = context.getResources().getStringArray(R.array.kuaidicode);
		String[] kuaidiname = context.getResources().getStringArray(R.array.kuaidiname);
		for (int i = 0; i < kuaidiname.length; i++) {
			couriers.add(kuaidiname[i]);
		}
		ArrayWheelAdapter<String> areaAdapter = new ArrayWheelAdapter<String>(couriers);
		wheelView.setAdapter(areaAdapter);
		// The index the wheel reports selects from both arrays, and the listener fires here rather
		// than on confirm.
		wheelView.setOnItemSelectedListener(index -> finishListener.onSelected(kuaidiname[index], kuaidicode[index]));
		this.setContentView(view);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.FragmentDialogAnimation);
		this.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(android.R.color.transparent)));
	}
	private void onCancelClick(View v) {
		dismiss();
	}
	private void onTouchClick(View v) {
		dismiss();
	}
	private void onConfirmClick(View v) {
		dismiss();
	}
	/**
	 * A code that matches no entry leaves the wheel where it is; when codes repeat, only the first
	 * match is used because of the break.
	 */
	public void selectExpressCode(String code,Context context) {
		if(wheelView ==null)return;
		this.code = code;
		String[] kuaidicode = context.getResources().getStringArray(R.array.kuaidicode);
		for (int i = 0; i < kuaidicode.length; i++) {
			if (this.code.equals(kuaidicode[i])) {
				wheelView.setCurrentItem(i);
				break;
			}
		}
	}
}
