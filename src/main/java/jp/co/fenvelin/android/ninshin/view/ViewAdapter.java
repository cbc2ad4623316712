package jp.co.fenvelin.android.ninshin.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over ready-made row views. Each position always shows the view added for it, so
 * tags and listeners set on a row stay with that row.
 */
public class ViewAdapter extends BaseAdapter {

    private final List<View> views = new ArrayList<>();

    public void add(View view) {
        views.add(view);
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object getItem(int position) {
        return views.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return views.get(position);
    }
}
