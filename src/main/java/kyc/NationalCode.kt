package kyc

/** An Iranian national code: ten digits whose last is the mod-11 check digit of the first nine. */
fun isValidNationalCode(code: String): Boolean {
    if (!code.matches(Regex("\\d{10}")) || code.all { it == code[0] }) return false
    val r = (0 until 9).sumOf { (code[it] - '0') * (10 - it) } % 11
    return (code[9] - '0') == if (r < 2) r else 11 - r
}
