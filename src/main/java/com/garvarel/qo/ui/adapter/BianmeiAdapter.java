/*
 * Binds a list of drawable ids to a grid. onCreateViewHolder inflates one item layout per holder,
 * and the holder looks up its image view once. onBindViewHolder sets the id at that position, and
 * the item count is the list size.
 */
package com.garvarel.qo.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garvarel.qo.R;

import java.util.List;

/**
 * Home grid: one filter picture (a drawable id) per item.
 */
public class BianmeiAdapter extends RecyclerView.Adapter<BianmeiAdapter.ViewHolder> {

    private final Context mContext;
    private final List<Integer> mList;

    public BianmeiAdapter(Context context, List<Integer> list) {
        mContext = context;
        // The list is kept, not copied; changes to it appear only after the caller notifies the
        // adapter.
        mList = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_bianmei, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.ivBianmei.setImageResource(mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivBianmei;

        ViewHolder(View itemView) {
            super(itemView);
            ivBianmei = itemView.findViewById(R.id.iv_bianmei);
        }
    }
}
