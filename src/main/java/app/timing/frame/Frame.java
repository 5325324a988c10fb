package app.timing.frame;

/**
 * A frame that FrameTimer times, known by its number.
 */
public class Frame {
    public final int id;

    public Frame(int id) {
        this.id = id;
    }
}
