/*
 * Table of EXIF and TIFF tags, each pairing an attribute name string, a numeric tag id and one or
 * two accepted format codes from ExifFormat. The name strings match the attribute keys used with
 * ExifInterface, as in the "Orientation" lookup in ExifReader. fromTagId maps a numeric id back to
 * an entry by scanning in declaration order. Ids are reused across the GPS, raw and
 * interoperability groups, so declaration order decides which entry a shared id yields.
 */
package exif;

public enum ExifTag
  implements ExifFormat
{
  /**
   * The third argument is the primary format code, here 4 (LONG); entries built with three
   * arguments get altFormat -1.
   */
  NEW_SUBFILE_TYPE("NewSubfileType", 254, 4),
  SUBFILE_TYPE("SubfileType", 255, 4),
  /**
   * A fourth argument gives an alternate format, so ImageWidth may be 3 (SHORT) or 4 (LONG).
   */
  IMAGE_WIDTH("ImageWidth", 256, 3, 4),
  /**
   * Shares the name "ImageWidth" with IMAGE_WIDTH but has its own id, so fromTagId(672) and
   * fromTagId(256) give different entries that report the same name.
   */
  IMAGE_WIDTH_WL("ImageWidth", 672, 3, 4),
  IMAGE_HEIGHT("ImageHeight", 928, 3, 4),
  IMAGE_LENGTH("ImageLength", 257, 3, 4),
  BITS_PER_SAMPLE("BitsPerSample", 258, 3),
  COMPRESSION("Compression", 259, 3),
  PHOTOMETRIC_INTERPRETATION("PhotometricInterpretation", 262, 3),
  IMAGE_DESCRIPTION("ImageDescription", 270, 2),
  MAKE("Make", 271, 2),
  MODEL("Model", 272, 2),
  STRIP_OFFSETS("StripOffsets", 273, 3, 4),
  ORIENTATION("Orientation", 274, 3),
  SAMPLES_PER_PIXEL("SamplesPerPixel", 277, 3),
  ROWS_PER_STRIP("RowsPerStrip", 278, 3, 4),
  STRIP_BYTE_COUNTS("StripByteCounts", 279, 3, 4),
  X_RESOLUTION("XResolution", 282, 5),
  Y_RESOLUTION("YResolution", 283, 5),
  PLANAR_CONFIGURATION("PlanarConfiguration", 284, 3),
  RESOLUTION_UNIT("ResolutionUnit", 296, 3),
  TRANSFER_FUNCTION("TransferFunction", 301, 3),
  SOFTWARE("Software", 305, 2),
  DATETIME("DateTime", 306, 2),
  ARTIST("Artist", 315, 2),
  WHITE_POINT("WhitePoint", 318, 5),
  PRIMARY_CHROMATICITIES("PrimaryChromaticities", 319, 5),
  SUB_IFD_POINTER("SubIFDPointer", 330, 4),
  JPEG_INTERCHANGE_FORMAT("JPEGInterchangeFormat", 513, 4),
  JPEG_INTERCHANGE_FORMAT_LENGTH("JPEGInterchangeFormatLength", 514, 4),
  Y_CB_CR_COEFFICIENTS("YCbCrCoefficients", 529, 5),
  Y_CB_CR_SUB_SAMPLING("YCbCrSubSampling", 530, 3),
  Y_CB_CR_POSITIONING("YCbCrPositioning", 531, 3),
  REFERENCE_BLACK_WHITE("ReferenceBlackWhite", 532, 5),
  COPYRIGHT("Copyright", 33432, 2),
  EXIF_IFD_POINTER("ExifIFDPointer", 34665, 4),
  GPS_INFO_IFD_POINTER("GPSInfoIFDPointer", 34853, 4),
  /**
   * Ids 4 to 7 are also used by GPS_LONGITUDE, GPS_ALTITUDE_REF, GPS_ALTITUDE and GPS_TIMESTAMP;
   * because these entries are declared earlier, fromTagId returns them for 4 through 7. Likewise
   * RW2_ISO wins over GPS_DEST_BEARING_REF for 23.
   */
  RW2_SENSOR_TOP_BORDER("SensorTopBorder", 4, 4),
  RW2_SENSOR_LEFT_BORDER("SensorLeftBorder", 5, 4),
  RW2_SENSOR_BOTTOM_BORDER("SensorBottomBorder", 6, 4),
  RW2_SENSOR_RIGHT_BORDER("SensorRightBorder", 7, 4),
  RW2_ISO("ISO", 23, 3),
  RW2_JPG_FROM_RAW("JpgFromRaw", 46, 7),
  XMP("Xmp", 700, 1),
  EXPOSURE_TIME("ExposureTime", 33434, 5),
  F_NUMBER("FNumber", 33437, 5),
  EXPOSURE_PROGRAM("ExposureProgram", 34850, 3),
  SPECTRAL_SENSITIVITY("SpectralSensitivity", 34852, 2),
  ISO_SPEED_RATINGS("ISOSpeedRatings", 34855, 3),
  OECF("OECF", 34856, 7),
  EXIF_VERSION("ExifVersion", 36864, 2),
  DATETIME_ORIGINAL("DateTimeOriginal", 36867, 2),
  DATETIME_DIGITIZED("DateTimeDigitized", 36868, 2),
  OFFSET_TIME("OffsetTime", 36880, 2),
  OFFSET_TIME_ORIGINAL("OffsetTimeOriginal", 36881, 2),
  OFFSET_TIME_DIGITIZED("OffsetTimeDigitized", 36882, 2),
  COMPONENTS_CONFIGURATION("ComponentsConfiguration", 37121, 7),
  COMPRESSED_BITS_PER_PIXEL("CompressedBitsPerPixel", 37122, 5),
  SHUTTER_SPEED_VALUE("ShutterSpeedValue", 37377, 10),
  APERTURE_VALUE("ApertureValue", 37378, 5),
  BRIGHTNESS_VALUE("BrightnessValue", 37379, 10),
  EXPOSURE_BIAS_VALUE("ExposureBiasValue", 37380, 10),
  MAX_APERTURE_VALUE("MaxApertureValue", 37381, 5),
  SUBJECT_DISTANCE("SubjectDistance", 37382, 5),
  METERING_MODE("MeteringMode", 37383, 3),
  LIGHT_SOURCE("LightSource", 37384, 3),
  FLASH("Flash", 37385, 3),
  FOCAL_LENGTH("FocalLength", 37386, 5),
  SUBJECT_AREA("SubjectArea", 37396, 3),
  MAKER_NOTE("MakerNote", 37500, 7),
  USER_COMMENT("UserComment", 37510, 7),
  SUBSEC_TIME("SubSecTime", 37520, 2),
  SUBSEC_TIME_ORIG("SubSecTimeOriginal", 37521, 2),
  SUBSEC_TIME_DIG("SubSecTimeDigitized", 37522, 2),
  FLASHPIX_VERSION("FlashpixVersion", 40960, 7),
  COLOR_SPACE("ColorSpace", 40961, 3),
  PIXEL_X_DIMENSION("PixelXDimension", 40962, 3, 4),
  PIXEL_Y_DIMENSION("PixelYDimension", 40963, 3, 4),
  RELATED_SOUND_FILE("RelatedSoundFile", 40964, 2),
  INTEROPERABILITY_IFD_POINTER("InteroperabilityIFDPointer", 40965, 4),
  FLASH_ENERGY("FlashEnergy", 41483, 5),
  SPATIAL_FREQUENCY_RESPONSE("SpatialFrequencyResponse", 41484, 7),
  FOCAL_PLANE_X_RESOLUTION("FocalPlaneXResolution", 41486, 5),
  FOCAL_PLANE_Y_RESOLUTION("FocalPlaneYResolution", 41487, 5),
  FOCAL_PLANE_RESOLUTION_UNIT("FocalPlaneResolutionUnit", 41488, 3),
  SUBJECT_LOCATION("SubjectLocation", 41492, 3),
  EXPOSURE_INDEX("ExposureIndex", 41493, 5),
  SENSING_METHOD("SensingMethod", 41495, 3),
  FILE_SOURCE("FileSource", 41728, 7),
  SCENE_TYPE("SceneType", 41729, 7),
  CFA_PATTERN("CFAPattern", 41730, 7),
  CUSTOM_RENDERED("CustomRendered", 41985, 3),
  EXPOSURE_MODE("ExposureMode", 41986, 3),
  WHITE_BALANCE("WhiteBalance", 41987, 3),
  DIGITAL_ZOOM_RATIO("DigitalZoomRatio", 41988, 5),
  FOCAL_LENGTH_IN_35MM_FILM("FocalLengthIn35mmFilm", 41989, 3),
  SCENE_CAPTURE_TYPE("SceneCaptureType", 41990, 3),
  GAIN_CONTROL("GainControl", 41991, 3),
  CONTRAST("Contrast", 41992, 3),
  SATURATION("Saturation", 41993, 3),
  SHARPNESS("Sharpness", 41994, 3),
  DEVICE_SETTING_DESCRIPTION("DeviceSettingDescription", 41995, 7),
  SUBJECT_DISTANCE_RANGE("SubjectDistanceRange", 41996, 3),
  IMAGE_UNIQUE_ID("ImageUniqueID", 42016, 2),
  DNG_VERSION("DNGVersion", 50706, 1),
  DEFAULT_CROP_SIZE("DefaultCropSize", 50720, 3, 4),
  /**
   * GPS ids restart at 0, so they identify a tag only together with the GPS directory, which the
   * enum does not store; fromTagId(0) returns this entry rather than UNKNOWN.
   */
  GPS_VERSION_ID("GPSVersionID", 0, 1),
  GPS_LATITUDE_REF("GPSLatitudeRef", 1, 2),
  GPS_LATITUDE("GPSLatitude", 2, 5),
  GPS_LONGITUDE_REF("GPSLongitudeRef", 3, 2),
  GPS_LONGITUDE("GPSLongitude", 4, 5),
  GPS_ALTITUDE_REF("GPSAltitudeRef", 5, 1),
  GPS_ALTITUDE("GPSAltitude", 6, 5),
  GPS_TIMESTAMP("GPSTimeStamp", 7, 5),
  GPS_SATELLITES("GPSSatellites", 8, 2),
  GPS_STATUS("GPSStatus", 9, 2),
  GPS_MEASURE_MODE("GPSMeasureMode", 10, 2),
  GPS_DOP("GPSDOP", 11, 5),
  GPS_SPEED_REF("GPSSpeedRef", 12, 2),
  GPS_SPEED("GPSSpeed", 13, 5),
  GPS_TRACK_REF("GPSTrackRef", 14, 2),
  GPS_TRACK("GPSTrack", 15, 5),
  GPS_IMG_DIRECTION_REF("GPSImgDirectionRef", 16, 2),
  GPS_IMG_DIRECTION("GPSImgDirection", 17, 5),
  GPS_MAP_DATUM("GPSMapDatum", 18, 2),
  GPS_DEST_LATITUDE_REF("GPSDestLatitudeRef", 19, 2),
  GPS_DEST_LATITUDE("GPSDestLatitude", 20, 5),
  GPS_DEST_LONGITUDE_REF("GPSDestLongitudeRef", 21, 2),
  GPS_DEST_LONGITUDE("GPSDestLongitude", 22, 5),
  GPS_DEST_BEARING_REF("GPSDestBearingRef", 23, 2),
  GPS_DEST_BEARING("GPSDestBearing", 24, 5),
  GPS_DEST_DISTANCE_REF("GPSDestDistanceRef", 25, 2),
  GPS_DEST_DISTANCE("GPSDestDistance", 26, 5),
  GPS_PROCESSING_METHOD("GPSProcessingMethod", 27, 7),
  GPS_AREA_INFORMATION("GPSAreaInformation", 28, 7),
  GPS_DATESTAMP("GPSDateStamp", 29, 2),
  GPS_DIFFERENTIAL("GPSDifferential", 30, 3),
  /**
   * Id 1 also belongs to GPS_LATITUDE_REF, which is declared earlier, so fromTagId(1) never
   * returns this entry; it is reachable only by direct reference.
   */
  INTEROPERABILITY_INDEX("InteroperabilityIndex", 1, 2),
  ORF_CAMERA_SETTINGS_IFD_POINTER("CameraSettingsIFDPointer", 8224, 4),
  ORF_IMAGE_PROCESSING_IFD_POINTER("ImageProcessingIFDPointer", 8256, 4),
  ORF_ASPECT_FRAME("AspectFrame", 4371, 3),
  /**
   * 65536 lies above the 16-bit range of TIFF tag ids, so this id cannot clash with a numeric id
   * read from a file.
   */
  THUMBNAIL("Thumbnail", 65536, 1),
  /**
   * Empty name with format 7 (UNDEFINED); GPS_VERSION_ID shadows its id 0, so fromTagId never
   * yields it, and an unmatched id gives null instead.
   */
  UNKNOWN("", 0, 7);

  private final String name;
  private final int tagId;
  private final int format;
  /**
   * -1 when the entry accepts a single format; otherwise the second accepted ExifFormat code.
   */
  private final int altFormat;
  
  private ExifTag(String name, int tagId, int format)
  {
    this.name = name;
    this.tagId = tagId;
    this.format = format;
    this.altFormat = -1;
  }
  
  private ExifTag(String name, int tagId, int format, int altFormat)
  {
    this.name = name;
    this.tagId = tagId;
    this.format = format;
    this.altFormat = altFormat;
  }
  
  /**
   * Linear scan over values(), which builds a new array on each call; the first entry whose id
   * matches wins, and an id with no entry gives null, not UNKNOWN.
   */
  public static ExifTag fromTagId(int tagId)
  {
    for (ExifTag tag : values()) {
      if (tagId == tag.tagId) {
        return tag;
      }
    }
    return null;
  }
  
  /**
   * Returns -1 for entries without an alternate format, so check for it before treating the result
   * as a format code.
   */
  public final int getAltFormat()
  {
    return this.altFormat;
  }
  
  public final int getFormat()
  {
    return this.format;
  }
  
  public final String getName()
  {
    return this.name;
  }
  
  public final int getTagId()
  {
    return this.tagId;
  }
}
