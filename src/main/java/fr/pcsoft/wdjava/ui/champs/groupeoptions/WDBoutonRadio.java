package fr.pcsoft.wdjava.ui.champs.groupeoptions;

import android.content.Context;
import android.graphics.Canvas;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.core.utils.PlatformUtils;
import fr.pcsoft.wdjava.ui.activite.ActiviteCourante;
import fr.pcsoft.wdjava.ui.utils.UiConstants;
import platform.AndroidSdkVersions;

public class WDBoutonRadio extends AbstractOptionGroup
{
	final class OptionRadioButton extends RadioButton implements OptionView
	{
		/**
		 * Constructeur.
		 * @param pContext Activité en cours
		 */
		public OptionRadioButton(Context pContext)
		{
			super(pContext);
		 
			setBackgroundDrawable(null);
			setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		}
		
		@Override
		public void drawOption(Canvas pCanvas)
		{
			// Draws through the base RadioButton painting, bypassing the onDraw override below so
			// onDrawEx can call back here without recursing.
			super.onDraw(pCanvas);			
		}
		
	 	@Override
		public void setCheckedOption(boolean pChecked)
		{
			// Sets the state through the base class directly, skipping the setCheckedEx routing
			// done by setChecked.
			super.setChecked(pChecked);
		}		
	
	 	@Override
		public boolean dispatchKeyEventSuper(KeyEvent event)
		{
			// Raw base-class dispatch, kept so dispatchKeyEventEx can forward to it without
			// looping back into the override.
			return super.dispatchKeyEvent(event);
		}

		@Override
		public boolean dispatchTouchEventSuper(MotionEvent ev)
		{
			return super.dispatchTouchEvent(ev);
		}

		@Override
		public boolean dispatchKeyEvent(KeyEvent event)
		{
			return dispatchKeyEventEx(this, event);
		}

		@Override
		public boolean dispatchTouchEvent(MotionEvent ev)
		{
			return dispatchTouchEventEx(this, ev);
		}

		
		// Selecteur.CompoundPaddingLeft, recuperer la taille de la marge (notamment à cause de l'image personnalisée)
		@Override
		public int getCompoundPaddingLeft()
		{
			int lCompoundPaddingLeft= super.getCompoundPaddingLeft();
			// The extra left padding applies only on API 16 and later, with custom option images,
			// and when the box is not on the right; otherwise the base padding is returned
			// unchanged.
			return (PlatformUtils.isAtLeast(AndroidSdkVersions.ErrorInfo.JELLY_BEAN) // Marge personalisée uniquement à partir de api 16
				 && view.isUseCustomImageForOptions()
				 && !view.isCocheADroite())?(lCompoundPaddingLeft+UiConstants.OPTION_IMAGE_PADDING):(lCompoundPaddingLeft);
		}
		
		@Override
		protected void onDetachedFromWindow()
		{
			super.onDetachedFromWindow();
			// The detach callback fires only when notifyOnDetach is set and a callback exists, and
			// always after the base detach.
			if (notifyOnDetach && callback != null)
			{
				callback.onDetach();
			}
		}

		@Override
		protected void onDraw(Canvas canvas)
		{
			onDrawEx(this, canvas);
		}

		@Override
		public void setChecked(boolean pChecked)
		{
			setCheckedEx(this, pChecked);
		}

		@Override
		public void setVisibility(int pVisibilite)
		{
			super.setVisibility(pVisibilite);
			
			// A checked option that becomes INVISIBLE while the main selector is still visible
			// hands the selection to the next visible option, so the group keeps a visible
			// selection.
			if(isChecked()
				&&(pVisibilite==View.INVISIBLE)
				&&(view.getCompPrincipal().getVisibility()==View.VISIBLE))
			{
				// L'option selectionnée vient d'être rendue invisible et le sélecteur principal est visible
				// -> selectionner la premiere option suivante visible
				view.selectionnerOptionSuivante();
			}
		}
	}
	
	@Override
	protected CompoundButton creerOption()
	{
		return new OptionRadioButton(ActiviteCourante.getActivite());
	}
	
	@Override
	public String getNomType()
	{
		return Messages.getMessage("OPTION_SELECTEUR", new String[0]);
	}
	
	@Override
	public void griserOption()
	{
		super.griserOption();
		
		// Checked after the base greying, so a greyed option that held the selection passes it on
		// unless the main selector is invisible.
		if(option.isChecked())
		{
			// Si c'est cette option qui a été en train d'être grisée et que le sélecteur principal n'est pas invisible
			if(view.getState()!=View.INVISIBLE)
			{
				// -> selectionner la premiere option suivante visible
				view.selectionnerOptionSuivante();
			}
		}
	}
}
