/*
 * Hands an AdapterView one image cell per Integer item, reusing a recycled cell when one is passed
 * back and inflating the item layout only when none is.
 */
package jp.co.fenvelin.android.ninshin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import java.util.List;

import jp.co.fenvelin.android.ninshin.R;

/**
 * Grid cells of MessageDialog. Each item is a drawable id, shown in the R.id.image view of the
 * given item layout.
 */
public class MessageImageAdapter extends ArrayAdapter<Integer> {

    private final LayoutInflater inflater;
    private final int resource;

    public MessageImageAdapter(Context context, int resource, List<Integer> messages) {
        super(context, resource, messages);
        this.inflater = LayoutInflater.from(context);
        this.resource = resource;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // Only a null convertView costs an inflate; attachToRoot is false so the parent's layout
        // params apply while the AdapterView itself adds the cell.
        if (convertView == null) {
            convertView = inflater.inflate(resource, parent, false);
        }
        // The lookup runs on every call, so the item layout must contain R.id.image or
        // setImageResource throws.
        ImageView image = convertView.findViewById(R.id.image);
        // getItem returns an Integer that is unboxed here, so every item in the list must be
        // non-null.
        image.setImageResource(getItem(position));
        return convertView;
    }
}
