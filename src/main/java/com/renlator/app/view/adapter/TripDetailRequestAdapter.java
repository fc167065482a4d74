/*
 * Shows a list of CARequest entries. Each row has the requester's avatar, an item thumbnail, the
 * owner's real name and the item count. A tapped request is passed to RequestClickListener. The
 * list reference is kept as given, and null is treated as empty. The price, detail and accept
 * views are bound but not filled here.
 */
package com.renlator.app.view.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlator.app.R;
import com.renlator.app.model.bean.CARequest;
import com.synofen.xlib.image.ImageLoader;

import java.util.List;

public class TripDetailRequestAdapter extends RecyclerView.Adapter<TripDetailRequestAdapter.ViewHolder> {
    private List<CARequest> requests;
    private Context context;
    private RequestClickListener listener;

    public TripDetailRequestAdapter(List<CARequest> requests, Context context, RequestClickListener listener) {
        this.requests = requests;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        bindItemView(viewHolder, i);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return inflateViewHolder(viewGroup, i);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows rather than an exception.
        return requests == null ? 0 : requests.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.image)
        ImageView iamge;
        @BindView(R.id.image_count)
        TextView iamgeCount;
        @BindView(R.id.header_image)
        ImageView headerIamge;
        @BindView(R.id.detail)
        TextView detail;
        @BindView(R.id.accept)
        TextView accept;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @NonNull
    public ViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_tripdetailrequest, parent, false);
        return new ViewHolder(view);
    }

    public void bindItemView(@NonNull ViewHolder viewHolder, int i) {
        // The lambda reads requests.get(i) when tapped, not at bind time, so it reports whatever
        // entry sits at index i at that moment.
        viewHolder.itemView.setOnClickListener(view -> listener.onRequestClick(requests.get(i)));
        // The avatar is requested as a circle with empty_pic_head as placeholder; the thumbnail
        // below uses line_chat and no circle option.
        ImageLoader.with(context).placeholder(R.drawable.empty_pic_head).asCircle().load(requests.get(i).getProfileImageUrl()).into(viewHolder.headerIamge);
        ImageLoader.with(context).placeholder(R.drawable.line_chat).load(requests.get(i).getItemThumbnailUrl()).into(viewHolder.iamge);
        viewHolder.name.setText(requests.get(i).getOwnerRealName());
        // Appending an empty string makes the count a CharSequence, so setText never takes a
        // numeric value as a resource id.
        viewHolder.iamgeCount.setText(requests.get(i).getItemCount() + "");
    }

    public interface RequestClickListener {
        void onRequestClick(CARequest request);
    }
}
