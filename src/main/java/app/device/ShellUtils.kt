/*
 * Helpers for running a single command through a child sh process and for reading Android system
 * properties through reflection. runShell starts sh, drains stderr on a background thread, writes
 * the command followed by a newline, then closes stdin and collects stdout through readStream
 * until end of stream. All streams and the process are closed in a finally block, whether or not
 * the run succeeded.
 */
package app.device

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.IOException

object ShellUtils {
    /**
     * Decodes each chunk as UTF-8 separately, so a multi-byte character split across a 512-byte
     * boundary is garbled; a read error stops the loop and keeps the text gathered so far.
     */
    private fun readStream(inputStream: BufferedInputStream?): String {
        if (inputStream == null) return ""
        val buffer = ByteArray(512)
        var read: Int
        val sb = StringBuilder()
        do {
            try {
                read = inputStream.read(buffer)
                if (read > 0) {
                    sb.append(String(buffer, 0, read, Charsets.UTF_8))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                break
            }
        } while (read >= 0)
        return sb.toString()
    }

    /**
     * Returns null if starting sh or writing the command throws; stderr is drained and discarded.
     */
    fun runShell(command: String): String? {
        var stdin: BufferedOutputStream? = null
        var stdout: BufferedInputStream? = null
        var process: Process? = null
        var output: String? = null
        try {
            process = Runtime.getRuntime().exec("sh")
            stdin = BufferedOutputStream(process.outputStream)
            stdout = BufferedInputStream(process.inputStream)
            val errorStream = process.errorStream
            // Draining stderr separately keeps the child from blocking on a full error pipe while
            // stdout is read here.
            Thread {
                try {
                    errorStream.readBytes()
                } catch (ignored: IOException) {
                }
            }.start()
            stdin.write(command.toByteArray())
            stdin.write("\n".toByteArray())
            stdin.flush()
            // Closing stdin gives sh end of input, so it exits after this one command and stdout
            // reaches end of stream.
            stdin.close()
            output = readStream(stdout)
            // Waiting happens only after stdout is fully read, which avoids stalling on a full
            // output pipe.
            process.waitFor()
        } catch (ignored: Exception) {
            // failures yield whatever output was collected so far
        } finally {
            try {
                stdin?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            try {
                stdout?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            process?.destroy()
        }

        return output
    }

    fun getSystemProperty(key: String?): String? {
        return try {
            // SystemProperties is not public SDK API, so get(String) is reached by reflection; any
            // Throwable, including a missing class or method, yields null.
            Class.forName("android.os.SystemProperties")
                .getMethod("get", String::class.java)
                .invoke(null, key) as String?
        } catch (ignored: Throwable) {
            null
        }
    }
}
