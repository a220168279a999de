/*
 * Pairs an account name with its password and a saved flag. The fields are set only through the
 * constructors, and the two-argument form leaves the flag true.
 */
package com.chinamobile.iot.domain.model;

public class StoredAccount {

    private String password;
    private String account;
    private boolean isSaved = true;

    public StoredAccount(String account, String password) {
        this.account = account;
        this.password = password;
    }

    /**
     * Lets a caller record the pair with the saved flag set explicitly, including false.
     */
    public StoredAccount(String account, String password, boolean isSaved) {
        this.account = account;
        this.password = password;
        this.isSaved = isSaved;
    }

    public String getPassword() {
        return password;
    }

    public String getAccount() {
        return account;
    }

    public boolean isSaved() {
        return isSaved;
    }

    @Override
    public String toString() {
        return "StoredAccount{" +
                "password='" + password + '\'' +
                ", account='" + account + '\'' +
                ", isSaved=" + isSaved +
                '}';
    }
}
