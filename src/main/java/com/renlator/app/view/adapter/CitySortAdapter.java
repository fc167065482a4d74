/*
 * Feeds a ListView of SortModel rows (name, "+"-prefixed code) grouped by sort letter, showing a
 * letter header only on the first row of each group. Section numbers are simply the char value of
 * a row's first sort letter: getView asks getSectionForPosition for the row's section, then
 * getPositionForSection for that section's first row, and shows the header when the two rows
 * match. Both lookups read the current list, which setSortModels can swap at any time.
 */
package com.renlator.app.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.renlator.app.R;
import com.renlator.app.model.bean.SortModel;

import java.util.List;

public class CitySortAdapter extends BaseAdapter implements SectionIndexer {
	/**
	 * Held by reference, not copied, so the caller's ordering decides how rows group under
	 * headers.
	 */
	private List<SortModel> sortModels = null;
	private Context context;

	public CitySortAdapter(Context mContext, List<SortModel> list) {
		this.context = mContext;
		this.sortModels = list;
	}

	/**
	 * Replaces the list and redraws; a null list would make getCount throw.
	 */
	public void setSortModels(List<SortModel> list) {
		this.sortModels = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return sortModels.size();
	}

	@Override
	public Object getItem(int position) {
		return sortModels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup arg2) {
		SortViewHolder viewHolder;
		final SortModel model = sortModels.get(position);
		if (view == null) {
			viewHolder = new SortViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.item_sort, null);
			viewHolder.nameView = view.findViewById(R.id.tv_city_name);
			viewHolder.sortLetterView = view.findViewById(R.id.tv_catagory);
			viewHolder.codeView = view.findViewById(R.id.codetv);
			view.setTag(viewHolder);
		} else {
			viewHolder = (SortViewHolder) view.getTag();
		}

		// Section is a char code, e.g. sort letter "B" gives 66.
		int section = getSectionForPosition(position);

		// Header shows only on the first row whose sort letter matches, so a group of "B", "B"
		// shows one "B" header on the first row.
		if (position == getPositionForSection(section)) {
			viewHolder.sortLetterView.setVisibility(View.VISIBLE);
			viewHolder.sortLetterView.setText(model.getSortLetters());
		} else {
			viewHolder.sortLetterView.setVisibility(View.GONE);
		}

		viewHolder.nameView.setText(this.sortModels.get(position).getName());
		// A code of 44 is shown as "+44".
		viewHolder.codeView.setText("+" + this.sortModels.get(position).getCode());

		return view;
	}

	@Override
	public Object[] getSections() {
		// No section objects are supplied; sections are plain char codes.
		return null;
	}

	@Override
	public int getPositionForSection(int sectionIndex) {
		for (int i = 0; i < getCount(); i++) {
			String alpha = sortModels.get(i).getSortLetters();
			char firstChar = alpha.toUpperCase().charAt(0);
			if (firstChar == sectionIndex) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public int getSectionForPosition(int position) {
		// Returns the raw first char, not upper-cased; each row needs a non-empty sort-letter
		// string or charAt(0) throws.
		return sortModels.get(position).getSortLetters().charAt(0);
	}

	final static class SortViewHolder {
		TextView sortLetterView;
		TextView nameView;
		TextView codeView;
	}
}
