/*
 * Shows news items in a RecyclerView. Each holder looks up its title, author-date and thumbnail
 * views once. onBindViewHolder fills them from the item at that position and loads the thumbnail
 * url through GlideLoadPic.
 */
package com.garvarel.qo.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvarel.qo.R;
import com.garvarel.qo.bighead.utils.GlideLoadPic;
import com.garvarel.qo.ui.entity.News;

import java.util.List;

/**
 * News list rows: the title, "author  date" and the thumbnail of each item.
 */
public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ViewHolder> {

    private final Context mContext;
    /**
     * Kept, not copied, so rows show the list as it is at bind time.
     */
    private final List<News.ResultBean.Data> mList;

    public NewsAdapter(Context context, List<News.ResultBean.Data> list) {
        mContext = context;
        mList = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_news, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // position indexes mList directly, so it must stay below mList.size(), the count that
        // getItemCount reports.
        News.ResultBean.Data data = mList.get(position);
        holder.tvTitle.setText(data.getTitle());
        // Two spaces separate author and date. A null author or date prints as the text null,
        // because string concatenation turns null into "null".
        holder.tvAuthorDate.setText(data.getAuthor_name() + "  " + data.getDate());
        // An empty url leaves the thumbnail as it is.
        GlideLoadPic.GlideToIV(holder.ivThumbnail, data.getThumbnail_pic_s());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvAuthorDate;
        ImageView ivThumbnail;

        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvAuthorDate = itemView.findViewById(R.id.tv_author_date);
            ivThumbnail = itemView.findViewById(R.id.iv_thumbnail);
        }
    }
}
