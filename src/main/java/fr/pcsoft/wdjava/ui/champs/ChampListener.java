package fr.pcsoft.wdjava.ui.champs;

/** Told of a control's changes (ObservableChamp.addChampListener). */
public interface ChampListener
{
	/** Its value was changed. */
	void onModification(ObservableChamp champ);

	/** It moved to x, y in its parent (options: 0). */
	void onPositionChanged(ObservableChamp champ, int x, int y, int options);

	/** Its content asks for this size; true when the listener took it. */
	boolean onPreferredSizeChanged(ObservableChamp champ, int largeur, int hauteur);

	/** It was resized to largeur x hauteur (options: 0). */
	void onSizeChanged(ObservableChamp champ, int largeur, int hauteur, int options);

	/** It was shown or hidden. */
	void onVisibilityChanged(ObservableChamp champ, boolean visible);
}
