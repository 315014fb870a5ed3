/*
 * Defines an open pass-through text filter that subclasses override to rewrite content.
 */
package app.content

/**
 * 内容过滤器，默认原样返回内容。
 */
open class ContentFilter {
    open fun filter(content: String): String {
        return content
    }
}
