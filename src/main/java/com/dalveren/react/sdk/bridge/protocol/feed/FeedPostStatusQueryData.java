/*
 * Serializable bean holding a list of FeedsPostData posts, which is read and replaced whole
 * through its getter and setter and may stay null.
 */
package com.dalveren.react.sdk.bridge.protocol.feed;

import java.util.ArrayList;

import app.navigator.core.JsonBean;

public class FeedPostStatusQueryData extends JsonBean {
    private ArrayList<FeedsPostData> post_list;
    public ArrayList<FeedsPostData> getPost_list() {
        return post_list;
    }

    public void setPost_list(ArrayList<FeedsPostData> post_list) {
        this.post_list = post_list;
    }
}
