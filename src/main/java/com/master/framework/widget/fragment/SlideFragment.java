/*
 * Displays a banner carousel: a ViewPager fed by SlidePagerAdapter, with a dot indicator,
 * advancing one page every four seconds. onCreateView builds the pager and indicator and applies a
 * custom container size when setWidthAndHeight changed the defaults. It then hands the click
 * listener to the adapter and starts the timer. The timer only posts a message, and the Handler,
 * bound to the looper of the thread that constructed the fragment, changes the page. onDestroyView
 * stops the timer and drops queued messages, and the listener, size and data must be supplied
 * before the view is created.
 */
package com.master.framework.widget.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;

import com.master.framework.R;
import com.master.framework.base.BaseFragment;
import com.master.framework.widget.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 轮播图
 */
public class SlideFragment extends BaseFragment {
    /**
     * Used both as the first delay and as the period, so the first switch happens 4000 ms after
     * the view is created and then every 4000 ms.
     */
    private static final int POLLING_INTERVAL = 4 * 1000;

    /**
     * 轮播时间
     */
    private Timer mTimer;
    private TimerTask mTask;
    /**
     * 适配器
     */
    private SlidePagerAdapter slidePagerAdapter;
    /**
     * 轮播图viewpager
     */
    private ViewPager viewPager;
    /**
     * 圆点
     */
    private CirclePageIndicator pager_indicator;

    /**
     * Passed to the adapter only in initListener, so it must be set before onCreateView.
     */
    private OnSlidePageClickListener onPageClickListener;
    private List<SlideInfo> slideList = new ArrayList<SlideInfo>();

    /**
     * 轮播图容器
     */
    private RelativeLayout rl_viewpager_container;
    /**
     * 轮播图宽
     */
    private int widthDP = -1;
    /**
     * 轮播图高
     */
    private int heightDP = 150;

    /**
     * 是否 FIT_XY
     */
    private boolean isFitXY = true;

    /**
     * 构造方法
     */
    public SlideFragment() {
    }

    /**
     * @param slidePageInfos 轮播图数据
     */
    public SlideFragment(List<SlideInfo> slidePageInfos) {
        // This list object is handed to the adapter in initView, so edits to it show up when the
        // handler refreshes the pages.
        this.slideList = slidePageInfos;
    }

    /**
     * @param slidePageInfos 轮播图数据
     * @param fitXY          轮播图缩放类型
     */
    public SlideFragment(List<SlideInfo> slidePageInfos, boolean fitXY) {
        this.slideList = slidePageInfos;
        this.isFitXY = fitXY;
    }

    /**
     * 设置监听器
     *
     * @param onPageClickListener
     */
    public void setOnSlidePageClickListener(
            OnSlidePageClickListener onPageClickListener) {
        this.onPageClickListener = onPageClickListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_slide, container, false);
        initView(view);
        //轮播图大小不为默认值，设置轮播图属性
        if (widthDP != -1 || heightDP != 150) {
            // Runs only when width or height differs from the defaults -1 and 150; otherwise the
            // container keeps the size from the fragment_slide layout.
            setLayoutParams();
        }
        initListener();
        //定时器，定时切换轮播图
        initTimer();
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Cancelling the timer first stops new ticks from being scheduled; removing messages then
        // drops any already queued, so the handler does not move a pager whose view is gone.
        destroyTimer();
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    /**
     * 初始化视图
     *
     * @param view
     */
    private void initView(View view) {
        //轮播图容器
        rl_viewpager_container = (RelativeLayout) view
                .findViewById(R.id.rl_viewpager_container);
        //轮播图
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        //圆点轮播图数量指示
        pager_indicator = (CirclePageIndicator) view
                .findViewById(R.id.pager_indicator);
        //数据
        slidePagerAdapter = new SlidePagerAdapter(getActivity(), slideList, isFitXY);
        //设置适配器
        viewPager.setAdapter(slidePagerAdapter);
        //设置viewpager
        pager_indicator.setViewPager(viewPager);
    }

    /**
     * 监听
     */
    private void initListener() {
        //设置监听器
        slidePagerAdapter.setOnSlidePageClickListener(onPageClickListener);
    }

    /**
     * 定时器
     */

    private void initTimer() {
        //关闭定时器
        destroyTimer();
        // destroyTimer above ensures that a repeated onCreateView does not leave an earlier timer
        // running alongside this one.
        mTimer = new Timer();
        mTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own thread, so it only posts an empty message; the page
                // change happens in handleMessage.
                handler.obtainMessage().sendToTarget();
            }
        };
        //自动播放间隔时间
        mTimer.schedule(mTask, POLLING_INTERVAL, POLLING_INTERVAL);
    }

    /**
     * 销毁定时器
     */
    private void destroyTimer() {
        // Both fields are nulled so a second call, as from initTimer after onDestroyView, does
        // nothing.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        if (mTask != null) {
            mTask.cancel();
            mTask = null;
        }
    }

    /**
     * 轮播图自动轮播
     */

    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Because getItemPosition returns POSITION_NONE, this rebuilds the pages from
            // slideList on every tick.
            slidePagerAdapter.notifyDataSetChanged();
            // Example with three slides: page 0 goes to 1, 1 goes to 2, and 2 (the last index)
            // wraps to 0; a reported page equal to the size steps back by one.
            int currentPage = pager_indicator.getmCurrentPage();
            if (currentPage == slideList.size() - 1) {
                viewPager.setCurrentItem(0);
            } else if (currentPage == slideList.size()) {
                viewPager.setCurrentItem(currentPage - 1);
            } else {
                viewPager.setCurrentItem(currentPage + 1);
            }
        }
    };

    /**
     * 设置轮播图长宽
     *
     * @param widthDP
     * @param heightDP
     */
    public void setWidthAndHeight(int widthDP, int heightDP) {
        this.widthDP = widthDP;
        this.heightDP = heightDP;
    }

    /**
     * 设置轮播图属性值
     */
    private void setLayoutParams() {
        LayoutParams lp = rl_viewpager_container.getLayoutParams();
        if (widthDP > 0) {
            // Positive sizes are copied into the layout params unchanged, which Android reads as
            // pixels; -1 and -2 equal MATCH_PARENT and WRAP_CONTENT.
            lp.width = widthDP;
            rl_viewpager_container.setLayoutParams(lp);
        } else if (widthDP < 0) {
            // A width of -1 leaves the width from the layout file untouched.
            if (widthDP == -1) {// 填满父布局
            } else if (widthDP == -2) {// 包裹内容
                lp.width = LayoutParams.WRAP_CONTENT;
                rl_viewpager_container.setLayoutParams(lp);
            }
        }

        // Height goes into the same params object, so a width written above is kept when
        // setLayoutParams is called again.
        if (heightDP > 0) {
            lp.height = heightDP;
            rl_viewpager_container.setLayoutParams(lp);
        } else if (heightDP < 0) {
            if (heightDP == -1) {// 填满父布局
                lp.height = LayoutParams.MATCH_PARENT;
                rl_viewpager_container.setLayoutParams(lp);
            } else if (heightDP == -2) {// 包裹内容
                lp.height = LayoutParams.WRAP_CONTENT;
                rl_viewpager_container.setLayoutParams(lp);
            }
        }
    }
}
