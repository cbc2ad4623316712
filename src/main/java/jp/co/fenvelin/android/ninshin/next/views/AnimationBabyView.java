/*
 * Runs a bobbing-image animation on a SurfaceView: a scaled image moving over a base image with
 * fading circles rising, drawn by a background thread. The constructors pick a drawable id from
 * TAIJI_IDS and register a SurfaceHolder callback. surfaceCreated stops and joins any earlier
 * thread, then startAnimation scales the bitmaps to the current width, allocates an off-screen
 * buffer and starts the animation Runnable. That thread composes each frame in the buffer, copies
 * it to the locked surface canvas and paces itself to at least 20 ms per frame until threadStop is
 * set, which surfaceDestroyed does.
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
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import jp.co.fenvelin.android.ninshin.R;
import jp.co.fenvelin.android.ninshin.util.NinshinKVS;
import jp.co.fenvelin.android.ninshin.util.TaijiUtil;
import jp.co.fenvelin.android.ninshin.util.YoteibiUtil;

public class AnimationBabyView extends SurfaceView {
    /**
     * Volatile because the UI thread writes it and the animation thread polls it each frame. It
     * starts false, so startAnimation does nothing until surfaceCreated has set it true.
     */
    private volatile boolean threadStop = false;

    private Thread thread;
    private Bitmap baby;
    private Bitmap hand;

    private View cover;

    private Random random = new Random();

    private List<Bubble> bubbles;
    /**
     * Every frame is composed here in ARGB_4444 and then copied to the surface in one drawBitmap;
     * the thread recycles it when it exits.
     */
    private Bitmap offScreenBuffer;
    private int babyPos = 0;
    private boolean course = true;
    private int taijiImageId;

    /**
     * Eleven rows: rows 0 to 9 hold seven ids each, picked by a remainder of 7, with the seventh
     * repeating the fourth; row 10 holds a single id, read only at column 0.
     * AnimationBabyImageView indexes this table too.
     */
    public static final int[][] TAIJI_IDS = {
            {
                    R.drawable.taiji_01,
                    R.drawable.taiji_02,
                    R.drawable.taiji_03,
                    R.drawable.taiji_04,
                    R.drawable.taiji_05,
                    R.drawable.taiji_06,
                    R.drawable.taiji_04,
            },
            {
                    R.drawable.taiji_07,
                    R.drawable.taiji_08,
                    R.drawable.taiji_09,
                    R.drawable.taiji_10,
                    R.drawable.taiji_11,
                    R.drawable.taiji_12,
                    R.drawable.taiji_10,
            },
            {
                    R.drawable.taiji_13,
                    R.drawable.taiji_14,
                    R.drawable.taiji_15,
                    R.drawable.taiji_16,
                    R.drawable.taiji_17,
                    R.drawable.taiji_18,
                    R.drawable.taiji_16,
            },
            {
                    R.drawable.taiji_19,
                    R.drawable.taiji_20,
                    R.drawable.taiji_21,
                    R.drawable.taiji_22,
                    R.drawable.taiji_23,
                    R.drawable.taiji_24,
                    R.drawable.taiji_22,
            },
            {
                    R.drawable.taiji_25,
                    R.drawable.taiji_26,
                    R.drawable.taiji_27,
                    R.drawable.taiji_28,
                    R.drawable.taiji_29,
                    R.drawable.taiji_30,
                    R.drawable.taiji_28,
            },
            {
                    R.drawable.taiji_31,
                    R.drawable.taiji_32,
                    R.drawable.taiji_33,
                    R.drawable.taiji_34,
                    R.drawable.taiji_35,
                    R.drawable.taiji_36,
                    R.drawable.taiji_34,
            },
            {
                    R.drawable.taiji_37,
                    R.drawable.taiji_38,
                    R.drawable.taiji_39,
                    R.drawable.taiji_40,
                    R.drawable.taiji_41,
                    R.drawable.taiji_42,
                    R.drawable.taiji_40,
            },
            {
                    R.drawable.taiji_43,
                    R.drawable.taiji_44,
                    R.drawable.taiji_45,
                    R.drawable.taiji_46,
                    R.drawable.taiji_47,
                    R.drawable.taiji_48,
                    R.drawable.taiji_46,
            },
            {
                    R.drawable.taiji_49,
                    R.drawable.taiji_50,
                    R.drawable.taiji_51,
                    R.drawable.taiji_52,
                    R.drawable.taiji_53,
                    R.drawable.taiji_54,
                    R.drawable.taiji_52,
            },
            {
                    R.drawable.taiji_55,
                    R.drawable.taiji_56,
                    R.drawable.taiji_57,
                    R.drawable.taiji_58,
                    R.drawable.taiji_59,
                    R.drawable.taiji_60,
                    R.drawable.taiji_58,
            },
            {
                    R.drawable.taiji_61,
            }
    };

    private SurfaceHolder.Callback callback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder surfaceHolder) {
            // Raising the flag first makes a running thread leave its loop, and join waits for it
            // so startAnimation does not replace bubbles, bitmaps or the buffer while it still
            // draws. If interrupted, the interrupt flag is restored and startAnimation runs
            // anyway.
            threadStop = true;
            if (thread != null) {
                try {
                    thread.join();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            startAnimation();
        }

        @Override
        public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
            // The thread notices this after its current frame, then recycles the buffer and
            // returns; nothing here waits for it.
            threadStop = true;
        }
    };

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
            // Both nextInt bounds must be positive, so the view must be wider than 30 and taller
            // than 50 px; x falls in 30 to width-1 and y in 150 to height+99.
            this.x = random.nextInt((getWidth() - 30)) + 30;
            this.y = random.nextInt((getHeight() - 50)) + 150;
            this.size = random.nextInt(15) + 15;
            this.finish = false;
        }
    }

    public AnimationBabyView(Context context) {
        super(context);
        setCallback();
    }

    public AnimationBabyView(Context context,AttributeSet atributes) {
        super(context, atributes);
        setCallback();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is replaced by the width spec, so the view is square when its width is
        // exact.
        super.onMeasure(widthMeasureSpec,widthMeasureSpec);
    }

    public void setCover(View v) {
        this.cover = v;
    }

    public void startAnimation() {
        // Acts only while the flag is set, so a call while a thread is running does nothing; the
        // flag is cleared before the new thread starts.
        if (threadStop) {
            threadStop = false;

            this.bubbles = new ArrayList<Bubble>();
            Bitmap original = BitmapFactory.decodeResource(getResources(), taijiImageId);
            Matrix matrix = new Matrix();
            // Width is read here, so this must run after layout; e.g. a 1080 px width scales the
            // image to about 972 px.
            float scale = ( (float) getWidth() * 9 / 10 ) / (float)original.getWidth();
            matrix.postScale(scale, scale);
            this.baby = Bitmap.createBitmap(original, 0, 0, original.getWidth(), original.getHeight(), matrix, true);

            Bitmap hand1 = BitmapFactory.decodeResource(getResources(), R.drawable.taiji00_base_1080px);
            Matrix hand_matrix = new Matrix();
            float hand_size = ( (float) getWidth() * 9 / 10 ) / (float)hand1.getWidth();
            hand_matrix.postScale(hand_size, hand_size);
            hand =  Bitmap.createBitmap(hand1, 0, 0, hand1.getWidth(), hand1.getHeight(), hand_matrix, true);


            // Sized to the full view, so getHeight() must also be positive.
            this.offScreenBuffer = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_4444);

            this.thread = new Thread(this.animation);
            this.thread.start();
        }
    }

    public void setCallback() {
        // The image is chosen once, at construction; with no birthday, a week count of 0 becomes 4
        // and the day count picks the column, e.g. day 10 gives column 3.
        if (NinshinKVS.getBirthday() == null) {
            int weeks = YoteibiUtil.getKeikaWeek();
            if (weeks == 0) { weeks = 4; } else { weeks = YoteibiUtil.getKeikaWeek(); }
            int days = YoteibiUtil.getKeikaDay();
            int month = TaijiUtil.getMonthFromWeeks(weeks);
            taijiImageId = AnimationBabyView.TAIJI_IDS[month][days % 7];
        } else {
            taijiImageId = AnimationBabyView.TAIJI_IDS[10][0];
        }

        // Removes any background drawable, such as one from layout attributes, so it cannot cover
        // the surface's content.
        setBackground(null);
        getHolder().addCallback(callback);
    }

    /**
     * Counts live bubbles only; finished ones stay in the list.
     */
    private int getCount() {
        int count = 0;
        for(Bubble bubble : this.bubbles) {
            count += bubble.finish ? 0 : 1;
        }
        return count;
    }

    /**
     * Bounces babyPos between -40 and 40 one step per frame, turning on reaching a bound, so a
     * full cycle is 160 frames.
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

    private Runnable animation = new Runnable() {
        @Override
        public void run() {
            // Only a set threadStop ends this loop; any exception, including an interrupted sleep,
            // is printed and the next frame starts.
            while(true) {
                long frame_start = System.currentTimeMillis();

                try {
                    // lockCanvas can return null, for instance when the surface is not ready, and
                    // then the frame skips drawing and goes straight to the stop check and pacing.
                    Canvas canvas = getHolder().lockCanvas();
                    if (canvas != null) {
                        if (offScreenBuffer != null) {
                            Canvas offScreenCanvas = new Canvas(offScreenBuffer);

                            // Filling white clears the previous frame, since the same buffer is
                            // reused every frame.
                            offScreenCanvas.drawColor(Color.WHITE);
                            // Integer division centres the scaled images; with width 1080 and a
                            // 972 px image, x_diff is 54 and the base image is drawn at (54, 108).
                            float x_diff = (getWidth() - baby.getWidth()) / 2;
                            offScreenCanvas.drawBitmap(hand, x_diff, x_diff * 2, null);
                            offScreenCanvas.drawBitmap(baby, x_diff, x_diff * 2 + babyPos / 3, null);

                            calcBabyPos();

                            // About one frame in ten adds a bubble, only while fewer than ten are
                            // live.
                            if (getCount() < 10 && random.nextInt(10) == 5) {
                                bubbles.add(new Bubble());
                            }

                            for (Bubble bubble : bubbles) {
                                if (!bubble.finish) {
                                    Paint paint = new Paint();
                                    // Alpha drops by one every five frames, clamped at 0, with a
                                    // fixed RGB.
                                    paint.setColor(Color.argb(
                                            bubble.alpha - (bubble.sec / 5) >= 0 ? bubble.alpha - (bubble.sec / 5) : 0,
                                            255, 196, 206));

                                    // The sway is ±20 px over a 360-frame period, and the top
                                    // rises 1 px per frame.
                                    double theta = Math.toRadians((bubble.sec % 360));
                                    float left = bubble.x + (float)Math.sin(theta) * 20;
                                    float top = bubble.y - (float)bubble.sec;
                                    float right = left + bubble.size;
                                    float bottom = top + bubble.size;
                                    offScreenCanvas.drawOval(new RectF(left, top, right, bottom), paint);

                                    bubble.sec++;
                                    // With y 400 and alpha 60, the bubble fades out at sec 300,
                                    // before it would reach the top at sec 400.
                                    if (bubble.y - bubble.sec <= 0 || bubble.alpha - (bubble.sec / 5) <= 0) {
                                        bubble.finish = true;
                                    }
                                }
                            }
                        }

                        canvas.drawBitmap(offScreenBuffer, 0, 0, null);
                        getHolder().unlockCanvasAndPost(canvas);
                    }

                    // Checked after posting, so the last frame is shown before the buffer is
                    // recycled and the thread ends.
                    if (threadStop) {
                        offScreenBuffer.recycle();
                        return;
                    }

                    // Pad each frame out to 20 ms
                    long frame_end = System.currentTimeMillis();
                    // E.g. a frame that took 8 ms sleeps 12 ms; a frame of 20 ms or more goes
                    // straight on, so the rate tops out at 50 frames per second.
                    long frame_time = frame_end - frame_start;
                    if (frame_time < 20) {
                        Thread.sleep(20 - frame_time);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };
}
