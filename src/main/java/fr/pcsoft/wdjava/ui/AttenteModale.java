/*
 * Makes a modal wait return only once a condition holds. The current form of the wait is kept in
 * one static field that a host may replace. The default form goes on dispatching the main looper's
 * messages, so the interface stays live during the wait.
 */
package fr.pcsoft.wdjava.ui;

import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;

/**
 * The modal wait: a window opened by Ouvre or a dialog returns only when the user has closed or
 * answered it. On a device the wait goes on handling the main looper's messages; a host that runs
 * the app (the start command, tests) installs its own form, which performs the user's next actions
 * until the wait ends.
 */
public final class AttenteModale
{
	/** A form of the wait. */
	public interface Attente
	{
		/** Returns once fini is true. */
		void attendre(BooleanSupplier fini);
	}

	/**
	 * Replaced through setAttente; every later wait uses the new form.
	 */
	private static Attente attente = AttenteModale::boucleDuLooper;

	private AttenteModale()
	{
	}

	public static void setAttente(Attente a)
	{
		attente = a;
	}

	public static void attendre(BooleanSupplier fini)
	{
		// A condition that already holds returns at once, without entering any form of wait.
		if (!fini.getAsBoolean())
		{
			attente.attendre(fini);
		}
	}

	/** The device's form: handles the main looper's messages until fini. */
	private static void boucleDuLooper(BooleanSupplier fini)
	{
		try
		{
			MessageQueue file = Looper.myQueue();
			// next and recycleUnchecked are hidden MessageQueue and Message methods, reached by
			// reflection. When they are missing, the catch below turns that into
			// IllegalStateException.
			Method suivant = MessageQueue.class.getDeclaredMethod("next");
			suivant.setAccessible(true);
			Method recycler = Message.class.getDeclaredMethod("recycleUnchecked");
			recycler.setAccessible(true);
			while (!fini.getAsBoolean())
			{
				Message m = (Message) suivant.invoke(file);
				if (m == null)
				{
					// A null message means the queue is quitting, so the wait ends even though
					// fini is still false.
					return;
				}
				m.getTarget().dispatchMessage(m);
				// Each message is recycled after dispatch, as the looper's own loop does.
				recycler.invoke(m);
			}
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalStateException("Attente modale impossible sur cette plateforme", e);
		}
	}
}
