// Stand-in for Sceneform's Quaternion, written for this project: a unit quaternion for rotations, angles in degrees.
package com.google.ar.sceneform.math;

public class Quaternion {

    private final float x;
    private final float y;
    private final float z;
    private final float w;

    /** No rotation. */
    public Quaternion() {
        this(0f, 0f, 0f, 1f);
    }

    public Quaternion(float x, float y, float z, float w) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.w = w;
    }

    /** Rotation by the angle in degrees about the axis, counter-clockwise looking down the axis. */
    public static Quaternion axisAngle(Vector3 axis, float degrees) {
        Vector3 a = axis.normalized();
        double half = Math.toRadians(degrees) / 2;
        float s = (float) Math.sin(half);
        return new Quaternion(a.x * s, a.y * s, a.z * s, (float) Math.cos(half));
    }

    /** The rotation b followed by a. */
    public static Quaternion multiply(Quaternion a, Quaternion b) {
        return new Quaternion(
                a.w * b.x + a.x * b.w + a.y * b.z - a.z * b.y,
                a.w * b.y - a.x * b.z + a.y * b.w + a.z * b.x,
                a.w * b.z + a.x * b.y - a.y * b.x + a.z * b.w,
                a.w * b.w - a.x * b.x - a.y * b.y - a.z * b.z);
    }

    /** The opposite rotation. */
    public Quaternion inverted() {
        return new Quaternion(-x, -y, -z, w);
    }

    public Vector3 rotateVector(Vector3 v) {
        Vector3 q = new Vector3(x, y, z);
        Vector3 t = Vector3.cross(q, v).scaled(2f);
        return Vector3.add(Vector3.add(v, t.scaled(w)), Vector3.cross(q, t));
    }
}
