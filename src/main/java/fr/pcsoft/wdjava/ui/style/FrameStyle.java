/*
 * Style for a framed element that adds a Border and a transparency flag to ColoredStyle's font and
 * colors, read and written through the FRAME_KIND and FLAG_INFO info ids. On Android the border's
 * background is kept in step with the style's color, both when either one is set and when an
 * inherited FRAME_KIND lookup resolves a DEFAULT_COLOR background from the parent chain.
 */
package fr.pcsoft.wdjava.ui.style;

import fr.pcsoft.wdjava.core.application.ApplicationPlatform;
import fr.pcsoft.wdjava.core.utils.PlatformUtils;
import fr.pcsoft.wdjava.ui.couleur.WDCouleur;
import fr.pcsoft.wdjava.ui.cadre.Border;
import fr.pcsoft.wdjava.ui.font.Font;

public class FrameStyle extends ColoredStyle {

	private boolean transparent=false;
	private Border frame=null;
	
	public FrameStyle() {
		super();
	}

	public FrameStyle(final Border vpFrame,final Font vpWDFont,final WDCouleur vpFontColor,final WDCouleur vpBackgroundColor) {
		super(vpWDFont,vpFontColor,vpBackgroundColor);
		// The transparency flag is copied from the border, so this constructor needs a non-null
		// vpFrame.
		if((transparent=vpFrame.isTransparent())){
			// Alors c'est le fond du parent qui change
		}
		frame=vpFrame;
	}

	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.ui.style.BaseStyle#setInfo(int, java.lang.Object)
	 */
	@Override
	public void setInfo(final int vIdInfo, final Object vpInfo) {
		switch (vIdInfo) {
			case Style.FRAME_KIND : {
				// Pushing the known background into the new border at once means FRAME_KIND and
				// COLOR_INFO can be set in either order.
				frame =((Border)vpInfo);
				/*
				 * on force l'état du cadre pour report couleur 
				 * de fond dans le buffer !
				 * 
				 */
				if((PlatformUtils.getPlatform()==ApplicationPlatform.ANDROID)&&(backgroundColor!=null)&&(frame!=null)){
					frame.setBackgroundColor(backgroundColor.getAndroidColor());
				}
				
				break;
			}
			case Style.COLOR_INFO: {
				// This writes the background field that the parent class holds; getInfo leaves
				// COLOR_INFO to the parent class.
				backgroundColor=(WDCouleur)vpInfo;
				/*
				 * on force l'état du cadre pour report couleur 
				 * de fond dans le buffer !
				 * 
				 */
				if((PlatformUtils.getPlatform()==ApplicationPlatform.ANDROID)&&(backgroundColor!=null)&&(frame!=null)){
					frame.setBackgroundColor(backgroundColor.getAndroidColor());
				}
				break;
			}
			case Style.FLAG_INFO: {
				transparent=((Boolean)vpInfo).booleanValue();
				break;
			}
			default: {
				super.setInfo(vIdInfo,vpInfo);
			}
		}
	}

	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.ui.style.BaseStyle#getInfo(int)
	 */
	@Override
	public Object getInfo(final int vIdInfo) {
		switch (vIdInfo) {
  		case Style.FRAME_KIND : {
  			return frame;
  		}
  		case Style.FLAG_INFO: {
  			return Boolean.valueOf(transparent);
  		}
  		default: {
  			return super.getInfo(vIdInfo);
  		}
		}
	}
	
	
	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.ui.style.BaseStyle#getInfoInherited(int, boolean)
	 */
	@Override
	public Object getInfoInherited(final int vIdInfo, final boolean vbRemontee) {
		final Object o=super.getInfoInherited(vIdInfo,vbRemontee);
		// The identity test matches only the DEFAULT_COLOR instance; the real color is then
		// resolved up the parent chain and written into the returned border.
		if((PlatformUtils.getPlatform()==ApplicationPlatform.ANDROID)&&(vbRemontee)&&(vIdInfo==Style.FRAME_KIND)&&(backgroundColor==Style.DEFAULT_COLOR)&&(o!=null)){
			final WDCouleur couleur=(WDCouleur)getInfoInherited(Style.COLOR_INFO, true);
			if(couleur!=null){
				((Border)o).setBackgroundColor(couleur.getAndroidColor());
			}
		}
		return o;
	}
	
	@Override
	public void release() {
		super.release();
		if(frame!=null){
			if(frame instanceof Border){
				// The reference is dropped after release, so a second release() skips the border.
				frame.release();
			}
			frame=null;
		}
	}	
}
