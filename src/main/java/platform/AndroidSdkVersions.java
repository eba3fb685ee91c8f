package platform;

/** The Android versions under the name these callers use: annotation.AndroidSdkVersions. */
public interface AndroidSdkVersions extends annotation.AndroidSdkVersions
{
}
