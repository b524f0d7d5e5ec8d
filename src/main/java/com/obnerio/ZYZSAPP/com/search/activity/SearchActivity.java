/*
 * Runs the search screen: hot keywords fetched from the server, past searches kept in a local
 * database, and keyword tips requested as the user types. onCreate binds views, clears the stored
 * search id, then calls initView, initListener, initIntent and initData in that order. initView
 * builds the adapters over the shared lists hotDatas, historyList and tipWords. Those lists are
 * filled in place and followed by notifyDataSetChanged. Choosing a keyword pops the back stack and
 * puts a new SearchResultFragment into frame_history_search, and most paths also save the keyword
 * to history. initIntent can skip the search page and open results straight away from intent
 * extras or a URI.
 */
package com.obnerio.ZYZSAPP.com.search.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.master.framework.db.DataBaseManager;
import com.master.framework.util.TextUtil;
import com.obnerio.ZYZSAPP.com.Base.RwBaseFragmentActivity;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.home.bean.HotSearchRequestBean;
import com.obnerio.ZYZSAPP.com.net.HttpServer;
import com.obnerio.ZYZSAPP.com.search.adapter.HistorySearchRecyclerAdapter;
import com.obnerio.ZYZSAPP.com.search.adapter.HotSearchRecyclerAdapter;
import com.obnerio.ZYZSAPP.com.search.adapter.TextChangeAdapter;
import com.obnerio.ZYZSAPP.com.search.bean.HistoryBean;
import com.obnerio.ZYZSAPP.com.search.bean.HotHistoryResponseBean;
import com.obnerio.ZYZSAPP.com.search.bean.SearchChannelBean;
import com.obnerio.ZYZSAPP.com.search.bean.SearchTipsRequestBean;
import com.obnerio.ZYZSAPP.com.search.bean.SearchTipsResponseBean;
import com.obnerio.ZYZSAPP.com.search.fragment.SearchResultFragment;
import com.obnerio.ZYZSAPP.com.utils.CustomTounchListener;
import com.obnerio.ZYZSAPP.com.utils.SharedPreferenceUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Stack;

/**
 * 搜索界面
 */
public class SearchActivity extends RwBaseFragmentActivity {
    /**
     * The view fields are filled by ButterKnife.bind in onCreate through
     * SearchActivity_ViewBinding, and are null before that and after unbind.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_clear_history)
    ImageView ivClear;
    @BindView(R.id.search_view)
    RelativeLayout rlSearch;
    @BindView(R.id.et_search)
    public EditText etSearch;
    @BindView(R.id.recycler_hot_search)
    RecyclerView recyclerViewHot;
    @BindView(R.id.recycler_history_search)
    RecyclerView recyclerViewHistory;
    @BindView(R.id.text_change_list)
    ListView textChangeList;

    private HotSearchRecyclerAdapter hotAdapter;
    private HistorySearchRecyclerAdapter historyAdapter;
    private TextChangeAdapter textChangeAdapter;
    /**
     * The adapters hold these same list objects, so the lists are cleared and refilled, never
     * reassigned.
     */
    private List<String> hotDatas = new ArrayList<>();//热门搜索
    /**
     * Reused for each navigation, and each time it is replaced by a fresh transaction before
     * replace and commit.
     */
    private FragmentTransaction transaction;
    private SearchResultFragment resultFragment;
    /**
     * Set when the activity opens straight onto results, so onBackPressed finishes the activity
     * instead of going back to the search page.
     */
    private boolean ifClose = false;
    /**
     * Set true before each new result fragment is created. Nothing in this class sets it back to
     * false.
     */
    public boolean ifInitChannel = true;

    private DataBaseManager dataBaseManager;
    /**
     * Used only through List methods. Index 0 is the newest search, matching the on-screen order.
     */
    private List<HistoryBean> historyList = new Stack<>();

    private SharedPreferenceUtil spUtil = SharedPreferenceUtil.getInstance(this);
    private List<SearchChannelBean> channelList = new ArrayList<SearchChannelBean>();//搜索频道
    private List<String> tipWords = new ArrayList<>();//搜索提示词
    /**
     * Subscription of the tip request now in flight. It is disposed when the text becomes empty or
     * a newer request starts.
     */
    private Disposable tipsDisposable;

    /**
     * Current search state. keyword and catgCode are passed to each SearchResultFragment opened
     * from the intent, the keyboard or the tip list.
     */
    public String todo = " ";
    public String catgCode = "";
    public String keyword = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        //将上一次搜索id置空
        spUtil.setSearchId("");
        // initView must run before initListener, because initListener attaches listeners to
        // hotAdapter and historyAdapter, which initView creates.
        initView();
        initListener();
        initIntent();
        initData();
    }

    /**
     * 根据Intent传递的数据,去判断是直接跳转到搜索结果界面,还是跳转到搜索界面
     */
    private void initIntent() {
        Intent intent = getIntent();
        todo = intent.getStringExtra("todo");
        if (!TextUtil.isEmpty(todo)) {
            catgCode = intent.getStringExtra("catgCode");
            keyword = intent.getStringExtra("keyWord");
            // Values that TextUtil.isEmpty reports as empty are normalized to "" before they reach
            // the fragment and the search box.
            if (TextUtil.isEmpty(catgCode)) {
                catgCode = "";
            }
            if (TextUtil.isEmpty(keyword)) {
                keyword = "";
            }
            ifClose = true;
            //直接跳转到搜索列表
            getSupportFragmentManager().popBackStackImmediate();
            // setText fires onTextChanged, so a tip request for the keyword starts here too.
            etSearch.setText(keyword);
            // Puts the cursor after the last character.
            etSearch.setSelection(etSearch.getText().length());
            // Hidden because the screen goes straight to results.
            textChangeList.setVisibility(View.GONE);
            transaction = getSupportFragmentManager().beginTransaction();
            resultFragment = SearchResultFragment.newInstance(keyword, catgCode);
            transaction.replace(R.id.frame_history_search, resultFragment);
            transaction.addToBackStack(null);
            // Unlike the other paths, this commit does not throw if the activity state has already
            // been saved.
            transaction.commitAllowingStateLoss();
        }
        //频道跳转
        boolean fromCategory = intent.getBooleanExtra("category", false);
        if (fromCategory) {
            catgCode = intent.getStringExtra("category_id");
            keyword = intent.getStringExtra("不传name");
            if (TextUtil.isEmpty(catgCode)) {
                catgCode = "";
            }
            if (TextUtil.isEmpty(keyword)) {
                keyword = "";
            }
            // Same jump as above, but with category_id as catgCode.
            ifClose = true;
            //直接跳转到搜索列表
            getSupportFragmentManager().popBackStackImmediate();
            etSearch.setText(keyword);
            etSearch.setSelection(etSearch.getText().length());
            textChangeList.setVisibility(View.GONE);
            transaction = getSupportFragmentManager().beginTransaction();
            resultFragment = SearchResultFragment.newInstance(keyword, catgCode);
            transaction.replace(R.id.frame_history_search, resultFragment);
            transaction.addToBackStack(null);
            transaction.commit();
        }
        //从外部跳转到此界面
        Uri uri = intent.getData();
        //如果内容是空则直接跳转到正常的操作
        if (uri != null) {
            //这里比较uri中的内容和当前已知的内容一致,则跳转
            todo = uri.getQueryParameter("todo");
            if ("sousuo".equals(todo)) {
                catgCode = uri.getQueryParameter("catgCode");
                keyword = uri.getQueryParameter("keyWord");
                if (TextUtil.isEmpty(catgCode)) {
                    catgCode = "";
                }
                if (TextUtil.isEmpty(keyword)) {
                    keyword = "";
                }
                ifClose = true;
                //直接跳转到搜索列表
                getSupportFragmentManager().popBackStackImmediate();
                etSearch.setText(keyword);
                etSearch.setSelection(etSearch.getText().length());
                textChangeList.setVisibility(View.GONE);
                transaction = getSupportFragmentManager().beginTransaction();
                resultFragment = SearchResultFragment.newInstance(keyword, catgCode);
                transaction.replace(R.id.frame_history_search, resultFragment);
                transaction.addToBackStack(null);
                transaction.commit();
            }
        }
    }

    @Override
    protected void initView() {
        //本地数据库
        dataBaseManager = DataBaseManager.getInstance(this);
        //热门搜索
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager();
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setAlignItems(AlignItems.STRETCH);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        recyclerViewHot.setLayoutManager(layoutManager);
        //历史记录
        FlexboxLayoutManager historyManager = new FlexboxLayoutManager();
        historyManager.setFlexWrap(FlexWrap.WRAP);
        historyManager.setFlexDirection(FlexDirection.ROW);
        historyManager.setAlignItems(AlignItems.STRETCH);
        historyManager.setJustifyContent(JustifyContent.FLEX_START);
        recyclerViewHistory.setLayoutManager(historyManager);

        // The adapter keeps the list reference, which is why initData later fills hotDatas in
        // place.
        hotAdapter = new HotSearchRecyclerAdapter(hotDatas);
        recyclerViewHot.setAdapter(hotAdapter);

        historyAdapter = new HistorySearchRecyclerAdapter(historyList);
        recyclerViewHistory.setAdapter(historyAdapter);

        //搜索输入过程中提示搜索
        textChangeAdapter = new TextChangeAdapter(tipWords, this);
        textChangeList.setAdapter(textChangeAdapter);
    }

    @Override
    protected void initListener() {
        // Opens the confirmation dialog with flag 1, which clears the history.
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLog(1);
            }
        });
        //获得焦点时显示搜索提示列表
        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    textChangeList.setVisibility(View.VISIBLE);
                } else {
                    textChangeList.setVisibility(View.GONE);
                }
            }
        });
        // The focus listener fires only when focus changes, so tapping a box that already has
        // focus needs this to show the tips again.
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textChangeList.setVisibility(View.VISIBLE);
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //针对改变后的字符串做操作
                String str = s.toString();
                // Empty text cancels the pending tip request and clears the tips, so a late reply
                // cannot refill the list.
                if (TextUtil.isEmpty(str)) {
                    if (tipsDisposable != null) tipsDisposable.dispose();
                    tipWords.clear();
                    textChangeAdapter.notifyDataSetChanged();
                } else {
                    // Every non-empty change sends a new tip request, and initTextChangeList
                    // cancels the one before it.
                    initTextChangeList(str);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled and consumed. Other actions return
                // false for default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // An empty or blank entry still opens a result fragment for "".
                    // insertDataToLocal then returns early, so nothing is saved.
                    keyword = etSearch.getText().toString().trim();
                    textChangeList.setVisibility(View.GONE);
                    ifInitChannel = true;
                    // Pops the current result fragment, so at most one search result stays on the
                    // back stack.
                    getSupportFragmentManager().popBackStackImmediate();
                    transaction = getSupportFragmentManager().beginTransaction();
                    resultFragment = SearchResultFragment.newInstance(keyword, catgCode);
                    transaction.replace(R.id.frame_history_search, resultFragment);
                    transaction.addToBackStack(null);
                    transaction.commit();
                    insertDataToLocal(keyword);
                    return true;
                }
                return false;
            }
        });
        //输入文字提示item点击
        textChangeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ifInitChannel = true;
                getSupportFragmentManager().popBackStackImmediate();
                // position indexes tipWords, the list that backs textChangeAdapter.
                keyword = tipWords.get(position);
                // setText triggers a tip request for the chosen word, and the tip list is hidden a
                // few lines later.
                etSearch.setText(keyword);
                etSearch.setSelection(etSearch.getText().length());
                //跳转到搜索结果界面
                transaction = getSupportFragmentManager().beginTransaction();
                resultFragment = SearchResultFragment.newInstance(keyword, catgCode);
                transaction.replace(R.id.frame_history_search, resultFragment);
                transaction.addToBackStack(null);
                transaction.commit();
                //更新历史搜索,并且本地保存
                insertDataToLocal(keyword);
                textChangeList.setVisibility(View.GONE);
            }
        });

        //热门搜索内容点击
        hotAdapter.addOnCustomTouchListener(new CustomTounchListener() {
            @Override
            public void click(View view, int pos) {
                //fragment转跳--先弹出当前的fragment,再跳转
                ifInitChannel = true;
                spUtil.setSearchId("");
                getSupportFragmentManager().popBackStackImmediate();
                //跳转到搜索结果界面
                keyword = hotDatas.get(pos);
                etSearch.setText(keyword);
                etSearch.setSelection(etSearch.getText().length());
                transaction = getSupportFragmentManager().beginTransaction();
                resultFragment = SearchResultFragment.newInstance(keyword, "");
                transaction.replace(R.id.frame_history_search, resultFragment);
                transaction.addToBackStack(null);
                transaction.commit();
                //更新历史搜索,并且本地保存
                insertDataToLocal(keyword);
                textChangeList.setVisibility(View.GONE);
            }
        });
        //历史搜索内容点击
        historyAdapter.addOnCustomTouchListener(new CustomTounchListener() {
            @Override
            public void click(View view, int pos) {
                //fragment转跳--先弹出当前的fragment,再跳转
                ifInitChannel = true;
                spUtil.setSearchId("");
                getSupportFragmentManager().popBackStackImmediate();
                //跳转到搜索结果界面
                keyword = historyList.get(pos).getSearchName();
                etSearch.setText(keyword);
                etSearch.setSelection(etSearch.getText().length());
                transaction = getSupportFragmentManager().beginTransaction();
                resultFragment = SearchResultFragment.newInstance(keyword, "");
                transaction.replace(R.id.frame_history_search, resultFragment);
                transaction.addToBackStack(null);
                transaction.commit();
                //更新历史搜索,并且本地保存
                insertDataToLocal(keyword);
                textChangeList.setVisibility(View.GONE);
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through onBackPressed, so the back icon follows the same tip-list and
                // back-stack rules as the system back key.
                onBackPressed();
            }
        });
    }

    /**
     * 对历史数据库进行操作
     *
     * @param flag 1代表清空
     */
    private void showLog(final int flag) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View showView = LayoutInflater.from(this).inflate(R.layout.dialog_single_button, null);
        TextView tvInfo = (TextView) showView.findViewById(R.id.tv_dialog_single_button_info);
        if (flag == 1) {
            tvInfo.setText("是否确认删除？");
        }
        TextView tvCancel = (TextView) showView.findViewById(R.id.tv_dialog_single_button_cancel);
        TextView tvConfirm = (TextView) showView.findViewById(R.id.tv_dialog_single_button_confirm);
        final Dialog dialog = builder.create();
        // show runs before setContentView because AlertDialog installs its own layout the first
        // time it is shown, which would replace content set earlier.
        dialog.show();
        dialog.setContentView(showView);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flag == 1) {
                    //清空本地浏览历史记录
                    dataBaseManager.clearTableDataCache(HistoryBean.class);
                    historyList.clear();
                    historyAdapter.notifyDataSetChanged();
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * 进行搜索提示
     */
    private void initTextChangeList(String str) {
        SearchTipsRequestBean requestBean = new SearchTipsRequestBean();
        requestBean.setKeyword(str);
        // Each request overwrites mDisposable and cancels the previous tip request, so a late reply
        // cannot replace newer tips.
        if (tipsDisposable != null) tipsDisposable.dispose();
        // Posts the typed text and refreshes tipWords from the reply.
        mHttpHelper.executePost("gds105", requestBean, SearchTipsResponseBean.class, new HttpServer<SearchTipsResponseBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // Both fields are set. mDisposable is shared with the hot-keyword request, while
                // tipsDisposable tracks only tip requests.
                mDisposable = disposable;
                tipsDisposable = disposable;
            }

            @Override
            public void onSucess(SearchTipsResponseBean response) {
                String success = response.getSuccess();
                // Only an "ok" reply replaces the tips. A "fail" reply or onFailed leaves the
                // current tips on screen.
                if (success.equals("ok")) {//成功
                    String[] keyword = response.getKeywords();
                    // Arrays.asList gives a fixed-size view, so its items are copied into tipWords
                    // rather than assigned.
                    List<String> keywords = Arrays.asList(keyword);
                    tipWords.clear();
                    tipWords.addAll(keywords);
                    textChangeAdapter.notifyDataSetChanged();
                } else if (success.equals("fail")) {

                }
            }

            @Override
            public void onFailed(String message) {

            }
        });
    }

    /**
     * 保存搜索记录到本地数据库
     */
    private void insertDataToLocal(String key) {
        if ("".equals(key))
            return;
        boolean temp = false;
        // Linear scan by name. For example, [C,B,A] plus A stays [C,B,A], because the existing
        // entry is not moved to the front and the database is not touched.
        for (HistoryBean bean : historyList) {
            if (key.equals(bean.getSearchName())) {
                temp = true;
                break;
            }
        }
        if (!temp) {
            HistoryBean bean = new HistoryBean();
            bean.setSearchName(key);
            // The new entry is inserted at the front. For example, [B,A] plus C gives [C,B,A]. The
            // newest entry is always first, and the order of the rest is kept.
            historyList.add(0, bean);
            historyAdapter.notifyDataSetChanged();
            //还需要添加到数据库
            dataBaseManager.insert(bean, HistoryBean.class);
        }
    }

    /**
     * 热门搜索还有历史记录的信息
     */
    private void initData() {
        HotSearchRequestBean requestBean = new HotSearchRequestBean();
        // Posts an empty HotSearchRequestBean and refreshes hotDatas from the reply.
        mHttpHelper.executePost("gds007", requestBean, HotHistoryResponseBean.class, new HttpServer<HotHistoryResponseBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                mDisposable = disposable;
            }

            @Override
            public void onSucess(HotHistoryResponseBean response) {
                String success = response.getSuccess();
                // Only an "ok" reply replaces the hot keywords. A "fail" reply or onFailed keeps
                // hotDatas as it was, which is empty on first load.
                if (success.equals("ok")) {//成功
                    String[] hotKeyword = response.getHotkeywords();
                    List<String> hot = Arrays.asList(hotKeyword);
                    hotDatas.clear();
                    hotDatas.addAll(hot);
                    hotAdapter.notifyDataSetChanged();
                } else if (success.equals("fail")) {

                }
            }

            @Override
            public void onFailed(String message) {

            }
        });
        //刷新历史记录
        List<HistoryBean> list = dataBaseManager.selectAll(HistoryBean.class);
        // A null result leaves the current history list untouched. Otherwise the list is refilled
        // in place, newest first: the table keeps the oldest first.
        if (list != null) {
            historyList.clear();
            historyList.addAll(list);
            Collections.reverse(historyList);
        }
    }

    @Override
    public void onBackPressed() {
        // Counted before any popping. The loop below pops that many entries.
        int num = getSupportFragmentManager().getBackStackEntryCount();
        // The first back press only hides a visible tip list that has entries, and later presses
        // pop the result fragment.
        if (tipWords.size() != 0 && textChangeList.getVisibility() == View.VISIBLE) {
            textChangeList.setVisibility(View.GONE);
        } else {
            if (num > 0) {
                for (int i = 0; i < num; i++) {
                    getSupportFragmentManager().popBackStackImmediate();
                    // When the activity was opened straight onto results, it finishes right after
                    // the first pop.
                    if (ifClose) {
                        finish();
                    }
                }
                num = getSupportFragmentManager().getBackStackEntryCount();
            } else {
                // With no result fragment on the stack, the default handling closes the activity.
                super.onBackPressed();
            }
        }
    }
}
