/*
 * Hosts an ancient-book screen whose content frame starts with a list fragment and switches to a
 * search-result fragment when a search is submitted from the keyboard or a suggestion is tapped.
 * Typing in et_search requests keyword suggestions over HTTP, stores them in tipWords and shows
 * them in textChangeList through TextChangeAdapter. The latest typed text is kept in the public
 * keyword field, and categoryIdTwo is passed to keyboard searches and cleared on back. Back first
 * hides a visible suggestion list, then unwinds search fragments, and only finishes the Activity
 * when nothing is stacked.
 */
package com.obnerio.ZYZSAPP.com.study.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.master.framework.util.TextUtil;
import com.obnerio.ZYZSAPP.com.Base.RwBaseFragmentActivity;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.net.HttpServer;
import com.obnerio.ZYZSAPP.com.search.adapter.TextChangeAdapter;
import com.obnerio.ZYZSAPP.com.search.bean.SearchTipsRequestBean;
import com.obnerio.ZYZSAPP.com.search.bean.SearchTipsResponseBean;
import com.obnerio.ZYZSAPP.com.study.fragment.AncientBookListFragment;
import com.obnerio.ZYZSAPP.com.study.fragment.AncientBookSearchFragment;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AncientBookActivity extends RwBaseFragmentActivity {
    /**
     * Read from the "title" extra and passed to the base class's setContentView together with the
     * layout.
     */
    private String menuId = "";
    public String categoryId = "";
    public String categoryIdTwo="";
    public String keyword="";
    public EditText et_search;
    FrameLayout fl_ancient_content;
    ListView textChangeList;
    private AncientBookListFragment listFragment;
    public AncientBookSearchFragment searchFragment;
    private FragmentTransaction transaction;
    private TextChangeAdapter textChangeAdapter;
    public String getCategoryId() {
        return categoryId;
    }
    public String getMenuId() {
        return menuId;
    }

    /**
     * Handed to textChangeAdapter when it is created; the code changes it in place with clear and
     * addAll and then calls notifyDataSetChanged.
     */
    private List<String> tipWords=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        menuId = getIntent().getStringExtra("title");
        setContentView(R.layout.activity_ancientbook, menuId);
        // Binding must come before initView, which uses textChangeList and would otherwise hit a
        // null field.
        ButterKnife.bind(this);
        categoryId = getIntent().getStringExtra("category_id");
        initView();
        initListener();
    }

    @Override
    protected void initView() {
        listFragment = new AncientBookListFragment();
        searchFragment = new AncientBookSearchFragment();
        transaction = getSupportFragmentManager().beginTransaction();
        // The list fragment is placed without a back-stack entry, so it stays as the base screen
        // that back returns to.
        transaction.replace(R.id.fl_ancient_content, listFragment).commit();
        transaction.show(listFragment);
        textChangeAdapter=new TextChangeAdapter(tipWords,this);
        textChangeList.setAdapter(textChangeAdapter);


    }

    @Override
    protected void initListener() {

        et_search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                Log.e("TAG", "onFocusChange: " );
                if (hasFocus){
                    textChangeList.setVisibility(View.VISIBLE);
                }else{
                    textChangeList.setVisibility(View.GONE);

                }
            }
        });
        et_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("TAG", "onClick: " );
                textChangeList.setVisibility(View.VISIBLE);

            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
                Log.e("TAG", "beforeTextChanged: " );
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

                Log.e("TAG", "onTextChanged: " );
                String keyword = s.toString();
                // An emptied box cancels any in-flight suggestion request so a late reply cannot
                // refill the list, then clears the list and refreshes the adapter.
                if (TextUtil.isEmpty(keyword)){
                    if (mDisposable != null) mDisposable.dispose();
                    tipWords.clear();
                    textChangeAdapter.notifyDataSetChanged();

                }else{
                    // Each non-empty change sends a new request, and initTextChangeList cancels
                    // the previous one.
                    initTextChangeList(keyword);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Keeps keyword in step with the box even when no search is submitted.
                keyword = editable.toString();
                Log.e("TAG", "afterTextChanged: " );

            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    // The trimmed text goes to the fragment while keyword keeps the raw text, so "
                    // herb " searches "herb" but keyword stays " herb ".
                    String keyWord = et_search.getText().toString().trim();
                    keyword = et_search.getText().toString();
                    transaction = getSupportFragmentManager().beginTransaction();
                    searchFragment = AncientBookSearchFragment.newInstance(keyWord,categoryIdTwo);
                    transaction.replace(R.id.fl_ancient_content, searchFragment);
                    // Popping the previous search entry before adding this one leaves at most one
                    // search fragment on the back stack, so one back press returns to the list.
                    getSupportFragmentManager().popBackStackImmediate();
                    transaction.addToBackStack(null);
                    transaction.commit();
                    textChangeList.setVisibility(View.GONE);
                    return true;
                }

                return false;
            }
        });


        textChangeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Pops before and again after building the transaction; when only one search was
                // stacked, the second pop finds the stack already empty. Suggestion searches pass
                // an empty category, unlike keyboard searches, which pass categoryIdTwo.
                getSupportFragmentManager().popBackStackImmediate();
                String keywords = tipWords.get(i);
                et_search.setText(keywords);
                // Puts the cursor after the inserted suggestion.
                et_search.setSelection(keywords.length());
                transaction = getSupportFragmentManager().beginTransaction();
                searchFragment = AncientBookSearchFragment.newInstance(keywords,"");
                keyword = et_search.getText().toString();
                transaction.replace(R.id.fl_ancient_content, searchFragment);
                getSupportFragmentManager().popBackStackImmediate();

                transaction.addToBackStack(null);

                transaction.commit();
                textChangeList.setVisibility(View.GONE);
            }
        });
        iv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }
    /**
     * Cancels the previous request first so only the newest keyword's reply updates tipWords. The
     * new Disposable is stored in onSubscribe so that the next call, or an emptied box, can cancel
     * it.
     */
    private void initTextChangeList( String  k){

        SearchTipsRequestBean bean=new SearchTipsRequestBean();
        bean.setKeyword(k);
        if (mDisposable != null) mDisposable.dispose();
        mHttpHelper.executePost("gds105", bean, SearchTipsResponseBean.class, new HttpServer<SearchTipsResponseBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
            }

            @Override
            public void onSucess(SearchTipsResponseBean responseBean) {
                String success = responseBean.getSuccess();
                // Only an "ok" reply replaces the suggestions; a "fail" reply or a failed request
                // leaves the current list as it is.
                if(success.equals("ok")){
                    List<String> list = Arrays.asList(responseBean.getKeywords());
                    tipWords.clear();
                    tipWords.addAll(list);
                    textChangeAdapter.notifyDataSetChanged();

                }else if(success.equals("fail")){

                }
            }

            @Override
            public void onFailed(String replyMsg) {

            }
        });
    }
    @Override
    public void onBackPressed() {
        int backStackEntryCount = getSupportFragmentManager().getBackStackEntryCount();
        // A visible, non-empty suggestion list is closed first and uses up the back press; an
        // empty list that is still visible does not block back.
        if (tipWords.size()!=0&&textChangeList.getVisibility()==View.VISIBLE){
            textChangeList.setVisibility(View.GONE);
        }else{
            if (backStackEntryCount>0){
                // Pops every entry immediately, returning to the base list fragment in a single
                // press.
                for (int i=0;i<backStackEntryCount;i++){
                    getSupportFragmentManager().popBackStackImmediate();
                }
                categoryIdTwo="";
                getSupportFragmentManager().getBackStackEntryCount();
            }else {
                categoryIdTwo="";
                // The default back, which finishes the Activity, runs only when nothing is
                // stacked.
                super.onBackPressed();

            }
        }
    }
}
