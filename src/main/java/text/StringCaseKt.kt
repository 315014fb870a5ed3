/*
 * Case helpers for identifiers. capitalize and decapitalize change only an ASCII first letter.
 * decapitalizeSmart also lowercases a leading run of capitals, keeping the last one when more
 * letters follow. Its asciiOnly flag chooses between ASCII-only and full Unicode case tests
 * through the two private extensions.
 */
package text

import kotlin.text.indices

fun capitalize(s: String): String {
    if (s.isEmpty()) return s
    val firstChar = s[0]
    // Only 'a'..'z' are changed, so a string starting with a digit, a symbol or a non-ASCII letter
    // such as 'é' comes back as is.
    return if (s[0] in 'a'..'z') {
        StringBuilder(s.length)
                .append(Character.toUpperCase(firstChar))
                .append(s, 1, s.length)
                .toString()
    } else {
        s
    }
}

fun decapitalize(s: String): String {
    if (s.isEmpty()) return s
    val firstChar = s[0]
    return if (firstChar in 'A'..'Z') Character.toLowerCase(firstChar) + s.substring(1) else s
}

fun decapitalizeSmart(s: String, asciiOnly: Boolean): String {
    if (s.isEmpty()) return s

    // A string whose first character is not uppercase in the chosen mode is returned unchanged.
    if (!s.isUpperCaseAt(0, asciiOnly)) return s

    if (s.length != 1 && s.isUpperCaseAt(1, asciiOnly)) {
        // The last capital of a leading run of capitals starts the next word and is kept
        val prefixEndIndex = (s.indices
                .firstOrNull { i -> !s.isUpperCaseAt(i, asciiOnly) }
                ?: return s.toLowerCaseMaybeAscii(asciiOnly)) - 1
        // For "URLConnection", the first non-capital is at index 4, so prefixEndIndex is 3 and the
        // result is "url" + "Connection". If every character is a capital, as in "URL", the whole
        // string is lowercased instead.
        return s.substring(0, prefixEndIndex).toLowerCaseMaybeAscii(asciiOnly) + s.substring(prefixEndIndex)
    }

    return if (asciiOnly) {
        decapitalize(s)
    } else {
        // Outside ASCII mode the first character is lowercased with Character.toLowerCase, so 'É'
        // becomes 'é'.
        if (s.length > 0) Character.toLowerCase(s[0]) + s.substring(1) else s
    }
}

private fun String.isUpperCaseAt(index: Int, asciiOnly: Boolean): Boolean {
    val char = this[index]
    return if (asciiOnly) char in 'A'..'Z' else Character.isUpperCase(char)
}

private fun String.toLowerCaseMaybeAscii(asciiOnly: Boolean) = if (asciiOnly) toAsciiLowerCase() else lowercase()

/**
 * Only 'A'..'Z' are lowered, unlike lowercase(), which also changes non-ASCII letters. Because it
 * maps one character at a time, the result always has the input's length.
 */
fun String.toAsciiLowerCase(): String {
    val sb = StringBuilder(length)

    @Suppress("LoopToCallChain")
    for (i in 0 until length) {
        val char = this[i]
        val newChar = if (char in 'A'..'Z') Character.toLowerCase(char) else char
        sb.append(newChar)
    }

    return sb.toString()
}
