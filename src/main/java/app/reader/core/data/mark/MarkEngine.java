package app.reader.core.data.mark;

/**
 * The bookmarks of the book open in the reader, handed to the catalog panel by its host.
 */
public class MarkEngine {
}
