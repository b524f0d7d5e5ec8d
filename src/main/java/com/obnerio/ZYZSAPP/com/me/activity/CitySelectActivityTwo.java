/*
 * Lets the user pick a city, or for a municipality a district one level deeper, under a province
 * passed in the launching intent, then saves the choice to the server and locally. initData reads
 * the province code and name, decides whether the province is a municipality, and loads its child
 * areas through getData into the list the adapter reads. A tap either saves at once or, at a
 * municipality's first level, opens this activity again with the tapped code so that onNewIntent
 * loads the next level. Only an "ok" reply to saveCityData copies the codes into shared
 * preferences and moves on to the user edit screen.
 */
package com.obnerio.ZYZSAPP.com.me.activity;

import android.content.Intent;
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

/**
 * 城市选择(市、县)
 */
public class CitySelectActivityTwo extends RwBaseActivity implements View.OnClickListener {

	private static final String TAG = CitySelectActivityTwo.class.getSimpleName();
	private CityAdapter mAdapter;
	private ImageView iv_back;
	private RecyclerView rv_city;
	/**
	 * Backing list shared with the adapter; it is cleared and refilled in place so the adapter's
	 * reference stays valid.
	 */
	private List<CityBean> dataSource;
	/**
	 * False while a municipality's first level is shown, so a tap drills down instead of saving;
	 * onNewIntent sets it back to true.
	 */
	private boolean isLastLevel = true;
	private boolean isMunicipality = false;
	/**
	 * For a municipality this holds the code that was drilled into, set in onNewIntent; otherwise
	 * it holds the tapped area's code.
	 */
	private String cityCode;
	private String countyCode;
	private String cityName;
	private String provinceName;
	private String provinceCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_city);
		initView();
		initListener();
		initData();
	}

	@Override
	protected void initView() {
		iv_back = findViewById(R.id.iv_back);
		rv_city = findViewById(R.id.rv_city);
		dataSource = new ArrayList<>();
		mAdapter = new CityAdapter(this, dataSource);
		LinearLayoutManager manager = new LinearLayoutManager(this);
		rv_city.setLayoutManager(manager);
		rv_city.setAdapter(mAdapter);
	}

	@Override
	protected void initListener() {
		iv_back.setOnClickListener(this);

		mAdapter.setOnItemClickListener(new CustomTounchListener() {
			@Override
			public void click(View view, int position) {
				// Taps that NoDoubleClickUtils treats as repeats are ignored, so one selection
				// does not start two saves or two navigations.
				if (!NoDoubleClickUtils.isDoubleClick()) {
					if (isMunicipality) {
						if (isLastLevel) {
							countyCode = dataSource.get(position).getAreaCode();
							// The saved display name is the province name followed by the area
							// name, e.g. province "X" and area "Y" give "XY".
							cityName = provinceName.concat(dataSource.get(position).getAreaName());
							saveCityData();
						} else {
							Bundle bundle = new Bundle();
							bundle.putString("key", dataSource.get(position).getAreaCode());
							// Reopens this activity with the tapped code in "key"; that code is
							// then loaded as the next level in onNewIntent.
							NavigationUtils.navigation(CitySelectActivityTwo.this, CitySelectActivityTwo.class, bundle);
						}

					} else {

						cityName = provinceName.concat(dataSource.get(position).getAreaName());
						cityCode = dataSource.get(position).getAreaCode();
						saveCityData();
					}
				}
			}
		});
	}


	protected void initData() {

		// The launching intent must carry both extras; getExtras() returns null when there are
		// none, and a null name would fail in isMunicipality.
		provinceCode = getIntent().getExtras().getString("key");
		cityName = getIntent().getExtras().getString("key1");
		// cityName is later overwritten with province plus area, so the province name is kept
		// separately here for building that string.
		provinceName = cityName;
		isMunicipality = isMunicipality(cityName);
		if (isMunicipality) {
			isLastLevel = false;
		}
		getData(provinceCode);
	}

	/**
	 * Decides by substring match of the province name against four fixed names, not by area code.
	 */
	private boolean isMunicipality(String cityName) {
		return cityName.contains("北京") || cityName.contains("天津") || cityName.contains("上海") || cityName.contains("重庆");
	}

	/**
	 * Other provinces send only province and city codes; for a municipality the county code tapped
	 * at the second level is added.
	 */
	private void saveCityData() {
		showLoadingDialog();
		Pmphstaff019Req.DataBean bean = new Pmphstaff019Req.DataBean();
		if (isMunicipality) {
			bean.setProvinceCode(provinceCode);
			bean.setCityCode(cityCode);
			bean.setCountyCode(countyCode);
		} else {
			bean.setProvinceCode(provinceCode);
			bean.setCityCode(cityCode);
		}

		UserDataManager.getInstance().modifyExtendUserInfo(mHttpHelper, bean, new UserDataManager.CallBack<Pmphstaff019ResponseBean>() {
			@Override
			public void success(Pmphstaff019ResponseBean result) {
				closeLoadingDialog();

				disposeUserResult(result);
			}

			@Override
			public void failed(String result) {
				closeLoadingDialog();
			}
		});

	}

	private void disposeUserResult(Pmphstaff019ResponseBean result) {
		if (result != null) {
			// Local preferences change only after the server reports "ok", keeping them in step
			// with the saved profile; any other reply shows its message, if present, and leaves
			// the screen open.
			if (!StringUtil.isEmpty(result.getSuccess()) && result.getSuccess().equals("ok")) {
				if (isMunicipality) {
					SharedPreferenceUtil.getInstance(this).setProvinceCode(provinceCode);
					SharedPreferenceUtil.getInstance(this).setCityCode(cityCode);
					SharedPreferenceUtil.getInstance(this).setCountyCode(countyCode);
					SharedPreferenceUtil.getInstance(this).setCityName(cityName);

				} else {
					SharedPreferenceUtil.getInstance(this).setProvinceCode(provinceCode);
					SharedPreferenceUtil.getInstance(this).setCityCode(cityCode);
					SharedPreferenceUtil.getInstance(this).setCityName(cityName);
				}

				NavigationUtils.navigation(this, UserEditActivity.class);
				finish();
			} else if (!StringUtil.isEmpty(result.getMessage())) {
				ToastUtil.show(result.getMessage());
			}
		} else {
			ToastUtil.show("服务异常，请稍后重试");
		}
	}


	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The list now shows the last level, so the next tap saves instead of drilling down again.
		isLastLevel = true;
		cityCode = intent.getExtras().getString("key");
		getData(cityCode);
	}

	/**
	 * 获取城市数据
	 */
	private void getData(String code) {

		Area001Req area001Req = new Area001Req();
		area001Req.setApp("Android");
		area001Req.setAreaCode(code);

		UserDataManager.getInstance().getCityData(mHttpHelper, area001Req, new UserDataManager.CallBack<Area001ResponseBean>() {
			@Override
			public void success(Area001ResponseBean result) {
				closeLoadingDialog();

				disposeResult(result);
			}

			@Override
			public void failed(String result) {
				closeLoadingDialog();

				disposeResult(null);
			}
		});
	}

	private void disposeResult(Area001ResponseBean result) {
		// Clearing first means a failed or unsuccessful reply leaves an empty list rather than
		// stale entries from the previous level.
		dataSource.clear();
		if (result != null) {
			if (!StringUtil.isEmpty(result.getSuccess()) && result.getSuccess().equals("ok")) {
				if (!ListUtils.isEmpty(result.getAreaList()))
					dataSource.addAll(result.getAreaList());

			} else if (!StringUtil.isEmpty(result.getMessage())) {
				ToastUtil.show(result.getMessage());
			}
		} else {
			ToastUtil.show("服务异常，请稍后重试");
		}
		// Notified in every case so the cleared or refilled list is redrawn.
		mAdapter.notifyDataSetChanged();
	}


	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.iv_back) {
			finish();
		}
	}

}
