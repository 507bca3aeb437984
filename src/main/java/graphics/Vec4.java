package graphics;

/**
 * The 2D part of a 4x4 transform that a template animation applies to texture coordinates: mRC is
 * row R, column C. m00 and m10 are the first column (x scale and rotation), m03 and m13 the x and
 * y translation.
 */
public class Vec4 {
    public float m00;
    public float m10;
    public float m03;
    public float m13;
}
