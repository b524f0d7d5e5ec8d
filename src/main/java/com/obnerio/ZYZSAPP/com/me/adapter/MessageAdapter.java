/*
 * Shows MessageBean entries in a RecyclerView with item_message rows, setting each row's title,
 * content and receive time. Clicks and long presses on a row go through ViewHolder to the
 * listeners set by setOnItemClickListener and setOnItemLongClickListener. Those listeners must be
 * set before the user touches a row.
 */
package com.obnerio.ZYZSAPP.com.me.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.master.framework.widget.RoundedImageView;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.me.bean.MessageBean;
import com.obnerio.ZYZSAPP.com.utils.CustomLongTounchListener;
import com.obnerio.ZYZSAPP.com.utils.CustomTounchListener;

import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {
    private Context context;
    private List<MessageBean> data;
    private CustomTounchListener listener;
    private CustomLongTounchListener longListener;

    /**
     * The list is taken untyped and stored by reference. Each element must be a MessageBean, or
     * the assignment in onBindViewHolder throws ClassCastException.
     */
    public MessageAdapter(Context context, List data) {
        this.context = context;
        this.data = data;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_message, parent,
                false);
        MessageAdapter.ViewHolder holder = new MessageAdapter.ViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final MessageBean messageBean = data.get(position);
        holder.my_message_item_tv_message_title.setText(messageBean.getMsgName());
        holder.my_message_item_tv_message_content.setText(messageBean.getMsgContext());
        // The receive time is shown exactly as the bean returns it, with no date formatting.
        holder.my_message_item_tv_time.setText(messageBean.getRecTime());

    }

    public void setOnItemClickListener(CustomTounchListener listener) {
        this.listener = listener;
    }

    public void setOnItemLongClickListener(CustomLongTounchListener longListener) {
        this.longListener = longListener;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Finds the row's views once and makes the whole row report clicks and long presses with its
     * current layout position.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        private RoundedImageView my_message_item_iv;
        private ImageView show_image_view;
        private TextView my_message_item_tv_message_title;
        private TextView my_message_item_tv_message_content;
        private TextView my_message_item_tv_time;

        public ViewHolder(View view) {
            super(view);
            my_message_item_iv = (RoundedImageView) view.findViewById(R.id.my_message_item_iv);
            show_image_view = (ImageView) view.findViewById(R.id.show_image_view);
            my_message_item_tv_message_title = (TextView) view.findViewById(R.id.my_message_item_tv_message_title);
            my_message_item_tv_message_content = (TextView) view.findViewById(R.id.my_message_item_tv_message_content);
            my_message_item_tv_time = (TextView) view.findViewById(R.id.my_message_item_tv_time);

            view.setOnClickListener(this);
            view.setOnLongClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // The listener stays null until setOnItemClickListener is called.
            listener.click(v, getLayoutPosition());
        }

        @Override
        public boolean onLongClick(View v) {
            // The long-click listener's boolean tells Android whether the long press was consumed.
            return longListener.longClick(v, getLayoutPosition());
        }
    }
}
