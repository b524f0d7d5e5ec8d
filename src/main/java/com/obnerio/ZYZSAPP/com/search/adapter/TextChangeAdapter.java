/*
 * Feeds a list of suggestion strings to a list widget, one plain text row per word, using the
 * platform's single-line item layout.
 */
package com.obnerio.ZYZSAPP.com.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 搜索输入提示词列表，一行一个词
 */
public class TextChangeAdapter extends BaseAdapter {
    /**
     * Stored by reference, so changes to the caller's list appear after notifyDataSetChanged.
     */
    private List<String> words;
    private Context context;

    public TextChangeAdapter(List<String> words, Context context) {
        this.words = words;
        this.context = context;
    }

    @Override
    public int getCount() {
        return words.size();
    }

    @Override
    public Object getItem(int position) {
        return words.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The platform layout's root is a TextView, which makes the cast below work; recycled
            // rows skip inflation and only get new text.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(words.get(position));
        return convertView;
    }
}
