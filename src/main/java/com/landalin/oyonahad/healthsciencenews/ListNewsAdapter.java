/*
 * Builds list rows by letting ArrayAdapter inflate or reuse the row view and then overwriting its
 * text with the article's title.
 */
package com.landalin.oyonahad.healthsciencenews;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/** Rows showing each article's title. */
public class ListNewsAdapter extends ArrayAdapter<Article> {

    public ListNewsAdapter(Context context, int resource, ArrayList<Article> articles) {
        super(context, resource, articles);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because this ArrayAdapter constructor needs a layout whose root is a
        // TextView and throws otherwise.
        TextView row = (TextView)super.getView(position, convertView, parent);
        // Replaces the toString text ArrayAdapter had just written.
        row.setText(getItem(position).getTitle());
        return row;
    }
}
