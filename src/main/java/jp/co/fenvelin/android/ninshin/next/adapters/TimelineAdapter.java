/*
 * Feeds a ListView with timeline rows, each showing either a diary entry or a checkup entry in one
 * shared layout. getView reuses convertView with a ViewHolder stored as its tag, fills the time,
 * and then shows one of two sub-blocks depending on the item's type, hiding the other. Diary
 * images are decoded from their content URI, downsampled and rotated by setImageView before being
 * set on the row.
 */
package jp.co.fenvelin.android.ninshin.next.adapters;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import jp.co.fenvelin.android.ninshin.R;
import jp.co.fenvelin.android.ninshin.next.models.TimelineItem;
import jp.co.fenvelin.android.ninshin.util.ImageUtil;

public class TimelineAdapter extends BaseAdapter {

    private Context context;
    private List<TimelineItem> items;

    // SimpleDateFormatはスレッドセーフではないので微妙だが、getView() は同期的に呼ばれるのでOK
    private static final SimpleDateFormat SDFTIME = new SimpleDateFormat("HH:mm");

    /**
     * Type codes compared with TimelineItem.getType() in getView; any other value makes getView
     * throw.
     */
    public static int TYPE_DIARY = 0;
    public static int TYPE_KENSHIN = 1;


    /**
     * Holds views for both row variants, because a single layout contains the diary block and the
     * checkup block and getView toggles between them.
     */
    private static class ViewHolder {
        public TextView day;
        public TextView weekPregnancy;
        public TextView time;

        public View diary;
        public ImageView diaryImage;
        public TextView diaryText;

        public View kenshin;
        public TextView kenshinTitle;
        public TextView kenshinMemo;

        /**
         * The day and weekPregnancy views are looked up here, but getView leaves them unchanged.
         */
        public ViewHolder(View convertView) {
            day = convertView.findViewById(R.id.day);
            weekPregnancy = convertView.findViewById(R.id.week_pregnancy);
            time = convertView.findViewById(R.id.time);

            diary = convertView.findViewById(R.id.diary);
            diaryImage = convertView.findViewById(R.id.diary_image);
            diaryText = convertView.findViewById(R.id.diary_text);

            kenshin = convertView.findViewById(R.id.kenshin);
            kenshinTitle = convertView.findViewById(R.id.kenshin_title);
            kenshinMemo = convertView.findViewById(R.id.kenshin_memo);
        }
    }

    public TimelineAdapter(Context context, List<TimelineItem> items) {
        this.context = context;
        this.items = items;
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
        // The item's own id is returned as the row id rather than the position.
        return items.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView == null) {
            // The view is inflated without a parent, so the ListView supplies its own layout
            // params when it adds the row.
            convertView = LayoutInflater.from(context).inflate(R.layout.next_item_timeline, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder)convertView.getTag();
        }

        final TimelineItem item = items.get(position);

        viewHolder.time.setText(SDFTIME.format(new Date(item.getTimeInMills())));

        // Visibility is set on both blocks in each branch because a recycled row may have shown
        // the other type.
        if (item.getType() == TYPE_DIARY) {
            viewHolder.diary.setVisibility(View.VISIBLE);
            viewHolder.kenshin.setVisibility(View.GONE);

            viewHolder.diaryText.setText(item.getDiaryText());

            if (item.getImagePath() != null) {
                setImageView(Uri.parse(item.getImagePath()), viewHolder.diaryImage, 4);
            } else {
                // A null path clears the image so a recycled row does not keep the previous item's
                // picture; unlike the checkup block, the image view itself stays visible.
                viewHolder.diaryImage.setImageBitmap(null);
            }
        } else if (item.getType() == TYPE_KENSHIN) {
            viewHolder.diary.setVisibility(View.GONE);
            viewHolder.kenshin.setVisibility(View.VISIBLE);

            viewHolder.kenshinTitle.setText(item.getKenshinTitle());
            // The memo marker uses GONE rather than INVISIBLE here, so the title's space collapses
            // when there is no memo.
            viewHolder.kenshinMemo.setVisibility(item.isKenshinMemo() ? View.VISIBLE : View.GONE);
        } else {
            throw new RuntimeException();
        }

        return convertView;
    }

    /**
     * Same decode as the diary list's image loader: bounds are read, the stream is reopened, and
     * the image is sampled by size or halved when both sides exceed 2048, then rotated. On
     * failure, the exception is logged and null is set. A null URI returns without touching the
     * view.
     */
    private void setImageView(Uri fileUri, ImageView imageView, int size) {
        if (fileUri != null) {
            Bitmap bitmap = null;
            InputStream is = null;

            try {
                ContentResolver contentResolver = context.getContentResolver();
                is = contentResolver.openInputStream(fileUri);

                // 画像サイズをチェック
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;

                BitmapFactory.decodeStream(is, null, options);
                // The bounds-only decode used up the stream, so it is reopened before decoding
                // pixels.
                is.close();
                is = contentResolver.openInputStream(fileUri);


                Bitmap decoded;
                // getView always passes 4, so this branch runs and the size check below is reached
                // only by a caller passing 1 or less.
                if (size > 1) {
                    BitmapFactory.Options opt = new BitmapFactory.Options();
                    opt.inSampleSize = size;
                    decoded = BitmapFactory.decodeStream(is, null, opt);
                } else {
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
                int rotate = ImageUtil.getImageOrientation(context, fileUri);
                Matrix matrix = new Matrix();
                matrix.postRotate(rotate);
                // A null decode result throws on getWidth; the catch leaves bitmap null, so the
                // view is cleared.
                bitmap = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, true);

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            imageView.setImageBitmap(bitmap);
        }
    }
}
