/*
 * Keys of each query tree node's option map; Element.option counts a flag as set only when its
 * text is exactly "1".
 */
package fr.pcsoft.wdjava.database.hf.requete.parsing;

/** The options a query description puts on its items and expressions (values are texts). */
public enum EWDOptionRequete
{
	/** ORDER BY item: "0" ascending, "1" descending. */
	TRI,
	/** ORDER BY item: its position (from 0) in the SELECT list. */
	INDEX_RUB,
	/** An aggregate in the SELECT list. */
	SELECT,
	/**
	 * LIKE flags: the generator places % from COMMENCE_PAR, FINI_PAR and CONTIENT, and negates on
	 * NOT_LIKE.
	 */
	LIKE_CASE_SENSITIVE,
	LIKE_COMMENCE_PAR,
	LIKE_CONTIENT,
	LIKE_FINI_PAR,
	NOT_LIKE,
	/** The escape character of a LIKE (its code). */
	LIKE_CARACT_ECHAP,
	/** The number of items of an IN list. */
	NB_EXPRESSIONS_IN,
	NOT_IN,
	NOT_BETWEEN,
	/** "0": IS NULL, "1": IS NOT NULL. */
	NOT_NULL
}
