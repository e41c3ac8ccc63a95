/*
 * Shows a list of topics, each row holding the topic's text and an icon that ImageLoader loads
 * from the topic's icon value. BaseListAdapter handles the layout and row inflation, and this
 * class binds the two views, which it finds through ViewFinder's cache.
 */
package com.dalberix.simu.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalberix.a.image.ImageLoader;
import com.dalberix.simu.R;
import com.dalberix.simu.entity.index.TopicInfo;

import java.util.List;

public class TopicAdapter extends BaseListAdapter<TopicInfo>{

    public TopicAdapter(Context context, List<TopicInfo> items) {
        super(context, items);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.adapter_topic_item;
    }

    @Override
    public View bindView(int position, View convertView, TopicInfo data) {
        TextView nameView = ViewFinder.findCachedView(convertView, R.id.topic_item_tv);
        nameView.setText(data.text);

        ImageView rightView = ViewFinder.findCachedView(convertView, R.id.topic_item_iv);
        ImageLoader.display(rightView,data.icon);
        return convertView;
    }
}
