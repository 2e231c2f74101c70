package com.evneria.app.lasersword;

/**
 * Two ints: a position in a resource array and the resource id found there.
 */
public class IntPair {
	private final int first;
	private final int second;

	public IntPair(int first, int second) {
		this.first = first;
		this.second = second;
	}

	public int getSecond() {
		return second;
	}
}
