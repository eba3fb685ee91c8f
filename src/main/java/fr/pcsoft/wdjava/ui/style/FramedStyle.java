/*
 * Style like FrameStyle, but built on ColoredIndexedStyle and holding its own background color,
 * which getInfo returns for COLOR_INFO. The constructor accepts a null border. On Android any set
 * of the border or color copies the color into the border, and an inherited FRAME_KIND lookup does
 * the same with the parent's color when the own color is the DEFAULT_COLOR sentinel.
 */
package fr.pcsoft.wdjava.ui.style;

import fr.pcsoft.wdjava.core.application.ApplicationPlatform;
import fr.pcsoft.wdjava.core.utils.PlatformUtils;
import fr.pcsoft.wdjava.ui.cadre.Border;
import fr.pcsoft.wdjava.ui.couleur.WDCouleur;
import fr.pcsoft.wdjava.ui.font.Font;

public class FramedStyle extends ColoredIndexedStyle {

	private boolean transparent=false;
	private Border frame=null;
	private WDCouleur backgroundColor=null;
	
	public FramedStyle() {
		super();
	}

	public FramedStyle(final Border vpFrame,final Font vpWDFont,final WDCouleur vpFontColor,final WDCouleur vpBackgroundColor,final int vhBackground,final int viIndex) {
		// The super call gets the background handle and index, while vpBackgroundColor is kept in
		// this class's own field.
		super(vpWDFont,vpFontColor,vhBackground,viIndex);
		if((vpFrame!=null)&&(vpFrame.isTransparent())){
			// Alors c'est le fond du parent qui change
			transparent=true;
		}
		frame=vpFrame;
		backgroundColor=vpBackgroundColor;
	}

	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.ui.style.BaseStyle#setInfo(int, java.lang.Object)
	 */
	@Override
	public void setInfo(final int vIdInfo, final Object vpInfo) {
		switch (vIdInfo) {
			case Style.FRAME_KIND : {
				frame=(Border)vpInfo;
				// The color is copied into the border only when both are present, so whichever of
				// FRAME_KIND or COLOR_INFO is set second finishes the sync.
				if((PlatformUtils.getPlatform()==ApplicationPlatform.ANDROID)&&(backgroundColor!=null)&&(frame!=null)){
					frame.setBackgroundColor(backgroundColor.getAndroidColor());
				}
				break;
			}
			case Style.COLOR_INFO: {
				backgroundColor=(WDCouleur)vpInfo;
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
			case Style.COLOR_INFO: {
				return backgroundColor;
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
		// The color is resolved with inheritance, so a DEFAULT_COLOR at the root becomes
		// WDCouleur's default color before it reaches the border.
		if((PlatformUtils.getPlatform()==ApplicationPlatform.ANDROID)&&(vIdInfo==Style.FRAME_KIND)&&(vbRemontee)&&(backgroundColor==Style.DEFAULT_COLOR)&&(o!=null)){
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
			// Border and color are cleared after release, so the style holds nothing afterwards.
			frame.release();
			frame=null;
		}
		backgroundColor=null;
	}
}
