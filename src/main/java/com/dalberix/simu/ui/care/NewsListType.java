/*
 * Gson TypeToken subclass that captures ArrayList<Post>; its getType is passed to the news list
 * parser.
 */
package com.dalberix.simu.ui.care;

import com.dalberix.simu.entity.social.Post;

import java.util.ArrayList;

class NewsListType extends com.google.gson.reflect.TypeToken<ArrayList<Post>> {
    final LatestNewsFragment owner;


    NewsListType(LatestNewsFragment owner) {
        super();
        this.owner = owner;
    }
}
