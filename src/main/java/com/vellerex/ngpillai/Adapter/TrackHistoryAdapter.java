/*
 * Binds each TrackingHistoryList entry to one RecyclerView row inflated from the layout id given
 * to the constructor. The six text views show date, time, status, source, destination and carton
 * number. RecyclerView calls onCreateViewHolder only when it needs a new row, where ViewHolder
 * finds those views once, and onBindViewHolder whenever a row comes into view, refilling a
 * recycled holder.
 */
package com.vellerex.ngpillai.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vellerex.ngpillai.PojoClasses.TrackingHistoryList;
import com.vellerex.ngpillai.R;

import java.util.List;

/**
 * One row per history entry, inflated from the row layout it is given.
 */
public class TrackHistoryAdapter extends RecyclerView.Adapter<TrackHistoryAdapter.ViewHolder> {

    /**
     * Held by reference, not copied; changes appear only once the adapter is notified, and a null
     * list makes getItemCount throw.
     */
    private List<TrackingHistoryList> list;
    /**
     * Any layout passed here needs all six ids that ViewHolder looks up, otherwise those fields
     * stay null and onBindViewHolder throws.
     */
    private int rowLayout;
    private Context context;

    public TrackHistoryAdapter(List<TrackingHistoryList> list, int rowLayout, Context context) {
        this.list = list;
        this.rowLayout = rowLayout;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent applies the row root's layout params; attachToRoot stays false because
        // RecyclerView attaches rows itself.
        View view = LayoutInflater.from(context).inflate(rowLayout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TrackingHistoryList item = list.get(position);
        holder.tvTransitDate.setText(item.getTransitDate());
        holder.tvTransitTime.setText(item.getTransitTime());
        holder.tvCurrStatus.setText(item.getCurrStatus());
        holder.tvSrcPoint.setText(item.getSrcPoint());
        holder.tvDestPoint.setText(item.getDestPoint());
        holder.tvCartonNo.setText(item.getCartonNo());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTransitDate, tvTransitTime, tvCurrStatus, tvSrcPoint, tvDestPoint, tvCartonNo;

        /**
         * Finding the views once here means rebinding a recycled row costs no tree search.
         */
        ViewHolder(View view) {
            super(view);
            tvTransitDate = view.findViewById(R.id.tv_transit_date);
            tvTransitTime = view.findViewById(R.id.tv_transit_time);
            tvCurrStatus = view.findViewById(R.id.tv_curr_status);
            tvSrcPoint = view.findViewById(R.id.tv_src_point);
            tvDestPoint = view.findViewById(R.id.tv_dest_point);
            tvCartonNo = view.findViewById(R.id.tv_carton_no);
        }
    }
}
