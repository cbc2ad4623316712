/*
 * Turns a JSON array of offer entries into Item records and shows each one as a list row. A row
 * has an HTML-formatted title, an image loaded by Picasso from the entry's image address, and a
 * marker that stays visible until PresentButton records the entry's id as clicked. Rows are
 * inflated once and reused through a ViewHolder kept in the view's tag, so getView only binds new
 * data to them.
 */
package jp.co.fenvelin.android.ninshin.next.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.fenvelin.android.ninshin.R;

import org.json.JSONArray;
import org.json.JSONException;

public class PresentAdapter extends BaseAdapter {
    /**
     * Filled only in the constructor, so the positions passed to getItem and getView index
     * straight into it.
     */
    private List<Item> items = new ArrayList<>();
    private Map<String, Bitmap> images = new HashMap<>();
    private Context context;

    public class Item {
        public String id;
        public String url;
        public String title;
        public String image;
        /**
         * Holds the raw JSON string. PresentButton opens the url in an external browser only when
         * this equals "1", and the field stays null when the key is absent.
         */
        public String openExternalBrowser;
    }

    /**
     * Keys id, title, img and url are required. If one is missing or an element is not an object,
     * the JSONException ends the loop and only the entries before that element are kept.
     */
    public PresentAdapter(Context context, JSONArray data) {
        try {
            this.context = context;
            for (int i = 0; i < data.length(); ++i) {
                Item item = new Item();
                item.id = data.getJSONObject(i).getString("id");
                item.title = data.getJSONObject(i).getString("title");
                item.image = data.getJSONObject(i).getString("img");
                item.url = data.getJSONObject(i).getString("url");
                if (data.getJSONObject(i).has("openExternalBrowser")) {
                    item.openExternalBrowser = data.getJSONObject(i).getString("openExternalBrowser");
                }
                items.add(item);
            }
        }
        catch (JSONException e) {
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = createView(convertView);
        ViewHolder holder = (ViewHolder)convertView.getTag();
        holder.text.setText(fromHtml(items.get(position).title));
        Picasso.get().load(items.get(position).image).into(holder.image);
        // A null context skips the lookup and treats the entry as seen, hiding the marker.
        if (context != null && PresentButton.isNew(context, items.get(position).id)) {
            holder.newMark.setVisibility(View.VISIBLE);
        }
        else {
            // Both branches set visibility, because a recycled row may still carry a VISIBLE
            // marker from an earlier position.
            holder.newMark.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    private Spanned fromHtml(String text) {
        Spanned spanned;
        // From API 24 the flag-taking overload is used, and legacy mode keeps the same parsing
        // behaviour as the older single-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spanned = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
        } else {
            spanned = Html.fromHtml(text);
        }
        return spanned;
    }

    private View createView(View view) {
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.item_present_list, null);
            // The holder is attached only on first inflation. A recycled view already carries it,
            // which getView relies on when it casts the tag.
            ViewHolder holder = new ViewHolder(view);
            view.setTag(holder);
        }
        return view;
    }

    private class ViewHolder {
        private ImageView image;
        private TextView text;
        private ImageView newMark;

        public ViewHolder(View view) {
            image = (ImageView) view.findViewById(R.id.image);
            text = (TextView) view.findViewById(R.id.text);
            newMark = (ImageView) view.findViewById(R.id.new_mark);
        }
    }
}
