/*
 * Maps the login reply. Gson fills the inherited code and message plus the nested User, whose
 * getters expose the account, token, role, organization and managed area. Nothing here validates
 * the reply, so success must be judged through the inherited isSuccessful.
 */
package com.chinamobile.iot.data.net.response;

import com.chinamobile.iot.data.entity.ManageAreaEntity;
import com.google.gson.annotations.SerializedName;

/**
 * 登录返回: the logged-in user under "user".
 */
public class LoginResponse extends ApiResponse {

    /**
     * Null when the reply carries no "user" object, so check it before reading any user field.
     */
    @SerializedName("user")
    private User user;

    public User getUser() {
        return user;
    }

    /**
     * Prints only the user, not the inherited code and message.
     */
    @Override
    public String toString() {
        return "LoginResponse{" +
                "user=" + user +
                '}';
    }

    /**
     * Apart from the public manageArea, every field is private with a getter only, so only Gson
     * sets them from the reply.
     */
    public static class User {
        /**
         * Sent back under the same key the requests use for it.
         */
        @SerializedName("userId")
        private String uid;
        @SerializedName("username")
        private String username;
        @SerializedName("loginAccount")
        private String loginAccount;
        /**
         * Left out of toString, so logging the response does not print the token.
         */
        @SerializedName("token")
        private String token;
        /**
         * A primitive boolean, so a reply without this key reads as false.
         */
        @SerializedName("firstLogin")
        private boolean firstLogin;
        /**
         * roleType, roleId and roleName arrive as strings and are only passed through; nothing
         * here interprets them.
         */
        @SerializedName("roleType")
        private String roleType;
        @SerializedName("roleId")
        private String roleId;
        @SerializedName("roleName")
        private String roleName;
        @SerializedName("orgId")
        private String orgId;
        @SerializedName("companyId")
        private String companyId;
        /**
         * The province, city and district the user manages. Read both as this field and through
         * getManageArea.
         */
        @SerializedName("manageArea")
        public ManageAreaEntity manageArea;

        public String getUid() {
            return uid;
        }

        public String getUsername() {
            return username;
        }

        public String getLoginAccount() {
            return loginAccount;
        }

        public String getToken() {
            return token;
        }

        public boolean isFirstLogin() {
            return firstLogin;
        }

        public String getRoleType() {
            return roleType;
        }

        public String getRoleId() {
            return roleId;
        }

        public String getRoleName() {
            return roleName;
        }

        public String getOrgId() {
            return orgId;
        }

        public String getCompanyId() {
            return companyId;
        }

        public ManageAreaEntity getManageArea() {
            return manageArea;
        }

        @Override
        public String toString() {
            return "User{" +
                    "uid='" + uid + '\'' +
                    ", username='" + username + '\'' +
                    ", loginAccount='" + loginAccount + '\'' +
                    ", firstLogin=" + firstLogin +
                    ", roleType='" + roleType + '\'' +
                    ", roleId='" + roleId + '\'' +
                    ", roleName='" + roleName + '\'' +
                    ", orgId='" + orgId + '\'' +
                    ", companyId='" + companyId + '\'' +
                    ", manageArea=" + manageArea +
                    '}';
        }
    }
}
