package kyc.image

/** Whether a file's first bytes are a JPEG's (FF D8 FF) or a PNG's signature (89 'P' 'N' 'G' CR LF 1A LF); the KYC photo steps name the format with them. */
fun isJpeg(header: ByteArray) = header.size >= 3 && header[0] == 0xFF.toByte() && header[1] == 0xD8.toByte() && header[2] == 0xFF.toByte()

fun isPng(header: ByteArray) = header.size >= 8 && header.copyOf(8).contentEquals(byteArrayOf(0x89.toByte(), 0x50, 0x4E, 0x47, 0x0D, 0x0A, 0x1A, 0x0A))
