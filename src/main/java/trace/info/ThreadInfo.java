/*
 * Timing, thread name and captured stack shared by traced events, with the stack formatted one
 * frame per line.
 */
package trace.info;

public abstract class ThreadInfo {
    public long startTime;
    public long endTime;
    public String threadName;
    public StackTraceElement[] threadStack;

    String formatStack() {
        StringBuilder builder = new StringBuilder();

        // Skips the first nine frames; ten or fewer frames give an empty string, and a null stack
        // throws.
        for(int i = 9; i < this.threadStack.length; ++i) {
            builder.append("\tat ").append(this.threadStack[i].toString()).append("\n");
        }

        return builder.toString();
    }
}
