package jp.co.fenvelin.android.ninshin.util;

import android.graphics.Bitmap;
import android.graphics.Point;

import jp.co.fenvelin.android.ninshin.next.models.EchoFrame;

/**
 * Places the echo photo, the camera button and the week text on a frame. A frame's positions are
 * pixel centres on its square image of FRAME_SIZE pixels, which is shown scaled to the given
 * display width.
 */
public class PositionCalculator {

    private static final int FRAME_SIZE = 1100;

    /**
     * Sets margin to the top-left position that centres a width x height view on the frame's
     * circle.
     */
    public static void calcCameraPosition(EchoFrame echoFrame, int width, int height, int displayWidth, Point margin) {
        margin.x = echoFrame.getCirclePositionX() * displayWidth / FRAME_SIZE - width / 2;
        margin.y = echoFrame.getCirclePositionY() * displayWidth / FRAME_SIZE - height / 2;
    }

    /**
     * Sets origin to the top-left position that centres a width x height text view on the
     * frame's text position.
     */
    public static void calcTextPosition(EchoFrame echoFrame, int width, int height, int displayWidth, Point origin) {
        origin.x = echoFrame.getTextPositionX() * displayWidth / FRAME_SIZE - width / 2;
        origin.y = echoFrame.getTextPositionY() * displayWidth / FRAME_SIZE - height / 2;
    }

    /**
     * Cuts the circle area out of an image saved by the echo editor, whose circle sits in the
     * centre with a diameter of 4/5 of the image width, and scales it to half the display width,
     * the size of a frame's photo circle.
     */
    public static Bitmap resizePhotoPosition(Bitmap photo, int displayWidth) {
        int side = Math.min(photo.getWidth() * 4 / 5, photo.getHeight());
        Bitmap circle = Bitmap.createBitmap(photo, (photo.getWidth() - side) / 2, (photo.getHeight() - side) / 2, side, side);
        return Bitmap.createScaledBitmap(circle, displayWidth / 2, displayWidth / 2, true);
    }
}
