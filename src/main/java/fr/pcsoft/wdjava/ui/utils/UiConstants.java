package fr.pcsoft.wdjava.ui.utils;

/** Sizes the controls' drawing shares (pixels). */
public final class UiConstants
{
	/** Room left of an option's text when the option draws its own image. */
	public static final int OPTION_IMAGE_PADDING = 8;

	private UiConstants()
	{
	}
}
