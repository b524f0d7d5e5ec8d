package com.obnerio.ZYZSAPP.com.vip.activity;

/**
 * 常见问题：与 ProblemRespondActivity 是同一个页面（#/problomres），不带 channelId 打开时页面列出全部问题
 */
public class CommonProblemActivity extends ProblemRespondActivity {
}
