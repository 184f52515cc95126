/*
 * Holds one booklet card's title and content as text resource ids, plus an icon drawable resource
 * id.
 */
package app.booklet;

public class BookletItem {

    public int title;
    public int content;
    public int iconRes;

    public BookletItem(int title, int content, int iconRes) {
        this.title = title;
        this.content = content;
        this.iconRes = iconRes;
    }
}
