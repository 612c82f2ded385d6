package com.calterix.klkaold.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fhrj.swsjdt.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of items shown by name with a VIP mark (item_name_vip); a tap hands the item to the
 * listener.
 */
public abstract class NameVipAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface OnItemClickListener<T> {
        void onItemClick(T item);
    }

    private final Context context;
    private List<T> data = new ArrayList<>();
    private OnItemClickListener<T> listener;

    NameVipAdapter(Context context) {
        this.context = context;
    }

    abstract String getName(T item);

    abstract boolean isVip(T item);

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.listener = listener;
    }

    /** Keeps the given list object itself (callers compare it by reference); null shows nothing. */
    public void setData(List<T> list) {
        data = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    /** Appends into a new list, so a list given to setData is never changed here. */
    public void addData(List<T> list) {
        List<T> all = new ArrayList<>(data);
        all.addAll(list);
        data = all;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_name_vip, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        T item = data.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tvName)).setText(getName(item));
        holder.itemView.findViewById(R.id.tvVip).setVisibility(isVip(item) ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(item);
            }
        });
    }
}
