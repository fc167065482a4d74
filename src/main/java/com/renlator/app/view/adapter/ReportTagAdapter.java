/*
 * Shows a list of tag strings as check boxes and keeps the checked tags in selectedTags, which
 * belongs to the adapter rather than to the recycled rows. Binding writes a row's text and checked
 * state from that list. Each user toggle adds or removes the tag and then hands the whole list to
 * the listener.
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

import java.util.ArrayList;
import java.util.List;

public class ReportTagAdapter extends RecyclerView.Adapter<ReportTagAdapter.ViewHolder> {

    List<String> tags;
    /**
     * Starts empty, so every tag shows unchecked until the user checks it. The listener is given
     * this same list object on every toggle.
     */
    List<String> selectedTags = new ArrayList<>();
    OnTagsChangedListener listener;


    public ReportTagAdapter(List<String> tags, OnTagsChangedListener listener) {
        this.tags = tags;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null tag list is treated as empty rather than failing.
        return tags == null ? 0 : tags.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.mBt.setText(tags.get(position));
        // Every bind drops the previous listener, then restores the checked state from selectedTags.
        holder.mBt.setOnCheckedChangeListener(null);
        // The listener was cleared just above, so restoring the state here does not fire
        // onCheckedChanged, and rebinding a checked row does not add its tag a second time.
        holder.mBt.setChecked(selectedTags.contains(tags.get(position)));
        holder.mBt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    selectedTags.add(tags.get(position));
                }else{
                    // The contains check makes unchecking a tag that was never recorded change
                    // nothing before the listener is called.
                    if(selectedTags.contains(tags.get(position))){
                        selectedTags.remove(tags.get(position));
                    }
                }

                listener.onTagsChanged(selectedTags);
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.evaluate_cell_layout, parent, false));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.bt)
        CheckBox mBt;
        @BindView(R.id.rootview)
        LinearLayout mRootView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnTagsChangedListener{
        void onTagsChanged(List<String> tags);
    }
}
