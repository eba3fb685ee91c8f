/*
 * Resolves the parameters of UI functions to controls and windows, throwing a conversion error
 * message when they cannot be resolved. Windows go through trouverFenetre, where an absent
 * parameter may mean the current window and a control may stand for its enclosing window.
 * getFenetre and getElementUI share that search and differ only in the exception they throw.
 * Rectangle is a mutable pixel box for layout code.
 */
package fr.pcsoft.wdjava.ui.utils;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.exception.WDLayoutException;
import fr.pcsoft.wdjava.core.exception.WDParamException;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.ui.FenetreInterne;
import fr.pcsoft.wdjava.ui.WDUIContext;
import fr.pcsoft.wdjava.ui.champs.fenetre.WindowField;

/** Finds the element of the user interface a function's parameter gives. */
public final class LayoutUtils
{
	private LayoutUtils()
	{
	}

	/** The control the parameter gives, of this kind. */
	public static <T> T getChamp(WDObjet champ, Class<T> classe)
	{
		// A null parameter and a value that checkType cannot turn into the class both end in the
		// same parameter error.
		T resultat = champ == null ? null : champ.checkType(classe);
		if (resultat == null)
		{
			throw new WDParamException(nonConvertible(champ, "CHAMP"));
		}
		return resultat;
	}

	/**
	 * The window the parameter gives: the window itself, the window of a control when
	 * champDonneSaFenetre, the current window when the parameter is absent and courantSiAbsent.
	 */
	public static WindowField getFenetre(WDObjet fenetre, boolean courantSiAbsent, boolean champDonneSaFenetre)
	{
		WindowField resultat = trouverFenetre(fenetre, courantSiAbsent, champDonneSaFenetre);
		if (resultat == null)
		{
			throw new WDParamException(nonConvertible(fenetre, "FENETRE"));
		}
		return resultat;
	}

	/** As getFenetre, for the functions that read the element's display settings. */
	public static WDUIContext getElementUI(WDObjet element, boolean courantSiAbsent, boolean champDonneSaFenetre)
	{
		WindowField resultat = trouverFenetre(element, courantSiAbsent, champDonneSaFenetre);
		if (resultat == null)
		{
			throw new WDLayoutException(nonConvertible(element, "FENETRE"));
		}
		// The WindowField found is returned as the WDUIContext itself.
		return resultat;
	}

	private static WindowField trouverFenetre(WDObjet fenetre, boolean courantSiAbsent, boolean champDonneSaFenetre)
	{
		if (fenetre == null && courantSiAbsent)
		{
			// Only an absent parameter falls back to the current window; a given parameter that is
			// not a window is never replaced by it.
			fenetre = WDAppelContexte.getContexte().getFenetreCourante();
		}
		if (fenetre == null)
		{
			return null;
		}
		FenetreInterne element = fenetre.checkType(FenetreInterne.class);
		if (element != null && champDonneSaFenetre)
		{
			// With champDonneSaFenetre, a control resolves to the WindowField that
			// getObjOrParentOfType finds for it; without it, only a WindowField itself is
			// accepted.
			return element.getObjOrParentOfType(WindowField.class);
		}
		return element instanceof WindowField ? (WindowField) element : null;
	}

	private static String nonConvertible(WDObjet valeur, String type)
	{
		// A missing value reports an empty type name.
		return Messages.getErrorMessage("CONVERSION_IMPOSSIBLE", valeur == null ? "" : valeur.getNomType(), Messages.getTypeMessage(type));
	}

	/** A rectangle of pixels (left and top in, right and bottom out) that layout code moves and sizes. */
	public static class Rectangle implements Cloneable
	{
		/**
		 * right and bottom are exclusive: contains accepts x from left up to right - 1.
		 */
		private int left, top, right, bottom;

		public int getLeft()
		{
			return left;
		}

		public int getTop()
		{
			return top;
		}

		public int getRight()
		{
			return right;
		}

		public int getBottom()
		{
			return bottom;
		}

		public int getWidth()
		{
			return right - left;
		}

		public int getHeight()
		{
			return bottom - top;
		}

		public int getCenterX()
		{
			// Integer division: left 0 and width 5 give 2.
			return left + getWidth() / 2;
		}

		public int getCenterY()
		{
			return top + getHeight() / 2;
		}

		public void setLeft(int left)
		{
			this.left = left;
		}

		public void setTop(int top)
		{
			this.top = top;
		}

		public void setRight(int right)
		{
			this.right = right;
		}

		public void setBottom(int bottom)
		{
			this.bottom = bottom;
		}

		/** Sets the four sides. */
		public void setBounds(int left, int top, int right, int bottom)
		{
			this.left = left;
			this.top = top;
			this.right = right;
			this.bottom = bottom;
		}

		/** Sets the position and size. */
		public void set(int x, int y, int width, int height)
		{
			setBounds(x, y, x + width, y + height);
		}

		public void set(Rectangle r)
		{
			setBounds(r.left, r.top, r.right, r.bottom);
		}

		/** Sets the size, the left and top staying. */
		public void setSize(int width, int height)
		{
			right = left + width;
			bottom = top + height;
		}

		/** Puts the left and top there: keepSize moves the whole rectangle, else the right and bottom stay. */
		public void setPosition(int x, int y, boolean keepSize)
		{
			// Moving (10,10,30,40) to (0,0): keepSize gives (0,0,20,30); otherwise the result is
			// (0,0,30,40) and the size grows.
			if (keepSize)
			{
				right += x - left;
				bottom += y - top;
			}
			left = x;
			top = y;
		}

		public boolean contains(int x, int y)
		{
			return x >= left && x < right && y >= top && y < bottom;
		}

		/** True when the two rectangles overlap. */
		public static boolean intersects(Rectangle a, Rectangle b)
		{
			// The comparisons are strict, so rectangles that only share an edge, with a.right
			// equal to b.left, do not overlap.
			return a.left < b.right && b.left < a.right && a.top < b.bottom && b.top < a.bottom;
		}

		@Override
		public Rectangle clone()
		{
			// Built by copying the four sides instead of calling super.clone, so there is no
			// CloneNotSupportedException to handle.
			Rectangle r = new Rectangle();
			r.set(this);
			return r;
		}
	}
}
