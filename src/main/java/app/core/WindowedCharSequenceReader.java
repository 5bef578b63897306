/*
 * Reports a zero-width match 4000 characters after each given index, or -1 once that point is at
 * or past the end of input.
 */
package app.core;

public final class WindowedCharSequenceReader extends SplittingIterator
{
    @Override
    public final int findMatchEnd(int match)
    {
        return match;
    }
    @Override
    public final int findMatchStart(int index)
    {
        // With input length 9000: index 0 gives 4000, 4000 gives 8000, and 8000 gives -1.
        int location = index + 4000;
        return (location < input.length()) ? location : -1;
    }
    
    public WindowedCharSequenceReader(CharSequence input)
    {
        super(input);
    }
}
