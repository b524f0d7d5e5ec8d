/*
 * Lists CityBean area names in a RecyclerView using item_city rows and reports row taps to the
 * listener given to setOnItemClickListener, which must be set before a row is tapped.
 */
package com.obnerio.ZYZSAPP.com.me.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.me.bean.CityBean;
import com.obnerio.ZYZSAPP.com.utils.CustomTounchListener;

import java.util.List;

public class CityAdapter extends RecyclerView.Adapter<CityAdapter.ViewHolder> {
    private Context context;
    private List<CityBean> data;
    private CustomTounchListener listener;

    public CityAdapter(Context context, List<CityBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_city, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.name.setText(data.get(position).getAreaName());
        // Names containing 香港, 澳门 or 台湾 hide the arrow with INVISIBLE, which keeps its layout
        // space; every other name shows it. Both branches set the visibility, so a recycled row
        // never keeps the previous item's arrow state.
        if (!data.get(position).getAreaName().contains("香港") && !data.get(position).getAreaName().contains("澳门") && !data.get(position).getAreaName().contains("台湾")) {
            holder.iv_go.setVisibility(View.VISIBLE);
        } else {
            holder.iv_go.setVisibility(View.INVISIBLE);
        }
    }

    public void setOnItemClickListener(CustomTounchListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView name;
        private ImageView iv_go;

        public ViewHolder(View view) {
            super(view);
            // The whole row is the click target, not just the name or the arrow.
            view.setOnClickListener(this);
            name = (TextView) view.findViewById(R.id.name);
            iv_go = (ImageView) view.findViewById(R.id.iv_go);
        }

        @Override
        public void onClick(View v) {
            // Passes itemView, not the clicked child view, along with the row's current layout
            // position.
            listener.click(itemView, getLayoutPosition());
        }
    }
}
