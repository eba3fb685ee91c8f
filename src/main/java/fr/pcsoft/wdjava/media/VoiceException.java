/*
 * A speech-recognition error that passes its parts to WDMediaException.
 */
package fr.pcsoft.wdjava.media;

/** An error of speech recognition: its message and the recognizer's code. */
public class VoiceException extends WDMediaException
{
	public VoiceException(String message)
	{
		super(message);
	}

	public VoiceException(String message, int code)
	{
		super(message, code);
	}
}
