/*
 * Lists pose images, each with a checkbox, and tracks at most one selected position, where -1
 * means none. Tapping an image toggles selection at that position, and checking a box selects it.
 * Both paths refresh the whole list so that every checkbox reflects selectedPosition, which
 * getSelectedPose returns to the caller.
 */
package jp.co.fenvelin.android.ninshin.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import jp.co.fenvelin.android.ninshin.R;

public class ArBabyPoseAdapter extends RecyclerView.Adapter<ArBabyPoseAdapter.PoseViewHolder> {
    private LayoutInflater mInflater;
    private int[] mImageIds;

    /**
     * -1 means nothing selected; the constructor replaces it with the caller's initial position.
     */
    private int selectedPosition = -1;

    class PoseViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView textView;
        CheckBox checkBox;

        public PoseViewHolder(View itemView) {
            super(itemView);

            imageView = (ImageView) itemView.findViewById(R.id.image);
            textView = (TextView) itemView.findViewById(R.id.text);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);
        }
    }

    public ArBabyPoseAdapter(Activity activity, int[] imageIds, int position) {
        mInflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        mImageIds = imageIds;

        selectedPosition = position;
    }

    @Override
    public PoseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PoseViewHolder(mInflater.inflate(R.layout.item_arbaby_pose, parent, false));
    }

    @Override
    public void onBindViewHolder(PoseViewHolder holder, final int position) {
        final int imageId = mImageIds[position];

        holder.imageView.setImageResource(imageId);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Toggle rule: with 2 selected, tapping image 2 clears the selection to -1, while
                // tapping image 4 moves it to 4.
                if(position != selectedPosition) {

                    selectedPosition = position;

                } else {

                    selectedPosition = -1;
                }

                refresh();
            }
        });

        // The old listener is removed before setChecked so a recycled holder's listener does not
        // fire for the state set during binding.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(selectedPosition == position);

        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // Unchecking is ignored, so a checkbox alone never clears the selection; only a
                // repeat image tap does.
                if (checked) {
                    selectedPosition = position;

                    refresh();
                }
            }
        });

    }

    private void refresh() {
        // A full rebind rather than a per-item update, so the previously selected row's checkbox
        // is cleared as well.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mImageIds.length;
    }

    public int getSelectedPose() {
        return selectedPosition;
    }
}
