/*
 * Two browser modes passed to the row and detail content classes.
 */
package app.filebrowser;

public enum SelectionMode { SELECT, MANAGE }
