/*
 * Response whose only added field is score, held as a string, so callers parse it before doing
 * arithmetic.
 */
package com.obnerio.ZYZSAPP.com.common.bean;

import com.obnerio.ZYZSAPP.com.net.base.BaseResponseBean;

/**
 * The user's points balance (staff101).
 */
public class JifenBean extends BaseResponseBean {
    private String score;

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
