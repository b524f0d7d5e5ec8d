package com.obnerio.ZYZSAPP.com.common.bean.login;

import java.util.List;

/**
 * pmphstaff010 reply: the session of a phone login, or (status 885) the accounts on that phone with
 * smsNewUser, the ticket that creates a new account for it (pmphstaff017).
 */
public class LoginResPhoneBean extends LoginResAccountBean {

    private String smsNewUser;
    private List<Accounts> account;

    public String getSmsNewUser() {
        return smsNewUser;
    }

    public void setSmsNewUser(String smsNewUser) {
        this.smsNewUser = smsNewUser;
    }

    public List<Accounts> getAccount() {
        return account;
    }

    public void setAccount(List<Accounts> account) {
        this.account = account;
    }

    /**
     * One account on the phone: its name, the ticket that confirms it (pmphstaff011) and its VIP days left.
     */
    public static class Accounts {

        private String userName;
        private String safeTicket;
        private int vipAvailableDays;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getSafeTicket() {
            return safeTicket;
        }

        public void setSafeTicket(String safeTicket) {
            this.safeTicket = safeTicket;
        }

        public int getVipAvailableDays() {
            return vipAvailableDays;
        }

        public void setVipAvailableDays(int vipAvailableDays) {
            this.vipAvailableDays = vipAvailableDays;
        }
    }
}
