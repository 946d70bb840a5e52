package auth

/** Sign-in or sign-up; ResetTicketStateAction kinds 2 and 3 switch to one, keeping the previous. */
enum class AuthMode { SIGN_IN, SIGN_UP }
