package io.nordadex.stadroid.data

import android.content.Context
import android.os.Build
import com.scottyab.rootbeer.RootBeer
import com.scottyab.rootbeer.util.QLog
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.NoSuchElementException
import java.util.Scanner

object DeviceSecurityHelper {
    @Suppress("DEPRECATION")
    fun isDeviceVulnerable(context: Context): Boolean {
        val rootBeer = RootBeer(context)

        // Root is first looked for by known root management and dangerous apps
        // and by the presence of the "su" binary.
        var isVulnerable = rootBeer.detectRootManagementApps() || rootBeer.detectPotentiallyDangerousApps() ||
            rootBeer.checkForBinary("su")

        // Then shell commands are run and their output is checked,
        // starting with dangerous system properties
        if (!isVulnerable) {
            val propsReader = "getprop".run {
                var p: java.lang.Process? = null
                try {
                    p = Runtime.getRuntime().exec(this)
                    p.inputStream?.let {
                        // The "\\A" delimiter reads the whole output as one token; empty output
                        // throws NoSuchElementException and gives null, which skips this check.
                        Scanner(it).use { s -> s.useDelimiter("\\A").next().split("\n")
                            .dropLastWhile { line -> line.isEmpty() }.toTypedArray() }
                    }
                } catch (ex: IOException) {
                    ex.printStackTrace()
                    null
                } catch (ex: NoSuchElementException) {
                    ex.printStackTrace()
                    null
                } finally {
                    p?.destroy()
                }
            }

            propsReader?.let {
                val propsList = mapOf(
                    "ro.debuggable" to "1",
                    "ro.secure" to "0"
                )
                // getprop prints lines like "[ro.secure]: [0]", so the key and the bracketed value
                // are matched separately.
                for (line in it) {
                    propsList.keys.forEach { key ->
                        if (line.contains(key))
                            propsList[key].let { match ->
                                if (line.contains("[$match]")) {
                                    QLog.i("$key = [$match] detected!")
                                    isVulnerable = true
                                }
                            }
                    }
                }
            }
        }

        if (!isVulnerable) {
            // Check mounts: a sensitive system path mounted read-write
            isVulnerable = rootBeer.checkForRWPaths()
        }

        // Builds signed with test keys
        if (!isVulnerable) {
            val tags = Build.TAGS
            // Build.TAGS can be null, which counts as not vulnerable.
            isVulnerable = tags != null && tags.contains("test-keys")
        }

        if (!isVulnerable) {
            // Check for "su" binary exists
            var process: java.lang.Process? = null
            try {
                // Any line printed by "which su" means su is on the PATH; exec failures leave the
                // result false.
                process = Runtime.getRuntime().exec(arrayOf("which", "su"))
                val `in` = BufferedReader(InputStreamReader(process.inputStream))
                isVulnerable = `in`.readLine() != null
            } catch (t: Throwable) {
                // exec has thrown an exception
                // ex.: java.io.IOException: Error running exec()
            } finally {
                // The process is destroyed even when reading fails, so it never outlives this
                // call.
                process?.destroy()
            }
        }

        if (!isVulnerable) {
            // Native lookup of "su" in the known binary paths (nothing found when the native
            // library cannot be loaded), then the "magisk" binary
            isVulnerable = rootBeer.checkForRootNative() || rootBeer.checkForBinary("magisk")
        }

        return isVulnerable
    }
}
