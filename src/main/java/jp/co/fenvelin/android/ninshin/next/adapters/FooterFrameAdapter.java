/*
 * Shows a grid or strip of frame thumbnails from the frame_image typed array resource. Each
 * EchoFrame's getResourceId value is used as an index into that typed array, not as a drawable id,
 * and the resolved drawable is set on the row's ImageView. The row count comes from the typed
 * array's length, so the frame list needs an entry for every slot.
 */
package jp.co.fenvelin.android.ninshin.next.adapters;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import jp.co.fenvelin.android.ninshin.R;
import jp.co.fenvelin.android.ninshin.next.models.EchoFrame;

public class FooterFrameAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private LayoutInflater mInflater;

    private TypedArray images;

    private List<EchoFrame> mEchoFrames;


    public FooterFrameAdapter(FragmentActivity activity, List<EchoFrame> echoFrames) {
        mContext = activity.getApplicationContext();
        mInflater = LayoutInflater.from(activity);
        // The typed array is obtained once and kept for the adapter's lifetime, because every bind
        // looks up a drawable id in it.
        images = activity.getResources().obtainTypedArray(R.array.frame_image);

        mEchoFrames = echoFrames;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.item_frame, viewGroup, false);
        RecyclerView.ViewHolder viewHolder = new FrameViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // -1 is the fallback when the array slot holds no resource. In that case the thumbnail is
        // cleared.
        int resourceId = images.getResourceId(mEchoFrames.get(i).getResourceId(), -1);

        if (resourceId != -1) {
            FrameViewHolder frameHolder = (FrameViewHolder)viewHolder;
            frameHolder.mThumbnailImage.setImageResource(resourceId);
            // The view's id is set to the adapter position, so code that receives the view can
            // recover which frame was bound.
            frameHolder.mThumbnailImage.setId(i);
        } else {
            ((FrameViewHolder)viewHolder).mThumbnailImage.setImageDrawable(null);
        }
    }

    @Override
    public int getItemCount() {
        // The count follows the typed array, not mEchoFrames, so binding position i reads
        // mEchoFrames.get(i) for each slot of the array.
        return images.length();
    }

    /**
     * Holds the single thumbnail ImageView of an item_frame row.
     */
    private static class FrameViewHolder extends RecyclerView.ViewHolder {
        public ImageView mThumbnailImage;

        public FrameViewHolder(View itemView) {
            super(itemView);
            mThumbnailImage = itemView.findViewById(R.id.thumbnail_image);
        }
    }
}
