package log;

/** The runtime's logger under the name these callers use: assertion.Logger. */
public class Logger extends assertion.Logger
{
}
