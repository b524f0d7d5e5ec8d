/*
 * Shows a flat list of sub-categories as two kinds of rows, header rows and child rows, chosen per
 * item by its father flag. getItemViewType picks the kind, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills the label and stores the bound position in the
 * holder. Clicks on a header's label or on a child's whole row go to the one listener shared by
 * all holders, with that stored position. The listener must be set through
 * addOnCustomTouchListener before rows can be clicked.
 */
package com.obnerio.ZYZSAPP.com.classify.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.classify.bean.SubCategoryBean;
import com.obnerio.ZYZSAPP.com.utils.CustomTounchListener;

import java.util.ArrayList;

public class NextCategoryRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The header kind is 0 and the child kind is 1; onCreateViewHolder and onBindViewHolder
     * compare against these values only.
     */
    public static final int TYPE_GD = 0, TYPE_SB = 1;

    /**
     * Held by reference, not copied, so changes the caller makes to this list show up on the next
     * count or bind.
     */
    private ArrayList<SubCategoryBean> dataList;
    private CustomTounchListener listener;

    public NextCategoryRecyclerAdapter(ArrayList<SubCategoryBean> data) {
        this.dataList = data;

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // An item with its father flag set becomes a header row (0), and any other item becomes a
        // child row (1).
        if (dataList.get(position).getIsFather()) {
            return TYPE_GD;
        } else {
            return TYPE_SB;
        }
    }

    /**
     * Replaces any earlier listener; holders read this field when clicked, so one set call serves
     * rows created before and after it.
     */
    public void addOnCustomTouchListener(CustomTounchListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_GD) {
            // Inflated without a parent, so the layout's root attributes get no parent layout
            // params.
            View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.next_category_recycler_father_item, null);
            FatherViewHolder fatherViewHolder=new FatherViewHolder(view);
            return fatherViewHolder;
        } else if (viewType == TYPE_SB) {
            View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.next_category_recycler_child_item, null);
            ChildViewHolder childViewHolder=new ChildViewHolder(view);
            return childViewHolder;
        }
        // Reached only for a view type other than 0 or 1, which getItemViewType never returns.
        return null;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int positon) {
        // The view type is computed again and the holder type checked, so a holder that doesn't
        // match is left unbound.
        if (getItemViewType(positon) == TYPE_GD && holder instanceof FatherViewHolder) {
            FatherViewHolder fatherHolder = (FatherViewHolder) holder;
            fatherHolder.tvFater.setText(dataList.get(positon).getCategoryName());
            // The position is saved here because onClick has no other way to learn which item it
            // belongs to; it is refreshed on every rebind.
            fatherHolder.positon = positon;
        } else if (getItemViewType(positon) == TYPE_SB && holder instanceof ChildViewHolder) {
            ChildViewHolder childHolder = (ChildViewHolder) holder;
            childHolder.tvChild.setText(dataList.get(positon).getCategoryName());
            childHolder.positon = positon;
        }
    }

    class FatherViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        @BindView(R.id.tv_father)
        TextView tvFater;

        int positon;

        public FatherViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
            // Only the label is clickable in a header row, not the rest of the row.
            tvFater.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Passes the clicked view and the position stored at bind time, for example 3 for the
            // fourth item.
            listener.click(view, positon);
        }
    }

    class ChildViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        @BindView(R.id.tv_child)
        TextView tvChild;
        @BindView(R.id.rl_child)
        RelativeLayout itemView;

        int positon;

        public ChildViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
            // The ButterKnife lookup is overwritten here with the root row view itself, and the
            // whole row becomes the click target.
            itemView = (RelativeLayout) view;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            listener.click(view, positon);
        }
    }


}
