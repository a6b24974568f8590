package com.rendabex.sdk.controller;

import java.util.Random;

/**
 * Picks distinct random indices of a list.
 */
public final class RandomPicker {
	private static final Random random = new Random();

	private RandomPicker() {
	}

	/**
	 * Returns count distinct indices below size, in random order. When count is larger than size,
	 * the slots left over hold -1, which callers skip.
	 */
	public static int[] pickIndices(int size, int count) {
		int[] pool = new int[Math.max(size, 0)];
		for (int i = 0; i < pool.length; i++) {
			pool[i] = i;
		}
		int[] picked = new int[Math.max(count, 0)];
		for (int i = 0; i < picked.length; i++) {
			if (i < pool.length) {
				int j = i + random.nextInt(pool.length - i);
				int swap = pool[i];
				pool[i] = pool[j];
				pool[j] = swap;
				picked[i] = pool[i];
			} else {
				picked[i] = -1;
			}
		}
		return picked;
	}
}
