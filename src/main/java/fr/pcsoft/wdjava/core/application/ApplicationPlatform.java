/*
 * Platforms the runtime can target, as plain constants carrying no data.
 */
package fr.pcsoft.wdjava.core.application;

/** The platforms the runtime knows. */
public enum ApplicationPlatform
{
	ANDROID,
	DESKTOP
}
