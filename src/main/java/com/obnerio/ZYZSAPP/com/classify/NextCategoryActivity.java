/*
 * Shows the children of one category in a three-column grid. onCreate reads category_id and name
 * from the intent, binds the views, builds the grid and posts "gds103" for that id. Each group in
 * the response becomes a full-width header row in dataList, followed by its sub-categories, one
 * per cell. Tapping any row, header included, opens SearchActivity with that row's id and name.
 */
package com.obnerio.ZYZSAPP.com.classify;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obnerio.ZYZSAPP.com.Base.RwBaseActivity;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.classify.adapter.NextCategoryRecyclerAdapter;
import com.obnerio.ZYZSAPP.com.classify.bean.GdsCategoryBean;
import com.obnerio.ZYZSAPP.com.classify.bean.NextCategoryRequestBean;
import com.obnerio.ZYZSAPP.com.classify.bean.NextCategoryResponseBean;
import com.obnerio.ZYZSAPP.com.classify.bean.SubCategoryBean;
import com.obnerio.ZYZSAPP.com.net.HttpServer;
import com.obnerio.ZYZSAPP.com.search.activity.SearchActivity;
import com.obnerio.ZYZSAPP.com.utils.CustomTounchListener;
import com.obnerio.ZYZSAPP.com.utils.NoDoubleClickUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: NextCategoryActivity
 * @Description: 子分类选择界面
 */
public class NextCategoryActivity extends RwBaseActivity {

    @BindView(R.id.recycler_view_next_category)
    RecyclerView recyclerView;
    @BindView(R.id.vs_no_data)
    ViewStub vsNodata;
    private String categoryId;
    private String categoryName;
    private NextCategoryRecyclerAdapter adapter;

    private List<GdsCategoryBean> GdsCategoryList = new ArrayList<>();
    /**
     * Flat list shared by the adapter and the span lookup; each entry's isFather flag decides
     * whether it fills a whole row.
     */
    private ArrayList<SubCategoryBean> dataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind comes after the layout is set, because binding looks the views up in
        // the window.
        setContentView(R.layout.activity_next_category,"");
        ButterKnife.bind(this);
        categoryId = getIntent().getStringExtra("category_id");
        categoryName = getIntent().getStringExtra("name");
        tv_title.setText(categoryName);
        // initView must run before initListener, which registers on the adapter that initView
        // creates.
        initView();
        initListener();
        initData();
    }

    @Override
    protected void initView() {
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Headers take all 3 spans and children 1 each, so a header with 4 children fills
                // one row, then 3 cells, then 1 cell on a new row.
                return dataList.get(position).getIsFather()?3:1;
            }
        });
        recyclerView.setLayoutManager(manager);
        adapter = new NextCategoryRecyclerAdapter(dataList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        adapter.addOnCustomTouchListener(new CustomTounchListener() {
            @Override
            public void click(View v, int position) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                SubCategoryBean bean = dataList.get(position);
                Intent intent = new Intent(NextCategoryActivity.this, SearchActivity.class);
                intent.putExtra("category", true);
                intent.putExtra("category_id", bean.getCategoryId());
                intent.putExtra("category_name", bean.getCategoryName());
                startActivity(intent);
            }
        });
    }

    private void initData() {
        NextCategoryRequestBean bean = new NextCategoryRequestBean();
        bean.setCategoryId(categoryId);
        showLoadingDialog();
        mHttpHelper.executePost("gds103",bean, NextCategoryResponseBean.class, new HttpServer<NextCategoryResponseBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Storing the subscription lets RwBaseActivity dispose it in onDestroy.
                mDisposable = d;
            }

            @Override
            public void onSucess(NextCategoryResponseBean o) {
                closeLoadingDialog();
                NextCategoryResponseBean response = o;
                String success = response.getSuccess();
                // Any success value other than "ok" or "fail" closes the dialog and changes
                // nothing else, showing no message.
                if(success.equals("ok")){
                    GdsCategoryList.clear();
                    GdsCategoryList.addAll(response.getGdsCategoryList());
                    if(GdsCategoryList.size()>0){

                    }else {
                        // The empty-state stub is inflated only when the response has no groups;
                        // the loop below then adds nothing.
                        vsNodata.inflate();
                    }
                    for (GdsCategoryBean bean: GdsCategoryList){
                        SubCategoryBean categoryBean = new SubCategoryBean();
                        categoryBean.setCategoryId(bean.getCategoryId());
                        categoryBean.setCategoryName(bean.getCategoryName());
                        categoryBean.setIsFather(true);
                        dataList.add(categoryBean);
                        List<SubCategoryBean> SubCategoryBean = bean.getSubCategoryList();
                        // Children follow their own header in response order, which the span
                        // lookup relies on to lay out each group.
                        dataList.addAll(SubCategoryBean);
                    }
                    adapter.notifyDataSetChanged();
                }else if(success.equals("fail")){
                    Toast.makeText(NextCategoryActivity.this, "数据获取失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(String message) {
                // On failure only the dialog closes; neither a message nor the empty state is
                // shown.
                closeLoadingDialog();
            }
        });
    }

}
