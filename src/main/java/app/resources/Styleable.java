package app.resources;

import com.evnotra.ivfassist.R;

/**
 * The BZRoundView attributes read by BZRoundDrawable.
 */
public abstract class Styleable {

    public static final int[] BZRoundView = R.styleable.BZRoundView;
    public static final int BZRoundView_bz_backgroundColor = R.styleable.BZRoundView_bz_backgroundColor;
    public static final int BZRoundView_bz_borderColor = R.styleable.BZRoundView_bz_borderColor;
    public static final int BZRoundView_bz_borderWidth = R.styleable.BZRoundView_bz_borderWidth;
    public static final int BZRoundView_bz_gradientEndColor = R.styleable.BZRoundView_bz_gradientEndColor;
    public static final int BZRoundView_bz_gradientOrientation = R.styleable.BZRoundView_bz_gradientOrientation;
    public static final int BZRoundView_bz_gradientStartColor = R.styleable.BZRoundView_bz_gradientStartColor;
    public static final int BZRoundView_bz_isRadiusAdjustBounds = R.styleable.BZRoundView_bz_isRadiusAdjustBounds;
    public static final int BZRoundView_bz_radius = R.styleable.BZRoundView_bz_radius;
    public static final int BZRoundView_bz_radiusBottomLeft = R.styleable.BZRoundView_bz_radiusBottomLeft;
    public static final int BZRoundView_bz_radiusBottomRight = R.styleable.BZRoundView_bz_radiusBottomRight;
    public static final int BZRoundView_bz_radiusTopLeft = R.styleable.BZRoundView_bz_radiusTopLeft;
    public static final int BZRoundView_bz_radiusTopRight = R.styleable.BZRoundView_bz_radiusTopRight;
}
