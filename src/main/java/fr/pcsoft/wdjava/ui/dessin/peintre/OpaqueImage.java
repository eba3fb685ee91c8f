package fr.pcsoft.wdjava.ui.dessin.peintre;

/** An image drawn on a device as it is (no transparency). */
public interface OpaqueImage
{
}
