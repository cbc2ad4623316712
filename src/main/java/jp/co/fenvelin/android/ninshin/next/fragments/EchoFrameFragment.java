/*
 * Lets the user place an echo photo inside a decorative frame, add a pregnancy-week label, and
 * save the result. The horizontal frame strip, arrows and first layout pass all lead into
 * changeFrame, which sets the frame image and moves the camera button, lock, photo and week text
 * to that frame's slots. The camera button checks permissions, then the camera or document picker
 * returns a URI that is handed to EchoEditFragment, whose finished callback shows the cropped
 * photo. Whether mEchoImage is visible is the shared flag for "a photo is placed", and it decides
 * which buttons updateScreen shows. Saving writes the composed image, records it in the album and
 * diary tables for the selected child, and opens the share screen.
 */
package jp.co.fenvelin.android.ninshin.next.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import jp.co.fenvelin.android.ninshin.R;
import jp.co.fenvelin.android.ninshin.activities.EchoShareActivity;
import jp.co.fenvelin.android.ninshin.core.AppDatabase2;
import jp.co.fenvelin.android.ninshin.core.PRAnalytics;
import jp.co.fenvelin.android.ninshin.next.abstracts.AbstractFragment;
import jp.co.fenvelin.android.ninshin.next.abstracts.RefreshFragment;
import jp.co.fenvelin.android.ninshin.next.adapters.FooterFrameAdapter;
import jp.co.fenvelin.android.ninshin.next.listeners.RecyclerItemClickListener;
import jp.co.fenvelin.android.ninshin.next.models.EchoFrame;
import jp.co.fenvelin.android.ninshin.util.CommonUtil;
import jp.co.fenvelin.android.ninshin.util.EchoFrameFactory;
import jp.co.fenvelin.android.ninshin.util.ImageUtil;
import jp.co.fenvelin.android.ninshin.util.PositionCalculator;
import jp.co.fenvelin.android.ninshin.util.SharedPreferenceUtils;
import jp.co.fenvelin.android.ninshin.util.YoteibiUtil;
import jp.co.fenvelin.android.ninshin.view.SquareLayout;

public class EchoFrameFragment extends AbstractFragment
        implements RecyclerItemClickListener.OnItemClickListener, EchoEditFragment.OnCropListener {

    /**
     * Request codes for startActivityForResult, told apart again in onActivityResult.
     */
    private static final int      INTENT_CAMERA = 1001;
    private static final int      INTENT_ALBUM = 1002;
    /**
     * Argument key under which newInstance stores the month count that onCreateView reads back.
     */
    private static final String   NINSHIN_MONTHS = "ninshin_months";
    private static final SimpleDateFormat DATE_FORM = new SimpleDateFormat("yyyyMMdd_HHmmss");
    public static final String    TAG = EchoFrameFragment.class.getSimpleName();
    private int                   mSelectMonths;
    /**
     * Frame definitions; every position from the strip, mCurrentFramePosition included, is an
     * index into this list.
     */
    private List<EchoFrame>       mEchoFrames;
    /**
     * Frame image resources, indexed by each EchoFrame's getResourceId value. It is obtained in
     * onCreateView and recycled in onDestroyView.
     */
    private TypedArray            mHomeImages;
    @BindView(R.id.home_scroll_view)
    RecyclerView                  mRecyclerView;
    @BindView(R.id.edit_week)
    TextView                      mWeekText;
    @BindView(R.id.frame_image)
    ImageView                     mMainImage;
    @BindView(R.id.image_echo)
    ImageView                     mEchoImage;
    @BindView(R.id.frame_right_arrow)
    ImageView                     mRightArrow;
    @BindView(R.id.frame_left_arrow)
    ImageView                     mLeftArrow;
    @BindView(R.id.camera_lock)
    ImageView                     mCameraLock;
    @BindView(R.id.camera_button)
    ImageView                     mCameraButton;
    @BindView(R.id.frame_container)
    SquareLayout                  mImageContainer;
    @BindView(R.id.save)
    TextView                      mSaveButton;
    @BindView(R.id.change)
    TextView                      mChangeButton;
    @BindView(R.id.close)
    TextView                      mCloseButton;
    private LinearLayoutManager   mLayoutManager;
    /**
     * Running sum of horizontal scroll deltas, taken as how far the strip has moved from its left
     * edge.
     */
    private int                   mCurrentScrollOffset = 0;
    /**
     * Frame in use, 0 until the user taps another frame.
     */
    private int                   mCurrentFramePosition;
    private String                mSavePath;
    /**
     * Holds the MediaStore placeholder for a camera shot, or the picked document, between the
     * launch and onActivityResult.
     */
    private Uri mImageUri;
    private View                  rootView;
    /**
     * Makes the first-layout listener in onCreateView apply the initial frame only once.
     */
    private boolean               isFirstBoot = true;
    /**
     * Child id from preferences, or -1 when none is stored, in which case clickSave skips the
     * album update.
     */
    private int                   mChildId;
    /**
     * Number of slots in mSize, which the week-text layout listener checks.
     */
    private final int             LMT_SIZE_CHK = 3;
    private String[]              mSize = null;
    private int                   mSizeCnt = 0;

    /**
     * The month count travels in the argument bundle, so it is still there when the fragment is
     * re-created. onCreateView reads it without a null check, so this factory is the expected way
     * to build the fragment.
     */
    public static EchoFrameFragment newInstance(int selectMonths) {

        Bundle args = new Bundle();
        args.putInt(NINSHIN_MONTHS, selectMonths);
        EchoFrameFragment fragment = new EchoFrameFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        PRAnalytics.getInstance().sendScreen("エコーフレーム");
        rootView = inflater.inflate(R.layout.next_fragment_echo_frame, container, false);
        ButterKnife.bind(this, rootView);
        mSelectMonths = getArguments().getInt(NINSHIN_MONTHS);
        mEchoFrames = EchoFrameFactory.getEchoFrameList(getContext());
        mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        FooterFrameAdapter adapter = new FooterFrameAdapter(requireActivity(), mEchoFrames);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: scrolling right by 30 and then left by 30 brings the offset back to 0,
                // which hides the left arrow again.
                mCurrentScrollOffset = mCurrentScrollOffset + dx;
                View child = recyclerView.getChildAt(0);
                if (mCurrentScrollOffset > 0 && mLeftArrow.getVisibility() == View.INVISIBLE) {
                    mLeftArrow.setVisibility(View.VISIBLE);
                } else if (mCurrentScrollOffset == 0 && mLeftArrow.getVisibility() == View.VISIBLE) {
                    mLeftArrow.setVisibility(View.INVISIBLE);
                }
                // Treats the strip as item count times the first visible child's width, so it
                // assumes all items are equally wide. Example: items 200 wide, 5 items, strip 720
                // wide gives 1000 - 720 = 280, so the right arrow hides once the offset is exactly
                // 280.
                boolean isLast = (child.getWidth() * recyclerView.getAdapter().getItemCount()) - recyclerView.getWidth() - mCurrentScrollOffset == 0;
                if (isLast && mRightArrow.getVisibility() == View.VISIBLE) {
                    mRightArrow.setVisibility(View.INVISIBLE);
                } else if (!isLast && mRightArrow.getVisibility() == View.INVISIBLE) {
                    mRightArrow.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });


        // A tap on a strip item reaches onItemClick with its adapter position and switches the
        // frame.
        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), this));

        mCameraButton.setOnClickListener(v -> requestPermission());
        mHomeImages = requireActivity().getResources().obtainTypedArray(R.array.frame_image_trans);

        // The camera button has no size until layout, and changeFrame needs that size to place it.
        // The first layout pass therefore applies the initial frame. The flag stops later passes
        // from resetting the frame, since this listener is never removed.
        mCameraButton.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            if (isFirstBoot) {
                isFirstBoot = false;
                mCameraButton.setImageResource(R.drawable.camera_selector);
                onItemClick(null, mCurrentFramePosition);
            }
        });
        mCloseButton.setVisibility(View.VISIBLE);
        mChildId = SharedPreferenceUtils.getInt(requireContext(), "selected_child", -1);
        return rootView;
    }

    /**
     * Switching frames sets the frame artwork, then places the camera button and lock at the
     * frame's photo slot using the screen width. It refreshes which buttons show, moves an already
     * placed photo to the new slot, and re-styles the week text for the new frame.
     */
    private void changeFrame(int position) {
        PRAnalytics.getInstance().log("アルバム_フレーム選択_" + position);
        mCurrentFramePosition = position;
        EchoFrame echoFrame = mEchoFrames.get(position);
        // The frame's resource id is a position in the typed array, not a drawable id. A missing
        // entry yields 0.
        int resId = mHomeImages.getResourceId(mEchoFrames.get(position).getResourceId(), 0);
        mMainImage.setImageResource(resId);
        Display display = ((WindowManager) requireActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        Point margin = new Point();
        // Fills margin as an output parameter with the top-left offset of the button inside the
        // frame container.
        PositionCalculator.calcCameraPosition(echoFrame, mCameraButton.getWidth(), mCameraButton.getHeight(),
                size.x, margin);
        FrameLayout.LayoutParams lparam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        lparam.setMargins(margin.x, margin.y, 0, 0);
        mCameraButton.setLayoutParams(lparam);
        // The lock icon shares the button's layout params, so both sit at the same offset.
        mCameraLock.setLayoutParams(lparam);
        updateScreen();
        // The photo's own size is used here, so it keeps its scale but moves to the new frame's
        // slot.
        if (isPhotoSelect()) {
            setEchoImage(mEchoImage.getWidth(), mEchoImage.getHeight(), size.x);
        }
        setWeek();
    }

    @OnClick(R.id.close)
    public void clickClose(View v) {
        requireActivity().getSupportFragmentManager().popBackStack();
    }

    /**
     * Writes the composed frame container to a temp file and re-saves it as a timestamped JPEG in
     * the app image directory. On success it records the album entry and opens the share screen;
     * on failure it shows an error toast. The fragment is popped in both cases.
     */
    @OnClick(R.id.save)
    public void clickSave(View v) {
        PRAnalytics.getInstance().log("アルバム_保存");
        File file = EchoShareActivity.getTagetFile(getContext());
        ImageUtil.saveCaptureNotReflect(mImageContainer, file, getActivity());
        // Decodes the file that saveCaptureNotReflect was given, so that call must finish writing
        // before this line runs.
        Bitmap bmp = BitmapFactory.decodeFile(file.getPath());
        long lastUpdate = System.currentTimeMillis();
        Date date = new Date(lastUpdate);
        SimpleDateFormat timefmt = new SimpleDateFormat(
                "yyyyMMdd_HHmmss");
        String savename = "echoframe_" + timefmt.format(date) + ".jpg";
        File dst = new File(ImageUtil.getImageDirPath(getContext()), savename);
        Uri out = ImageUtil.savePicture(getActivity(), bmp, "", dst);
        // A null URI from savePicture means saving failed; no album entry is written and the share
        // screen is not opened.
        if (null != out) {
            if (mChildId != -1) {
                // The week label text is passed on so the album date can follow the pregnancy week
                // and not the save time.
                updateAlbum(mSelectMonths, mChildId, out.toString(), mWeekText.getText().toString());
            }
            Intent intent = new Intent(getContext(), EchoShareActivity.class);
            startActivity(intent);
        } else {
            Toast.makeText(getContext(), R.string.today_baby_save_error, Toast.LENGTH_LONG).show();
        }
        requireActivity().getSupportFragmentManager().popBackStack();
    }

    /**
     * The date to record is the save time, unless a start day is known and the week text parses to
     * a positive day count. In that case it is the start day plus those days. Example: text
     * "12w3d" gives 87, so the date is 87 days after YoteibiUtil.getStartDay().
     */
    private void updateAlbum(int selectMonths, int mChildId, String path, String week) {
        long lastUpdate = System.currentTimeMillis();
        Date date = new Date(lastUpdate);
        long basetime = YoteibiUtil.getStartDay();
        if (week.length() != 0 && basetime > 0) {
            int target_date = getNinshinKeikaDays(week);
            if (target_date > 0) {
                date.setTime(basetime);
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                cal.add(Calendar.DAY_OF_YEAR, target_date);
                date.setTime(cal.getTimeInMillis());
            }
        }
        // The same formatted date string is used for the album row and the diary entry below.
        String today = AppDatabase2.SIMPLE_DATE_FORMAT.format(date.getTime());
        AppDatabase2 ad = new AppDatabase2(getActivity());
        ad.updateAlbum(selectMonths, mChildId, path, today);
        // 日記にも登録しておく.
        ad.saveDiary(mChildId, 0, today, selectMonths + "ヶ月のエコー写真", path);
    }


    // 妊娠経過日数を得る
    private int getNinshinKeikaDays (String keikaweek) {
        // Result is -1 for anything not of the form <weeks>w<days>d. Example: "12W3D" is
        // lowercased, w is at 2, the weeks are 12, d is at 4, the digit "3" lies between them, and
        // the result is 7*12+3 = 87.
        int days = -1;
        keikaweek = keikaweek.toLowerCase();
        int i   = keikaweek.indexOf("w", 0);
        // Requires at least one character before the w; a leading w or no w at all returns -1.
        if (i > 0) {
            int def;
            try {
                def = Integer.parseInt(keikaweek.substring(0, i));
            } catch (NumberFormatException e) {
                return -1;
            }
            // Text with weeks but no d, such as "12w", leaves days at -1.
            int j = keikaweek.indexOf("d", i);
            if (j > 0) {
                i += 1;
                // An empty day part, as in "12wd", has w directly before d and is rejected.
                if (i >= j) {
                    return -1;
                }
                try {
                    days = (7 * def) + Integer.parseInt(keikaweek.substring(i, j));
                } catch (NumberFormatException e) {
                    return -1;
                }
            }
        }
        return days;
    }

    @OnClick(R.id.change)
    public void change(View v) {
        showChangeDialog();
    }

    /**
     * Places the cropped photo with the same slot calculation as the camera button, but using the
     * photo's width and height, so it lands where the button stood.
     */
    private void setEchoImage(int imgWidth, int imgHeight, int size) {
        Point margin = new Point();
        PositionCalculator.calcCameraPosition(mEchoFrames.get(mCurrentFramePosition), imgWidth, imgHeight, size, margin);
        FrameLayout.LayoutParams lparam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        lparam.setMargins(margin.x, margin.y, 0, 0);
        mEchoImage.setLayoutParams(lparam);
    }

    /**
     * With a photo placed, the camera and lock hide and change and save appear in place of close.
     * Without one, only the camera or lock swaps, according to whether the current frame is
     * locked.
     */
    private void updateScreen() {
        if (isPhotoSelect()) {
            mCameraButton.setVisibility(View.INVISIBLE);
            mCameraLock.setVisibility(View.INVISIBLE);
            mChangeButton.setVisibility(View.VISIBLE);
            mSaveButton.setVisibility(View.VISIBLE);
            mCloseButton.setVisibility(View.GONE);
        } else {
            if (mEchoFrames.get(mCurrentFramePosition).isLocked()) {
                mCameraButton.setVisibility(View.INVISIBLE);
                mCameraLock.setVisibility(View.VISIBLE);
            } else {
                mCameraButton.setVisibility(View.VISIBLE);
                mCameraLock.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Visibility of the echo image is the only record that a photo is in place. It becomes VISIBLE
     * in finished and is not reset here.
     */
    private boolean isPhotoSelect() {
        return mEchoImage.getVisibility() == View.VISIBLE;
    }

    /**
     * Applies the current frame's font asset, colour string and rotation to the week label. If the
     * label has text, it then waits for layout to place the label at the frame's text position.
     * Color.parseColor throws on a colour string it cannot parse.
     */
    private void setWeek() {
        EchoFrame echoFrame = mEchoFrames.get(mCurrentFramePosition);
        Typeface font = Typeface.createFromAsset(requireActivity().getAssets(), echoFrame.getTextFont());
        mWeekText.setTypeface(font);
        mWeekText.setTextColor(Color.parseColor(echoFrame.getTextColor()));
        mWeekText.setRotation(echoFrame.getTextSlant());

        // An empty label keeps its style but is not measured or repositioned.
        if (mWeekText.getText().toString().equals("")) return;

        PRAnalytics.getInstance().log("アルバム_週数_" + mWeekText.getText().toString());

        // 出力位置計算要でサイズの確定を待ちたい
        mSize = new String[LMT_SIZE_CHK];
        mSizeCnt = 0;
        mWeekText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Width is still 0 before the new text or typeface has been laid out, so the
                // listener waits for a later pass.
                if (mWeekText.getWidth() == 0) return;
                for (int i = 0; i < LMT_SIZE_CHK; i++) {
                    if (mSize[i] != null) {
                        if (!mSize[i].equals(String.format("%d:%d", mWeekText.getWidth(), mWeekText.getHeight()))) {
                            return;
                        }
                    }
                }
                // Before Jelly Bean the removal method only existed under its older name.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    mWeekText.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    mWeekText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                Point origin = new Point();
                // Uses the frame image's rendered width, not the screen width, so the text
                // position scales with the drawn frame.
                PositionCalculator.calcTextPosition(echoFrame, mWeekText.getWidth(), mWeekText.getHeight(),
                        mMainImage.getWidth(), origin);
                FrameLayout.LayoutParams lparam = (FrameLayout.LayoutParams) mWeekText.getLayoutParams();
                lparam.setMargins(origin.x, origin.y, 0, 0);
                mWeekText.setLayoutParams(lparam);
            }
        });
    }

    /**
     * view is null when called from the first-layout listener in onCreateView.
     */
    @Override
    public void onItemClick(View view, int position) {
        changeFrame(position);
    }

    /**
     * Items are in order camera, album, cancel, matched by index in the switch. The dialog cannot
     * be dismissed by back or by tapping outside, so the user must choose one.
     */
    private void showSelectPhotoDialog() {
        final CharSequence[] items = {"カメラ", "アルバム", "キャンセル"};
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle("画像選択");
        builder.setItems(items, (dialog, which) -> {
            switch (which) {
                case 0:
                    openCamera();
                    break;
                case 1:
                    openGallary();
                    break;
                case 2:
                    dialog.dismiss();
                    break;
            }
        });
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Opens the photo source dialog only when storage and camera are both granted. Otherwise a
     * permission request goes out only if neither permission is flagged for showing a rationale;
     * if either is, a toast is shown and nothing is requested. The result of request 20001 is not
     * handled in this class.
     */
    private void requestPermission() {
        if (ContextCompat.checkSelfPermission(requireActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(requireActivity(),
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            showSelectPhotoDialog();
        } else {
            List<String> permissions = new ArrayList<>();
            if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.CAMERA)) {
                permissions.add(Manifest.permission.CAMERA);
            }
            // Both permissions must have been added for the request to be sent, so a list of one
            // or zero falls through to the toast.
            if (permissions.size() != 2) {
                Toast.makeText(getActivity(), R.string.permission_error, Toast.LENGTH_SHORT).show();
            } else {
                String[] _permissions = new String[permissions.size()];
                for (int i = 0; i < permissions.size(); i++) {
                    _permissions[i] = permissions.get(i);
                }
                ActivityCompat.requestPermissions(requireActivity(),
                        _permissions, 20001);
            }
        }
    }

    /**
     * A MediaStore row is created first and its URI is passed as EXTRA_OUTPUT, so the camera app
     * writes the shot straight into it. The URI is kept so onActivityResult can open or delete it.
     */
    private void openCamera() {
        PRAnalytics.getInstance().log("アルバム_カメラを使用");
        mImageUri = getPhotoUri();
        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
        startActivityForResult(intent, INTENT_CAMERA);
    }
    /**
     * Uses the document picker and asks for a persistable grant, which onActivityResult then takes
     * so the image stays readable later.
     */
    private void openGallary() {
        PRAnalytics.getInstance().log("アルバム_フォトを使用");
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        intent.setType("image/*");
        startActivityForResult(intent, INTENT_ALBUM);
    }

    /**
     * Creates an empty image entry for the camera to fill. Up to Android 9 it records an explicit
     * file path, title, date taken and size in the app image directory. On later versions it gives
     * only a display name and MIME type and lets MediaStore choose the location on the primary
     * external volume.
     */
    private Uri getPhotoUri() {
        ContentValues values;
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            long current = System.currentTimeMillis();
            Date today = new Date(current);
            SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMdd_HHmmss");
            String name = fmt.format(today);
            final String fileDispname = "echo_photo_" + name + ".jpg";
            File file = new File(ImageUtil.getImageDirPath(getContext()), fileDispname);
            String path = file.getPath();
            values = new ContentValues();
            values.put(MediaStore.Images.Media.TITLE, name);
            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileDispname);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.Media.DATA, path);
            values.put(MediaStore.Images.Media.DATE_TAKEN, current);
            // The size is only added if a file with that name already exists, which a new
            // timestamped name normally will not.
            if (file.exists()) {
                values.put(MediaStore.Images.ImageColumns.SIZE, file.length());
            }
            ContentResolver contentResolver = requireActivity().getContentResolver();
            return contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        } else {
            long current = System.currentTimeMillis();
            Date today = new Date(current);
            SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMdd_HHmmss");
            String name = fmt.format(today);
            final String fileDispname = "echo_photo_" + name + ".jpg";
            values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileDispname);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            Uri collection = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
            ContentResolver contentResolver = requireActivity().getContentResolver();
            return contentResolver.insert(collection, values);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A completed shot opens the crop screen over the whole activity content. It is added to
        // the back stack so back returns here.
        if (resultCode == Activity.RESULT_OK && requestCode == INTENT_CAMERA) {
            requireActivity().getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, EchoEditFragment.newInstance(this, mImageUri))
                    .addToBackStack(null)
                    .commit();
        } else if (requestCode == INTENT_CAMERA && mImageUri != null) {
            requireActivity().getContentResolver().delete(mImageUri, null, null);
            mImageUri = null;
        } else if (resultCode == Activity.RESULT_OK && requestCode == INTENT_ALBUM) {
            // When the picker returns no data URI, a content URI carried in the action string is
            // tried in its place.
            mImageUri = data.getData();
            if (mImageUri == null) {
                String path = data.getAction();
                if (path != null) {
                    if (path.indexOf("content://") > -1) {
                        mImageUri = Uri.parse(path);
                    }
                }
            }
            // Persistable URI grants exist from API 19. Masking the flags to the read bit requests
            // only read access, which is all that was granted for reading the image.
            if (Build.VERSION.SDK_INT >= 19) {
                int flag = data.getFlags();
                flag &= Intent.FLAG_GRANT_READ_URI_PERMISSION;
                ContentResolver cr = requireActivity().getContentResolver();
                cr.takePersistableUriPermission(data.getData(), flag);
            }
            mImageUri = data.getData();
            requireActivity().getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, EchoEditFragment.newInstance(this, mImageUri))
                    .addToBackStack(null)
                    .commit();
        }
    }

    /**
     * Callback from EchoEditFragment with the cropped file path. It marks a photo as placed,
     * scales it to the screen width, positions and shows it, switches the buttons, then asks
     * whether to add a week label.
     */
    @Override
    public void finished(String photoPath) {
        mEchoImage.setVisibility(View.VISIBLE);
        Display display = ((WindowManager) requireActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        Bitmap bmp = BitmapFactory.decodeFile(photoPath);
        // The resized bitmap's size, not the file's, drives the slot placement on the next line.
        Bitmap bitmap = PositionCalculator.resizePhotoPosition(bmp, size.x);

        setEchoImage(bitmap.getWidth(), bitmap.getHeight(), size.x);
        mEchoImage.setImageBitmap(bitmap);
        updateScreen();
        showWeekInputConfirmDialog();
    }

    /**
     * Confirming opens the week input dialog; declining leaves the label unchanged, possibly
     * empty.
     */
    private void showWeekInputConfirmDialog() {
        new AlertDialog.Builder(getContext())
                .setMessage(R.string.input_week_text)
                .setPositiveButton("する", (dialog, which) -> {
                    PRAnalytics.getInstance().log("アルバム_週数を登録");
                    showWeekInputDialog();
                })
                .setNegativeButton("しない", (dialog, which) -> {
                })
                .show();
    }

    /**
     * Retake reopens the source dialog directly, week change reopens the week input, and cancel
     * dismisses. Like the source dialog, it cannot be dismissed except by one of these items.
     */
    private void showChangeDialog() {
        final CharSequence[] items = {"撮り直す", "週数を変更", "キャンセル"};
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setItems(items, (dialog, which) -> {
            switch (which) {
                case 0:
                    showSelectPhotoDialog();
                    break;
                case 1:
                    showWeekInputDialog();
                    break;
                case 2:
                    dialog.dismiss();
                    break;
            }
        });
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * When a due date is known, the field is prefilled as weeks then "w", days then "d" (for
     * example "12w3d"). This is the format getNinshinKeikaDays parses when saving. OK copies the
     * text to the label and calls setWeek to restyle and reposition it; cancel changes nothing.
     */
    private void showWeekInputDialog() {
        @SuppressLint("InflateParams") View weekInputField = getLayoutInflater().inflate(R.layout.dialog_echo_input_week, null);
        EditText editWeek = weekInputField.findViewById(R.id.edit_week);
        if (YoteibiUtil.hasYoteibi()) {
            editWeek.setText(String.format("%dw%dd",
                    YoteibiUtil.getKeikaWeek(), YoteibiUtil.getKeikaWeekDay()));
        }
        CommonUtil.setInputFilter(editWeek);
        new AlertDialog.Builder(getContext())
                .setMessage("妊娠週数を入力してください")
                .setCancelable(false)
                .setView(weekInputField)
                .setPositiveButton("OK", (dialog, which) -> {
                    mWeekText.setText(editWeek.getText().toString());
                    setWeek();
                })
                .setNegativeButton("キャンセル", (dialog, which) -> {

                })
                .show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The typed array must not be used after recycle. Clearing the field prevents a second
        // recycle, and onCreateView obtains a new one.
        if (mHomeImages != null) {
            mHomeImages.recycle();
            mHomeImages = null;
        }
    }

    @Override
    public void onPause(){
        super.onPause();
        // The fragment tagged "ALBUM" is refreshed whenever this one pauses, so an entry written
        // by clickSave shows up when the user returns to it.
        RefreshFragment next = (RefreshFragment)requireActivity().getSupportFragmentManager().findFragmentByTag("ALBUM");
        if (next != null) {
            next.refresh();
        }
    }
}
