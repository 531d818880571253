/*
 * Runs a timed word-unscrambling game: a random word from one of three difficulty lists is
 * shuffled into letter squares, and the player selects squares in order to spell it.
 * onResourcesLoaded loads stored high scores and the music preference and starts a Countdown;
 * onMainShow picks a word and installs a board that lays out, paints and hit-tests the squares. A
 * correct spelling or a pass changes the score and calls advanceRound, which deals a new word or
 * ends the game once the countdown has expired.
 */
package game;

import app.game.GameStateMachine;
import com.codename1.d.m;
import com.codename1.d.n;
import com.codename1.k.b.a_2;
import com.codename1.k.f_2;
import com.codename1.k.g_2;
import com.codename1.k.h_2;
import com.codename1.k.i.d;
import com.codename1.k.i.f;
import com.codename1.k.i_2;
import com.codename1.k.l;
import com.codename1.k.o;
import com.codename1.k.p;
import com.codename1.k.s;
import com.frequal.letterfreq.Countdown;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class WordGameForm extends GameStateMachine {

    /**
     * Indexed by difficultyIndex: entry 0 holds the level 1 words, 1 level 2 and 2 level 3, added
     * in that order by the static block below.
     */
    private final static List<List<String>> WORD_LISTS = new LinkedList<List<String>>();
    private static List<Integer> DIFFICULTIES = Arrays.asList(0, 1, 2);
    private static List<Integer> DURATIONS = Arrays.asList(0, 1);

    static {
        try {
            WORD_LISTS.add(loadWords(1));
            WORD_LISTS.add(loadWords(2));
            WORD_LISTS.add(loadWords(3));
        } catch (IOException ex) {
            System.out.println("Exception reading words: " + ex);
        }
    }

    private List<Letter> letters;
    List<LetterSquare> squares = new LinkedList<LetterSquare>();
    List<LetterSquare> selectedSquares = new LinkedList<>();
    String answer;
    private String message;
    private h_2 board;
    private Countdown game;
    private List<Long> durationOptions;
    private int difficultyIndex = 0, durationIndex = 0;
    /**
     * Current game's score; only finishGame resets it, starting a new game does not.
     */
    private long score = 0;
    private List<String> guesses = new LinkedList<>();
    private static Map<String, Long> highScores = new HashMap<>();
    private boolean musicOn;
    private com.codename1.e.a_2 music;
    String lastWord;

    private static List<String> loadWords(int level) throws IOException {
        // The resource path comes from the level, so level 2 reads /words2.txt; Arrays.asList
        // gives a fixed-size list, which randomWord only reads.
        return Arrays.asList(n.b(n.a(l.c().a(o.class, "/words" + level + ".txt")), "\n"));
    }

    public WordGameForm(String name) {
        super(name);
    }

    private Long loadHighScore(String key) {
        Long l = (Long) m.a().f(key);
        return l != null ? l : 0L;
    }

    private String highScoreKey(int difficulty, int duration) {
        // Difficulty 1 with duration 0 gives HighScore-1-0; loadHighScore, addScore and
        // getHighScoreLabel all look up values by this key.
        return "HighScore-" + difficulty + "-" + duration;
    }

    @Override
    protected void onResourcesLoaded(d context) {
        // Every difficulty and duration pair is loaded, six entries, so addScore's lookup finds an
        // entry for any selectable index.
        highScores = new HashMap<>();
        for (Integer difficullty : DIFFICULTIES) {
            for (Integer duration : DURATIONS) {
                initHighScore(difficullty, duration);
            }
        }
        this.guesses = new LinkedList<String>();
        this.durationOptions = Arrays.asList(60L, 300L);
        this.game = new Countdown();
        difficultyIndex = 0;
        durationIndex = 0;
        // The countdown starts here with the first option, 60; onStartButtonAction restarts it
        // with whichever option is selected.
        game.start(durationOptions.get(durationIndex));
        Boolean musicOn = (Boolean) m.a().f("MusicOn");
        this.musicOn = musicOn == null || musicOn;
    }

    @Override
    protected void onStartGameShow(o form) {
        super.onStartGameShow(form);
    }

    @Override
    protected void a(h_2 component) {
        super.a(component);

        // Each known component identifier gets current state: the combos their saved indices, the
        // labels high score, message and last word, and the buttons their hint count and play or
        // pause text.
        if (component.ba().equals("DifficultyCombo")) {
            ((f_2) component).c(difficultyIndex);
        } else if (component.ba().equals("DurationCombo")) {
            ((f_2) component).c(durationIndex);
        } else if (component.ba().equals("HighScore")) {
            ((s) component).b(getHighScoreLabel());
        } else if (component.ba().equals("MessageLabel")) {
            ((s) component).b(message);
        } else if (component.ba().equals("LastWordLabel")) {
            ((s) component).b("The last word was " + lastWord);
        } else if (component.ba().equals("Hint")) {
            ((com.codename1.k.b_2) component).b(getHintLabel());
        } else if (component.ba().equals("PlayPause")) {
            ((com.codename1.k.b_2) component).b(getPlayPauseLabel());
        }
    }

    @Override
    protected void onMainShow(o form) {
        super.onMainShow(form);
        // A word is chosen before the board is attached, since painting the board builds squares
        // from letters.
        newWord();
        playMusic();
        startTimer(form);
        i_2 container = getBoardContainer((h_2) form);
        if (board == null) {
            board = new h_2() {

                @Override
                protected void j(p g) {
                    super.j(g);
                    // Squares are rebuilt from letters on every paint, so the hit test below
                    // always works on the latest layout and letter objects.
                    squares = layoutSquares(letters, g);
                    for (LetterSquare square : squares) {
                        square.draw(g);
                    }
                }

                @Override
                public void c(int x, int y) {
                    super.c(x, y);
                    // Both c and e feed their coordinates to the selection handler a, while d
                    // resets all squares and discards a partial attempt.
                    a(null, x, y);
                }

                @Override
                public void e(int x, int y) {
                    super.e(x, y);
                    a(null, x, y);
                }

                @Override
                public void d(int x, int y) {
                    super.d(x, y);
                    clearSquares();
                    ay();
                }

                @Override
                protected boolean a(h_2 cmp, int x, int y) {
                    saveMusicSetting();
                    // Only a square not yet found is added, so each letter joins an attempt at
                    // most once; the attempt follows selection order, so picking T, A, C gives
                    // TAC.
                    for (LetterSquare square : squares) {
                        // Pointer y is absolute; square positions are relative to the parent
                        if (square.contains(x, y -aa().ai()) && !square.getLetter().isFound()) {
                            square.getLetter().setFound(true);
                            updateTimerLabel();
                            selectedSquares.add(square);
                            Iterator<LetterSquare> it = selectedSquares.iterator();
                            String attempt = "";
                            while (it.hasNext()) {
                                LetterSquare sq = it.next();
                                attempt += sq.getLetter().getLetter();
                            }
                            findAttemptLabel().b(attempt);
                            // A full match puts the word first in the guesses shown, awards 10
                            // points and deals the next round or ends the game.
                            if (attempt.equals(answer)) {
                                guesses.add(0, answer);
                                findPreviousWordsLabel().b(guesses.toString());
                                addScore(10);
                                advanceRound();
                            }
                            ay();
                        }
                    }

                    return super.a(cmp, x, y);
                }

                // Lays the letters out in a centered grid three squares wide
                private List<LetterSquare> layoutSquares(List<Letter> letters, p g) {
                    // For a 400 by 600 board: margin 50, squareSize 100, gap 10, offsets 50 and
                    // 150, so the first square sits at 55,155 with side 90 and the fourth starts a
                    // new row at 55,255.
                    List<LetterSquare> squares = new LinkedList<>();
                    int w = Q();
                    int h = R();
                    int minDimension = Math.min(w, h);
                    int margin = minDimension / 4 /2;
                    int squareSize = (minDimension - margin * 2) / 3;
                    int gap = squareSize / 10;
                    int xOffset = (w - minDimension) / 2 + margin;
                    int yOffset = (h - minDimension) / 2 + margin;
                    int x = 0;
                    int y = 0;
                    for (Letter letter : letters) {
                        LetterSquare square = new LetterSquare();
                        square.setX(x * squareSize + gap / 2 + xOffset);
                        square.setY(y * squareSize + gap / 2 + yOffset);
                        square.setSquareSize(squareSize - gap);
                        square.setLetter(letter);
                        squares.add(square);
                        x++;
                        // Rows hold three squares; a word longer than nine letters keeps adding
                        // rows below the centred area.
                        if (x >= 3) {
                            x = 0;
                            y++;
                        }
                    }
                    return squares;
                }
            };
        }
        if (board.aa() != null) {
            board.aa().p(board);
        }
        container.o(board);
        container.E();
        form.E();
    }

    private void startTimer(o form) {
        // The Runnable rewrites the time label from the countdown; startTimer makes a new one on
        // each show of the main screen.
        f timer = new f(new Runnable() {

            @Override
            public void run() {
                findTimeLabel().b(game.formatTimeLeft());
            }
        });
        timer.a(1000, true, form);
    }

    private void clearSquares() {
        // After the flags and selection are reset, the attempt label shows the hint prefix instead
        // of going blank, so revealed letters stay visible.
        for (LetterSquare square : squares) {
            square.getLetter().setFound(false);
        }
        selectedSquares.clear();
        findAttemptLabel().b(getRevealedPrefix());
    }

    private void newWord() {
        // Words are drawn until one longer than one character appears; its letters are then
        // shuffled, so CAT may become T, C, A.
        int attempts = 0;
        do {
            List<Letter> chars = new ArrayList<Letter>();
            attempts++;
            System.out.println("Attempt " + attempts);
            answer = randomWord();
            if (answer.length() > 1) {
                for (char c : answer.toCharArray()) {
                    chars.add(new Letter(c));
                }
                Collections.shuffle(chars);
                this.letters = chars;
                System.out.println("Shh!  " + answer);
                game.resetStreak();
                return;
            }
        } while (true);
    }

    private String randomWord() {
        List<String> words = WORD_LISTS.get(difficultyIndex);
        // Uppercasing keeps answer in the same case as the Letter characters it is compared
        // against.
        return words.get(new Random().nextInt(words.size())).toUpperCase();
    }

    @Override
    protected void onPassAction(h_2 cmp, a_2 ev) {
        super.onPassAction(cmp, ev);
        // A pass costs 10 points, and the score may fall below zero.
        addScore(-10);
        advanceRound();
        board.ay();
    }

    private void advanceRound() {
        // The game ends only when a round finishes, by solving or passing, after isExpired reports
        // true; the timer Runnable never calls finishGame.
        if (game.isExpired()) {
            finishGame();
        } else {
            newWord();
            clearSquares();
            updateTimerLabel();
        }
    }

    private void updateTimerLabel() {
        findTimeLabel().b(game.formatTimeLeft());
    }

    private void finishGame() {
        // The message captures the score before it is reset, and lastWord keeps the unsolved
        // answer for the last word label.
        message = "Great job!  You scored " + score;
        score = 0;
        lastWord = answer;
        clearSquares();
        a("StartGame", (g_2) null);
    }

    @Override
    protected void onEndGameAction(h_2 cmp, a_2 ev) {
        super.onEndGameAction(cmp, ev);
        finishGame();
    }

    @Override
    protected void onStartButtonAction(h_2 cmp, a_2 ev) {
        super.onStartButtonAction(cmp, ev);
        guesses.clear();
        // The duration index picks the countdown length: 0 gives 60 and 1 gives 300.
        game.start(durationOptions.get(durationIndex));
        a("Main", (g_2) null);
    }

    @Override
    protected void onDurationChanged(h_2 cmp, a_2 ev) {
        super.onDurationChanged(cmp, ev);
        // The high score label is refreshed because its key includes this index; a difficulty
        // change also switches the word list randomWord draws from.
        durationIndex = findDurationCombo().D();
        findHighScoreLabel().b(getHighScoreLabel());
    }

    @Override
    protected void onDifficultyChanged(h_2 cmp, a_2 ev) {
        super.onDifficultyChanged(cmp, ev);
        difficultyIndex = findDifficultyCombo().D();
        findHighScoreLabel().b(getHighScoreLabel());
    }

    @Override
    protected void onHintAction(h_2 cmp, a_2 ev) {
        // A hint needs a remaining life; it costs one life and 5 points, and the button then shows
        // the lower count.
        if (game.getLives() > 0) {
            game.loseLife();
            String hint = getRevealedPrefix();
            findAttemptLabel().b(hint);
            addScore(-5);
            findHintButton().b(getHintLabel());

        }
    }

    private String getHintLabel() {
        return "Hint (" + game.getLives() + ")";
    }

    private String getRevealedPrefix() {
        String hint = "";
        // Reveals the first getStreak characters plus a trailing space, so streak 2 on CAT gives
        // "CA "; the streak must not exceed the answer length or charAt throws.
        for (int i = 0; i < game.getStreak(); i++) {
            hint += answer.charAt(i);
        }
        hint += " ";
        return hint;
    }

    private void addScore(int scoreToAdd) {
        score += scoreToAdd;
        String highScoreKey = highScoreKey(difficultyIndex, durationIndex);
        // A new best, such as 40 over a stored 30, updates both the map and the persistent store
        // under the same key.
        if (highScores.get(highScoreKey) < score) {
            highScores.put(highScoreKey, score);
            m.a().a(highScoreKey, highScores.get(highScoreKey));
        }
        findScoreLabel().b("Score: " + score + " [" + score + "]");
    }

    private String getHighScoreLabel() {
        return "High Score: " + highScores.get(highScoreKey(difficultyIndex, durationIndex));
    }

    @Override
    protected void onPlayPauseAction(h_2 cmp, a_2 ev) {
        if (musicOn) {
            pauseMusic();
        } else {
            resumeMusic();
        }
    }

    public void playMusic() {
        System.out.println("Starting music...");
        try {
            // The track is created only while music is null, so repeated calls reuse it; stopMusic
            // and the completion Runnable null it to force a new one.
            if (music == null) {
                // Recreate and restart the track when it finishes
                music = com.codename1.e.b_2.a(l.c().a(WordGameForm.class, "/Vexento-Magenta.mp3"), "media/mp3", new Runnable() {
                    @Override
                    public void run() {
                        music = null;
                        playMusic();
                    }
                });
            }
            if (musicOn) {
                music.g_();
                System.out.println("Playing music");

            } else {
                music.h_();
                System.out.println("Pausong music");
            }

        } catch (IOException e) {
            System.out.println("Error playing music");
        }
    }

    private void initHighScore(Integer difficullty, Integer duration) {
        String key = highScoreKey(difficullty, duration);
        highScores.put(key, loadHighScore(key));
    }

    public void stopMusic() {
        System.out.println("Stopping music completely..");
        if (music != null) {
            music.s();
            music = null;
            System.out.println("...stopped!");
        } else {
            System.out.println("...already stopped");
        }
    }

    public void pauseMusic() {
        setMusicPaused(true);
    }

    public void setMusicPaused(boolean paused) {
        System.out.println("Pausing music...");
        // Only true changes and saves the preference and relabels the button Play; suspendMusic
        // passes false so the saved choice survives, and both paths call h_ on an existing track.
        if (paused) {
            musicOn = false;
            saveMusicSetting();
            findPlayPauseButton().b("Play");
        }
        if (music != null) {
            music.h_();
        }
    }

    public void resumeMusic() {
        System.out.println("Playing music...");
        musicOn = true;
        saveMusicSetting();
        if (music != null) {
            music.g_();

        }
        findPlayPauseButton().b("Pause");
    }

    private void saveMusicSetting() {
        // Stored under MusicOn, the key onResourcesLoaded reads back; the board also saves it on
        // every selection call.
        m.a().a("MusicOn", musicOn);
    }

    public void suspendMusic() {
        setMusicPaused(false);
    }

    private String getPlayPauseLabel() {
        return musicOn ? "Pause" : "Play";
    }

    @Override
    protected void onStartGameHelpAction(h_2 cmp, a_2 ev) {
        super.onStartGameHelpAction(cmp, ev);
        a("Help", (g_2) null);
    }

    @Override
    protected void onHelpCreditsAction(h_2 cmp, a_2 ev) {
        super.onHelpCreditsAction(cmp, ev);
        a("Credits", (g_2) null);
    }

    @Override
    protected void onInstructionsAction(h_2 cmp, a_2 ev) {
        super.onInstructionsAction(cmp, ev);
        a("Directions", (g_2) null);
    }

}
