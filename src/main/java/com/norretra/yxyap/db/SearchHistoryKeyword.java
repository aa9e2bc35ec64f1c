package com.norretra.yxyap.db;

import org.litepal.crud.DataSupport;

/**
 * A search keyword of a user; the newest row has the highest id.
 */
public class SearchHistoryKeyword extends DataSupport {
    private long id;
    private String keyword;
    private String userToken;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }
}
