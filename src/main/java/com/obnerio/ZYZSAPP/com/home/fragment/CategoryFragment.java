/*
 * Shows a vertical list of categories that is fetched when the view is created. onCreateView binds
 * the views, then initView builds the adapter over datalist, initListener attaches left and right
 * tap handlers to that adapter, and initData posts the "cms101" request whose success callback
 * refreshes the adapter. The order matters because initListener dereferences adapter, which
 * initView creates. datalist is the one list shared by the adapter and both handlers. Each
 * lifecycle override only calls super and logs its own name under a single tag.
 */
package com.obnerio.ZYZSAPP.com.home.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obnerio.ZYZSAPP.com.Base.RwBaseFragment;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.classify.NextCategoryActivity;
import com.obnerio.ZYZSAPP.com.home.adapter.CategoryAdapter;
import com.obnerio.ZYZSAPP.com.home.bean.CategoryListBean;
import com.obnerio.ZYZSAPP.com.home.bean.CategoryRequestBean;
import com.obnerio.ZYZSAPP.com.home.bean.CategoryResponseBean;
import com.obnerio.ZYZSAPP.com.net.HttpServer;
import com.obnerio.ZYZSAPP.com.search.activity.H5SearchActivity;
import com.obnerio.ZYZSAPP.com.utils.NoDoubleClickUtils;
import com.obnerio.ZYZSAPP.com.widget.LeftListener;
import com.obnerio.ZYZSAPP.com.widget.RightListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class CategoryFragment extends RwBaseFragment {
    private CategoryAdapter adapter;
    /**
     * The adapter is given this same instance, so the contents must be changed in place. Assigning
     * a new list to the field would leave the adapter showing the old one.
     */
    private List<CategoryListBean> datalist = new ArrayList<>();
    @BindView(R.id.recycler_view_category)
    RecyclerView recyclerView;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.d("————BBB————", "-------onAttach------");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("————BBB————", "-------onCreate------");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("————BBB————", "-------onCreateView------");
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_category, container, false);
        // Binding must come before initView, which otherwise would find recyclerView still null.
        ButterKnife.bind(this, view);
        initView();
        initListener();
        initData();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d("————BBB————", "-------onActivityCreated------");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d("————BBB————", "-------onStart------");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("————BBB————", "-------onResume------");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("————BBB————", "-------onPause------");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d("————BBB————", "-------onStop------");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d("————BBB————", "-------onDestroyView------");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("————BBB————", "-------onDestroy------");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.d("————BBB————", "-------onDetach------");
    }

    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        adapter = new CategoryAdapter(getActivity(), datalist);
        recyclerView.setAdapter(adapter);
        DividerItemDecoration divider = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        // Replaces the divider's default drawable, so row separators are drawn with the app's own
        // line shape.
        divider.setDrawable(getResources().getDrawable(R.drawable.recycler_line_shape));
        recyclerView.addItemDecoration(divider);
    }

    private void initListener() {
        adapter.setLeftCickListener(new LeftListener() {
            @Override
            public void clickLeft(int postion) {
                // Taps that NoDoubleClickUtils flags as repeats do nothing. Any other tap opens H5
                // search with true and the tapped category's id and name.
                if (NoDoubleClickUtils.isDoubleClick()) {

                } else {
                    H5SearchActivity.toH5Search(getActivity(),true,datalist.get(postion).getCategoryId(),datalist.get(postion).getCategoryName());
                }
            }
        });
        adapter.setRightCickListener(new RightListener() {
            @Override
            public void clickRight(int position) {
                if (NoDoubleClickUtils.isDoubleClick()) {

                } else {

                    // A category whose sub-category count is the string "0" has nothing deeper, so
                    // it goes straight to search, as a left tap does. Any other value opens
                    // NextCategoryActivity with extras "name" and "category_id". A null count also
                    // takes that path, because "0".equals(null) is false.
                    if ("0".equals(datalist.get(position).getSubCatgNum())) {
                        H5SearchActivity.toH5Search(getActivity(),true,datalist.get(position).getCategoryId(),datalist.get(position).getCategoryName());
                    } else {
                        Intent next = new Intent(getActivity(), NextCategoryActivity.class);
                        next.putExtra("name", datalist.get(position).getCategoryName());
                        next.putExtra("category_id", datalist.get(position).getCategoryId());
                        startActivity(next);
                    }

                }
            }
        });

    }

    private void initData() {
        CategoryRequestBean categoryRequestBean = new CategoryRequestBean();
        categoryRequestBean.setCategoryId("");
        categoryRequestBean.setPlaceId("");
        mHttpHelper.executePost("cms101",
                categoryRequestBean, CategoryResponseBean.class, new HttpServer<CategoryResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Stores the subscription in the base fragment's mDisposable field, so it
                        // stays reachable after this call returns.
                        mDisposable = disposable;
                    }

                    @Override
                    public void onSucess(CategoryResponseBean response) {
                        String success = response.getSuccess();
                        // equals is called on the returned value, so getSuccess() must not be null
                        // here. On "ok", clear then addAll replaces the shared list's contents,
                        // and notifyDataSetChanged redraws every row. Any other value leaves the
                        // current rows as they are.
                        if (success.equals("ok")) {
                            datalist.clear();
                            datalist.addAll(response.getCatgList());
                            adapter.notifyDataSetChanged();
                        } else if (success.equals("fail")) {

                        }

                    }

                    @Override
                    public void onFailed(String reason) {

                    }
                });
    }
}
