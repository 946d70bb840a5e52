package auth

/** Verification step; ResetTicketStateAction kinds 4 and 5 switch to one, keeping the previous. */
enum class VerificationStep { Verify, Reset }
