/*
 * Binds tracking steps to the platform's two-line list rows, with the step text in text1 and its
 * formatted time in text2. The list is kept as given, and a null list shows no rows.
 */
package com.renlator.app.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renlator.app.model.bean.KuaiDiRespones;
import com.renlator.app.presenter.utils.DateUtils;

import java.util.List;

/**
 * Express tracking steps: each row shows the step text and its time.
 */
public class KuaiDiShowAdapter extends RecyclerView.Adapter<KuaiDiShowAdapter.ViewHolder> {
    private final List<KuaiDiRespones> steps;

    public KuaiDiShowAdapter(List<KuaiDiRespones> steps) {
        this.steps = steps;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // simple_list_item_2 provides the text1 and text2 views that the holder looks up.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        KuaiDiRespones step = steps.get(position);
        holder.context.setText(step.getContext());
        // The time is written as year-month-day and hours-minutes-seconds on a 24-hour clock.
        holder.time.setText(DateUtils.formatTime(step.getTime(), "yyyy-MM-dd HH:mm:ss"));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder never reads from it.
        return steps == null ? 0 : steps.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Despite its name, this field holds the step's text view, not an Android Context.
         */
        final TextView context;
        final TextView time;

        ViewHolder(View itemView) {
            super(itemView);
            context = itemView.findViewById(android.R.id.text1);
            time = itemView.findViewById(android.R.id.text2);
        }
    }
}
