/*
 * The two clipboard operations a pending ClipboardState can record.
 */
package app.filebrowser;

public enum ClipboardAction { CUT, COPY }
