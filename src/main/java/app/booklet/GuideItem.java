/*
 * Holds a guide card's title and content as text resource ids.
 */
package app.booklet;

public class GuideItem {
    public int title;
    public int content;

    public GuideItem(int title, int content) {
        this.title = title;
        this.content = content;
    }
}
