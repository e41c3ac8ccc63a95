/*
 * Gson type token that captures ArrayList<Post>, so parsing can build a typed post list.
 */
package com.dalberix.simu.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.dalberix.simu.entity.social.Post;

import java.util.ArrayList;

class PostListTypeToken extends TypeToken<ArrayList<Post>> {
  final PostListActivity activity;

  PostListTypeToken(PostListActivity activity) {
    this.activity = activity;
  }
}
