/*
 * Places one Letter as a square on the board, draws it, and hit-tests pointer coordinates; the
 * layout code sets position and size before draw or contains is used.
 */
package game;

class LetterSquare {

    private int x, y;
    private int squareSize = -1;
    private Letter letter;
    // Font cached across squares; recreated only when the size changes
    static com.codename1.k.n font;
    static int fontSize;

    void setX(int x) {
        this.x = x;
    }

    void setY(int y) {
        this.y = y;
    }

    void setSquareSize(int squareSize) {
        this.squareSize = squareSize;
    }

    public Letter getLetter() {
        return letter;
    }

    void setLetter(Letter letter) {
        this.letter = letter;
    }

    void draw(com.codename1.k.p q) {
        if (letter.isFound()) {
            q.a(0xcccccc);
        } else {
            q.a(0xff);
        }
        q.b(x, y, squareSize, squareSize, 10, 10);
        if (letter.isFound()) {
            q.a(0xff);
        } else {
            q.a(0xcccccc);
        }
        com.codename1.k.n drawFont = com.codename1.k.n.h();
        if (com.codename1.k.n.f()) {
            // Font size is nine tenths of the square, so a square of 90 gives 81; because font and
            // fontSize are static, all squares of one size share a font and only a size change
            // rebuilds it.
            int size = (squareSize) * 9 / 10;
            if (fontSize == size) {
                drawFont = font;
            } else {
                drawFont = com.codename1.k.n.a("Caviar Dreams Bold", "CaviarDreams_Bold.ttf").a(size, 0);
                font = drawFont;
                fontSize = size;
            }
        }
        q.a(drawFont);
        int w = drawFont.a(letter.getLetter());
        q.a(letter.getLetter(), x + (squareSize - w) / 2, y);
    }

    boolean contains(int x2, int y2) {
        // Strict comparisons exclude the edges: a square at x=10 with size 50 contains x2 values
        // 11 to 59 only.
        return x < x2 && x + squareSize > x2 && y < y2 && y + squareSize > y2;
    }

    @Override
    public String toString() {
        return "LetterSquare{" + "x=" + x + ", y=" + y + ", squareSize=" + squareSize + ", letter=" + letter + '}';
    }
}
