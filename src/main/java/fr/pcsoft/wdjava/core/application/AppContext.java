package fr.pcsoft.wdjava.core.application;

import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The running application: its Android context, set when it starts, and its project.
 */
public final class AppContext
{
	private static final AppContext INSTANCE = new AppContext();

	private Context context;
	private WDProjet projet;
	private ApplicationConfig application;
	/** The theme ChangeThème chose: 2 the system's, 3 night, 4 day. */
	private int theme = 2;
	private final List<ApplicationListener> ecouteurs = new ArrayList<>();

	private AppContext()
	{
	}

	public static AppContext getInstance()
	{
		return INSTANCE;
	}

	/** The running application's configuration (its project). */
	public static ApplicationConfig getApplication()
	{
		return INSTANCE.application;
	}

	/** The running application's information (its configuration). */
	public ApplicationConfig getAppInfo()
	{
		return application;
	}

	/** The running application's configuration. */
	public void setApplication(ApplicationConfig application)
	{
		this.application = application;
	}

	/** Called at start with the application's context. */
	public void setContext(Context context)
	{
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	void setProjet(WDProjet projet)
	{
		this.projet = projet;
		this.application = projet;
	}

	public WDProjet getProjet()
	{
		return projet;
	}

	/** The User-Agent the app's HTTP requests send: the system's own. */
	public String getUserAgent()
	{
		String agent = System.getProperty("http.agent");
		return agent != null ? agent : "Android " + android.os.Build.VERSION.RELEASE;
	}

	public Context getContext()
	{
		return context;
	}

	public Resources getResources()
	{
		return context.getResources();
	}

	public String getPackageName()
	{
		return context.getPackageName();
	}

	public File getFilesDir()
	{
		return context.getFilesDir();
	}

	public File getCacheDir()
	{
		return context.getCacheDir();
	}

	/** Where the local databases are kept. */
	public File getDatabaseDir()
	{
		return context.getDatabasePath("x").getParentFile();
	}

	/** Sets the theme: 2 the system's, 3 night, 4 day (+8: the current window keeps its own). */
	public void setTheme(int theme)
	{
		this.theme = theme & 7;
	}

	/** True when the app shows in night mode (its theme, else the system's). */
	public boolean isNightMode()
	{
		if (theme != 2)
		{
			return theme == 3;
		}
		int mode = context.getResources().getConfiguration().uiMode & android.content.res.Configuration.UI_MODE_NIGHT_MASK;
		return mode == android.content.res.Configuration.UI_MODE_NIGHT_YES;
	}

	/** Where extracted native libraries go: the app's own libs folder ("" for the default). */
	public String getLibsPath()
	{
		return context.getApplicationInfo().nativeLibraryDir;
	}

	public PackageManager getPackageManager()
	{
		return context.getPackageManager();
	}

	public ContentResolver getContentResolver()
	{
		return context.getContentResolver();
	}

	public Object getSystemService(String nom)
	{
		return context.getSystemService(nom);
	}

	/** The title of the album's chooser; null for the runtime's own. */
	public String getAlbumChooserTitle()
	{
		return null;
	}

	/** Tells the listener when the project closes. */
	public void addListener(ApplicationListener ecouteur)
	{
		ecouteurs.add(ecouteur);
	}

	/** The project closes: its listeners release what they hold. */
	public void fermerProjet()
	{
		for (ApplicationListener e : new ArrayList<>(ecouteurs))
		{
			e.onProjectClose();
		}
	}

	/** A pending intent for a broadcast (immutable when asked, as recent systems require). */
	public static PendingIntent createPendingIntent(Context context, int code, Intent intent, int options, boolean immuable)
	{
		return PendingIntent.getBroadcast(context, code, intent, options | (immuable ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_MUTABLE));
	}
}
