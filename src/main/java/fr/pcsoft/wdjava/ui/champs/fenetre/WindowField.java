package fr.pcsoft.wdjava.ui.champs.fenetre;

/** A window, as the elements in it find it (getObjOrParentOfType(WindowField.class)). */
public interface WindowField
{
}
