/*
 * Default behaviour shared by SOAP values: the element name, which is never null, and defaults
 * that report a value as required, unmodified, and empty when getValue is null. Each pair of
 * conversions calls the other, so a subclass must override one of each pair. Otherwise a call
 * recurses until the stack overflows.
 */
package fr.pcsoft.wdjava.ws.soap;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Common base of the SOAP values: the element name, and the bridges between the two names each
 * conversion has in the value classes (getJavaClass / getValueClass, toWDObjet / toWDObject).
 */
public abstract class SoapValueBase implements SoapValue
{
	private String nom = "";

	@Override
	public String getXmlName()
	{
		return nom;
	}

	@Override
	public void setNom(String nom)
	{
		// Null is stored as "", so getXmlName never returns null.
		this.nom = nom == null ? "" : nom;
	}

	/** No XML type of its own: an array item then takes its base type's name. */
	@Override
	public String getXmlType()
	{
		return "";
	}

	@Override
	public Class getJavaClass()
	{
		return getValueClass();
	}

	@Override
	public Class getValueClass()
	{
		return getJavaClass();
	}

	@Override
	public WDObjet toWDObjet()
	{
		return toWDObject();
	}

	@Override
	public WDObjet toWDObject()
	{
		return toWDObjet();
	}

	@Override
	public boolean isOptional()
	{
		return false;
	}

	@Override
	public boolean isEmpty()
	{
		return getValue() == null;
	}

	@Override
	public boolean isModified()
	{
		return false;
	}

	@Override
	public abstract boolean isSimple();

	@Override
	public SoapValue getClone()
	{
		try
		{
			// Object.clone gives a shallow copy; a class that isn't Cloneable gets null.
			return (SoapValue) clone();
		}
		catch (CloneNotSupportedException e)
		{
			return null;
		}
	}

	@Override
	public void release()
	{
	}
}
