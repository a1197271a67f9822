package io.nordadex.stadroid.data

import android.content.Context
import android.os.Build
import com.scottyab.rootbeer.RootBeerNative
import rootcheck.RootChecker
import rootconst.AndroidUtils
import rootlog.RootLog
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.NoSuchElementException
import java.util.Scanner

object DeviceSecurityHelper {
    @Suppress("DEPRECATION")
    fun isDeviceVulnerable(context: Context): Boolean {
        val rootBeer = RootChecker(context)

        // Root is first looked for by known root management and dangerous apps
        // and by the presence of the "su" binary.
        var isVulnerable = rootBeer.isAnyPackageInstalled(ArrayList(AndroidUtils.rootManagementPackages.toList())) ||
            rootBeer.isAnyPackageInstalled(ArrayList<String>().apply {
                addAll(AndroidUtils.dangerousAppPackages.toList())
            }) ||
            rootBeer.hasBinary("su")

        // Then shell commands are run and their output is checked,
        // starting with dangerous system properties
        if (!isVulnerable) {
            val propsReader = "getprop".run {
                try {
                    val p = Runtime.getRuntime().exec(this)
                    p.inputStream?.let {
                        // The "\\A" delimiter reads the whole output as one token; empty output
                        // throws NoSuchElementException and gives null, which skips this check.
                        Scanner(it).useDelimiter("\\A").next().split("\n")
                            .dropLastWhile { line -> line.isEmpty() }.toTypedArray()
                    }
                } catch (ex: IOException) {
                    ex.printStackTrace()
                    null
                } catch (ex: NoSuchElementException) {
                    ex.printStackTrace()
                    null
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
                                    RootLog.info("$key = [$match] detected!")
                                    isVulnerable = true
                                }
                            }
                    }
                }
            }
        }

        if (!isVulnerable) {
            // Check mounts
            val mountReader = "mount".run {
                try {
                    val p = Runtime.getRuntime().exec(this)
                    p.inputStream?.let {
                        Scanner(it).useDelimiter("\\A").next().split("\n")
                            .dropLastWhile { line -> line.isEmpty() }.toTypedArray()
                    }
                } catch (ex: IOException) {
                    ex.printStackTrace()
                    null
                } catch (ex: NoSuchElementException) {
                    ex.printStackTrace()
                    null
                }
            }

            mountReader?.let { lines ->
                for (line in lines) {
                    // Field 1 is the mount point and field 3 the option list; lines with fewer
                    // than four fields are logged and skipped.
                    val args = line.split(" ").dropLastWhile { it.isEmpty() }.toTypedArray()
                    if (args.size < 4) {
                        RootLog.error("Error formatting mount line: $line")
                        continue
                    }
                    val mountPoint = args[1]
                    val mountOptions = args[3]
                    for (pathToCheck in AndroidUtils.writableSensitivePaths) {
                        if (mountPoint.equals(pathToCheck, ignoreCase = true)) {
                            for (option in mountOptions.split(",").toTypedArray()) {
                                if (option.equals("rw", ignoreCase = true)) {
                                    RootLog.info("$pathToCheck path is mounted with rw permissions! $line")
                                    isVulnerable = true
                                    // This break leaves only the option loop; the remaining paths
                                    // and lines are still scanned.
                                    break
                                }
                            }
                        }
                    }
                }
            }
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
            // Native lookup of "su" in the known binary paths, then the "magisk" binary
            val libChecker = run {
                // When RootBeerNative.a is false the native check counts as finding nothing, and
                // only the magisk lookup decides.
                if (!RootBeerNative.a) {
                    RootLog.error("We could not load the native library to test for root")
                    false
                } else {
                    // Each search path must end with a separator, since "su" is appended directly,
                    // as in "<path>/su".
                    val checkPaths = AndroidUtils.suSearchPaths().map { "${it}su" }.toTypedArray()
                    val rbn = RootBeerNative()
                    try {
                        rbn.setLogDebugMessages(true)
                        // Any positive result counts as root; a missing native method gives false
                        // instead of crashing.
                        rbn.checkForRoot(checkPaths) > 0
                    } catch (e: UnsatisfiedLinkError) {
                        false
                    }
                }
            }

            isVulnerable = libChecker || rootBeer.hasBinary("magisk")
        }

        return isVulnerable
    }
}
