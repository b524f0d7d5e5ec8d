/*
 * Binds a list of payment options to RecyclerView rows, each showing a name, a Glide-loaded icon
 * and a selected or unselected circle chosen from the item's select flag. Row taps go to the
 * registered CustomTounchListener with the tapped position. Nothing here changes the flags, so a
 * new selection appears only after the list is changed and the rows are bound again.
 */
package com.obnerio.ZYZSAPP.com.vip.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.utils.CustomTounchListener;
import com.obnerio.ZYZSAPP.com.vip.bean.PayWayItem;

import java.util.List;

public class PayTypeAdapter extends RecyclerView.Adapter<PayTypeAdapter.ViewHolder> {

    private List<PayWayItem> data;
    private Context context;
    private CustomTounchListener listener;
    /**
     * Keeps a reference to the caller's list, so later changes to it appear after a notify call;
     * the list must not be null, because getItemCount reads its size.
     */
    public PayTypeAdapter(Context context, List<PayWayItem> data){
        this.data = data;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_pay_type,parent,false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PayWayItem item = data.get(position);
        holder.tv_pay_name.setText(item.getPayWayName());
        Glide.with(context).load(item.getPayImage()).into(holder.iv_pay_icon);
        // Both branches set the image, because a recycled holder may still show the previous row's
        // state.
        if(item.isSelect()){
            holder.iv_pay.setImageResource(R.drawable.circlethecircle_click);
        }else{
            holder.iv_pay.setImageResource(R.drawable.circlethecircle);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Must be called before the first row tap, because onClick calls the listener without a null
     * check.
     */
    public void setOnItemClickListener(CustomTounchListener listener){
        this.listener = listener;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView iv_pay_icon,iv_pay;
        TextView tv_pay_name;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_pay = (ImageView) itemView.findViewById(R.id.iv_pay);
            iv_pay_icon = (ImageView) itemView.findViewById(R.id.iv_pay_icon);
            tv_pay_name = (TextView) itemView.findViewById(R.id.tv_pay_name);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Passes the row's position as it is currently laid out.
            listener.click(v,getLayoutPosition());
        }
    }
}
