package formatter;

/**
 * Turns an object into the text that a log line shows (the stack trace, throwable and thread
 * formatters implement it).
 */
public interface ObjectFormatter {
    String format(Object object);
}
