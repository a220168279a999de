/*
 * Immutable record of a remembered account name, password and saved flag. All fields are final and
 * set only in the constructors, and the getters only read them.
 */
package com.chinamobile.iot.data.entity;

/**
 * 存储过的account
 */

public class StoredAccountEntity {
    /**
     * 用户名
     */
    private final String account;
    /**
     * 密码
     */
    private final String password;
    /**
     * 是否保存
     */
    private final boolean isSaved;

    /**
     * The two-argument form always marks the account as not saved.
     */
    public StoredAccountEntity(String account, String password) {
        this.account = account;
        this.password = password;
        isSaved = false;
    }

    public StoredAccountEntity(String account, String password, boolean isSaved) {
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
}
