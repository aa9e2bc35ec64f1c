// Stand-in for ijkplayer's tv.danmaku.ijk.media.player.IjkTimedText (not served): one subtitle
// text handed to an OnTimedTextListener.
package tv.danmaku.ijk.media.player;

public final class IjkTimedText {
    private final String text;

    public IjkTimedText(String text) {
        this.text = text;
    }
}
