/*
 * Lists areas fetched through UserDataManager.getCityData with app "Android" and area code "156".
 * A tap on an entry whose name contains Hong Kong, Macau or Taiwan saves that entry's code at once
 * as the province, through modifyExtendUserInfo. On an "ok" reply the code and the tapped name are
 * stored in SharedPreferenceUtil, UserEditActivity is opened and this screen closes. Any other
 * entry opens CitySelectActivityTwo with its code and name for a further choice. cityName carries
 * the tapped name from the click handler to the save result.
 */
package com.obnerio.ZYZSAPP.com.me.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.obnerio.ZYZSAPP.com.Base.RwBaseActivity;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.common.bean.user.Area001Req;
import com.obnerio.ZYZSAPP.com.common.bean.user.Area001ResponseBean;
import com.obnerio.ZYZSAPP.com.common.bean.user.Pmphstaff019Req;
import com.obnerio.ZYZSAPP.com.common.bean.user.Pmphstaff019ResponseBean;
import com.obnerio.ZYZSAPP.com.me.adapter.CityAdapter;
import com.obnerio.ZYZSAPP.com.me.bean.CityBean;
import com.obnerio.ZYZSAPP.com.me.data.UserDataManager;
import com.obnerio.ZYZSAPP.com.study.util.StringUtil;
import com.obnerio.ZYZSAPP.com.utils.CustomTounchListener;
import com.obnerio.ZYZSAPP.com.utils.ListUtils;
import com.obnerio.ZYZSAPP.com.utils.NavigationUtils;
import com.obnerio.ZYZSAPP.com.utils.NoDoubleClickUtils;
import com.obnerio.ZYZSAPP.com.utils.SharedPreferenceUtil;
import com.obnerio.ZYZSAPP.com.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CitySelectActivity extends RwBaseActivity implements View.OnClickListener {

    private static final String TAG = "CitySelectActivity";
    private List<CityBean> dataSource;
    private CityAdapter mAdapter;
    private RecyclerView rv_city;
    private ImageView iv_back;
    /**
     * Set in the click handler before saveCityData so that disposeUserResult can store the name
     * once the server agrees.
     */
    private String cityName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city);
        // initView creates mAdapter, which initListener then needs, and initData fills dataSource,
        // which the adapter shows.
        initView();
        initListener();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initView() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        rv_city = (RecyclerView) findViewById(R.id.rv_city);
        dataSource = new ArrayList<>();
        mAdapter = new CityAdapter(CitySelectActivity.this, dataSource);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(CitySelectActivity.this);
        rv_city.setLayoutManager(linearLayoutManager);
        rv_city.setAdapter(mAdapter);
    }


    @Override
    protected void initListener() {
        iv_back.setOnClickListener(this);
        mAdapter.setOnItemClickListener(new CustomTounchListener() {
            @Override
            public void click(View v, int position) {

                if (!NoDoubleClickUtils.isDoubleClick()) {
                    // Matching is by substring, so any area name containing one of these three
                    // words takes the direct-save path.
                    if (dataSource.get(position).getAreaName().contains("香港") || dataSource.get(position).getAreaName().contains("澳门") ||
                            dataSource.get(position).getAreaName().contains("台湾")) {
                        cityName = dataSource.get(position).getAreaName();
                        saveCityData(dataSource.get(position).getAreaCode());
                    } else {
                        Bundle bundle = new Bundle();
                        // The next screen receives the area code under "key" and its name under
                        // "key1".
                        bundle.putString("key", dataSource.get(position).getAreaCode());
                        bundle.putString("key1", dataSource.get(position).getAreaName());
                        NavigationUtils.navigation(CitySelectActivity.this, CitySelectActivityTwo.class, bundle);
                    }

                }

            }
        });
    }

    protected void initData() {
        getData();

    }

    private void getData(){
        showLoadingDialog();
        Area001Req area001Req=new Area001Req();
        area001Req.setApp("Android");
        area001Req.setAreaCode("156");
        UserDataManager.getInstance().getCityData(mHttpHelper, area001Req, new UserDataManager.CallBack<Area001ResponseBean>() {
            @Override
            public void success(Area001ResponseBean response) {
                closeLoadingDialog();
                disposeResult(response);
            }

            @Override
            public void failed(String msg) {
                closeLoadingDialog();
                // A failed request is turned into a null response so that disposeResult shows the
                // generic error and leaves the list empty.
                disposeResult(null);
            }
        });
    }

    //解析数据
    private void disposeResult(Area001ResponseBean response){
        // Clearing first means a failed or empty reply shows an empty list rather than stale
        // entries.
        dataSource.clear();
        if (response!=null) {
            // Checking for empty before equals lets a missing success value fall to the message
            // branch instead of failing.
            if (!StringUtil.isEmpty(response.getSuccess()) && response.getSuccess().equals("ok")) {
                if (!ListUtils.isEmpty(response.getAreaList())) {
                    dataSource.addAll(response.getAreaList());
                }
            } else {
                if (!StringUtil.isEmpty(response.getMessage())) {
                    ToastUtil.show(response.getMessage());
                }
            }
        }else{
            ToastUtil.show("服务异常，请稍后重试");
        }
        // The adapter is told about the change on every path, including errors that leave the list
        // empty.
        mAdapter.notifyDataSetChanged();
    }

    private void saveCityData(final String provinceCode){
        showLoadingDialog();
        Pmphstaff019Req.DataBean dataBean=new Pmphstaff019Req.DataBean();
        dataBean.setProvinceCode(provinceCode);
        UserDataManager.getInstance().modifyExtendUserInfo(mHttpHelper, dataBean, new UserDataManager.CallBack<Pmphstaff019ResponseBean>() {
            @Override
            public void success(Pmphstaff019ResponseBean response) {
                closeLoadingDialog();
                disposeUserResult(response,provinceCode);
            }

            @Override
            public void failed(String msg) {
                // A failed save only closes the loading dialog; nothing is stored and the screen
                // stays open.
                closeLoadingDialog();
            }
        });
    }

    //解析数据
    private void disposeUserResult(Pmphstaff019ResponseBean response,String provinceCode){
        if (response!=null) {
            if (!StringUtil.isEmpty(response.getSuccess()) && response.getSuccess().equals("ok")) {
                // Both values are written before navigating, so UserEditActivity can read the new
                // province code and city name.
                SharedPreferenceUtil.getInstance(this).setProvinceCode(provinceCode);
                SharedPreferenceUtil.getInstance(this).setCityName(cityName);
                NavigationUtils.navigation(CitySelectActivity.this, UserEditActivity.class);
                finish();
            } else {
                if (!StringUtil.isEmpty(response.getMessage())) {
                    ToastUtil.show(response.getMessage());
                }
            }
        }else{
            ToastUtil.show("服务异常，请稍后重试");
        }
    }

    @Override
    public void onClick(View view) {
        // Only the back image is handled; any other view that calls this listener does nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }
}
