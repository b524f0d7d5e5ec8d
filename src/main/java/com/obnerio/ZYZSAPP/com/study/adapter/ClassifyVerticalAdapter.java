/*
 * Shows one row per parent category, with its title and a nested 3-column grid of subcategories
 * fed by ClassifyHorizontalAdapter. Tapping the title or a subcategory begins a fresh
 * FragmentTransaction and puts an AncientBookSearchFragment for that category id into
 * fl_ancient_content. It first pops the top back-stack entry and then adds this change to the back
 * stack. A subcategory tap also records its id in AncientBookActivity.categoryIdTwo. The context
 * must be a FragmentActivity for these casts.
 */
package com.obnerio.ZYZSAPP.com.study.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.study.activity.AncientBookActivity;
import com.obnerio.ZYZSAPP.com.study.bean.ClassifyHorizontalBean;
import com.obnerio.ZYZSAPP.com.study.bean.ClassifyVerticalBean;
import com.obnerio.ZYZSAPP.com.study.fragment.AncientBookSearchFragment;
import com.obnerio.ZYZSAPP.com.utils.CustomTounchListener;

import java.util.List;

public class ClassifyVerticalAdapter extends RecyclerView.Adapter<ClassifyVerticalAdapter.ViewHolder> {
    /**
     * Replaced with a new transaction on every click, because a FragmentTransaction can only be
     * committed once.
     */
    private FragmentTransaction transaction;
    private Context context;
    private List<ClassifyVerticalBean> mList;
    private AncientBookSearchFragment searchFragment;
    private String menuId="";//目录名称


    public ClassifyVerticalAdapter(Context context, List<ClassifyVerticalBean> mList) {
        this.context = context;
        this.mList = mList;
        // Throws ClassCastException unless the context is a FragmentActivity.
        transaction = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
        searchFragment=new AncientBookSearchFragment();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_classify_vertical, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Keeps each parent row on its own holder so nested grids do not show another category's
        // subcategories.
        holder.setIsRecyclable(false);//避免刷新数据，位置混乱
        final ClassifyVerticalBean verticalBean = mList.get(position);
        // Gets the same subcategory list that the click handler below indexes, so grid positions
        // and list indices agree.
        ClassifyHorizontalAdapter adapter = new ClassifyHorizontalAdapter(context, mList.get(position).getSubCategoryList());
        holder.tv_item_classify_type.setText(verticalBean.getCategoryName());
        // The new adapter is attached only when the nested grid has none yet, so a rebind of the
        // same holder keeps the grid's existing adapter.
        if (holder.rv_item_classify.getAdapter() == null) {
            holder.rv_item_classify.setAdapter(adapter);
        }

        //title标题跳转到下一次列表
        holder.tv_item_classify_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured as final for this row, so the tap opens the category the
                // row was bound with.
                ClassifyVerticalBean bean = mList.get(position);
                transaction = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
                searchFragment=AncientBookSearchFragment.newInstance("",bean.getCategoryId());
                // Passes an empty first argument and the parent's category id to the search
                // fragment.
                transaction.replace(R.id.fl_ancient_content, searchFragment);
                ((FragmentActivity) context).getSupportFragmentManager().popBackStackImmediate();
                // The preceding synchronous pop removes the top entry first, so repeated taps
                // replace the last search in the back stack instead of piling up.
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });

        //每一个子项的点击事件
        adapter.setOnClickItemListener(new CustomTounchListener() {
            @Override
            public void click(View view, int pos) {
                // pos is the layout position inside the nested grid, which indexes the same
                // getSubCategoryList() that the child adapter displays.
                ClassifyHorizontalBean bean = verticalBean.getSubCategoryList().get(pos);
                transaction = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
                searchFragment=AncientBookSearchFragment.newInstance("",bean.getCategoryId());
                transaction.replace(R.id.fl_ancient_content, searchFragment);
                ((FragmentActivity) context).getSupportFragmentManager().popBackStackImmediate();
                transaction.addToBackStack(null);
                transaction.commit();
                // Only AncientBookActivity keeps the chosen subcategory id; other FragmentActivity
                // hosts get the fragment swap alone.
                if (context instanceof AncientBookActivity) {
                    ((AncientBookActivity) context).categoryIdTwo = bean.getCategoryId();

                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_item_classify_type;
        RecyclerView rv_item_classify;


        /**
         * Each holder builds its own grid manager, because a layout manager can serve only one
         * RecyclerView.
         */
        public ViewHolder(View view) {
            super(view);
            tv_item_classify_type = (TextView) view.findViewById(R.id.tv_item_classify_type);

            rv_item_classify = (RecyclerView) view.findViewById(R.id.rv_item_classify);
            // Three subcategories per line inside each parent row.
            GridLayoutManager manager = new GridLayoutManager(view.getContext(), 3);
            rv_item_classify.setLayoutManager(manager);

        }

    }
}
