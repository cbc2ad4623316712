/*
 * Draws a scaled image over a base image, bobs the top image up and down, and floats fading
 * circles upward, redrawing itself through a Handler about every 50 ms. The first onDraw call runs
 * init, which picks a drawable from AnimationBabyView.TAIJI_IDS using date values and the
 * database, scales both bitmaps to the laid-out width and creates the Handler. Each later frame
 * draws the two bitmaps, advances babyPos, may add a Bubble, draws and ages each live Bubble, then
 * posts the next invalidate unless stop_mode is set.
 */
package jp.co.fenvelin.android.ninshin.next.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import jp.co.fenvelin.android.ninshin.R;
import jp.co.fenvelin.android.ninshin.core.AppDatabase2;
import jp.co.fenvelin.android.ninshin.models.Child;
import jp.co.fenvelin.android.ninshin.util.NinshinKVS;
import jp.co.fenvelin.android.ninshin.util.TaijiUtil;
import jp.co.fenvelin.android.ninshin.util.YoteibiUtil;

public class AnimationBabyImageView extends View {
    /**
     * Set after the first onDraw so init runs once, after layout has given the view a non-zero
     * width.
     */
    private boolean isInit = false;

    private Bitmap baby;
    private Bitmap hand;

    private Bitmap screen1;
    private Bitmap screen2;
    private Bitmap[] screens;

    private Random random = new Random();

    private List<Bubble> bubbles;
    private int size;
    private Handler handler;
    private int babyPos = 0;
    /**
     * True while babyPos climbs toward 40, false while it falls toward -40.
     */
    private boolean course = true;

    private int taijiImageId;
    private int now = -1;

    /**
     * When true, onDraw draws only the two still bitmaps and posts no further frame, and init
     * skips creating the Handler.
     */
    private boolean stop_mode = false;

    public AnimationBabyImageView(Context context, AttributeSet atributes) {
        super(context, atributes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed for both dimensions, so the measured height follows the width
        // and the view comes out square when the width is exact.
        super.onMeasure(widthMeasureSpec,widthMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!isInit) {
            init();
            this.isInit = true;
        }

        // Integer division centres the scaled image; e.g. width 1000 gives a 900 px image and
        // x_diff 50, so the base image sits 50 px in and 100 px down.
        float x_diff = (getWidth() - baby.getWidth()) / 2;
        canvas.drawBitmap(hand, x_diff, x_diff * 2, null);
        // babyPos / 3 is integer division, so babyPos from -40 to 40 shifts the image between -13
        // and 13 px.
        canvas.drawBitmap(baby, x_diff, x_diff * 2 + babyPos / 3, null);

        if (!stop_mode) {
            calcBabyPos();

            // A new Bubble appears on about one frame in ten, and only while fewer than ten are
            // live.
            if (getCount() < 10 && random.nextInt(10) == 5) {
                bubbles.add(new Bubble());
            }

            for (Bubble bubble : bubbles) {
                if (!bubble.finish) {
                    Paint paint = new Paint();
                    // Alpha drops by one every five frames and is clamped at 0; the RGB part is
                    // fixed.
                    paint.setColor(Color.argb(
                            bubble.alpha - (bubble.sec / 5) >= 0 ? bubble.alpha - (bubble.sec / 5) : 0,
                            255, 196, 206));

                    // sec also drives a sideways sway of ±20 px that repeats every 360 frames,
                    // while the top rises 1 px per frame.
                    double theta = Math.toRadians((bubble.sec % 360));
                    float left = bubble.x + (float)Math.sin(theta) * 20;
                    float top = bubble.y - (float)bubble.sec;
                    float right = left + bubble.size;
                    float bottom = top + bubble.size;
                    canvas.drawOval(new RectF(left, top, right, bottom), paint);

                    bubble.sec++;
                    // A bubble ends once it has risen past the top or faded out; with alpha 100 it
                    // fades out at sec 500. Finished bubbles stay in the list and are skipped.
                    if (bubble.y - bubble.sec <= 0 || bubble.alpha - (bubble.sec / 5) <= 0) {
                        bubble.finish = true;
                    }
                }
            }

            // Reposting from each draw keeps the loop running at roughly one frame per 50 ms.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    invalidate();
                }
            }, 50);
        }

    }

    /**
     * Counts only bubbles not yet finished, since the list also keeps finished ones.
     */
    private int getCount() {
        int count = 0;
        for(Bubble bubble : this.bubbles) {
            count += bubble.finish ? 0 : 1;
        }
        return count;
    }

    /**
     * Steps babyPos by one per frame and turns at a bound (39, 40, 39), so it spans -40 to 40 and
     * a full swing takes 160 frames.
     */
    private void calcBabyPos() {
        if (course) {
            if (babyPos == 40) {
                course = false;
                babyPos--;
            } else {
                babyPos++;
            }
        } else {
            if(babyPos == -40) {
                course = true;
                babyPos++;
            } else {
                babyPos--;
            }
        }
    }

    private void init() {
        if (NinshinKVS.getBirthday() == null) {
            int weeks = YoteibiUtil.getKeikaWeek();
            // A zero week count is replaced by 4 before the month is derived.
            if (weeks == 0) { weeks = 4; } else { weeks = YoteibiUtil.getKeikaWeek(); }
            int days = YoteibiUtil.getKeikaDay();
            int month = TaijiUtil.getMonthFromWeeks(weeks);

            AppDatabase2 db = new AppDatabase2(getContext());
            // When the database reports this setting, the day count and month come from the
            // child's stop date instead.
            if (db.isSelectedBabyStopGekkeibi()) {
                Child child = db.getChild();
                int stop_weeks = YoteibiUtil.getStopKeikaWeek(child.getStopGekkeibi());
                if (stop_weeks == 0) stop_weeks = 4;
                days = YoteibiUtil.getStopKeikaDay(child.getStopGekkeibi());
                month = TaijiUtil.getMonthFromWeeks(stop_weeks);
            }

            // Row is the month, column is days % 7; rows 0 to 9 have seven entries and row 10 only
            // one, so month must pick a row long enough for the column.
            taijiImageId = AnimationBabyView.TAIJI_IDS[month][days % 7];

        } else {
            // With a birthday stored, the single-entry last row is used.
            taijiImageId = AnimationBabyView.TAIJI_IDS[10][0];
        }

        this.bubbles = new ArrayList<Bubble>();

        Bitmap original = BitmapFactory.decodeResource(getResources(), taijiImageId);

        Matrix matrix = new Matrix();
        // Scales the image so its width is nine tenths of the view width, keeping its aspect
        // ratio; e.g. a 1080 px view gives about 972 px.
        float scale = ( (float) getWidth() * 9 / 10 ) / (float)original.getWidth();
        matrix.postScale(scale, scale);
        this.baby = Bitmap.createBitmap(original, 0, 0, original.getWidth(), original.getHeight(), matrix, true);

        Bitmap hand1 = BitmapFactory.decodeResource(getResources(), R.drawable.taiji00_base_1080px);
        Matrix hand_matrix = new Matrix();
        float hand_size = ( (float) getWidth() * 9 / 10 ) / (float)hand1.getWidth();
        hand_matrix.postScale(hand_size, hand_size);
        hand =  Bitmap.createBitmap(hand1, 0, 0, hand1.getWidth(), hand1.getHeight(), hand_matrix, true);

        if (!stop_mode) this.handler = new Handler();
    }

    public void setStop_mode(boolean flag) {
        this.stop_mode = flag;
    }

    private class Bubble {
        public int sec;
        public int blue;
        public int alpha;
        public int ratio;
        public int x;
        public int y;
        public int size;
        public boolean finish;

        public Bubble() {
            this.sec = 0;
            this.blue = random.nextInt(56) + 200;
            this.alpha = random.nextInt(192) + 50;
            this.ratio = random.nextInt(10) + 10;
            // nextInt needs a positive bound, so the view must be wider than 30 and taller than 50
            // px; x lands in 30 to width-1, y in 150 to height+99, size in 15 to 29 and alpha in
            // 50 to 241.
            this.x = random.nextInt((getWidth() - 30)) + 30;
            this.y = random.nextInt((getHeight() - 50)) + 150;
            this.size = random.nextInt(15) + 15;
            this.finish = false;
        }
    }
}
