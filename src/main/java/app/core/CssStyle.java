package app.core;

import java.util.Set;

/**
 * One rule of a WebVTT STYLE block: the cues it targets (tag, id, classes, voice; empty matches
 * any) and what it sets. Int properties are -1 while unset (underline, bold, italic: 1 when set;
 * fontSizeUnit 1 px, 2 em, 3 %; rubyPosition 1 over, 2 under).
 */
public final class CssStyle {
    public String targetId;
    public String targetTag;
    public Set targetClasses;
    public String targetVoice;
    public String fontFamily;
    public int fontColor;
    public boolean hasFontColor;
    public int backgroundColor;
    public boolean hasBackgroundColor;
    public int underline;
    public int bold;
    public int italic;
    public int fontSizeUnit;
    public float fontSize;
    public int rubyPosition;
    public boolean combineUpright;
}
