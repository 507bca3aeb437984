/*
 * Groups fixed int constants under one final class with no methods or state. Each is a static
 * final int set to a literal, so Java inlines its value into the code that reads it. A changed
 * number here therefore takes effect elsewhere only after those callers are recompiled.
 */
package app.player;

public final class ResourceIds {
  public static final int amu_ballon_gx_prefix = 2131886080;

  public static final int amu_basic_folder = 2131886081;

  public static final int amu_basic_placemark = 2131886082;

  public static final int amu_cdata = 2131886083;

  public static final int amu_default_balloon = 2131886084;

  public static final int amu_document_nest = 2131886085;

  public static final int amu_draw_order_ground_overlay = 2131886086;

  public static final int amu_extended_data = 2131886087;

  public static final int amu_ground_overlay = 2131886088;

  public static final int amu_ground_overlay_color = 2131886089;

  public static final int amu_inline_style = 2131886090;

  public static final int amu_multigeometry_placemarks = 2131886091;

  public static final int amu_multiple_placemarks = 2131886092;

  public static final int amu_nested_folders = 2131886093;

  public static final int amu_nested_multigeometry = 2131886094;

  public static final int amu_poly_style_boolean_alpha = 2131886095;

  public static final int amu_poly_style_boolean_numeric = 2131886096;

  /**
   * amu_unknwown_folder is spelled as it stands, and any reference must use the same spelling.
   */
  public static final int amu_unknwown_folder = 2131886097;

  public static final int amu_unsupported = 2131886098;

  public static final int amu_visibility_ground_overlay = 2131886099;

  public static final int mediaplayer_normalfragment = 2131886590;

  public static final int mediaplayer_normalvertex = 2131886591;

  public static final int mediaplayer_previewfragment = 2131886592;

  public static final int mediaplayer_previewvertex = 2131886593;

  public static final int places_keep = 2131886782;
}
