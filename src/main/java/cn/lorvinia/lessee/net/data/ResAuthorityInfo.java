/*
 * Gson fills these plain public fields from keys with the same names. The outer reply carries
 * success, errorCode, errorMsg and a Result that holds user data and a list of AuthResource
 * entries.
 */
package cn.lorvinia.lessee.net.data;

import java.util.List;

public class ResAuthorityInfo {
    public String success;
    public String errorCode;
    public String errorMsg;
    public Result result;

    public static class Result {
        public String userId;
        public String userName;
        public int userType;
        public int position;
        public String positionDesc;
        public List<AuthResource> resources;
    }

    public static class AuthResource {
        public int id;
        public int parentId;
        public String code;
        public String url;
        public String pageTitle;
    }
}
