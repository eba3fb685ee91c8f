/*
 * Reports multi-window mode by calling isInMultiWindowMode reflectively on the activity, answering
 * false if the lookup, the call or the cast fails.
 */
package fr.pcsoft.wdjava.android.version;

import android.app.Activity;

public class NougatCompat
		extends LollipopCompat
{
	@Override
	public boolean isInMultiWindowMode( Activity activity )
	{
		boolean $result;
		try
		{
			$result = (Boolean) activity.getClass().getMethod( "isInMultiWindowMode" ).invoke( activity );
		}
		catch( Exception e )
		{
			$result = false;
		}
		return $result;
	}
}
