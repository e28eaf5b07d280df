/*
 * Adapts TranslationResult pairs to a filterable ListView. The constructor copies the input into
 * allItems, and shownItems points either at that copy or at a match list built by the filter.
 * getCount, getItem and getView all read shownItems, so the visible rows change only when
 * publishResults swaps that list and calls notifyDataSetChanged. A pair matches when either its
 * text or its translation contains the query, ignoring case.
 */
package com.eltefen.englishtorussiantranslator.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.eltefen.englishtorussiantranslator.model.TranslationResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Shows phrase pairs as two-line rows: the English text on top and the translation below. The
 * filter always searches the full list given to the constructor; an empty text shows it all.
 */
public class ItemsAdapter extends BaseAdapter implements Filterable {

    private final List<TranslationResult> allItems;
    private List<TranslationResult> shownItems;
    private final LayoutInflater inflater;
    private Filter filter;

    public ItemsAdapter(List<TranslationResult> items, Activity activity) {
        // The list is copied, so later changes to the caller's list affect neither the rows nor
        // the filter.
        this.allItems = new ArrayList<>(items);
        // This starts as the same list as allItems, so every pair shows until a filter runs.
        this.shownItems = allItems;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return shownItems.size();
    }

    @Override
    public Object getItem(int position) {
        return shownItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions in the shown list, so a row's id changes whenever the filter result
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        TranslationResult item = shownItems.get(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(item.text);
        ((TextView) view.findViewById(android.R.id.text2)).setText(item.translation);
        return view;
    }

    @Override
    public Filter getFilter() {
        // The filter is created once and cached, so every caller shares the same Filter instance.
        if (filter == null) {
            filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    // The query is lowercased with Locale.ROOT, the same way contains lowercases
                    // the values. For example, "HELLO" matches "Hello world".
                    String query = constraint == null ? "" : constraint.toString().toLowerCase(Locale.ROOT);
                    List<TranslationResult> matches;
                    if (query.isEmpty()) {
                        // A null or empty query returns allItems itself, not a copy.
                        matches = allItems;
                    } else {
                        matches = new ArrayList<>();
                        for (TranslationResult item : allItems) {
                            if (contains(item.text, query) || contains(item.translation, query)) {
                                matches.add(item);
                            }
                        }
                    }
                    FilterResults results = new FilterResults();
                    results.values = matches;
                    results.count = matches.size();
                    return results;
                }

                @Override
                @SuppressWarnings("unchecked")
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // A null result falls back to the full list, so the adapter never holds a null
                    // list.
                    shownItems = results.values == null
                            ? allItems : (List<TranslationResult>) results.values;
                    notifyDataSetChanged();
                }
            };
        }
        return filter;
    }

    private static boolean contains(String value, String query) {
        // A null field never matches. Otherwise the value is lowercased on each call, so every
        // filter pass lowercases every item again.
        return value != null && value.toLowerCase(Locale.ROOT).contains(query);
    }
}
