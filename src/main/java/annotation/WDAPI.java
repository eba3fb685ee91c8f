/*
 * Declares a method annotation that can be read by reflection at runtime. Its single element
 * selects one Type constant, and getLabel returns the text stored with that constant.
 */
package annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Kept at runtime so the format can be read by reflection from an annotated method.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface WDAPI
{
  public enum Type
  {
    /**
     * Each label is the constant's own name, so getLabel() returns the same text as name().
     */
    STD("STD"),
    XML("XML"),
    COM("COM"),
    VM("VM"),
    COM_XML("COM_XML"),
    BARC_PNT("BARC_PNT"),
    MDL("MDL"),
    GGL("GGL"),
    MAT("MAT"),
    MDL_PDF_PRN_STD_PNT_XML("MDL_PDF_PRN_STD_PNT_XML"),
    COM_GGL_STD_XML("COM_GGL_STD_XML");
    
    private String label;
    
    private Type(String label) {
      this.label = label;
    }

    public final String getLabel()
    {
      return label;
    }
  }

  Type value();
}
