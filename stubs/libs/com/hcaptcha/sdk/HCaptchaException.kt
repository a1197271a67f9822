// Stand-in for the hCaptcha SDK (not served): a failed captcha.
package com.hcaptcha.sdk

class HCaptchaException(message: String? = null) : Exception(message)
