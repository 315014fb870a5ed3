/*
 * Makes source elements for descriptors loaded through reflection. Each element only carries the
 * reflected Java element and has no source file. createSourceElement wraps whatever JavaElement it
 * receives in a RuntimeSourceElement.
 */
package runtime

import descriptors.JavaElement
import kotlin.reflect.jvm.internal.impl.descriptors.SourceFile
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaElement
import sources.SourceElement
import sources.SourceElementFactory

object RuntimeSourceElementFactory : SourceElementFactory {

    /**
     * @property javaElement Java element which corresponds to a Kotlin element represented by this source element.
     */
    class RuntimeSourceElement(private val javaElement: ReflectJavaElement) : SourceElement {

        /**
         * Elements loaded at runtime have no file behind them, so the shared NO_SOURCE_FILE marker
         * is returned.
         */
        override val containingFile: SourceFile
            get() = SourceFile.NO_SOURCE_FILE

        override fun getJavaElement(): ReflectJavaElement = javaElement

        override fun toString(): String {
            return RuntimeSourceElement::class.java.name + ": " + getJavaElement()
        }
    }

    override fun createSourceElement(javaElement: JavaElement): SourceElement {
        // The cast requires callers to pass a ReflectJavaElement; any other JavaElement throws
        // ClassCastException.
        return RuntimeSourceElement(javaElement as ReflectJavaElement)
    }

}
