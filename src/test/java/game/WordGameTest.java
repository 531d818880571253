/*
 * Plays the game headless through a WordGameForm built from the /theme forms file. Components are
 * found by name on whichever form the display currently shows, and they are driven with pointer
 * press, drag and release calls. Private fields of the form and of its Countdown are read or
 * changed by reflection, to check the music and to end the time early. Stored values outlive a
 * form, so each test starts from an empty storage folder.
 */
package game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.codename1.d.m;
import com.codename1.e.a_2;
import com.codename1.k.f_2;
import com.codename1.k.h_2;
import com.codename1.k.l;
import com.codename1.k.s;
import com.frequal.letterfreq.Countdown;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.util.Arrays;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Plays the game as a player would, through the forms file and the Codename One stand-in, headless. */
class WordGameTest {

    /**
     * The form under test; each test sets it before any helper runs, since every helper reads it.
     */
    private WordGameForm form;

    @BeforeEach
    void clearStorage() {
        // Needs the storage.dir property set; listFiles gives null while the folder does not exist
        // yet, which counts as nothing to delete.
        File[] stored = new File(System.getProperty("storage.dir")).listFiles();
        for (File file : stored == null ? new File[0] : stored) {
            file.delete();
        }
    }

    private h_2 find(String name) {
        // Searches from the form the display currently shows, so after a navigation it finds that
        // form's components.
        return form.a(name, l.c().x());
    }

    private String text(String name) {
        return ((s) find(name)).getText();
    }

    private void press(String name) {
        // A press, then a release at any point: a button fires its action on release, and a combo
        // box moves to its next entry, wrapping, and then fires.
        find(name).c(0, 0);
        find(name).d(0, 0);
    }

    private String current() {
        return l.c().x().ba();
    }

    private h_2 board() {
        // The board is the first child of the container that the form returns for the current
        // form.
        return (h_2) form.getBoardContainer(l.c().x()).getComponent(0);
    }

    /** Paints the board, which lays out its squares. */
    private BufferedImage paintBoard() {
        // Painting needs the board's laid-out size, which it has once the display has shown and
        // laid out the form.
        BufferedImage image = new BufferedImage(board().Q(), board().R(), BufferedImage.TYPE_INT_RGB);
        board().paint(image.createGraphics());
        return image;
    }

    /** The square's top left corner inside it, in the board's coordinates. */
    private Point inside(LetterSquare square) {
        // Scans row by row, so the first pixel found is the topmost, then leftmost, point of the
        // square; null when the square covers no pixel.
        for (int y = 0; y < board().R(); y++) {
            for (int x = 0; x < board().Q(); x++) {
                if (square.contains(x, y)) {
                    return new Point(x, y);
                }
            }
        }
        return null;
    }

    /** Presses the square of the word's first letter and drags over the others, without releasing. */
    private void drag(String word) {
        paintBoard();
        // Square positions are in board coordinates, but the pointer calls take form coordinates,
        // so the y of the board's parent is added; the board is that parent's first child, at its
        // top, and containers lay children out at x 0.
        int top = board().aa().ai();
        for (int i = 0; i < word.length(); i++) {
            char letter = word.charAt(i);
            // Taking the first square of that letter that is not yet found makes a repeated letter
            // land on a fresh square, since the squares already dragged over are marked found.
            Point at = inside(form.squares.stream()
                    .filter(sq -> sq.getLetter().getLetter() == letter && !sq.getLetter().isFound()).findFirst().get());
            if (i == 0) {
                // The first letter is a press and the later ones are drags; no release is sent, so
                // the caller decides when the word ends.
                board().c(at.x, at.y + top);
            } else {
                board().e(at.x, at.y + top);
            }
        }
    }

    private Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the runtime class itself, so the field must be declared
        // there rather than inherited.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private void expire() throws Exception {
        ((Countdown) field(form, "game")).start(0);
    }

    private boolean musicPlaying() throws Exception {
        return ((a_2) field(form, "music")).isPlaying();
    }

    private Letter firstLetterOnBoard() {
        paintBoard();
        return form.squares.get(0).getLetter();
    }

    @Test
    void startShowsMainWithTheAnswerShuffledInAGridThreeWideTheMusicOnAndTheTimeCounting() throws Exception {
        WordGame app = new WordGame();
        app.start();
        form = app.form;
        assertEquals("Main", current());
        paintBoard();
        char[] shown = new char[form.squares.size()];
        for (int i = 0; i < shown.length; i++) {
            shown[i] = form.squares.get(i).getLetter().getLetter();
        }
        char[] answer = form.answer.toCharArray();
        Arrays.sort(shown);
        Arrays.sort(answer);
        assertEquals(new String(answer), new String(shown));
        // The default difficulty deals words of three or four letters.
        assertTrue(form.answer.length() >= 3 && form.answer.length() <= 4);
        // In a grid three wide, squares 0 and 2 share the top row, and square 3 starts the second
        // row under square 0.
        assertEquals(inside(form.squares.get(0)).y, inside(form.squares.get(2)).y);
        if (shown.length > 3) {
            assertEquals(inside(form.squares.get(0)).x, inside(form.squares.get(3)).x);
        }
        assertTrue(musicPlaying());
        assertEquals("Pause", text("PlayPause"));
        Thread.sleep(1500);
        // The default 60 seconds less 1.5 leaves 58.5, which rounds up to 59.
        assertEquals("0:59", text("Time"));
    }

    @Test
    void aMissingFormsFileFailsAsAnIoErrorNotANullPointer() {
        // The forms file is absent from the classpath, so opening it raises FileNotFoundException,
        // an IOException, which must come back unchecked.
        assertThrows(UncheckedIOException.class, () -> new WordGameForm("/missing"));
    }

    @Test
    void draggingSelectsInOrderAndTheFullAnswerScoresAndDealsANewWord() {
        form = new WordGameForm("/theme");
        String answer = form.answer;
        drag(answer.substring(0, 2));
        assertEquals(answer.substring(0, 2), text("Word"));
        Point first = inside(form.squares.stream().filter(sq -> sq.getLetter().isFound()).findFirst().get());
        Point other = inside(form.squares.stream().filter(sq -> !sq.getLetter().isFound()).findFirst().get());
        BufferedImage painted = paintBoard();
        // Reads 3 pixels in from each square's top left corner to get its fill: grey for a
        // selected letter, blue for one not selected; the alpha byte is masked off.
        assertEquals(0xcccccc, painted.getRGB(first.x + 3, first.y + 3) & 0xffffff);
        assertEquals(0x0000ff, painted.getRGB(other.x + 3, other.y + 3) & 0xffffff);
        // Releasing with only part of the answer clears the selection.
        board().d(0, 0);
        assertEquals(" ", text("Word"));

        Letter before = firstLetterOnBoard();
        drag(answer);
        board().d(0, 0);
        assertEquals("Score: 10 [10]", text("Score"));
        assertEquals("[" + answer + "]", text("SolvedWords"));
        // A new word brings new Letter objects, so the first square's letter differs by identity.
        assertNotSame(before, firstLetterOnBoard());
    }

    @Test
    void hintShowsTheFirstLetterForFivePointsAndALife() {
        form = new WordGameForm("/theme");
        press("Hint");
        assertEquals(form.answer.charAt(0) + " ", text("Word"));
        assertEquals("Score: -5 [-5]", text("Score"));
        // The game starts with 3 lives, so one hint leaves 2.
        assertEquals("Hint (2)", text("Hint"));
    }

    @Test
    void skipCostsTenAndDealsANewWord() {
        form = new WordGameForm("/theme");
        Letter before = firstLetterOnBoard();
        press("Pass");
        assertEquals("Score: -10 [-10]", text("Score"));
        assertEquals("Main", current());
        assertNotSame(before, firstLetterOnBoard());
    }

    @Test
    void onceTheTimeIsUpSkippingEndsTheGame() throws Exception {
        form = new WordGameForm("/theme");
        expire();
        // After expiry a pass no longer deals a word; it goes to the StartGame form instead.
        press("Pass");
        assertEquals("StartGame", current());
    }

    @Test
    void endGameShowsTheScoreTheLastWordAndTheHighScoreAndResetsTheScore() {
        form = new WordGameForm("/theme");
        drag(form.answer);
        String onBoard = form.answer;
        press("EndGame");
        assertEquals("StartGame", current());
        assertEquals("Great job!  You scored 10", text("MessageLabel"));
        assertEquals("The last word was " + onBoard, text("LastWordLabel"));
        assertEquals("High Score: 10", text("HighScore"));
        press("StartButton");
        press("Pass");
        // A pass right after starting scores -10 alone, so the score went back to 0 between games.
        assertEquals("Score: -10 [-10]", text("Score"));
    }

    @Test
    void theCombosChooseTheDifficultyAndDurationAndShowThatPairsHighScore() {
        // High scores are kept under HighScore-difficulty-duration by index; storing 30 under 1-1
        // before building means one press of each combo, which moves it from index 0 to 1, selects
        // that pair.
        m.a().a("HighScore-1-1", 30L);
        form = new WordGameForm("/theme");
        press("EndGame");
        press("DifficultyCombo");
        press("DurationCombo");
        assertEquals("Medium", ((f_2) find("DifficultyCombo")).entries.get(((f_2) find("DifficultyCombo")).D()));
        assertEquals("High Score: 30", text("HighScore"));
        press("StartButton");
        assertTrue(form.answer.length() >= 5 && form.answer.length() <= 6);
        drag(form.answer.substring(0, 1));
        // Rounding up keeps the 300-second countdown of duration 1 at 5:00 during its first
        // second.
        assertEquals("5:00", text("Time"));
    }

    @Test
    void startButtonRestartsTheCountdownAndClearsTheSolvedWords() throws Exception {
        form = new WordGameForm("/theme");
        drag(form.answer);
        expire();
        // The time has run out, so this pass ends the game; StartButton then restarts the
        // countdown, so the next pass deals a word and stays on Main.
        press("Pass");
        press("StartButton");
        assertEquals("Main", current());
        press("Pass");
        assertEquals("Main", current());
        String answer = form.answer;
        drag(answer);
        // The word solved before the restart is no longer in the list.
        assertEquals("[" + answer + "]", text("SolvedWords"));
    }

    @Test
    void aHighScoreIsShownAgainAfterARestart() {
        form = new WordGameForm("/theme");
        drag(form.answer);
        // A fresh form reads the high score back from storage, which clearStorage empties only
        // between tests.
        form = new WordGameForm("/theme");
        press("EndGame");
        assertEquals("High Score: 10", text("HighScore"));
    }

    @Test
    void playPauseTogglesTheMusicAndTheChoiceIsReadBackAtTheNextStart() throws Exception {
        WordGame app = new WordGame();
        app.start();
        form = app.form;
        press("PlayPause");
        assertEquals("Play", text("PlayPause"));
        assertFalse(musicPlaying());
        // A new WordGame has no form yet, so start builds one, which reads back the stored Play
        // choice and leaves the music off.
        app = new WordGame();
        app.start();
        form = app.form;
        assertEquals("Play", text("PlayPause"));
        assertFalse(musicPlaying());
        press("PlayPause");
        assertEquals("Pause", text("PlayPause"));
        assertTrue(musicPlaying());
    }

    @Test
    void helpLeadsToTheDirectionsAndCreditsAndBack() {
        form = new WordGameForm("/theme");
        press("EndGame");
        press("Help");
        assertEquals("Help", current());
        press("Instructions");
        assertEquals("Directions", current());
        press("DirectionsBack");
        press("Credits");
        assertEquals("Credits", current());
        press("CreditsBack");
        assertEquals("Help", current());
        press("HelpBack");
        assertEquals("StartGame", current());
    }

    @Test
    void inTheBackgroundTheMusicPausesKeepingTheChoiceAndResumesAsChosen() throws Exception {
        WordGame app = new WordGame();
        app.start();
        form = app.form;
        app.stop();
        assertFalse(musicPlaying());
        // With the form kept, start resumes the music only if the player last chose it.
        app.start();
        assertTrue(musicPlaying());
        press("PlayPause");
        app.stop();
        app.start();
        assertFalse(musicPlaying());
        // destroy must leave the form's music field null.
        app.destroy();
        assertNull(field(form, "music"));
    }

    @Test
    void theRevealedPrefixGrowsWithEachHintAndStartsOverWithEachWord() {
        form = new WordGameForm("/theme");
        press("Hint");
        press("Hint");
        // Each hint lengthens the streak, the lives lost on this word, and that many letters are
        // shown; a pass starts the streak over.
        assertEquals(form.answer.substring(0, 2) + " ", text("Word"));
        press("Pass");
        assertEquals(" ", text("Word"));
        press("Hint");
        assertEquals(form.answer.charAt(0) + " ", text("Word"));
    }

    @Test
    void aHintWithNoLivesLeftDoesNothing() {
        form = new WordGameForm("/theme");
        press("Hint");
        press("Hint");
        press("Hint");
        // With all 3 lives spent, the fourth hint changes nothing: three letters are still shown
        // and the score stays at -15.
        press("Hint");
        assertEquals("Hint (0)", text("Hint"));
        assertEquals(form.answer.substring(0, 3) + " ", text("Word"));
        assertEquals("Score: -15 [-15]", text("Score"));
    }

    @Test
    void aWrongFullLengthWordStaysSelectedUntilRelease() {
        form = new WordGameForm("/theme");
        // The reversed answer has the right letters and length, so every square ends up selected,
        // yet it is not scored and the game stays on Main.
        String wrong = new StringBuilder(form.answer).reverse().toString();
        drag(wrong);
        assertEquals(wrong, text("Word"));
        assertTrue(form.squares.stream().allMatch(sq -> sq.getLetter().isFound()));
        assertEquals("Main", current());
        board().d(0, 0);
        assertTrue(form.squares.stream().noneMatch(sq -> sq.getLetter().isFound()));
        assertEquals(" ", text("Word"));
    }

    @Test
    void highScoresAreKeptPerDifficultyAndDurationAndWrittenOnlyWhenBeaten() {
        m.a().a("HighScore-0-0", 50L);
        form = new WordGameForm("/theme");
        drag(form.answer);
        // Scoring 10 leaves the stored 50 as it is, since a high score is written only when it is
        // beaten.
        assertEquals(50L, m.a().f("HighScore-0-0"));
        press("EndGame");
        press("DurationCombo");
        // Nothing is stored yet for difficulty 0 with duration 1, which shows as 0.
        assertEquals("High Score: 0", text("HighScore"));
        press("StartButton");
        drag(form.answer);
        assertEquals(10L, m.a().f("HighScore-0-1"));
        assertEquals(50L, m.a().f("HighScore-0-0"));
    }

    @Test
    void onceTheTimeIsUpSolvingTheWordEndsTheGameWithItsPoints() throws Exception {
        form = new WordGameForm("/theme");
        // Solving after expiry still counts the word's 10 points before the game ends.
        expire();
        drag(form.answer);
        assertEquals("StartGame", current());
        assertEquals("Great job!  You scored 10", text("MessageLabel"));
    }
}
