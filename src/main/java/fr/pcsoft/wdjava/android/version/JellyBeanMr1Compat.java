package fr.pcsoft.wdjava.android.version;

/**
 * The platform level after Jelly Bean: nothing more is needed from it.
 */
public class JellyBeanMr1Compat
		extends JellyBeanCompat
{
}
