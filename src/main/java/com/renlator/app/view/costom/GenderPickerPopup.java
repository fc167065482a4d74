/*
 * Popup with a wheel of localized gender names, taken from an application-wide English flag and
 * paired by index with fixed one-letter codes. Moving the wheel only updates the pending
 * selectedCode and selectedName. The listener is called only from confirm, which then dismisses;
 * cancel and an outside touch dismiss without reporting anything. selectGender presets both the
 * wheel and the pending values, and the first entry is the default otherwise.
 */
package com.renlator.app.view.costom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.renlator.app.RenlaTorApplication;
import com.renlator.app.R;
import com.renlator.app.view.costom.wheel.adapter.ArrayWheelAdapter;
import com.renlator.app.view.costom.wheel.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public class GenderPickerPopup extends PopupWindow {

	private WheelView wheelView;
	/**
	 * Parallel to genderNames: both arrays must stay the same length and order, so index 1 always
	 * pairs "F" with the second name.
	 */
	private String[] genderCodes = new String[]{"M","F","O","U"};
	private String[] genderNames = null;
	private String selectedCode;
	private String selectedName;

	public interface OnGenderSelectedListener {
		void onSelected(String code, String genderName);
	}
	
	public GenderPickerPopup(Context context, final OnGenderSelectedListener finishListener) {
		super(context);

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Reuses the area-picker layout, which must provide the wheelview, touch, btn_cancel and
		// btn_confirm ids used below.
		@SuppressLint("InflateParams") final View view = inflater.inflate(R.layout.popupwindow_select_area, null);
		if (RenlaTorApplication.getInstance().isEnglish){
			genderNames=new String[]{"Male","Female ","Else","Unknown"};
		}else {
			genderNames = new String[]{"男","女","其他","未知"};
		}
		view.findViewById(R.id.touch).setOnClickListener(this::onTouchClick);
		view.findViewById(R.id.btn_cancel).setOnClickListener(this::onCancelClick);
		view.findViewById(R.id.btn_confirm).setOnClickListener(v -> onConfirmClick(finishListener, v));
		// Defaults to the first pair, so confirming without touching the wheel reports "M" with
		// the first name.
		selectedCode = genderCodes[0];
		selectedName = genderNames[0];
		wheelView = (WheelView) view.findViewById(R.id.wheelview);
		wheelView.setCyclic(false);
		List<String> couriers = new ArrayList<String>();
		for (int i = 0; i < genderNames.length; i++) {
			couriers.add(genderNames[i]);
		}
		ArrayWheelAdapter<String> genderNamesAdapter = new ArrayWheelAdapter<>(couriers);
		wheelView.setAdapter(genderNamesAdapter);
		// Only the pending pair changes here; nothing is reported until confirm.
		wheelView.setOnItemSelectedListener(index -> {
			selectedCode = genderCodes[index];
			selectedName = genderNames[index];
		});
		this.setContentView(view);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(android.R.color.transparent)));
	}

	private void onTouchClick(View v) {
		dismiss();
	}

	private void onCancelClick(View v) {
		dismiss();
	}

	/**
	 * The listener runs before dismiss, with whatever pair was last set by the wheel, selectGender
	 * or the default.
	 */
	private void onConfirmClick(final OnGenderSelectedListener finishListener, View v) {
		finishListener.onSelected(selectedCode, selectedName);
		dismiss();
	}

	/**
	 * An unknown or null code leaves the wheel where it is; a known one is also the value reported
	 * on confirm. The loop does not break, which is harmless because the codes are distinct.
	 */
	public void selectGender(String code) {
		if(code==null)return;
		for (int i = 0; i < genderCodes.length; i++) {
			if (code.equals(genderCodes[i])) {
				wheelView.setCurrentItem(i);
				selectedCode = genderCodes[i];
				selectedName = genderNames[i];
			}
		}
	}
}
