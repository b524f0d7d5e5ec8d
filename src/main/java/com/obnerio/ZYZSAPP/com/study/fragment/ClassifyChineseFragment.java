/*
 * Shows a vertical list of category items for a fixed category. onCreateView inflates the layout,
 * and initView then finds the RecyclerView, creates an empty list, sends a gds103 request and
 * attaches an adapter over that list. The request's success and failure callbacks leave the list
 * as it is, so the list keeps whatever the adapter receives at creation.
 */
package com.obnerio.ZYZSAPP.com.study.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obnerio.ZYZSAPP.com.Base.RwBaseFragment;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.net.HttpServer;
import com.obnerio.ZYZSAPP.com.study.adapter.ClassifyVerticalAdapter;
import com.obnerio.ZYZSAPP.com.study.bean.AncientRequestBean;
import com.obnerio.ZYZSAPP.com.study.bean.ClassifyResponseBean;
import com.obnerio.ZYZSAPP.com.study.bean.ClassifyVerticalBean;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/*
 * 按类别分类-中医
 */
public class ClassifyChineseFragment extends RwBaseFragment {

    /**
     * Looked up with findViewById in initView, not through ButterKnife.
     */
    private RecyclerView rv_classify_vertical;

    /**
     * The same list instance is given to the adapter, so any change to it needs an adapter
     * notification to show.
     */
    private List<ClassifyVerticalBean> mVerticalList;
    private ClassifyVerticalAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_ancient_classify,container,false);
        initView(view);
        return view;
    }

    private void initData() {
        AncientRequestBean bean=new AncientRequestBean();
        // The request always carries category id "4".
        bean.setCategoryId("4");
        mHttpHelper.executePost("gds103",  bean, ClassifyResponseBean.class, new HttpServer<ClassifyResponseBean>() {

            @Override
            public void onSubscribe(Disposable d) {
                // Stores the subscription in the base-class field, replacing any earlier one.
                mDisposable=d;
            }

            @Override
            public void onSucess(ClassifyResponseBean t) {
                String code=t.getSuccess();
                if(code.equals("ok")){

                }else if(code.equals("fail")){

                }
            }

            @Override
            public void onFailed(String errorMsg) {

            }
        });
    }

    private void initView(View view) {
        rv_classify_vertical=(RecyclerView)view.findViewById(R.id.rv_classify_vertical);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rv_classify_vertical.setLayoutManager(manager);
        mVerticalList=new ArrayList<>();
        // The list is created before this call and the adapter right after it, both over the same
        // list instance.
        initData();
        mAdapter=new ClassifyVerticalAdapter(getActivity(),mVerticalList);
        rv_classify_vertical.setAdapter(mAdapter);

    }
}
