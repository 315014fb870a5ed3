/*
 * Renders an array of stack trace elements as tab-indented lines prefixed with tree-style branch
 * glyphs; format casts its argument to StackTraceElement[] and passes it to formatStackTrace.
 */
package app.trace;

import formatter.ObjectFormatter;

/**
 * A custom stack trace formatter that adds box formatting
 */
public class StackTraceFormatter implements ObjectFormatter {

    @Override
    public String format(Object object) {
        // A non-array argument throws ClassCastException here.
        return formatStackTrace((StackTraceElement[]) object);
    }

    public String formatStackTrace(StackTraceElement[] stackTrace) {
        StringBuilder outputStringBuilder = new StringBuilder(256);
        // Null or empty input yields null, not an empty string.
        if (stackTrace == null || stackTrace.length == 0) {
            return null;
        } else if (stackTrace.length == 1) {
            // A single frame gets its own glyph and no leading newline.
            return "\t─ " + stackTrace[0].toString();
        } else {
            int i = 0;
            int traceLength = stackTrace.length;
            for (StackTraceElement traceElement : stackTrace) {
                if (i == 0) {
                    // Multi-frame output starts with a newline, so the first frame begins on a
                    // fresh line.
                    outputStringBuilder.append("\n");
                }
                if (i != traceLength - 1) {
                    outputStringBuilder.append("\t├ ");
                    outputStringBuilder.append(traceElement.toString());
                    outputStringBuilder.append("\n");
                } else {
                    // The last frame uses the closing glyph and gets no trailing newline; three
                    // frames a, b, c give "\n\t├ a\n\t├ b\n\t└ c".
                    outputStringBuilder.append("\t└ ");
                    outputStringBuilder.append(traceElement.toString());
                }
                i++;
            }
            return outputStringBuilder.toString();
        }
    }
}
