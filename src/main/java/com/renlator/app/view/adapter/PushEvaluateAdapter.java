/*
 * Shows each EvaluateTagDto as a checkbox labelled with its tag text. User checks are mirrored
 * into the tag's ischeck flag and into selectedIds, which holds tag ids as strings. After each
 * change, the same selectedIds list instance is handed to the listener. setTags swaps the tag list
 * by reference and leaves selectedIds untouched.
 */
package com.renlator.app.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlator.app.R;
import com.renlator.app.model.dto.EvaluateTagDto;

import java.util.ArrayList;
import java.util.List;

public class PushEvaluateAdapter extends RecyclerView.Adapter<PushEvaluateAdapter.ViewHolder> {
    List<EvaluateTagDto> tags;
    /**
     * Only user toggles fill this list. Tags that arrive already marked ischeck are absent from it
     * until they are unchecked and checked again.
     */
    List<String> selectedIds = new ArrayList<>();
    OnEvaluateChangeListener listener;

    public PushEvaluateAdapter(List<EvaluateTagDto> tags, OnEvaluateChangeListener listener) {
        this.tags = tags;
        this.listener = listener;
    }


    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.evaluate_cell_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {

        return tags == null ? 0 : tags.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        // Uses the same position for the label, the restored state and the listener below, so all
        // three refer to one tag.
        holder.mBt.setText(tags.get(position).tag);

        // The old listener is detached before the row's checked state is restored from ischeck,
        // so rebinding a reused holder does not fire it.
        holder.mBt.setOnCheckedChangeListener(null);
        holder.mBt.setChecked(tags.get(position).ischeck);
        holder.mBt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    tags.get(position).ischeck = true;
                    // Stores the numeric id as a decimal string, e.g. id 12 becomes "12".
                    selectedIds.add("" + tags.get(position).id);
                } else {
                    tags.get(position).ischeck = false;
                    // List.remove(Object) drops only the first matching string.
                    if (selectedIds.contains("" + tags.get(position).id)) {
                        selectedIds.remove("" + tags.get(position).id);
                    }
                }

                // The listener receives the live list, not a copy.
                listener.onSelectionChanged(selectedIds);
            }
        });
    }

    public interface OnEvaluateChangeListener {
        void onSelectionChanged(List<String> selectedIds);
    }


    static
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.bt)
        CheckBox mBt;

        @BindView(R.id.rootview)
        LinearLayout mRootView;

        public ViewHolder(View ItemView) {
            super(ItemView);

            ButterKnife.bind(this, ItemView);
        }
    }

    /**
     * selectedIds keeps ids from the previous tags, and ischeck flags come from the new objects.
     */
    public void setTags(List<EvaluateTagDto> tempTags) {
        tags = tempTags;
        notifyDataSetChanged();
    }
}
