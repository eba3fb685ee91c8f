/*
 * Provides static checks and logging whose behaviour is fixed once, when the class loads, from two
 * DEBUG runtime settings. Most assert, check and fail methods test their condition only when mode
 * is above zero and pass a failure to report, which either logs the message or throws
 * AssertionError. The warn, error, debug and log methods ignore mode and write through
 * PlatformUtils.log whenever their own test, if any, holds; assertDifferent behaves the same way.
 * logException writes only when the log.exception setting is on.
 */
package assertion;

import fr.pcsoft.wdjava.core.application.RuntimeSettings;
import fr.pcsoft.wdjava.core.utils.ArrayUtils;
import fr.pcsoft.wdjava.core.utils.PlatformUtils;
import fr.pcsoft.wdjava.core.utils.StringUtils;

import java.util.Collection;

/**
 * Static AssertionError helper class to check boolean constraints
 * during development.
 */
public class Logger {

  private static final int LEVEL_OFF     = 0;
  private static final int LEVEL_ENABLED = 1;
  private static final int LEVEL_VERBOSE = 2;

  /**
   * Defaults to LEVEL_OFF (0): zero or any negative value turns every mode-guarded check into a
   * no-op, 1 logs failures, and 2 or any higher value makes them throw, as report decides.
   */
  private static int     mode                = RuntimeSettings.getInt(RuntimeSettings.Category.DEBUG, "assert.mode", LEVEL_OFF);
  /**
   * Gates only logException; exceptions stay unlogged unless the DEBUG setting log.exception is
   * true.
   */
  private static boolean logExceptions = RuntimeSettings.getBoolean(RuntimeSettings.Category.DEBUG, "log.exception", false);

  public static void fail() {
    // Reports an empty message through fail2, under the same mode rules.
    fail2("");
  }

  public static void assertEquals(long actual, long expected,
      String message) {
    if (mode > 0) {
      if (actual != expected)
        report(message);
    }
  }

  public static void assertNotLess(Comparable arg1, Comparable arg2,
      String message) {
    if (mode > 0) {
      // arg1 must be non-null whenever mode is above zero, since compareTo is called on it; the
      // check fails only when arg1 orders strictly before arg2, so equal values pass.
      if (arg1.compareTo(arg2) < 0)
        report(message);
    }
  }

  public static void assertInstance(Object object, Class myobject,
      String message) {
    if (mode > 0) {
      if (!myobject.isInstance(object))
        report(message);
    }
  }

  public static void assertNotSame(Object actual, Object expected,
      String message) {
    if (mode > 0) {
      if (actual == expected)
        report(message);
    }
  }

  public static void assertNull(Object object, String message) {
    if (mode > 0) {
      if (object != null)
        report(message);
    }
  }

  public static void fail(String message) {
    if (mode > 0)
      report(message);
  }

  public static void assertBlank(String value, String message) {
    if (mode > 0) {
      if (!StringUtils.isEmpty(value))
        report(message);
    }
  }

  public static void assertNotEqualsString(String actual, String expected,
      String message) {
    if (mode > 0) {
      // actual must be non-null while checks are on; a null expected just makes equals return
      // false, so the check passes.
      if (actual.equals(expected))
        report(message);
    }
  }

  public static void logException(String libelle, Throwable e) {
    if (logExceptions) {
      // The text is the label followed by CRLF-separated lines for the exception class, its
      // message and its first stack frame; with a null exception only the label is logged.
      StringBuilder sb = new StringBuilder(libelle);
      if (e != null) {
        sb.append("\r\nType : ").append(e.getClass());
        sb.append("\r\nMessage : ").append(e.getMessage());
        if (e.getStackTrace() != null && e.getStackTrace().length > 0) {
          sb.append("\r\nLocalisation : ").append(e.getStackTrace()[0]);
        }
      }
      PlatformUtils.log(sb.toString());
    }
  }

  public static void logException(Throwable e) {
    logException("EXCEPTION", e);
  }

  public static void assertNotEmpty(Collection actual, String message) {
    if (mode > 0) {
      // The collection must be non-null while checks are on; only an empty one triggers report.
      if (actual.isEmpty()) {
        report(message);
      }
    }
  }

  public static void assertNotEmpty(String actual, String message) {
    if (mode > 0) {
      if (StringUtils.isEmpty(actual))
        report(message);
    }
  }

  public static void assertFalse(boolean test, String message) {
    if (mode > 0) {
      if (test)
        report(message);
    }
  }

  public static void assertArrayNotEmpty(Object[] array, String message) {
    if (mode > 0) {
      if (ArrayUtils.isEmpty(array))
        report(message);
    }
  }

  public static void assertGreater(long arg1, long arg2, String message) {
    if (mode > 0) {
      if (arg1 <= arg2)
        report(message);
    }
  }

  public static void assertSame(Object actual, Object expected,
      String message) {
    if (mode > 0) {
      if (actual != expected)
        report(message);
    }
  }

  public static void assertNotNull(Object object, String message) {
    if (mode > 0) {
      if (object == null)
        report(message);
    }
  }

  public static void fail2(String message) {
    if (mode > 0)
      report(message);
  }

  public static void assertTrue(boolean test, String message) {
    if (mode > 0) {
      if (!test)
        report(message);
    }
  }

  /** Same check as assertNotLess: arg1 must be at least arg2. */
  public static void assertAtLeast(long arg1, long arg2, String message) {
    // Both arguments are long, so Java picks the assertNotLess(long, long, String) overload over
    // the Comparable one; the check fails only when arg1 < arg2, e.g. 3 and 5.
    assertNotLess(arg1, arg2, message);
  }

  public static void assertNotLess(long arg1,
      long arg2, String message) {
    if (mode > 0) {
      if (arg1 < arg2)
        report(message);
    }
  }

  private static void report(String message) {
    // Every caller has already checked mode > 0, so mode 1 logs and lets the caller continue,
    // while 2 or higher throws AssertionError and unwinds it.
    if (mode != LEVEL_ENABLED)
      throw new AssertionError(message);
    else
      PlatformUtils.log(message);
  }

  public static void assertLess(long arg1, long arg2, String message) {
    if (mode > 0) {
      if (arg1 >= arg2)
        report(message);
    }
  }

  public static void fail3(String message) {
    // Same behaviour as fail and fail2; Traversals.aggregate uses it for an unsupported
    // calculation type.
    if (mode > 0)
      report(message);
  }

  public static void assertNotGreater(long arg1, long arg2,
      String message) {
    if (mode > 0) {
      if (arg1 > arg2)
        report(message);
    }
  }

  /** A case the code should never reach. */
  public static void assertFailed(String message) {
    fail(message);
  }

  public static void assertNotEquals(long arg1, long arg2,
      String message) {
    if (mode > 0) {
      if (arg1 == arg2)
        report(message);
    }
  }

  /** Logs an error with its exception. */
  public static void error(String message, Throwable e) {
    // A non-null exception is appended after " : " through its toString, e.g. "Read failed :
    // java.io.IOException: x"; null adds nothing.
    PlatformUtils.log(message + (e != null ? " : " + e : ""));
  }

  public static void log(String message, Throwable e) {
    error(message, e);
  }

  public static void warnIfNull(Object object, String message) {
    if (object == null)
      PlatformUtils.log(message);
  }

  public static void warning(String message) {
    PlatformUtils.log(message);
  }

  public static void reportError(String message) {
    PlatformUtils.log(message);
  }

  /** Logs the message when actual equals the value it should differ from. */
  public static void assertDifferent(long actual, long other, String message) {
    // Unlike the mode-guarded asserts, this logs whenever the two values match, even with
    // assertions off.
    if (actual == other)
      PlatformUtils.log(message);
  }

  public static void warn(String message) {
    PlatformUtils.log(message);
  }

  public static void logError(String message) {
    PlatformUtils.log(message);
  }

  /** Logs the warning when actual equals expected. */
  public static void warn(long actual, long expected, String message) {
    if (actual == expected)
      PlatformUtils.log(message);
  }

  public static void logError(String message, Throwable e) {
    error(message, e);
  }

  /** Logs the warning when the object is not null. */
  public static void warnUnlessNull(Object o, String message) {
    if (o != null)
      PlatformUtils.log(message);
  }

  /** Logs the warning when the test is false. */
  public static void warnUnless(boolean test, String message) {
    if (!test)
      PlatformUtils.log(message);
  }

  /** Logs the warning when the test is true. */
  public static void warnIf(boolean test, String message) {
    warnUnless(!test, message);
  }

  /** Checks that the object is set. */
  public static void check(Object o, String message) {
    assertNotNull(o, message);
  }

  /** Reports the message when the object is null. */
  public static void checkNotNull(Object object, String message) {
    if (mode > 0) {
      if (object == null)
        report(message);
    }
  }

  public static void error(String message) {
    error(message, null);
  }

  public static void debug(String message) {
    PlatformUtils.log(message);
  }
}
