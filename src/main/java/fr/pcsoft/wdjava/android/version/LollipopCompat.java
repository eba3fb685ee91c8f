package fr.pcsoft.wdjava.android.version;

/**
 * The Lollipop level: nothing more is needed from it.
 */
public class LollipopCompat
		extends JellyBeanMr1Compat
{
}
