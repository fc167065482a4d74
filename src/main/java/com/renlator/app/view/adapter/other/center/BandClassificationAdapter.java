/*
 * Shows a list of band classifications, one row per BandClassificationInfo, each with a name, a
 * round image and a description, and reports taps on a row. createItemViewHolder inflates each
 * row, and ButterKnife binds its views in the ViewHolder. bindItemViewHolder then fills the row
 * from the items list held by the load-more base class. A tap goes through handleItemClick to the
 * listener given with setCallback, which can be set at any time.
 */
package com.renlator.app.view.adapter.other.center;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlator.app.R;
import com.renlator.app.model.bean.other.center.BandClassificationInfo;
import com.renlator.app.view.adapter.LoadMoreRecyclerAdapter;
import com.synofen.xlib.image.GlideHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class BandClassificationAdapter extends LoadMoreRecyclerAdapter<BandClassificationInfo,BandClassificationAdapter.ViewHolder> {
	/**
	 * Context passed to the image loader; this is the one given at construction, not the parent
	 * view's context.
	 */
	private Context context;
	/**
	 * Receiver of row taps; it is null until setCallback is called, and taps are dropped while it
	 * is null.
	 */
	private BandClassificationListener callback;
	
	
	public BandClassificationAdapter(List<BandClassificationInfo> items,
									 RecyclerView recyclerView,
									 Context mContext) {
		super(items, recyclerView);
        this.context=mContext;
	}
	
	@Override
	protected ViewHolder createItemViewHolder(ViewGroup viewGroup, int i) {
		// attachToRoot is false because RecyclerView adds the row itself; the parent only supplies
		// the layout parameters.
		View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.band_classification_item_layout, viewGroup, false);
		return new ViewHolder(itemView);
	}

	@Override
	protected void bindItemViewHolder(ViewHolder holder, int position) {
		// position indexes items directly; no offset for a load-more footer is applied here.
		BandClassificationInfo info = items.get(position);
		holder.tv_class_item.setText(info.getName());
		// The same drawable is passed for both icon ids.
		GlideHelper.loadUrlWithIconIds(context,info.getImage(),holder.image_class_header,R.drawable.emptyviewic,R.drawable.emptyviewic);
		holder.tv_class_item_msg.setText(info.getDescription());
		
		// Each bind sets a new listener, replacing the one from the row's previous item, so a
		// recycled row reports the item it shows now.
		holder.lin_class_item_root.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				handleItemClick(info,v);

			}
		});
	}
    private void handleItemClick(final BandClassificationInfo bandClassificationInfo, View v){
        if (callback !=null){
            callback.onItemClick(bandClassificationInfo);
        }
    }
	
	
	
	@SuppressWarnings("WeakerAccess")
	static class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.lin_class_item_root)
		RelativeLayout lin_class_item_root;
		@BindView(R.id.tv_class_item)
		TextView tv_class_item;
		@BindView(R.id.image_class_header)
		CircleImageView image_class_header;
		@BindView(R.id.tv_class_item_msg)
		TextView tv_class_item_msg;
		
		public ViewHolder(View view) {
			super(view);
			// ButterKnife finds the generated BandClassificationAdapter$ViewHolder_ViewBinding by
			// this class's name; the Unbinder it returns is not kept.
			ButterKnife.bind(this, view);
		}
	}
	
	public void setCallback(BandClassificationListener bandClassificationAdapterCallBack){
        this.callback=bandClassificationAdapterCallBack;
	}
	
	/**
	 * Implemented by callers that want the BandClassificationInfo of a tapped row.
	 */
	public interface BandClassificationListener {
		void onItemClick(BandClassificationInfo info);
	}
	
}
