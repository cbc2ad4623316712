/*
 * Shows a full-screen dialog with no title and a transparent background that pages through
 * tutorial images in a ViewPager. It has page-indicator dots and one button whose label follows
 * the page. The COUNT argument set in newInstance chooses between a three-page set and a two-page
 * set that drops the middle page and hides its dot. The button moves forward one page at a time
 * and dismisses on the last page, and the optional Listener gets onClose when the dialog is
 * cancelled or the fragment pauses.
 */
package jp.co.fenvelin.android.ninshin.next.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import jp.co.fenvelin.android.ninshin.R;

public class TutorialDialog extends DialogFragment {
    private static final String ARGS_COUNT = "COUNT";

    /**
     * Indexed by page position in onPageSelected and instantiateItem, so both arrays must match
     * the page count that TutorialPagerAdapter returns.
     */
    private int[] buttons;
    private int[] images;
    private Listener listener;

    /**
     * Stores count in the arguments so it survives fragment recreation. onCreateDialog, the button
     * handler and the adapter all read it back with a default of 3.
     */
    public static TutorialDialog newInstance(int count) {
        Bundle args = new Bundle();
        args.putInt(ARGS_COUNT, count);

        TutorialDialog fragment = new TutorialDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.next_dialog_tutorial);
        // Cancelling, such as with Back, goes through here, since touching outside is disabled
        // below.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (listener != null) {
                    listener.onClose();
                }
            }
        });

        final TextView button = dialog.findViewById(R.id.button);
        final ViewPager viewPager = dialog.findViewById(R.id.viewPager);
        final View[] points;

        // Only a count of exactly 3 takes the three-page branch, and any other value uses the
        // two-page arrays.
        if (getArguments().getInt(ARGS_COUNT, 3) == 3) {
            points = new View[] {
                    dialog.findViewById(R.id.page1),
                    dialog.findViewById(R.id.page2),
                    dialog.findViewById(R.id.page3)
            };
            buttons = new int[] {
                    R.string.ar_tutorial_button1,
                    R.string.ar_tutorial_button2,
                    R.string.ar_tutorial_button3
            };
            images = new int[] {
                    R.drawable.ensyutsu01,
                    R.drawable.ensyutsu02,
                    R.drawable.ensyutsu03
            };
        }
        else {
            points = new View[] {
                    dialog.findViewById(R.id.page1),
                    dialog.findViewById(R.id.page3)
            };
            buttons = new int[] {
                    R.string.ar_tutorial_button1,
                    R.string.ar_tutorial_button3
            };
            images = new int[] {
                    R.drawable.ensyutsu01,
                    R.drawable.ensyutsu03
            };
            // Hides the middle dot so that only the first and third dots remain, matching the two
            // pages shown.
            dialog.findViewById(R.id.page2).setVisibility(View.GONE);
        }

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With count 3 the button moves from page 0 to 1 to 2. On page 2, where 2 + 1 is
                // not below 3, it dismisses instead.
                if (viewPager.getCurrentItem() + 1 < getArguments().getInt(ARGS_COUNT, 3)) {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                } else {
                    dismiss();
                }
            }
        });
        viewPager.setAdapter(new TutorialPagerAdapter());

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Indices in points, buttons and images line up with page positions, so i selects
                // the label and the dot to highlight, and every other dot is reset to the
                // unselected shape.
                button.setText(buttons[i]);
                for (int k = 0; k < points.length; k++) {
                    if (i == k) {
                        points[k].setBackgroundResource(R.drawable.next_shape_turorial_select);
                    } else {
                        points[k].setBackgroundResource(R.drawable.next_shape_turorial_no_select);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        // Makes the window fill the screen instead of wrapping its content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs on every pause of the fragment, in addition to the cancel callback above.
        if (listener != null) {
            listener.onClose();
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        public void onClose();
    }

    private class TutorialPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return getArguments().getInt(ARGS_COUNT, 3);
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the ImageView itself as the page key, so equality with the
            // view is the test.
            return view.equals(o);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(getActivity());
            // Each page is a new ImageView, and destroyItem removes it from the container when the
            // pager discards the page.
            imageView.setImageResource(images[position]);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
