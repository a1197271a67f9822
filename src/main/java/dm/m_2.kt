package dm

import android.app.Application
import app.survey.session.SurveySdk

/**
 * Entry of the in-tree Talsano surveys SDK, under the name its callers use: c(app) starts it, b/e
 * report a screen (fragment) shown and left (the SDK's tags, which its screen conditions match), f()
 * ends the user's session on logout.
 */
object m_2 {
    @JvmStatic fun c(app: Application) = SurveySdk.init(app)

    @JvmStatic fun b(screen: String) { if (SurveySdk.initialised) SurveySdk.addTag(screen) }

    @JvmStatic fun e(screen: String) { if (SurveySdk.initialised) SurveySdk.removeTag(screen) }

    @JvmStatic fun f() { if (SurveySdk.initialised) SurveySdk.reset() }
}
