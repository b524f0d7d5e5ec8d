/*
 * Reuses RecordHistoryActivity's load-then-call flow, overriding only the title, the route and the
 * JavaScript function name.
 */
package com.obnerio.ZYZSAPP.com.vip.activity;

/**
 * 申请VIP试用：页面 #/probation，加载完后调用 getProbation(token)
 */
public class ApplyProbationActivity extends RecordHistoryActivity {

    @Override
    protected String pageTitle() {
        return "申请试用";
    }

    @Override
    protected String pageRoute() {
        return "probation";
    }

    @Override
    protected String pageFunction() {
        return "getProbation";
    }
}
