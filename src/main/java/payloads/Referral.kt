package payloads

/** A referral code handed to Google sign-in. */
data class Referral(val code: String)
