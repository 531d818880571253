package game;

/**
 * The lifecycle class that the host calls: it starts the game and pauses, resumes and stops its
 * music as the app goes to the background and back.
 */
public class WordGame {

    WordGameForm form;

    public void start() {
        // Only the first start builds the form; later starts, back from the background, resume the
        // music.
        if (form == null) {
            form = new WordGameForm("/theme");
        } else {
            form.playMusic();
        }
    }

    public void stop() {
        form.suspendMusic();
    }

    public void destroy() {
        form.stopMusic();
    }
}
