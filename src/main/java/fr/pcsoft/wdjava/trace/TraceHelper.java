/*
 * Minimal trace backend: isEnabled() returns false, and only write() does anything, passing text
 * to PlatformUtils.log.
 */
package fr.pcsoft.wdjava.trace;

import fr.pcsoft.wdjava.core.utils.PlatformUtils;

public class TraceHelper {

	static void close() {
	}

	static boolean isEnabled() {
		return false;
	}

	static void flush() {
	}

	static void write(String _txt) {
		PlatformUtils.log(_txt);
	}

	static void reset() {
	}

}
