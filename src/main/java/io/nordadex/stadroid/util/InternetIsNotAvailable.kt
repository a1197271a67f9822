package io.nordadex.stadroid.util

import java.io.IOException

/** Thrown for a request made while the device has no network (FailoverInterceptor). */
class InternetIsNotAvailable(message: String? = null) : IOException(message)
