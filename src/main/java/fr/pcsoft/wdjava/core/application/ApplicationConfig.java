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

	ProjectInfo getProjectInfo();

	void onLocaleChanged(int codeLocale);
}
