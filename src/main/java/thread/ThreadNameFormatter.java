/*
 * Formats a Thread for the ObjectFormatter interface as "Thread: " followed by the thread's name.
 */
package thread;

import formatter.ObjectFormatter;

public class ThreadNameFormatter implements ObjectFormatter {
    private final String prefix;

    public ThreadNameFormatter() {
        this.prefix = "Thread: ";
    }

    @Override
    public String format(Object value) {
        return formatThreadName((Thread) value);
    }

    public String formatThreadName(Thread thread) {
        return new StringBuffer().append("Thread: ").append(thread.getName()).toString();
    }
}
