/*
 * Edits one diary entry for the child id stored in preferences. onCreateView loads an existing
 * entry either by the targetDate argument or by the diary_id argument, and fills in the date,
 * pregnancy week/day label, time, text and image. The date and time pickers change the shared
 * mCalendar, and clickSave writes the calendar, text and image URI back through AppDatabase2.
 * Tapping the image first checks storage and camera permissions, then offers camera, gallery,
 * enlarge or delete. Camera and gallery results come back in onActivityResult, which updates
 * mImageUri and draws the image with setImageView. mDiaryId, mImageUri and mDeleteFlag carry state
 * between these calls until the next save.
 */
package jp.co.fenvelin.android.ninshin.next.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.exifinterface.media.ExifInterface;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import jp.co.fenvelin.android.ninshin.R;
import jp.co.fenvelin.android.ninshin.core.AppDatabase2;
import jp.co.fenvelin.android.ninshin.core.PRAnalytics;
import jp.co.fenvelin.android.ninshin.models.Diary;
import jp.co.fenvelin.android.ninshin.next.abstracts.AbstractFragment;
import jp.co.fenvelin.android.ninshin.util.CommonUtil;
import jp.co.fenvelin.android.ninshin.util.NinshinKVS;
import jp.co.fenvelin.android.ninshin.util.SharedPreferenceUtils;

public class DiaryFragment extends AbstractFragment {

    @BindView(R.id.diary_image)
    ImageView mDiaryImage;
    @BindView(R.id.change_time_button)
    ImageView mChangeButton;
    @BindView(R.id.current_date)
    TextView mCuurentDate;
    @BindView(R.id.pregnancy_week)
    TextView mPregnancyWeek;
    @BindView(R.id.date_base)
    FrameLayout mDateBase;
    @BindView(R.id.write_time)
    TextView mWriteTime;
    @BindView(R.id.diary_message)
    EditText mEditText;
    @BindView(R.id.expand_imgae_base)
    FrameLayout mExpandImageBase;
    @BindView(R.id.expand_image)
    ImageView mExpandImage;
    @BindView(R.id.save_button)
    TextView mSaveButton;
    /*
     * Member Valiable
     */
    private View rootView;
    /**
     * Date and time of the entry: set in onCreateView, changed in place by both pickers, and
     * formatted to minute precision on save.
     */
    private Calendar mCalendar;
    /**
     * Image currently attached to the entry. Its string form is the path passed to saveDiary, and
     * null saves no path.
     */
    private Uri mImageUri;
    /**
     * openCamera replaces mImageUri with a fresh MediaStore row before the camera runs, so the old
     * value is kept here to be restored if the capture is cancelled.
     */
    private Uri mPreviousImageUri;
    /**
     * Row id passed to saveDiary and replaced by its return value after each save. It stays at the
     * int default 0 when the date lookup finds no entry.
     */
    private int mDiaryId;
    /**
     * Set by the delete menu choice. It makes the next save call deleteImageByDiaryId first, and
     * the save then clears it.
     */
    private boolean mDeleteFlag = false;
    /*
     * Const
     */
    private static final SimpleDateFormat SDFDATE = new SimpleDateFormat("yyyy/MM/dd(E)");
    private static final SimpleDateFormat SDFTIME = new SimpleDateFormat("HH:mm");
    private static final SimpleDateFormat SDFDATETIME = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Request codes that onActivityResult uses to tell a camera result from a gallery result.
     */
    private static final int IMAGE_CAPTURE = 10001;
    private static final int IMAGE_GALLARY = 10002;
    /**
     * Passed with the permission request in requestPermission.
     */
    public static final int REQUEST_CODE_PERMISSION_WRITE = 20001;
    /**
     * Read from the "selected_child" preference (-1 when absent) and used to scope both the date
     * lookup and the save.
     */
    private int mChildId;

    /**
     * A targetDate of 0 means the entry is opened by diaryId and the date row is shown. Any other
     * value looks the entry up by date and hides that row. isCloseAfterSave pops the back stack
     * after a successful save.
     */
    public static DiaryFragment newInstance(long targetDate, int diaryId, boolean isCloseAfterSave) {
        Bundle args = new Bundle();
        args.putLong("targetDate", targetDate);
        args.putInt("diary_id", diaryId);
        args.putBoolean("isCloseAfterSave", isCloseAfterSave);
        DiaryFragment next = new DiaryFragment();
        next.setArguments(args);
        return next;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PRAnalytics.getInstance().sendScreen("カレンダー_日記");
        rootView = inflater.inflate(R.layout.next_fragment_diary, container, false);
        ButterKnife.bind(this, rootView);

        // Read again on every view creation, so the selected child is whichever one is in
        // preferences when the view is built.
        mChildId = SharedPreferenceUtils.getInt(requireContext(), "selected_child", -1);
        mCalendar = Calendar.getInstance();

        /**
         * Get and set date.
         */
        long targetMill = 0;
        if (getArguments() != null) {
            targetMill = getArguments().getLong("targetDate", 0);
        }
        // The date row is shown only when the fragment was opened without a target date.
        if (targetMill == 0) {
            mDateBase.setVisibility(View.VISIBLE);
        } else {
            mDateBase.setVisibility(View.GONE);
        }

        /**
         * Get exist Diary entity from DB.
         */
        Diary diaryFromDB = null;
        AppDatabase2 db = new AppDatabase2(getActivity());
        if (targetMill != 0) {
            // One match loads that entry and adopts its id. No match leaves diaryFromDB null for a
            // new entry. More than one match dumps the stack and throws, so each child may have at
            // most one entry per date.
            List<Diary> diaries = db.getDiaryByDate(mChildId, targetMill);
            if (diaries.size() == 1) {
                diaryFromDB = diaries.get(0);

                mDiaryId = diaryFromDB.getId();
            } else if (diaries.size() == 0) {
                diaryFromDB = null;
            } else {
                Thread.dumpStack();
                throw new RuntimeException();
            }
        } else {
            // Reached when targetDate is 0: the entry is loaded by the diary_id argument instead.
            mDiaryId = getArguments().getInt("diary_id");
            diaryFromDB = db.getDiaryById(mDiaryId);
        }
        AppDatabase2 appDatabase = new AppDatabase2(requireContext());
        /**
         * set current date.
         * If exists diary for this date, set loaded data
         */
        if (diaryFromDB == null) {
            // New entry: the calendar keeps the current moment unless a target date was given. The
            // pregnancy label keeps its layout default when daysNum is not positive or
            // isSelectedBabyStopGekkeibi is true.
            if (targetMill != 0) mCalendar.setTimeInMillis(targetMill);

            int daysNum = NinshinKVS.getPregnancyDays(getActivity(), mCalendar.getTime());

            mCuurentDate.setText(SDFDATE.format(mCalendar.getTime()));
            if (daysNum > 0 && !appDatabase.isSelectedBabyStopGekkeibi()) {
                // Weeks and remaining days. For example, daysNum 45 gives 45/7 = 6 and 45%7 = 3,
                // so the label reads "6w3d".
                mPregnancyWeek.setText((daysNum / 7) + "w" + (daysNum % 7) + "d");
            }
            mWriteTime.setText(SDFTIME.format(mCalendar.getTime()));
        } else {
            // Existing entry: the date, time and text all come from the stored row, so the stored
            // datetime overrides any targetDate.
            mCalendar.setTimeInMillis(diaryFromDB.getDateTime());
            int daysNum = NinshinKVS.getPregnancyDays(getActivity(), mCalendar.getTime());

            mCuurentDate.setText(SDFDATE.format(mCalendar.getTime()));
            if (daysNum > 0 && !appDatabase.isSelectedBabyStopGekkeibi()) {
                mPregnancyWeek.setText((daysNum / 7) + "w" + (daysNum % 7) + "d");
            }
            mWriteTime.setText(SDFTIME.format(mCalendar.getTime()));

            mEditText.setText(diaryFromDB.getDiaryText());
            if (diaryFromDB.getDiaryImagePath() != null) {
                // The image is drawn only when a path was stored. Size 1 lets setImageView halve
                // large images automatically.
                setImageView(getActivity(), Uri.parse(diaryFromDB.getDiaryImagePath()), mDiaryImage, 1);
            }
        }
        return rootView;
    }

    /*
     * EventListner
     */
    @OnClick(R.id.diary_image)
    public void clickDiaryImage(View v) {
        // The image menu opens only after both permissions are confirmed.
        requestPermission();
    }

    @OnClick(R.id.change_date_button)
    public void clickChangeDate(View v) {
        // The date picker changes only year, month and day, so the chosen time survives. Unlike
        // onCreateView, the week label is cleared when no value applies.
        new DatePickerDialog(getActivity(), R.style.MyDatePickerDialogTheme, (view, year, month, dayOfMonth) -> {
            mCalendar.set(Calendar.YEAR, year);
            mCalendar.set(Calendar.MONTH, month);
            mCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            mCuurentDate.setText(SDFDATE.format(mCalendar.getTime()));
            int daysNum = NinshinKVS.getPregnancyDays(getActivity(), mCalendar.getTime());
            if (daysNum > 0 && !new AppDatabase2(requireContext()).isSelectedBabyStopGekkeibi()) {
                mPregnancyWeek.setText((daysNum / 7) + "w" + (daysNum % 7) + "d");
            } else {
                mPregnancyWeek.setText("");
            }
        }, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    @OnClick(R.id.change_time_button)
    public void clickChangeTime(View v) {
        // Uses a 24-hour picker. Seconds are left as they were, but SDFDATETIME drops them on
        // save.
        new TimePickerDialog(getActivity(), R.style.MyDatePickerDialogTheme, (view, hourOfDay, minute) -> {
            mCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            mCalendar.set(Calendar.MINUTE, minute);
            mWriteTime.setText(SDFTIME.format(mCalendar.getTime()));
        }, mCalendar.get(Calendar.HOUR_OF_DAY), mCalendar.get(Calendar.MINUTE), true).show();
    }

    @OnClick(R.id.save_button)
    public void clickSave(View v) {
        PRAnalytics.getInstance().log("日記を保存");
        // Only empty text blocks the save, so an entry with just an image cannot be saved.
        if (!checkInput()) return;
        CommonUtil.hideKeyboard(requireActivity());

        AppDatabase2 db = new AppDatabase2(getActivity());

        // Stored images are removed before saveDiary runs, while mDiaryId still holds the id
        // loaded on screen.
        if (mDeleteFlag) {
            db.deleteImageByDiaryId(mDiaryId);
            mDeleteFlag = false;
        }

        String diaryImagePath = null;
        if (mImageUri != null) {
            diaryImagePath = mImageUri.toString();
        }
        // The returned id becomes mDiaryId, so later saves from the same screen go to the same
        // row.
        int savedId = db.saveDiary(mChildId, mDiaryId, SDFDATETIME.format(mCalendar.getTime()),
                mEditText.getText().toString(), diaryImagePath);
        mDiaryId = savedId;

        CommonUtil.showToast(getContext(), "保存しました");

        // This assumes arguments were set, as newInstance always does.
        if (getArguments().getBoolean("isCloseAfterSave", false)) {
            getParentFragmentManager().popBackStack();
        }
    }

    /*
     * private methods
     */
    private void selectPhoto() {
        // The menu depends on whether the image view holds a drawable: two choices without an
        // image, four with one. Each `which` value is the index into items.
        if (mDiaryImage.getDrawable() == null) {
            String[] items = new String[]{"カメラを起動", "ギャラリーから選択"};
            new AlertDialog.Builder(getActivity())
                    .setItems(items, (dialog, which) -> {
                        switch (which) {
                            case 0:
                                openCamera();
                                break;
                            case 1:
                                openGallary();
                                break;
                        }
                    }).show();

        } else {
            String[] items = new String[]{"カメラを起動", "ギャラリーから選択", "拡大表示", "削除"};
            new AlertDialog.Builder(requireActivity())
                    .setItems(items, (dialog, which) -> {
                        switch (which) {
                            case 0:
                                openCamera();
                                break;
                            case 1:
                                openGallary();
                                break;
                            case 2:
                                // The fade-in starts first, then the current drawable is copied
                                // into the enlarged view.
                                fadeInImage();
                                mExpandImage.setImageDrawable(mDiaryImage.getDrawable());
                                break;
                            case 3:
                                // The deletion happens only on screen. The stored image is removed
                                // at the next save through mDeleteFlag, so leaving without saving
                                // keeps it.
                                mDiaryImage.setImageDrawable(null);
                                mImageUri = null;
                                mDeleteFlag = true;
                                break;
                        }
                    }).show();
        }
    }

    private void requestPermission() {
        // If either permission is missing, each one is added only when no rationale is pending.
        // The system request goes out only if both qualify; otherwise a toast is shown. For
        // example, a camera permission denied earlier gives a list of size 1 and just the toast.
        // This branch returns without opening the menu, so the user must tap again after granting.
        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED // 権限が与えられていない
                ) {
            List<String> permissions = new ArrayList<>();
            if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.CAMERA)) {
                permissions.add(Manifest.permission.CAMERA);
            }
            if (permissions.size() == 2) {
                String[] permissionArray = new String[permissions.size()];
                for (int i = 0; i < permissions.size(); i++) {
                    permissionArray[i] = permissions.get(i);
                }
                ActivityCompat.requestPermissions(requireActivity(), permissionArray, REQUEST_CODE_PERMISSION_WRITE);
            } else {
                Toast.makeText(getActivity(), R.string.permission_error, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        selectPhoto(); // 権限が確認できた場合は、メイン処理を呼び出す処理
    }

    private void openCamera() {
        // Keep the prior image so a cancelled capture can restore it.
        mPreviousImageUri = mImageUri;
        // getPhotoUri inserts an empty MediaStore row, and the camera app writes the photo into it
        // through EXTRA_OUTPUT.
        mImageUri = getPhotoUri();
        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
        startActivityForResult(intent, IMAGE_CAPTURE);
    }

    private void openGallary() {
        // The persistable-grant flag lets onActivityResult keep read access to the picked document
        // after the app restarts, so the saved URI string stays readable.
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        intent.setType("image/*");
        startActivityForResult(intent, IMAGE_GALLARY);
    }

    private boolean checkInput() {
        // Only the length is checked, so text made of spaces alone passes.
        if (mEditText.getText().length() == 0) {
            Toast.makeText(getActivity(), "本文を入力してください", Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera success draws the pre-created row. Cancel or failure deletes that placeholder row
        // and puts back the previous image.
        if (IMAGE_CAPTURE == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // 撮影した画像をUriから読み込んで表示
                setImageView(getActivity(), mImageUri, mDiaryImage, 1);
            } else {
                if (mImageUri != null) {
                    requireActivity().getContentResolver().delete(mImageUri, null, null);
                }
                mImageUri = mPreviousImageUri;
            }
        } else if (IMAGE_GALLARY == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                mImageUri = data.getData();
                if (mImageUri == null) {
                    String action = data.getAction();
                    if (action != null && action.indexOf("content://") > -1)
                        mImageUri = Uri.parse(action);
                }

                // Keeps just the read-grant bit from the result flags and persists it for the
                // returned data URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    //noinspection WrongConstant
                    final int takeFlags = data.getFlags()
                            & (Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    getActivity().getContentResolver().takePersistableUriPermission(data.getData(), takeFlags);
                }
                setImageView(getActivity(), mImageUri, mDiaryImage, 1);
            }
        }
    }

    private Uri getPhotoUri() {
        // The name is built from the current time to the second, as "samplecameraintent_" plus
        // yyyyMMdd_HHmmss plus ".jpg".
        final long currentTimeMillis = System.currentTimeMillis();
        final Date today = new Date(currentTimeMillis);
        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        final String title = dateFormat.format(today);
        final String fileName = "samplecameraintent_" + title + ".jpg";
        // Up to API P the row names an explicit file path under getDirPath. If that returns "",
        // the path becomes "/" followed by the file name. SIZE is added only if such a file
        // already exists.
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.P) {
            String dirPath = getDirPath();
            final String photoFilePath = dirPath + "/" + fileName;
            File photoFile = new File(photoFilePath);
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.TITLE, title);
            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.ImageColumns.DATA, photoFilePath);
            values.put(MediaStore.Images.Media.DATE_TAKEN, currentTimeMillis);
            if (photoFile.exists()) {
                values.put(MediaStore.Images.Media.SIZE, photoFile.length());
            }
            return requireActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        // From API Q on, only the name and MIME type are given, and MediaStore picks the location
        // on the primary external volume.
        final ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");

        Uri imageUri = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
        return requireActivity().getContentResolver().insert(imageUri, values);
    }

    /**
     * Returns a writable folder named after the package, inside app-specific pictures storage on
     * API Q and above, or inside external storage root below that. It returns "" when the base or
     * that folder is not writable.
     */
    private String getDirPath() {
        String dirPath = "";
        File imageDir = null;
        File externalStorageDir;
        if (Build.VERSION_CODES.Q <= Build.VERSION.SDK_INT) {
            externalStorageDir = requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        } else {
            externalStorageDir = Environment.getExternalStorageDirectory();
        }
        if (externalStorageDir.canWrite()) {
            imageDir = new File(externalStorageDir.getPath() + '/' + requireActivity().getPackageName());
        }

        if (imageDir != null) {
            if (!imageDir.exists()) {
                imageDir.mkdirs();
            }
            if (imageDir.canWrite()) {
                dirPath = imageDir.getPath();
            }
        }
        return dirPath;
    }

    /**
     * Takes a content URI and decodes it in two passes, because the first stream is consumed
     * reading only the bounds. An explicit size above 1 becomes inSampleSize. Otherwise an image
     * wider or taller than 2048px is decoded at half size, so 4032x3024 becomes 2016x1512. The
     * bitmap is then rotated by its EXIF orientation.
     */
    public static void setImageView(Activity activity, Uri imageUri, ImageView imageView, int size) {
        if (imageUri != null) {
            Bitmap bmp = null;
            Bitmap image = null;
            InputStream in = null;

            try {
                ContentResolver resolver = activity.getContentResolver();
                in = resolver.openInputStream(imageUri);

                // Reads only the image bounds
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;

                BitmapFactory.decodeStream(in, null, options);
                in.close();

                // Decodes with the given sample size, or halves images larger than 2048px
                in = resolver.openInputStream(imageUri);
                if (size > 1) {
                    BitmapFactory.Options options2 = new BitmapFactory.Options();
                    options2.inSampleSize = size;
                    bmp = BitmapFactory.decodeStream(in, null, options2);
                } else if (options.outWidth > 2048 || options.outHeight > 2048) {
                    BitmapFactory.Options options2 = new BitmapFactory.Options();
                    options2.inSampleSize = 2;
                    bmp = BitmapFactory.decodeStream(in, null, options2);
                } else {
                    bmp = BitmapFactory.decodeStream(in, null, null);
                }

                // A rotation of 0 still copies the bitmap through createBitmap with filtering on.
                float degrees = (float) getImageOrientation(activity, imageUri);
                Matrix mat = new Matrix();
                mat.postRotate(degrees);

                image = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), mat, true);
            } catch (Exception e) {
                e.printStackTrace();
                // On any failure the unrotated bitmap is shown, and this is null if decoding
                // itself failed.
                image = bmp;
            } finally {
                try {
                    if (in != null) in.close();
                } catch (IOException ignored) {
                }
            }
            imageView.setImageBitmap(image);
        } else {
            // A null URI shows an unsupported-device dialog whose OK button only dismisses it.
            AlertDialog.Builder ad = new AlertDialog.Builder(activity);
            ad.setTitle("非対応機種です。");
            ad.setMessage("大変申し訳ありません。\n今お使いの機種ではギャラリーから選択が非対応となっております。");

            ad.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {

                }
            });
            ad.create().show();
        }
    }

    /**
     * First asks the provider for the file path column. If that is null, it treats the URI as a
     * document and looks up the images table by the part of the document id after ':'. For
     * example, an id of the form type:number uses the number. On API N and above EXIF is read from
     * the stream; otherwise it is read from that path.
     */
    private static int getImageOrientation(Context context, Uri photoUri) {
        int result = 0;
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = resolver.query(photoUri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
        cursor.moveToFirst();

        String imagePath = cursor.getString(0);
        cursor.close();

        if (imagePath == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            String documentId = DocumentsContract.getDocumentId(photoUri);
            String[] column = {MediaStore.Images.Media.DATA};
            String sel = MediaStore.Images.Media._ID + "=?";

            cursor = context.getContentResolver().
                    query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            column, sel, new String[]{documentId.split(":")[1]}, null);

            int columnIndex = cursor.getColumnIndex(column[0]);
            if (cursor.moveToFirst()) {
                imagePath = cursor.getString(columnIndex);
            }
            cursor.close();
        }

        ExifInterface exif = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try (InputStream exifIn = resolver.openInputStream(photoUri)) {
                    exif = new ExifInterface(exifIn);
                }
            } else {
                exif = new ExifInterface(imagePath);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // A missing orientation tag defaults to 1. Only the 90, 180 and 270 rotations map to
        // degrees, and every other value, including flips, yields 0.
        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);

        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                result = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                result = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                result = 270;
                break;
        }

        return result;
    }

    private void fadeInImage() {
        // Makes the enlarged-image overlay visible and plays the fade_in animation on it.
        mExpandImageBase.setVisibility(View.VISIBLE);
        Animation anime = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in);
        mExpandImageBase.startAnimation(anime);

    }

    private String getScreenName() {
        return "日記";
    }

    @Override
    public void onDestroy() {
        // Hides the soft keyboard for whichever view still has focus before the fragment is
        // destroyed.
        InputMethodManager inputMethodManager = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        View currentFocusedView = requireActivity().getCurrentFocus();
        if (currentFocusedView != null) {
            inputMethodManager.hideSoftInputFromWindow(currentFocusedView.getWindowToken(),
                    0);
        }
        super.onDestroy();
    }
}
