package com.rentavio.meowword.http.api;

import com.hjq.http.config.IRequestApi;

import java.util.List;

/**
 * describe：移除熟词
 * delete "0" removes all of the user's familiar words, "" only the given ids.
 */
public final class FamiliarDeleteApi implements IRequestApi {

    private String delete;
    private List<Integer> ids;

    public FamiliarDeleteApi setDelete(String delete) {
        this.delete = delete;
        return this;
    }

    public FamiliarDeleteApi setIds(List<Integer> ids) {
        this.ids = ids;
        return this;
    }

    @Override
    public String getApi() {
        return "learn/delFamiliar";
    }

    public final static class Bean {
    }
}
