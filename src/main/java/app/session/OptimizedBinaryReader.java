package app.session;

/** A chunk that tells its fixed id. */
public interface OptimizedBinaryReader {

    int getId();
}
