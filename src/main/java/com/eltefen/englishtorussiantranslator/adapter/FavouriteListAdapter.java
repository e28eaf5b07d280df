/*
 * Adapts a list of saved words to a ListView using the platform's two-line row layout. The list is
 * kept by reference, so changes made to it appear once notifyDataSetChanged is called.
 */
package com.eltefen.englishtorussiantranslator.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltefen.englishtorussiantranslator.model.SavedWord;

import java.util.List;

/**
 * Shows saved words as two-line rows: the word on top and its meaning below.
 */
public class FavouriteListAdapter extends BaseAdapter {

    private final List<SavedWord> words;
    private final LayoutInflater inflater;

    public FavouriteListAdapter(List<SavedWord> words, Context context) {
        this.words = words;
        this.inflater = LayoutInflater.from(context);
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
        // The position doubles as the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused, and both of its texts are overwritten below, so no stale word
        // shows.
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        SavedWord word = words.get(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(word.word);
        ((TextView) view.findViewById(android.R.id.text2)).setText(word.meaning);
        return view;
    }
}
