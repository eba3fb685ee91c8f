/*
 * Provides the check-box kind of option group: creerOption builds one OptionCheckBox per option,
 * and each box hands drawing, checking and key and touch dispatch to the group's onDrawEx,
 * setCheckedEx, dispatchKeyEventEx and dispatchTouchEventEx, passing itself. The drawOption,
 * setCheckedOption and the two *Super methods expose the plain CheckBox behaviour that those
 * overrides otherwise hide.
 */
package fr.pcsoft.wdjava.ui.champs.groupeoptions;

import android.content.Context;
import android.graphics.Canvas;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.core.utils.PlatformUtils;
import fr.pcsoft.wdjava.ui.activite.ActiviteCourante;
import fr.pcsoft.wdjava.ui.utils.UiConstants;
import platform.AndroidSdkVersions;

public class WDCaseACocher extends AbstractOptionGroup
{
	final class OptionCheckBox extends CheckBox implements OptionView
	{
		/**
		 * Constructeur.
		 * @param pContext Activité en cours
		 */
		public OptionCheckBox(Context pContext)
		{
			super(pContext);
		 
			// The default background is removed and the text is kept on the left, centred
			// vertically.
			setBackgroundDrawable(null);
			setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		}
	
		@Override
		public void drawOption(Canvas pCanvas)
		{
			// Calls the CheckBox onDraw directly, because this class's own onDraw goes to onDrawEx
			// and calling it here would loop back into that helper.
			super.onDraw(pCanvas);			
		}
		
	 	@Override
		public void setCheckedOption(boolean pChecked)
		{
			// Goes straight to CheckBox.setChecked, skipping the override below that goes through
			// setCheckedEx.
			super.setChecked(pChecked);
		}

	 	@Override
		public boolean dispatchKeyEventSuper(KeyEvent event)
		{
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
		
		// Selecteur.getCompoundPaddingLeft, recuperer la taille de la marge (notamment à cause de l'image personnalisée)
		@Override
		public int getCompoundPaddingLeft()
		{
			int lCompoundPaddingLeft= super.getCompoundPaddingLeft();
			// Adds OPTION_IMAGE_PADDING only on API 16 or later, with custom option images in use
			// and the check mark not on the right; otherwise the platform padding is returned
			// unchanged.
			return (PlatformUtils.isAtLeast(AndroidSdkVersions.ErrorInfo.JELLY_BEAN) // Marge personalisée uniquement à partir de api 16
				 && view.isUseCustomImageForOptions()
				 && !view.isCocheADroite())?(lCompoundPaddingLeft+UiConstants.OPTION_IMAGE_PADDING):(lCompoundPaddingLeft);
		}

		@Override
		protected void onDetachedFromWindow()
		{
			super.onDetachedFromWindow();
			// The detach callback runs only when notifyOnDetach is set and a callback exists.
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
	}
	
	@Override
	protected CompoundButton creerOption()
	{
		return new OptionCheckBox(ActiviteCourante.getActivite());
	}
	
	@Override
	public boolean isCaseACocher()
	{
		// Always true, marking this group as the check-box kind.
		return true;
	}

	@Override
	public String getNomType()
	{
		return Messages.getMessage("OPTION_INTERRUPTEUR", new String[0]);
	}	
}
