/*
 * Abstract base type with no members; it declares nothing for subclasses to implement.
 */
package app.files2;

public abstract class FileEvent {}
