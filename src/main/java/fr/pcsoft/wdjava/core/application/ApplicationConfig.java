/*
 * Contract between the runtime and the running application: a locale code with its change
 * callback, project information, and two defaults. The defaults are the package name, read from
 * AppContext's singleton, and a fixed template palette; WDProjet implements the rest with FRANCAIS
 * and an empty message file.
 */
package fr.pcsoft.wdjava.core.application;

/** What the runtime reads of the running application: its language and project information. */
public interface ApplicationConfig
{
	/** Project information. */
	interface ProjectInfo
	{
		/** The message file (.wdm) that replaces the runtime's messages, or "". */
		String getFichierWDM();
	}

	int getLocaleCode();

	/** The application's package name (the name of its APK). */
	default String getNomAPK()
	{
		return AppContext.getInstance().getPackageName();
	}

	ProjectInfo getProjectInfo();

	void onLocaleChanged(int codeLocale);

	/** The palette of the project's template (palette D of the colours): by default the standard one. */
	default int[] getPaletteCouleurGabarit()
	{
		// A new array is built on every call, so a caller may change the returned palette without
		// affecting later calls.
		return new int[] { 0xffffbf69, 0xffff9dc7, 0xffd79df8, 0xffb2a3ff, 0xff67afe8, 0xff65c3e6, 0xff5ed7cb, 0xff88e371, 0xffb0e433, 0xffd8eb2b, 0xffffd440 };
	}
}
