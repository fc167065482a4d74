/*
 * Full-screen popup for choosing the camera or the photo album as an image source, or cancelling.
 * The camera, album and cancel items each call their listener method and then dismiss. A tap on
 * the root view dismisses without calling the listener, so cancel() is not reported for that case.
 * The window is focusable, uses the fragment dialog animation and has a transparent background, so
 * the layout supplies all of its look.
 */
package com.renlator.app.view.costom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renlator.app.R;
import com.renlator.app.view.costom.weight.BasePopupWindow;

public class PhotoPickPopup extends BasePopupWindow {

	public interface PhotoPickListener {
		void onCameraClick();

		void onAlbumClick();

		void cancel();
	}

	public PhotoPickPopup(Context context, final PhotoPickListener listener) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		@SuppressLint("InflateParams") final View view = inflater.inflate(R.layout.popupwindow_selectphoto, null);
		// Each item calls the listener before dismissing, so the listener runs while the popup is
		// still showing.
		view.findViewById(R.id.album).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onAlbumClick();
				dismiss();
			}
		});
		view.findViewById(R.id.canera).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onCameraClick();
				dismiss();
			}
		});
		view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.cancel();
				dismiss();
			}
		});
		// Closing through the root view skips listener.cancel(), so callers cannot tell it apart
		// from the popup simply going away.
		view.findViewById(R.id.rootview).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});


		this.setContentView(view);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// Height is MATCH_PARENT as well as width, so the inflated layout fills the screen rather
		// than wrapping its items.
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.FragmentDialogAnimation);
		this.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(android.R.color.transparent)));
	}

}
