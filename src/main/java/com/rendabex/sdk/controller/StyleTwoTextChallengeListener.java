package com.rendabex.sdk.controller;

/**
 * "Challenge" on a style-two letter with a prefilled text: the same checks as without one.
 */
final class StyleTwoTextChallengeListener extends StyleTwoChallengeListener {

	StyleTwoTextChallengeListener(ActivityController controller) {
		super(controller);
	}
}
