/*
 * Shows a vertical list of categories for the host AncientBookActivity's category id. onCreateView
 * binds the no-data ViewStub, then initView casts the host, sets up the RecyclerView, starts the
 * gds103 POST and attaches an adapter over mVerticalList. When the response reports ok, setData
 * refills that same list in place and redraws it, inflating the no-data stub if the list comes
 * back empty.
 */
package com.obnerio.ZYZSAPP.com.study.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obnerio.ZYZSAPP.com.Base.RwBaseFragment;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.net.HttpServer;
import com.obnerio.ZYZSAPP.com.study.activity.AncientBookActivity;
import com.obnerio.ZYZSAPP.com.study.adapter.ClassifyVerticalAdapter;
import com.obnerio.ZYZSAPP.com.study.bean.AncientRequestBean;
import com.obnerio.ZYZSAPP.com.study.bean.ClassifyResponseBean;
import com.obnerio.ZYZSAPP.com.study.bean.ClassifyVerticalBean;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ClassifyFragment extends RwBaseFragment {
    private RecyclerView rv_classify_vertical;

    /**
     * Shared by reference with mAdapter, so setData must change this list in place rather than
     * replace it.
     */
    private List<ClassifyVerticalBean> mVerticalList;
    private ClassifyVerticalAdapter mAdapter;
    private AncientBookActivity activity;
    private String keyword = "";
    @BindView(R.id.vs_no_data)
    ViewStub vsNodata;
    private Unbinder mUnbinder;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View  view = inflater.inflate(R.layout.fragment_ancient_classify, container, false);
        // Binding runs before initView so vsNodata is already set when setData checks it.
        mUnbinder = ButterKnife.bind(this, view);
        initView(view);
        initListener();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The unbinder throws if unbind is called twice, so it is dropped after its single use.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    private void initListener() {
    }

    private void initData() {
        AncientRequestBean ancientRequestBean = new AncientRequestBean();
        showLoadingDialog();
        // Needs activity to be assigned first; initView sets it before calling this method.
        ancientRequestBean.setCategoryId(activity.getCategoryId());
        mHttpHelper.executePost("gds103", ancientRequestBean, ClassifyResponseBean.class, new HttpServer<ClassifyResponseBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Stored in the inherited mDisposable field, replacing whatever it held before.
                mDisposable = d;
            }

            @Override
            public void onSucess(ClassifyResponseBean classifyResponseBean) {
                // Closed in both callbacks, so the dialog goes away whether the request succeeds
                // or fails.
                closeLoadingDialog();
                String success = classifyResponseBean.getSuccess();
                // equals is called on the returned string, so it must be non-null; only ok leads
                // to setData.
                if(success.equals("ok")) {
                    setData(classifyResponseBean);
                }else  if (success.equals("fail")) {
                }
            }


            @Override
            public void onFailed(String message) {
                closeLoadingDialog();
            }
        });
    }
    private void setData(ClassifyResponseBean classifyResponseBean){
        mVerticalList.clear();
        mVerticalList.addAll(classifyResponseBean.getGdsCategoryList());
        // vsNodata is null after onDestroyView has unbound the view, hence the check; inflating
        // swaps the stub for its layout.
        if(mVerticalList.size()<=0 && vsNodata != null){
            vsNodata.inflate();
        }
        mAdapter.notifyDataSetChanged();
    }



    private void initView(View view) {
        // The host must be an AncientBookActivity, or this cast throws ClassCastException.
        activity = (AncientBookActivity) getActivity();
        rv_classify_vertical = view.findViewById(R.id.rv_classify_vertical);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getActivity());
        rv_classify_vertical.setLayoutManager(linearLayoutManager1);
        mVerticalList = new ArrayList<>();
        initData();
        mAdapter = new ClassifyVerticalAdapter(getActivity(),mVerticalList);
        rv_classify_vertical.setAdapter(mAdapter);

    }

}
