/*
 * Collects integer constants into nested classes by kind for the camera code, including styleable
 * arrays paired with index constants that select entries from them. Several string and color
 * values repeat in CardScanResources with identical numbers.
 */
package io.obrilia.android.camera;

public final class CameraResources {
  public static final class attr {
    public static final int stripeBackgroundColor = 0x7f040525;

    public static final int stripeBorderDrawable = 0x7f040526;

    public static final int stripeViewFinderType = 0x7f040532;
  }

  public static final class color {
    public static final int stripeNotFoundBackground = 0x7f060528;
  }

  public static final class dimen {
    public static final int stripeViewFinderHorizontalBias = 0x7f070421;

    public static final int stripeViewFinderMargin = 0x7f070422;

    public static final int stripeViewFinderVerticalBias = 0x7f070423;
  }

  public static final class id {
    public static final int creditCard = 0x7f0a029e;

    public static final int fill = 0x7f0a03a5;

    public static final int id = 0x7f0a0486;

    public static final int passport = 0x7f0a074f;
  }

  public static final class string {
    public static final int stripe_camera_permission_denied_cancel = 0x7f1311df;

    public static final int stripe_camera_permission_denied_message = 0x7f1311e0;

    public static final int stripe_camera_permission_denied_ok = 0x7f1311e1;

    public static final int stripe_error_camera_access = 0x7f1311ec;

    public static final int stripe_error_camera_acknowledge_button = 0x7f1311ed;

    public static final int stripe_error_camera_open = 0x7f1311ee;

    public static final int stripe_error_camera_title = 0x7f1311ef;

    public static final int stripe_error_camera_unsupported = 0x7f1311f0;
  }

  public static final class styleable {
    /**
     * Index 0 into StripeCameraView selects 0x7f040526, the same value as
     * attr.stripeBorderDrawable; index 1 below selects 0x7f040532, matching
     * attr.stripeViewFinderType.
     */
    public static final int StripeCameraView_stripeBorderDrawable = 0x00000000;

    public static final int StripeCameraView_stripeViewFinderType = 0x00000001;

    public static final int StripeViewFinderBackground_stripeBackgroundColor = 0x00000000;

    /**
     * The entries must stay in this order, because the index constants above assume it; swapping
     * them would make each index pick the other attribute's value.
     */
    public static final int[] StripeCameraView = {
      0x7f040526, 0x7f040532
    };

    /**
     * Its single entry equals attr.stripeBackgroundColor, so index 0 is the only valid position.
     */
    public static final int[] StripeViewFinderBackground = {
      0x7f040525
    };
  }
}
