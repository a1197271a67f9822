package app.kyc.async

import io.nordadex.stadroid.kyc.presentation.EvidenceIrFixedPhoneFragment
import java.text.SimpleDateFormat

/** The analytics time stamp's format (month first, 24-hour clock), as the other KYC screens write it. */
val EvidenceIrFixedPhoneFragment.simpleDateFormat get() = SimpleDateFormat("MM-dd-yyyy HH:mm:ss")
