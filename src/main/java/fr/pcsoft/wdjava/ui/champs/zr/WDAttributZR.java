/*
 * Binds a named value of each looper row to a property of a row control, then acts as a proxy onto
 * the looper's current row. The looper calls attacher once it has added the attribute as a column.
 * Before that, reads give an empty string and writes are dropped. Every type query and the clone
 * ask getValeur rather than the attribute object, so each answers for the current row's value at
 * the moment of the call.
 */
package fr.pcsoft.wdjava.ui.champs.zr;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDObjetProxy;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ui.champs.ChampBase;
import fr.pcsoft.wdjava.ui.champs.ListField;

import java.math.BigDecimal;

/**
 * An attribute of a looper: a value of each row, shown by a property of a row control (or by
 * none). Used as a value, it is the value of the looper's current row.
 */
public class WDAttributZR extends WDObjetProxy
{
	private String nom = "";
	private ChampBase champ;
	/**
	 * The property of the associated control that shows the attribute; it is the value property
	 * unless setProprieteAssocie changes it.
	 */
	private EWDPropriete propriete = EWDPropriete.PROP_VALEUR;
	/**
	 * Set together with indice by attacher. A null looper means the attribute is not attached yet,
	 * and getRefProxy and setValeur test only this field for that.
	 */
	private ListField zoneRepetee;
	private int indice = -1;

	public void initialiserObjet()
	{
	}

	public void terminerInitialisation()
	{
	}

	public void setNom(String nom)
	{
		this.nom = nom;
	}

	public String getName()
	{
		return nom;
	}

	public void setChampAssocie(ChampBase champ)
	{
		this.champ = champ;
	}

	public ChampBase getChampAssocie()
	{
		return champ;
	}

	public void setProprieteAssocie(EWDPropriete propriete)
	{
		this.propriete = propriete;
	}

	public EWDPropriete getProprieteAssocie()
	{
		return propriete;
	}

	/** The attribute is column indice of the looper. */
	void attacher(ListField zoneRepetee, int indice)
	{
		// WDZoneRepetee.ajouterAttributZR passes the index that ajouterRubrique returned, so
		// indice is the column that getValeurCourante and setValeurCourante read and write.
		this.zoneRepetee = zoneRepetee;
		this.indice = indice;
	}

	public ListField getZoneRepetee()
	{
		return zoneRepetee;
	}

	public int getIndice()
	{
		return indice;
	}

	@Override
	public WDObjet getRefProxy()
	{
		// When unattached, a new empty string is returned on each call, so reads never fail; when
		// attached, the result is the value in column indice of the looper's current row.
		return zoneRepetee == null ? new WDChaineU() : zoneRepetee.getValeurCourante(indice);
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		// A write made before attacher has nothing to go to and is dropped without an error.
		if (zoneRepetee != null)
		{
			zoneRepetee.setValeurCourante(indice, valeur);
		}
	}

	@Override
	public BigDecimal getBigDecimal()
	{
		return getValeur().getBigDecimal();
	}

	@Override
	public boolean isNumerique()
	{
		return getValeur().isNumerique();
	}

	@Override
	public boolean isEntier()
	{
		return getValeur().isEntier();
	}

	@Override
	public boolean isChaine()
	{
		return getValeur().isChaine();
	}

	@Override
	public boolean isBooleen()
	{
		return getValeur().isBooleen();
	}

	@Override
	public int getTypeVar()
	{
		return getValeur().getTypeVar();
	}

	@Override
	public WDObjet getClone()
	{
		return getValeur().getClone();
	}

	@Override
	public String getNomType()
	{
		return "attribut de zone répétée";
	}
}
