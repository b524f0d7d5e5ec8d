/*
 * Mutable holder for the reply that lists bound social accounts. It is a list of SocialAccount
 * entries, each with openID, platCode, unionID and userName as strings. The list is the one that
 * was set, null if the reply had none, and its entries are held by reference. The first three
 * fields match those of Pmphstaff021Req, which unbinds one account.
 */
package com.obnerio.ZYZSAPP.com.common.bean.user;

import com.obnerio.ZYZSAPP.com.net.base.BaseResponseBean;
import java.util.List;

/**
 * Reply of pmphstaff022: the social accounts bound to the user.
 */
public class Pmphstaff022ResponseBean extends BaseResponseBean {
    private List<SocialAccount> socialAccountList;

    public List<SocialAccount> getSocialAccountList() {
        return socialAccountList;
    }

    public void setSocialAccountList(List<SocialAccount> socialAccountList) {
        this.socialAccountList = socialAccountList;
    }

    /**
     * One bound social account.
     */
    public static class SocialAccount {
        private String openID;
        private String platCode;
        private String unionID;
        /**
         * userName has no matching field in the unbind request.
         */
        private String userName;

        public String getOpenID() {
            return openID;
        }

        public void setOpenID(String openID) {
            this.openID = openID;
        }

        public String getPlatCode() {
            return platCode;
        }

        public void setPlatCode(String platCode) {
            this.platCode = platCode;
        }

        public String getUnionID() {
            return unionID;
        }

        public void setUnionID(String unionID) {
            this.unionID = unionID;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
