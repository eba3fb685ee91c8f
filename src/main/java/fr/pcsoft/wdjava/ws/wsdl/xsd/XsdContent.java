/*
 * Keeps model groups in insertion order; release releases each group before emptying the list.
 */
package fr.pcsoft.wdjava.ws.wsdl.xsd;

import java.util.Iterator;
import java.util.LinkedList;

/** The complexContent of a complex type: the model groups it derives from (e.g. a SOAP array). */
public class XsdContent implements XsdReleasable
{
	private final LinkedList<XsdModelGroup> modelGroups = new LinkedList<>();

	public final void addModelGroup(XsdModelGroup group)
	{
		modelGroups.add(group);
	}

	/**
	 * The iterator runs over the live list, so adding a group while iterating fails.
	 */
	public final Iterator<XsdModelGroup> getModelGroups()
	{
		return modelGroups.iterator();
	}

	@Override
	public void release()
	{
		for (XsdModelGroup group : modelGroups)
		{
			group.release();
		}
		modelGroups.clear();
	}
}
