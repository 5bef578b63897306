/*
 * Keeps mutable flag bits and a fixed kind tag. toString shows the bits as four characters only
 * when kind is 1. The no-argument constructor sets kind 2 and leaves bits at 0. Subclasses supply
 * five int values.
 */
package app.core;

public abstract class BitFlags2 {

	public final int kind;
	public int bits;

	public BitFlags2(int bits, int kind) {
		this.kind = kind;
		this.bits = bits;
	}

	public BitFlags2() {
		this.kind = 2;
	}

	// renders the four bytes as characters, most significant first
	public static String bitsToString(int bits) {
		// The capacity adds four one-char lengths, so it is 4. Bits 0x41424344 give "ABCD", most
		// significant byte first.
		return new StringBuilder(String.valueOf((char) ((bits >> 24) & 0xFF)).length()
				+ String.valueOf((char) ((bits >> 16) & 0xFF)).length()
				+ String.valueOf((char) ((bits >> 8) & 0xFF)).length()
				+ String.valueOf((char) (bits & 0xFF)).length()
		).append((char) ((bits >> 24) & 0xFF))
				.append((char) ((bits >> 16) & 0xFF))
				.append((char) ((bits >> 8) & 0xFF))
				.append((char) (bits & 0xFF))
				.toString();
	}

	public boolean isFirstBitSet() {
		return hasBits(0x1);
	}

	public boolean hasBits(int mask) {
		// True only when every bit of the mask is set: bits 0b0110 pass mask 0b0010 but fail
		// 0b0011, and mask 0 always passes.
		return (bits & mask) == mask;
	}

	@Override
	public String toString() {
		switch (kind) {
			case 1:
				return bitsToString(bits);
			default:
				return super.toString();
		}
	}

	public abstract int getFirstValue();

	public abstract int getSecondValue();

	public abstract int getThirdValue();

	public abstract int getFourthValue();

	public abstract int getFifthValue();
}
