/*
 * Holds one character of the current word and a flag that the board sets when its square is
 * selected and clearSquares clears.
 */
package game;

class Letter {

    private boolean found = false;
    private final char letter;

    Letter(char letter) {
        this.letter = letter;
    }

    public boolean isFound() {
        return found;
    }

    public void setFound(boolean found) {
        this.found = found;
    }

    char getLetter() {
        return letter;
    }

}
