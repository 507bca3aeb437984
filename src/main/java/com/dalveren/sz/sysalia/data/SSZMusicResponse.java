/*
 * Shape of a music list response: a status code and message around one page of music entries.
 * SerializedName maps snake_case keys such as tab_id, has_more and page_context onto the Java
 * fields.
 */
package com.dalveren.sz.sysalia.data;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class SSZMusicResponse {

    public MusicItem data;

    public int code;
    public String msg;

    public static class MusicItem {
        //musicInfoList
        public ArrayList<MusicInfo> list;
        @SerializedName("tab_id")
        public String tabId;
        //分页节点信息
        public Page page;
    }
    public static class Page{
        //数据总条数
        public int total;
        //分页数量
        public int limit;
        //是否还有数据
        @SerializedName("has_more")
        public boolean hasMore;
        //上下文信息
        @SerializedName("page_context")
        public String pageContext;
    }
}
