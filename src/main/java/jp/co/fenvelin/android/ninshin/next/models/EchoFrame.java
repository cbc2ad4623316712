package jp.co.fenvelin.android.ninshin.next.models;

import java.io.Serializable;

/**
 * Describes one frame with its resources, positions, text style and sort order. Values are set at
 * construction or through the setters EchoFrameFactory uses. It is Serializable so it can travel
 * in a Bundle or Intent.
 */
public class EchoFrame implements Serializable {

    private int echoFrameid;
    private int resourceId;
    private int largeResourceId;
    private boolean isLocked;
    private int circlePositionX;
    private int circlePositionY;
    private int textPositionX;
    private int textPositionY;
    private int conditionId;
    private String textFont;
    private String textColor;
    private int textSlant;
    private boolean isNew;
    private int sortId;

    /**
     * Leaves every int 0, the strings null and the booleans false until the setters fill them.
     */
    public EchoFrame() {
    }

    /**
     * Many int parameters sit side by side, so swapping two of them still compiles. Keep the
     * argument order in step with the fields.
     */
    public EchoFrame(int echoFrameid, int resourceId, int largeResourceId, boolean isLocked, int circlePositionX, int circlePositionY, int textPositionX, int textPositionY, int conditionId, String textFont, String textColor, int textSlant, boolean isNew, int sortId) {
        this.echoFrameid = echoFrameid;
        this.resourceId = resourceId;
        this.largeResourceId = largeResourceId;
        this.isLocked = isLocked;
        this.circlePositionX = circlePositionX;
        this.circlePositionY = circlePositionY;
        this.textPositionX = textPositionX;
        this.textPositionY = textPositionY;
        this.conditionId = conditionId;
        this.textFont = textFont;
        this.textColor = textColor;
        this.textSlant = textSlant;
        this.isNew = isNew;
        this.sortId = sortId;
    }

    /**
     * EchoFrameFactory's setter names follow the order of the constructor parameters: each one
     * writes the field in the same position (set_locationX/Y the circle centre, set_width/height
     * the text position, setY the text slant, setEchoNo the sort order).
     */
    public void setId(int echoFrameid) { this.echoFrameid = echoFrameid; }
    public void setFrameIndex(int resourceId) { this.resourceId = resourceId; }
    public void setEchoIndex(int largeResourceId) { this.largeResourceId = largeResourceId; }
    public void setIsFavorite(boolean isLocked) { this.isLocked = isLocked; }
    public void set_locationX(int circlePositionX) { this.circlePositionX = circlePositionX; }
    public void set_locationY(int circlePositionY) { this.circlePositionY = circlePositionY; }
    public void set_width(int textPositionX) { this.textPositionX = textPositionX; }
    public void set_height(int textPositionY) { this.textPositionY = textPositionY; }
    public void set_rotate(int conditionId) { this.conditionId = conditionId; }
    public void setFont(String textFont) { this.textFont = textFont; }
    public void setColor(String textColor) { this.textColor = textColor; }
    public void setY(int textSlant) { this.textSlant = textSlant; }
    public void setIsMom(boolean isNew) { this.isNew = isNew; }
    public void setEchoNo(int sortId) { this.sortId = sortId; }

    public int getEchoFrameid() {
        return echoFrameid;
    }

    public int getResourceId() {
        return resourceId;
    }

    public int getLargeResourceId() {
        return largeResourceId;
    }

    public boolean isLocked() {
        return isLocked;
    }

    public int getCirclePositionX() {
        return circlePositionX;
    }

    public int getCirclePositionY() {
        return circlePositionY;
    }

    public int getTextPositionX() {
        return textPositionX;
    }

    public int getTextPositionY() {
        return textPositionY;
    }

    public int getConditionId() {
        return conditionId;
    }

    public String getTextFont() {
        return textFont;
    }

    public String getTextColor() {
        return textColor;
    }

    public int getTextSlant() {
        return textSlant;
    }

    public boolean isNew() {
        return isNew;
    }

    public int getSortId() {
        return sortId;
    }
}
