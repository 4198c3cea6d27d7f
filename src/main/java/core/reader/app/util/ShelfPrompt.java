package core.reader.app.util;

/**
 * Remembers that the user has just come back from the reader, so the main page can offer its
 * after-reading prompts (such as the desktop widget) once. The reader sets it when it closes; the
 * main page clears it when it has used it.
 */
public class ShelfPrompt {
    private static final ShelfPrompt INSTANCE = new ShelfPrompt();

    private volatile boolean fromRead;

    public static ShelfPrompt getInstance() {
        return INSTANCE;
    }

    public boolean isFromRead() {
        return fromRead;
    }

    public void setFromRead(boolean fromRead) {
        this.fromRead = fromRead;
    }
}
