package app.ui.screens;

/* Screens of the support flow. */
public enum TicketScreen {
    /**
     * Keep this order. TicketScreenContent switches on ordinal, 0 to 3.
     */
    HOME,
    LIST,
    THREAD,
    NEW_TICKET;
}
