/*
 * Shows a mixed, scrolling list of month headers, diary entries and checkup (Kenshin) entries,
 * picking a row layout from each element's runtime class. getItemViewType maps each element to a
 * view type, onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder
 * casts the same element back and fills the row. Diary and checkup rows share the same date, time
 * and pregnancy-week logic, and each row's base layout opens a detail fragment for its record id
 * on tap. Diary images are read through the ContentResolver, downsampled, rotated and set directly
 * on the ImageView.
 */
package jp.co.fenvelin.android.ninshin.next.adapters;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import jp.co.fenvelin.android.ninshin.R;
import jp.co.fenvelin.android.ninshin.adapter.diary.DiaryMonthHeader;
import jp.co.fenvelin.android.ninshin.core.AppDatabase2;
import jp.co.fenvelin.android.ninshin.models.Diary;
import jp.co.fenvelin.android.ninshin.models.Kenshin;
import jp.co.fenvelin.android.ninshin.next.fragments.DiaryBaseFragment;
import jp.co.fenvelin.android.ninshin.next.fragments.DiaryListFragment;
import jp.co.fenvelin.android.ninshin.next.fragments.KenshinBaseFragment;
import jp.co.fenvelin.android.ninshin.util.ImageUtil;

public class DiaryAdapter extends RecyclerView.Adapter {

    private FragmentActivity mActivity;
    private DiaryListFragment mFragment;
    private LayoutInflater mInflater;
    private AppDatabase2 db;

    /**
     * The caller's list itself is kept, not copied, so changes the caller makes to it appear at
     * the next count or bind. Elements must be DiaryMonthHeader, Diary or Kenshin, because binding
     * casts by view type.
     */
    private List<Object> mList;

    /**
     * View type codes returned by getItemViewType and read back in onCreateViewHolder; any value
     * other than the header and diary codes is inflated as a checkup row.
     */
    private static final int MONTH_HEADER = 0;
    private static final int DIARY = 1;
    private static final int KENSHIN = 2;

    /**
     * Shared formatters for every row: sdfTime gives a 24-hour hour and minute, sdfDate gives the
     * year and month for headers, and sdfDiary gives month, day and the locale's short weekday
     * name for entry rows.
     */
    private static final SimpleDateFormat sdfTime = new SimpleDateFormat("HH:mm");
    private static final SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy/MM");
    private static final SimpleDateFormat sdfDiary =
            new SimpleDateFormat("MM/dd(E)");

    /**
     * Caches the views of a diary row so binding does not repeat findViewById; layoutBase receives
     * the click listener.
     */
    private static class DiaryViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout layoutBase;
        TextView day;
        TextView weekPregnancy;
        TextView time;
        ImageView diaryImage;
        TextView diaryText;

        public DiaryViewHolder(View itemView) {
            super(itemView);
            layoutBase = itemView.findViewById(R.id.item_diary_base);
            day = itemView.findViewById(R.id.day);
            weekPregnancy = itemView.findViewById(R.id.week_pregnancy);
            time = itemView.findViewById(R.id.time);
            diaryImage = itemView.findViewById(R.id.diary_image);
            diaryText = itemView.findViewById(R.id.diary_text);
        }
    }

    /**
     * Caches the views of a checkup row; kenshinMemo is only shown or hidden, never filled with
     * text, so it acts as a marker that a memo exists.
     */
    private static class KenshinViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout layoutBase;
        TextView day;
        TextView weekPregnancy;
        TextView time;
        TextView kenshinTitle;
        TextView kenshinMemo;

        public KenshinViewHolder(View itemView) {
            super(itemView);
            layoutBase = itemView.findViewById(R.id.kenshin_layout_base);
            day = itemView.findViewById(R.id.day);
            weekPregnancy = itemView.findViewById(R.id.week_pregnancy);
            time = itemView.findViewById(R.id.time);
            kenshinTitle = itemView.findViewById(R.id.kenshin_title);
            kenshinMemo = itemView.findViewById(R.id.kenshin_memo);
        }
    }

    /**
     * Caches the views of a month header row, whose heart icon is shown only when a pregnancy
     * month is known.
     */
    private static class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView date;
        TextView pregnancyMonth;
        ImageView imageHeart;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.header_date);
            pregnancyMonth = itemView.findViewById(R.id.header_pregnancy_month);
            imageHeart = itemView.findViewById(R.id.header_heart);
        }
    }

    /**
     * The inflater comes from the activity's system service, and a database helper is opened once
     * here so each diary or checkup bind can query the same instance.
     */
    public DiaryAdapter(FragmentActivity activity,
                        DiaryListFragment fragment,
                        List<Object> list) {
        mActivity = activity;
        mFragment = fragment;
        mInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mList = list;
        db = new AppDatabase2(activity);
    }

    /**
     * Only MONTH_HEADER and DIARY are checked explicitly; every other view type, including
     * KENSHIN, falls through to the checkup layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        if (viewType == MONTH_HEADER) {
            View view = mInflater.inflate(R.layout.item_diary_list_header, viewGroup, false);
            viewHolder = new HeaderViewHolder(view);
        } else if (viewType == DIARY) {
            View view = mInflater.inflate(R.layout.item_diary_list2, viewGroup, false);
            viewHolder = new DiaryViewHolder(view);
        } else {
            View view = mInflater.inflate(R.layout.item_diary_list_kenshin, viewGroup, false);
            viewHolder = new KenshinViewHolder(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // Dispatch goes by the holder's class, which onCreateViewHolder chose from
        // getItemViewType, so the element at i is guaranteed to match the cast in each branch.
        if (viewHolder instanceof HeaderViewHolder) {
            DiaryMonthHeader header = (DiaryMonthHeader) mList.get(i);

            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(header.getDateMillis());

            HeaderViewHolder holder = (HeaderViewHolder) viewHolder;
            holder.date.setText(sdfDate.format(calendar.getTime()));
            // A month of 0 or less leaves the label empty and makes the heart INVISIBLE, which
            // keeps its space so header rows stay aligned; for example, 3 renders as "3ヶ月" with
            // the heart shown.
            if (header.getPregnancyMonth() > 0) {
                String month = header.getPregnancyMonth() + "ヶ月";
                holder.pregnancyMonth.setText(month);
                holder.imageHeart.setVisibility(View.VISIBLE);
            } else {
                holder.pregnancyMonth.setText("");
                holder.imageHeart.setVisibility(View.INVISIBLE);
            }
        } else if (viewHolder instanceof DiaryViewHolder) {
            Diary target = (Diary) mList.get(i);

            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(target.getDateTime());


            // Only rows flagged as top show the day and week labels, at 18 sp; other rows hide
            // them with INVISIBLE, keeping the column width, and drop the day size to 16 sp. Both
            // branches set every property because holders are recycled between rows.
            if (!target.isTop()) {
                ((DiaryViewHolder) viewHolder).day.setVisibility(View.INVISIBLE);
                ((DiaryViewHolder) viewHolder).weekPregnancy.setVisibility(View.INVISIBLE);
                ((DiaryViewHolder) viewHolder).day.setTextSize(16);
            } else {
                ((DiaryViewHolder) viewHolder).day.setVisibility(View.VISIBLE);
                ((DiaryViewHolder) viewHolder).weekPregnancy.setVisibility(View.VISIBLE);
                ((DiaryViewHolder) viewHolder).day.setTextSize(18);
            }


            // This check runs after the isTop branch, so when the database reports true the week
            // label stays hidden even on top rows.
            if (db.isSelectedBabyStopGekkeibi()) {
                ((DiaryViewHolder) viewHolder).weekPregnancy.setVisibility(View.INVISIBLE);
            }


            ((DiaryViewHolder) viewHolder).day.setText(sdfDiary.format(calendar.getTime()));


            // Days are split into weeks and remaining days; for example, 45 gives 45 / 7 = 6 and
            // 45 % 7 = 3, shown as "6w3d". A value of 0 or less shows an empty label.
            int prefnancyDay = target.getDayOfPrefnancy();
            if (prefnancyDay > 0) {
                String preg = prefnancyDay / 7 + "w" + prefnancyDay % 7 + "d";
                ((DiaryViewHolder) viewHolder).weekPregnancy.setText(preg);
            } else {
                ((DiaryViewHolder) viewHolder).weekPregnancy.setText("");
            }


            String time = sdfTime.format(calendar.getTime());
            ((DiaryViewHolder) viewHolder).time.setText(time);


            // A null path hides the image with GONE so the text takes its space; otherwise the URI
            // is decoded at a sample size of 4, roughly a quarter of each side.
            String imagePath = ((Diary) mList.get(i)).getDiaryImagePath();
            if (imagePath != null) {
                setImageView(mActivity, Uri.parse(imagePath), ((DiaryViewHolder) viewHolder).diaryImage, 4);
                ((DiaryViewHolder) viewHolder).diaryImage.setVisibility(View.VISIBLE);
            } else {
                ((DiaryViewHolder) viewHolder).diaryImage.setVisibility(View.GONE);
            }


            ((DiaryViewHolder) viewHolder).diaryText.setText(target.getDiaryText());


            // The listener is replaced on every bind, so a recycled row always opens the record it
            // currently shows.
            setDiaryClickEvent(((DiaryViewHolder) viewHolder).layoutBase, target.getId());
        } else {
            // Checkup rows repeat the diary row's date, visibility and week logic, then add a
            // title and a memo marker instead of an image.
            Kenshin target = (Kenshin) mList.get(i);

            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(target.getDateTime());

            if (!target.isTop()) {
                ((KenshinViewHolder) viewHolder).day.setVisibility(View.INVISIBLE);
                ((KenshinViewHolder) viewHolder).weekPregnancy.setVisibility(View.INVISIBLE);
                ((KenshinViewHolder) viewHolder).day.setTextSize(16);
            } else {
                ((KenshinViewHolder) viewHolder).day.setVisibility(View.VISIBLE);
                ((KenshinViewHolder) viewHolder).weekPregnancy.setVisibility(View.VISIBLE);
                ((KenshinViewHolder) viewHolder).day.setTextSize(18);
            }

            if (db.isSelectedBabyStopGekkeibi()) {
                ((KenshinViewHolder) viewHolder).weekPregnancy.setVisibility(View.INVISIBLE);
            }

            ((KenshinViewHolder) viewHolder).day.setText(sdfDiary.format(calendar.getTime()));


            int prefnancyDay = target.getDayOfPrefnancy();
            if (prefnancyDay > 0) {
                String preg = prefnancyDay / 7 + "w" + prefnancyDay % 7 + "d";
                ((KenshinViewHolder) viewHolder).weekPregnancy.setText(preg);
            } else {
                ((KenshinViewHolder) viewHolder).weekPregnancy.setText("");
            }


            String time = sdfTime.format(calendar.getTime());
            ((KenshinViewHolder) viewHolder).time.setText(time);


            // The title joins the record title and the formatted time with one space, for example
            // "Checkup 10:30".
            String kenshinTitle = target.getTitle() + " " + time;
            ((KenshinViewHolder) viewHolder).kenshinTitle.setText(kenshinTitle);


            // The memo marker is shown for any non-empty memo and made INVISIBLE otherwise, so the
            // title layout does not shift.
            if (target.getMemo().length() > 0) {
                ((KenshinViewHolder) viewHolder).kenshinMemo.setVisibility(View.VISIBLE);
            } else {
                ((KenshinViewHolder) viewHolder).kenshinMemo.setVisibility(View.INVISIBLE);
            }


            setKenshinClickEvent(((KenshinViewHolder) viewHolder).layoutBase, target.getId());
        }
    }

    /**
     * The detail fragment is added, not replaced, over android.R.id.content and put on the back
     * stack, so pressing back pops it and returns to the list underneath.
     */
    private void setKenshinClickEvent(RelativeLayout layoutBase, int kenshinId) {
        layoutBase.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                FragmentTransaction tr = mActivity.getSupportFragmentManager().beginTransaction();
                tr.add(android.R.id.content, KenshinBaseFragment.newInstance(kenshinId)).addToBackStack(null).commit();
            }
        });
    }

    private void setDiaryClickEvent(RelativeLayout base, int diaryId) {
        base.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                FragmentTransaction tr = mActivity.getSupportFragmentManager().beginTransaction();
                tr.add(android.R.id.content, DiaryBaseFragment.newInstance(diaryId)).addToBackStack(null).commit();
            }
        });
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Diary and Kenshin are tested by class, and every other element type is treated as a
        // month header; onBindViewHolder then casts it to DiaryMonthHeader.
        if (mList.get(position) instanceof Diary) {
            return DIARY;
        } else if (mList.get(position) instanceof Kenshin) {
            return KENSHIN;
        }

        return MONTH_HEADER;
    }



    /**
     * Decodes the image at fileUri into imageView. A size above 1 is used directly as
     * inSampleSize; otherwise the image is halved only when both sides exceed 2048. Any failure in
     * opening, decoding or rotating is caught and logged, leaving the bitmap null, so the view is
     * cleared rather than the bind failing.
     */
    private void setImageView(Activity activity, Uri fileUri, ImageView imageView, int size) {
        if (fileUri != null) {
            Bitmap bitmap = null;
            InputStream is = null;

            try {

                ContentResolver contentResolver = activity.getContentResolver();
                is = contentResolver.openInputStream(fileUri);

                // 画像サイズをチェック
                BitmapFactory.Options options = new BitmapFactory.Options();
                // This first pass reads only the image's width and height into options without
                // allocating pixels; those bounds are needed only by the size-1 branch.
                options.inJustDecodeBounds = true;

                BitmapFactory.decodeStream(is, null, options);
                // The bounds pass consumed the stream, so it is closed and reopened before the
                // real decode.
                is.close();
                is = contentResolver.openInputStream(fileUri);


                Bitmap decoded;
                // For example, a 4000x3000 image with size 4 decodes to about 1000x750.
                if (size > 1) {
                    BitmapFactory.Options opt = new BitmapFactory.Options();
                    opt.inSampleSize = size;
                    decoded = BitmapFactory.decodeStream(is, null, opt);
                } else {
                    // Both sides must exceed 2048, so a 3000x2000 image is decoded at full size.
                    if (options.outWidth > 2048 && options.outHeight > 2048) {
                        // リサイズ処理
                        BitmapFactory.Options opt = new BitmapFactory.Options();
                        opt.inSampleSize = 2;
                        decoded = BitmapFactory.decodeStream(is, null, opt);
                    } else {
                        decoded = BitmapFactory.decodeStream(is, null, null);
                    }
                }

                // 画像の向きを取得
                int rotate = ImageUtil.getImageOrientation(activity, fileUri);
                Matrix matrix = new Matrix();
                matrix.postRotate(rotate);
                // The orientation angle is applied through a matrix, with filtering on. If
                // decodeStream returned null, the getWidth call throws, and the catch below leaves
                // bitmap null.
                bitmap = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, true);

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The stream is closed again here because an exception can leave the reopened
                // stream open; errors from closing are ignored.
                if (is != null) {
                    try {
                        is.close();
                    } catch (Exception ignored) {
                    }
                }
            }


            // This runs on success or failure; on failure it sets null, which clears any image
            // left from a recycled row.
            imageView.setImageBitmap(bitmap);

        } else {
            // A null URI shows a one-button alert whose OK handler does nothing beyond dismissing
            // the dialog, and the image view is left unchanged.
            AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
            dialog.setTitle("非対応機種です。");
            dialog.setMessage("大変申し訳ありません。\n今お使いの機種ではギャラリーから選択が非対応となっております。");
            dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            dialog.create().show();
        }
    }
}
