/*
 * Picks and applies an AppCompat style to a window's activity from day/night mode, the dark
 * template flag, maximized state and action bar options. It also holds theme name constants, a
 * system-name prefix test and a support check that accepts every API level.
 */
package theme;

import android.app.Activity;

import fr.pcsoft.wdjava.R;
import fr.pcsoft.wdjava.core.application.AppContext;
import fr.pcsoft.wdjava.core.utils.PlatformUtils;
import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.ui.ActionBarConfig;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.fenetre.WindowField;
import annotation.AndroidSdkVersions;

public class ThemeHelper
{

	public static final String THEME_HOLO_LIGHT="170 activandroid 4-hololight";
	public static final String THEME_HOLO_DARK="170 activandroid 4-holodark";
	public static final String THEME_LEGACY = "150 activandroid 2";

	// Méthode de détection si un nom désigne un élément système
	public static final boolean isSystemName(String fontName, WindowField fenetre)
	{
		boolean result=false;

		// Only the ##SYSTEM## prefix decides the result; a null fontName would throw.
		if (fontName.startsWith("##SYSTEM##"))
			result=true;

		return result;
	}

	// Méthode de détection si la version Android supporte la notion de theme
	public static final boolean isSupported(int androidApiLevel)
	{
		return true;
	}

	// Méthode d'application du theme
	public static final void applyTheme(Activity ctx, WDFenetre fenetre)
	{
		String theme = fenetre.getNomGabarit();

		StringUtils.normalize(theme);
		int idTheme=0;

		if(PlatformUtils.isAtLeast(AndroidSdkVersions.ErrorInfo.LOLLIPOP))
		{
			fenetre.getProjet().isActiveThemeMaterialDesign();
		}

		// Day/night mode takes priority over the dark template flag unless the window opts out of
		// night mode.
		if(AppContext.getInstance().isDayNightMode()&&fenetre.isIgnoreModeNuit()==false)
		{
			// In every branch a window that is not maximized gets a dialog style.
			if(fenetre.isMaximisee())
			{
				if (!fenetre.isAvecActionBarExt())
					idTheme=R.style.Theme_AppCompat_DayNight_NoActionBar_CustomTitleColor;
				else
					idTheme=ActionBarConfig.useStandardHeight()?R.style.Theme_AppCompat_DayNight_StandardActionBarHeight:R.style.Theme_AppCompat_DayNight_CustomActionBarHeight;
			}
			else
				idTheme= androidx.appcompat.R.style.Theme_AppCompat_DayNight_Dialog;
		}
		else
		{
			if(!fenetre.isGabaritSombre())
			{
				if(fenetre.isMaximisee())
				{
					if(!fenetre.isAvecActionBarExt())
						idTheme=R.style.Theme_AppCompat_Light_NoActionBar_CustomTitleColor;
					else
						idTheme=ActionBarConfig.useStandardHeight()?R.style.Theme_AppCompat_Light_StandardActionBarHeight:R.style.Theme_AppCompat_Light_CustomActionBarHeight;
				}
				else
					idTheme=androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog;
			}else
			{
				if(fenetre.isMaximisee())
				{
					if(!fenetre.isAvecActionBarExt())
						idTheme=androidx.appcompat.R.style.Theme_AppCompat_NoActionBar;
					// In the dark branch the action bar height styles are used only when no
					// NoActionBar style was chosen just above.
					if(idTheme==0)
						idTheme=ActionBarConfig.useStandardHeight()?R.style.Theme_AppCompat_StandardActionBarHeight:R.style.Theme_AppCompat_CustomActionBarHeight;
				}
				else
					idTheme=androidx.appcompat.R.style.Theme_AppCompat_Dialog;
			}
		}

		// The style is applied to the activity and recorded on the window only when a positive id
		// was chosen.
		if (idTheme>0)
		{
			ctx.setTheme(idTheme);
			fenetre.setIdThemeActivity(idTheme);
		}
	}
}
