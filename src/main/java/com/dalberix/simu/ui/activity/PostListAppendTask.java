/*
 * Defers appending a page of posts to the activity until the task runs, holding the list reference
 * taken at construction.
 */
package com.dalberix.simu.ui.activity;

import java.util.List;

/**
 * Appends a 601 page. The list is passed unchanged and may be null.
 */
class PostListAppendTask implements Runnable {
    final PostListCallback callback;
    final List list;

    PostListAppendTask(PostListCallback callback, List list) {
        super();
        this.callback = callback;
        this.list = list;
    }

    @Override
    public void run() {
        this.callback.activity.appendPosts(list);
    }
}
