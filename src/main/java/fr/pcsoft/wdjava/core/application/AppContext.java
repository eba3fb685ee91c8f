/*
 * Process-wide singleton holding the application's Android context, its generated project and
 * configuration, its display settings and its lifecycle listeners. setContext must run at start,
 * before any method that reaches the context (resources, folders, services, night mode), since
 * they all dereference it. setProjet makes the project the configuration as well. When the
 * application ends, listeners are told in two phases, project close then terminate; they are also
 * told each time it leaves the foreground.
 */
package fr.pcsoft.wdjava.core.application;

import android.content.Context;
import android.content.res.Resources;

import java.io.File;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The running application: its Android context, set when it starts, and its project.
 */
public final class AppContext
{
	private static final AppContext INSTANCE = new AppContext();

	/**
	 * Null until setContext runs, so every accessor that dereferences it needs setContext first.
	 */
	private Context context;
	private WDProjet projet;
	private ApplicationConfig application;
	/** The theme ChangeThème chose: 2 the system's, 3 night, 4 day. */
	private int theme = 2;
	/** False while the screen is kept on (the device does not go to standby). */
	private boolean veilleActive = true;
	/**
	 * Copy-on-write: evenement and terminer iterate over a snapshot, so a listener added during a
	 * notification causes no ConcurrentModificationException and is not called in that round.
	 */
	private final CopyOnWriteArrayList<ApplicationListener> ecouteurs = new CopyOnWriteArrayList<>();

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
		// Keeps the application context when there is one, which lives as long as the process,
		// rather than the activity passed in; refreshState relies on this too.
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	void setProjet(WDProjet projet)
	{
		this.projet = projet;
		// The project is also the configuration, so getApplication and getAppInfo answer it after
		// this call.
		this.application = projet;
	}

	public WDProjet getProjet()
	{
		return projet;
	}

	/** Whether this class (a library's generated project) can be loaded with the application. */
	public boolean isProjectCompatible(Class<? extends WDProjet> classe)
	{
		return WDProjet.class.isAssignableFrom(classe) && !java.lang.reflect.Modifier.isAbstract(classe.getModifiers());
	}

	/** The instance of a library's project class; the application's own project stays current. */
	public WDProjet getProject(Class<? extends WDProjet> classe)
	{
		// The current project is returned as it is when it already belongs to the class asked for.
		if (classe.isInstance(projet))
		{
			return projet;
		}
		WDProjet courant = projet;
		try
		{
			// Calls the class's public static getInstance; a class without one, or one whose call
			// throws, gives null.
			return classe.cast(classe.getMethod("getInstance").invoke(null));
		}
		catch (ReflectiveOperationException e)
		{
			return null;
		}
		finally
		{
			if (courant != null)
			{
				// Reinstates the project seen before the call, so if getInstance replaced the
				// current project, the application's own becomes current again.
				setProjet(courant);
			}
		}
	}

	/** The User-Agent the app's HTTP requests send: the system's own. */
	public String getUserAgent()
	{
		String agent = System.getProperty("http.agent");
		// Without the system property, the text is "Android " followed by the OS release string.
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
		// The name only serves to get a path inside the database folder; its parent is that
		// folder, and no file is created.
		return context.getDatabasePath("x").getParentFile();
	}

	/** Sets the theme: 2 the system's, 3 night, 4 day (+8: the current window keeps its own). */
	public void setTheme(int theme)
	{
		// Keeps the low three bits, dropping the +8 flag: 11 (8 + 3) is stored as 3.
		this.theme = theme & 7;
	}

	/** True when the app follows a day/night mode (its theme is the system's, or night), false when it is forced to day. */
	public boolean isDayNightMode()
	{
		// Theme 2 or 3 gives true, and 4 gives false.
		return theme != 4;
	}

	/** True when the app shows in night mode (its theme, else the system's). */
	public boolean isNightMode()
	{
		// An explicit theme decides alone; only theme 2 consults the night bits of the system
		// configuration.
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

	public Object getSystemService(String nom)
	{
		return context.getSystemService(nom);
	}

	public android.content.ContentResolver getContentResolver()
	{
		return context.getContentResolver();
	}

	public boolean isVeilleActive()
	{
		return veilleActive;
	}

	/** Whether the device may go to standby (false: the application's windows keep the screen on). */
	public void setVeilleActive(boolean veilleActive)
	{
		this.veilleActive = veilleActive;
	}

	/** The project's open windows. */
	public java.util.Iterator<fr.pcsoft.wdjava.ui.champs.fenetre.WindowField> getWindows()
	{
		java.util.List<fr.pcsoft.wdjava.ui.champs.fenetre.WindowField> fenetres = new java.util.ArrayList<>();
		// Reflection over the project's public fields: each one holding a WDFenetre that reports
		// itself open is collected, in the order getFields gives; with no project the iterator is
		// empty.
		for (java.lang.reflect.Field f : projet == null ? new java.lang.reflect.Field[0] : projet.getClass().getFields())
		{
			try
			{
				Object o = f.get(projet);
				if (o instanceof fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre && ((fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre) o).isOuverte())
				{
					fenetres.add((fr.pcsoft.wdjava.ui.champs.fenetre.WindowField) o);
				}
			}
			catch (IllegalAccessException e)
			{
				// a field that is not readable holds no window
			}
		}
		return fenetres.iterator();
	}

	/** The application's preferences of this name. */
	public android.content.SharedPreferences getSharedPreferences(String nom)
	{
		return context.getSharedPreferences(nom, Context.MODE_PRIVATE);
	}

	/** The application's title (its label), or null when it has none. */
	public String getTitle()
	{
		CharSequence label = context.getApplicationInfo().loadLabel(context.getPackageManager());
		// An empty label is reported as null.
		return label == null || label.length() == 0 ? null : label.toString();
	}

	/** The application's name: its project's. */
	public String getName()
	{
		// Without a project, the package name stands in.
		return projet != null ? projet.getNomProjet() : getPackageName();
	}

	/** The title of what shows none of its own: the application's name. */
	public String getDefaultTitle()
	{
		return getName();
	}

	/** The application's context is the current activity's again (after the app came back to the front). */
	public void refreshState()
	{
		android.app.Activity activite = fr.pcsoft.wdjava.ui.activite.ActiviteCourante.getActivite();
		// Without a current activity, the stored context is kept.
		if (activite != null)
		{
			setContext(activite);
		}
	}

	/** Where the application writes its temporary files. */
	public File getTempDirectory()
	{
		return getCacheDir();
	}

	/** Where the application keeps its data files (the app's files folder). */
	public File getDataDir()
	{
		return getFilesDir();
	}

	/** Tells this listener of the application's end and of its leaving the foreground. */
	public void addListener(ApplicationListener ecouteur)
	{
		ecouteurs.add(ecouteur);
	}

	public void registerCloseListener(AppCloseListener ecouteur)
	{
		addListener(ecouteur);
	}

	/** The application leaves the foreground (its window pauses). */
	public void evenement()
	{
		for (ApplicationListener e : ecouteurs)
		{
			e.onEvent();
		}
	}

	/** The application ends (its last window is gone): the project closes, then each listener ends. */
	public void terminer()
	{
		// Every listener gets onProjectClose before any listener gets onTerminate.
		for (ApplicationListener e : ecouteurs)
		{
			e.onProjectClose();
		}
		for (ApplicationListener e : ecouteurs)
		{
			e.onTerminate();
		}
	}

	public android.content.pm.PackageManager getPackageManager()
	{
		return context.getPackageManager();
	}

	/** The title of the album's chooser; null for the runtime's own. */
	public String getAlbumChooserTitle()
	{
		return null;
	}

	/** A pending intent for a broadcast (immutable when asked, as recent systems require). */
	public static android.app.PendingIntent createPendingIntent(Context context, int code, android.content.Intent intent, int options, boolean immuable)
	{
		// Always adds exactly one mutability flag to options: FLAG_IMMUTABLE when immuable is
		// true, FLAG_MUTABLE otherwise.
		return android.app.PendingIntent.getBroadcast(context, code, intent, options | (immuable ? android.app.PendingIntent.FLAG_IMMUTABLE : android.app.PendingIntent.FLAG_MUTABLE));
	}
}
