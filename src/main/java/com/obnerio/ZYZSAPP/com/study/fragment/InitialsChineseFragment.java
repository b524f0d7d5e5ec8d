/*
 * Shows a list indexed by first letter beside a letter side bar. initView adds a MyLetterAlistView
 * to the framelayout container, starts the gds104 request, sorts beanList and puts it behind an
 * AncientListChooseAdapter. Touching a letter shows it in an overlay, scrolls the list so the
 * first matching item sits at the top, and has the handler hide the overlay one second later.
 */
package com.obnerio.ZYZSAPP.com.study.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.master.framework.widget.locationcitychange.MyLetterAlistView;
import com.obnerio.ZYZSAPP.com.Base.RwBaseFragment;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.net.HttpServer;
import com.obnerio.ZYZSAPP.com.study.adapter.AncientListChooseAdapter;
import com.obnerio.ZYZSAPP.com.study.bean.AncientListBean;
import com.obnerio.ZYZSAPP.com.study.bean.AncientRequestBean;
import com.obnerio.ZYZSAPP.com.study.bean.AncientResponseBean;
import com.obnerio.ZYZSAPP.com.utils.CustomTounchListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class InitialsChineseFragment extends RwBaseFragment {
    private RecyclerView rv_initials;
    private AncientListChooseAdapter mAdapter;
    private List<AncientListBean> beanList;
    private TextView tv_ancient_letter;
    private MyLetterAlistView ml_initials_letter;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ancient_initials, container, false);
        initView(view);
        initListener();
        return view;
    }

    /**
     * Only message code 1 is handled: it hides the letter overlay.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                tv_ancient_letter.setVisibility(View.GONE);
            }
        }
    };

    private void initListener() {
        ml_initials_letter.setOnTouchingLetterChangedListener(new LetterListViewListener());

    }


    class LetterListViewListener implements MyLetterAlistView.OnTouchingLetterChangedListener {
        @Override
        public void onTouchingLetterChanged(String s) {
            tv_ancient_letter.setVisibility(View.VISIBLE);
            tv_ancient_letter.setText(s);
            int sectionForLetter = mAdapter.getPositionForSection(s.charAt(0));//得到手指所在处集合的第一个item的位置
            // When the lookup returns -1 there is nothing to scroll to, and no new hide message is
            // queued.
            if (sectionForLetter != -1) {
                Message message = handler.obtainMessage();
                message.what = 1;
                // Any pending hide is dropped first, so the overlay stays up until one second
                // after the last matching letter; touching A then B half a second apart hides it
                // one second after B.
                handler.removeMessages(message.what);
                handler.sendMessageDelayed(message, 1000);
                rv_initials.scrollToPosition(sectionForLetter);
                LinearLayoutManager mLayoutManager = (LinearLayoutManager) rv_initials.getLayoutManager();
                // scrollToPosition only brings the item into view; an offset of 0 then pins it to
                // the very top.
                mLayoutManager.scrollToPositionWithOffset(sectionForLetter, 0);
            }
        }
    }

    private void initData() {
        AncientRequestBean ancientRequestBean = new AncientRequestBean();
        // The category id is fixed at 4 here, not taken from the host activity.
        ancientRequestBean.setCategoryId("4");
        showLoadingDialog();
        mHttpHelper.executePost("gds104", ancientRequestBean, AncientResponseBean.class, new HttpServer<AncientResponseBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
            }

            @Override
            public void onSucess(AncientResponseBean ancientResponseBean) {
                closeLoadingDialog();
                String success = ancientResponseBean.getSuccess();
                // equals is called on the success string, so it must be non-null.
                if (success.equals("ok")) {
                } else if (success.equals("fail")) {
                }
            }


            @Override
            public void onFailed(String message) {
                closeLoadingDialog();
            }
        });
    }


    /**
     * Sorts in place by the compareTo order of each bean's first English character, so beans
     * sharing a first letter end up next to each other; a null first character throws
     * NullPointerException.
     */
    private void compare(List list) {
        Collections.sort(list, new Comparator<AncientListBean>() {
            @Override
            public int compare(AncientListBean o1, AncientListBean o2) {
                return o1.getGdsNameFirstEnChar().compareTo(o2.getGdsNameFirstEnChar());
            }
        });
    }

    private void initView(View view) {
        rv_initials = view.findViewById(R.id.rv_initials);
        tv_ancient_letter = view.findViewById(R.id.tv_ancient_letter);
        // The letter bar is built in code and added to the framelayout container, not inflated
        // from the layout.
        ml_initials_letter = new MyLetterAlistView(getActivity());
        ((ViewGroup) view.findViewById(R.id.framelayout)).addView(ml_initials_letter);
        beanList = new ArrayList<>();
        initData();
        compare(beanList);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rv_initials.setLayoutManager(linearLayoutManager);
        // The adapter wraps the same list object that compare just sorted.
        mAdapter = new AncientListChooseAdapter(beanList, getActivity());
        rv_initials.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new CustomTounchListener() {
            @Override
            public void click(View v, int position) {

            }
        });
    }

}
