/*
 * Runnable posted on the fragment's handler that passes one page of loaded posts to the fragment's
 * appendNews.
 */
package com.dalberix.simu.ui.care;

import java.util.List;

class AppendNewsTask implements Runnable {
    final NewsResponseCallback owner;
    final List items;


    AppendNewsTask(NewsResponseCallback owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    public void run() {
        owner.owner.appendNews(items);
    }
}
