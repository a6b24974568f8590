/*
 * Collects a password on an on-screen keypad dialog that fills the bottom 60% of the screen and
 * writes the result back to a button in the calling view. onCreate builds the window and a digit
 * page, the three tab branches of onClick swap in a digit, letter or symbol page, and every key
 * press is routed by onClick to handleKeyInput, which edits passwordInput within maxLength.
 * onTouch shows an enlarged preview popup for pressed keys. The letter case state lives in the
 * shared static BypayState.isPayRunning, and pressing enter copies the masked text out, dismisses
 * the dialog and clears Utils.currentKeyboard.
 */
package com.unionpay.upomp.bypay.other;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.unionpay.upomp.bypay.util.Utils;

import java.util.Random;

/**
 * Password keypad shown as a dialog docked to the bottom of the screen, with digit, letter and
 * symbol pages. Only one page view is kept at a time, and onClick uses whichever page field
 * is non-null to decide how a key press is handled. So every tab switch must null the other two
 * page fields.
 */
public class PasswordKeyboardDialog extends Dialog implements View.OnClickListener,
		View.OnTouchListener {
	private Context context;
	/**
	 * Only decides, in onCreate, whether the letter and symbol tabs are enabled.
	 */
	private boolean letterSymbolEnabled;
	/**
	 * Upper bound on the text length; handleKeyInput ignores new characters once passwordInput
	 * holds this many.
	 */
	private int maxLength;
	/**
	 * Source of the text passwordInput starts with in onCreate, and receives the entered text on
	 * enter.
	 */
	private Button targetButton;
	private EditText targetEditText;
	/**
	 * Gets focus after enter, but only when targetEditText is null.
	 */
	private Button fallbackButton;
	private String hint;
	private int layoutResId;
	/**
	 * Tab state kept by the three tab branches of onClick, each of which sets all three flags:
	 * numTabLocked is true while the digit page is not shown, so a digit tab click is acted on,
	 * and letterTabAvailable or symbolTabAvailable is false while its own page is shown, so
	 * clicking the active tab does not rebuild it.
	 */
	private boolean numTabLocked = false;
	private boolean letterTabAvailable = true;
	private boolean symbolTabAvailable = true;
	private Button numTabButton;
	private Button letterTabButton;
	private Button symbolTabButton;
	private Button enterButton;
	/**
	 * These page views belong to this dialog instance. onCreate resets all three so the dialog
	 * always starts from a freshly built digit page.
	 */
	private View numKeyboardView = null;
	private View letterKeyboardView = null;
	private View symbolKeyboardView = null;
	private LinearLayout keyboardContainer;
	private EditText passwordInput;
	/**
	 * Slots 0 to 9 hold the digit keys and slot 10 the digit page backspace, filled by
	 * setupDigitKeys.
	 */
	private Button[] digitButtons = new Button[11];
	/**
	 * Slots 0 to 25 line up with upperLetters and lowerLetters, and slot 26 holds the letter page
	 * backspace.
	 */
	private Button[] letterButtons = new Button[28];
	/**
	 * Slots 0 to 15 line up with the two 16-entry symbol arrays; the symbol page backspace is
	 * stored at slot 17.
	 */
	private Button[] symbolButtons = new Button[18];
	private Button letterCaseButton;
	/**
	 * Toggles symbolPage2 when clicked and shows "1/2" or "2/2" so the user sees which symbol set
	 * is on the keys.
	 */
	private Button symbolPageButton;
	private boolean symbolPage2 = false;
	/**
	 * Set to enterButton in onCreate; onTouch takes the minimum preview size and the preview text
	 * size from it.
	 */
	private Button sizeReferenceButton;
	private int referenceWidth;
	private int referenceHeight;
	/**
	 * The view handed to showAtLocation, so preview coordinates are placed in its window.
	 */
	private View anchorView;
	/**
	 * Kept so the next ACTION_DOWN can close a preview left open, and so ACTION_UP or
	 * ACTION_CANCEL can close the current one.
	 */
	private PopupWindow previewPopup;
	private String[] upperLetters = { "A", "B", "C", "D", "E", "F", "G", "H",
			"I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U",
			"V", "W", "X", "Y", "Z" };
	private String[] lowerLetters = { "a", "b", "c", "d", "e", "f", "g", "h",
			"i", "j", "k", "l", "m", "n", "o", "p", "q", "r", "s", "t", "u",
			"v", "w", "x", "y", "z" };
	/**
	 * Both symbol pages have 16 entries, matching symbolButtons slots 0 to 15; updateSymbolLabels
	 * writes one page or the other onto the same keys.
	 */
	private String[] symbolsFirstPage = { "~", "`", "!", "@", "#", "$", "%",
			"^", "&", "*", "(", ")", "_", "-", "+", "=" };
	private String[] symbolsSecondPage = { "{", "}", "[", "]", "|", "\\", "/",
			";", ":", "\"", "'", "<", ">", ",", ".", "?" };

	/**
	 * Only stores arguments; no view is built until onCreate. targetButton is looked up in
	 * parentView here, so if targetButtonId is not found there it is null and onCreate fails when
	 * it reads its text.
	 */
	public PasswordKeyboardDialog(Context context, int theme,
			int layoutResId, boolean letterSymbolEnabled, int maxLength,
			View parentView, int targetButtonId, EditText targetEditText,
			Button fallbackButton, String hint) {
		super(context, theme);
		this.context = context;
		this.layoutResId = layoutResId;
		this.letterSymbolEnabled = letterSymbolEnabled;
		this.maxLength = maxLength;
		this.targetButton = (Button) parentView.findViewById(targetButtonId);
		this.targetEditText = targetEditText;
		this.fallbackButton = fallbackButton;
		this.hint = hint;
	}

	/**
	 * BypayState.isPayRunning acts as the case flag here: true shows upperLetters and the a2 case
	 * drawable, false shows lowerLetters and a1. The loop covers only the 26 letters, so backspace
	 * in slot 26 keeps its own label.
	 */
	private void updateLetterLabels() {
		String[] letters;
		if (BypayState.isPayRunning) {
			letters = upperLetters;
		} else {
			letters = lowerLetters;
		}

		for (int i = 0; i < letters.length; i++) {
			letterButtons[i].setText(letters[i]);
		}

		if (BypayState.isPayRunning) {
			letterCaseButton.setBackgroundResource(Utils.getResourceId(
					Utils.packageName, "drawable",
					"upomp_bypay_keyboard_letter_a2"));
		} else {
			letterCaseButton.setBackgroundResource(Utils.getResourceId(
					Utils.packageName, "drawable",
					"upomp_bypay_keyboard_letter_a1"));
		}
	}

	/**
	 * Looks up the eleven buttons of a freshly inflated digit page, stores them in digitButtons
	 * and makes this dialog their click and touch listener. It runs each time a digit page is
	 * inflated, in onCreate and in the digit tab branch, so each new digit page gets a new label
	 * order.
	 */
	private void setupDigitKeys(View keyboardView) {
		String[] digitLabels = { "0", "1", "2", "3", "4", "5", "6", "7", "8",
				"9" };

		// Shuffle the digit labels so the key layout differs each time
		for (int i = 0; i < 10; i++) {
			Random random = new Random();
			int first = random.nextInt(10);
			int second = random.nextInt(10);
			String temp = digitLabels[first];
			digitLabels[first] = digitLabels[second];
			digitLabels[second] = temp;
		}

		Button btnKey0 = (Button) keyboardView.findViewById(Utils.getResourceId(
				Utils.packageName, "id", "btn_key0"));

		Button btnKey1 = (Button) keyboardView.findViewById(Utils.getResourceId(
				Utils.packageName, "id", "btn_key1"));

		Button btnKey2 = (Button) keyboardView.findViewById(Utils.getResourceId(
				Utils.packageName, "id", "btn_key2"));

		Button btnKey3 = (Button) keyboardView.findViewById(Utils.getResourceId(
				Utils.packageName, "id", "btn_key3"));

		Button btnKey4 = (Button) keyboardView.findViewById(Utils.getResourceId(
				Utils.packageName, "id", "btn_key4"));

		Button btnKey5 = (Button) keyboardView.findViewById(Utils.getResourceId(
				Utils.packageName, "id", "btn_key5"));

		Button btnKey6 = (Button) keyboardView.findViewById(Utils.getResourceId(
				Utils.packageName, "id", "btn_key6"));

		Button btnKey7 = (Button) keyboardView.findViewById(Utils.getResourceId(
				Utils.packageName, "id", "btn_key7"));

		Button btnKey8 = (Button) keyboardView.findViewById(Utils.getResourceId(
				Utils.packageName, "id", "btn_key8"));

		Button btnKey9 = (Button) keyboardView.findViewById(Utils.getResourceId(
				Utils.packageName, "id", "btn_key9"));

		Button btnBackspace = (Button) keyboardView.findViewById(Utils.getResourceId(
				Utils.packageName, "id",
				"btn_backspace"));

		// The label set here is what the key types, because onClick passes the button's current
		// text to handleKeyInput rather than its id.
		digitButtons[0] = btnKey0;
		digitButtons[0].setOnClickListener(this);
		digitButtons[0].setOnTouchListener(this);
		digitButtons[0].setText(digitLabels[0]);
		digitButtons[0].setTextSize(20.0F);

		digitButtons[1] = btnKey1;
		digitButtons[1].setOnClickListener(this);
		digitButtons[1].setOnTouchListener(this);
		digitButtons[1].setText(digitLabels[1]);
		digitButtons[1].setTextSize(20.0F);

		digitButtons[2] = btnKey2;
		digitButtons[2].setOnClickListener(this);
		digitButtons[2].setOnTouchListener(this);
		digitButtons[2].setText(digitLabels[2]);
		digitButtons[2].setTextSize(20.0F);

		digitButtons[3] = btnKey3;
		digitButtons[3].setOnClickListener(this);
		digitButtons[3].setOnTouchListener(this);
		digitButtons[3].setText(digitLabels[3]);
		digitButtons[3].setTextSize(20.0F);

		digitButtons[4] = btnKey4;
		digitButtons[4].setOnClickListener(this);
		digitButtons[4].setOnTouchListener(this);
		digitButtons[4].setText(digitLabels[4]);
		digitButtons[4].setTextSize(20.0F);

		digitButtons[5] = btnKey5;
		digitButtons[5].setOnClickListener(this);
		digitButtons[5].setOnTouchListener(this);
		digitButtons[5].setText(digitLabels[5]);
		digitButtons[5].setTextSize(20.0F);

		digitButtons[6] = btnKey6;
		digitButtons[6].setOnClickListener(this);
		digitButtons[6].setOnTouchListener(this);
		digitButtons[6].setText(digitLabels[6]);
		digitButtons[6].setTextSize(20.0F);

		digitButtons[7] = btnKey7;
		digitButtons[7].setOnClickListener(this);
		digitButtons[7].setOnTouchListener(this);
		digitButtons[7].setText(digitLabels[7]);
		digitButtons[7].setTextSize(20.0F);

		digitButtons[8] = btnKey8;
		digitButtons[8].setOnClickListener(this);
		digitButtons[8].setOnTouchListener(this);
		digitButtons[8].setText(digitLabels[8]);
		digitButtons[8].setTextSize(20.0F);

		digitButtons[9] = btnKey9;
		digitButtons[9].setOnClickListener(this);
		digitButtons[9].setOnTouchListener(this);
		digitButtons[9].setText(digitLabels[9]);
		digitButtons[9].setTextSize(20.0F);

		// The backspace key keeps the label from its layout, and handleKeyInput recognises it by
		// comparing that label with the upomp_bypay_keyboard_clear string.
		digitButtons[10] = btnBackspace;
		digitButtons[10].setOnClickListener(this);
		digitButtons[10].setOnTouchListener(this);
	}

	/**
	 * Applies one key press to passwordInput using only the pressed key's label: the clear label
	 * deletes the last character, a single-character label is appended, and any other label is
	 * dropped. Key feedback is given only when the text actually changes.
	 */
	private void handleKeyInput(String key) {
		// The clear label is read through BypayState.activity on every call, so that activity must
		// be set while the dialog is open.
		Resources resources = BypayState.activity.getResources();
		String clearText = resources.getString(Utils.getResourceId(Utils.packageName,
				"string", "upomp_bypay_keyboard_clear"));

		// On empty input the clear key does nothing and gives no feedback; otherwise exactly one
		// trailing character is removed, e.g. "1234" becomes "123".
		if (key.equals(clearText)) {
			if (this.passwordInput.getText().toString().length() > 0) {
				StringBuffer buffer = new StringBuffer(this.passwordInput.getText()
								.toString());
				buffer.deleteCharAt(buffer.length() - 1);

				this.passwordInput.setText(buffer);

				Utils.keyFeedback();
			}
			return;
		}

		// Labels longer than one character, such as a tab caption reaching here, are ignored, as
		// is any key once the length reaches maxLength. With maxLength 6, "12345" plus "7" becomes
		// "123457", and the next key press is dropped.
		if ((key.length() != 1)
				|| (this.passwordInput.getText().toString().length() >= this.maxLength))
			return;

		String inputText = new StringBuilder(this.passwordInput.getText()
				.toString()).append(key).toString();
		this.passwordInput.setText(inputText);

		Utils.keyFeedback();
	}

	/**
	 * Rewrites the 16 symbol key labels from the page chosen by symbolPage2 and updates the page
	 * indicator; since onClick types whatever a key's label says, this is what changes the
	 * characters those keys produce.
	 */
	private void updateSymbolLabels() {
		String[] symbols;
		if (symbolPage2) {
			symbols = symbolsSecondPage;
		} else {
			symbols = symbolsFirstPage;
		}

		int i = 0;
		while (i < symbols.length) {
			symbolButtons[i].setText(symbols[i]);
			i += 1;
		}

		if (symbolPage2) {
			symbolPageButton.setText("2/2");
		} else {
			symbolPageButton.setText("1/2");
		}
	}

	/**
	 * Dispatches every click in the dialog: the three tab buttons switch pages only while their
	 * availability flag allows it, enter commits the text, and anything else is treated as a key
	 * on whichever page field is non-null. A click on the already active tab therefore falls
	 * through to the key branch, where handleKeyInput drops it unless its label is a single
	 * character.
	 */
	@Override
	public void onClick(View view) {
		if ((view == this.numTabButton) && (this.numTabLocked)) {
			this.numTabLocked = false;
			this.letterTabAvailable = true;
			this.symbolTabAvailable = true;

			// The other page fields must be nulled before the digit page is set, because the key
			// branch tests numKeyboardView first and then the others; a stale letter or symbol
			// field would route later key presses wrongly.
			letterKeyboardView = null;
			symbolKeyboardView = null;

			this.numTabButton
					.setBackgroundResource(Utils.getResourceId(Utils.packageName,
							"drawable",
							"upomp_bypay_keyboard_btn1_on"));
			this.letterTabButton.setBackgroundColor(Color.TRANSPARENT);
			this.symbolTabButton.setBackgroundColor(Color.TRANSPARENT);

			// Clears the container first so only one page view is attached at a time.
			this.keyboardContainer.removeAllViews();

			// When this branch runs, numKeyboardView was nulled by the letter or symbol branch, so
			// a new digit page is inflated here with a fresh shuffle.
			if (numKeyboardView == null) {
				numKeyboardView = View.inflate(this.context,
						Utils.getResourceId(Utils.packageName, "layout",
								"upomp_bypay_keyboard_num"), null);

				setupDigitKeys(numKeyboardView);
				// This two-int constructor takes (type, flags), not sizes: the -1s become the window type
				// and flags, and width and height stay at its default MATCH_PARENT, so the page fills
				// keyboardContainer.
				WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
						-1, -1);
				numKeyboardView.setLayoutParams(layoutParams);
				this.keyboardContainer.addView(numKeyboardView);
			}

			Utils.keyFeedback();
		} else if ((view == this.letterTabButton)
				&& (this.letterTabAvailable)) {
			// Resetting the shared case flag to false keeps it consistent with the lowercase
			// labels and the a1 case drawable this branch sets up below.
			BypayState.isPayRunning = false;
			this.numTabLocked = true;
			this.letterTabAvailable = false;
			this.symbolTabAvailable = true;

			numKeyboardView = null;
			symbolKeyboardView = null;

			this.numTabButton.setBackgroundColor(Color.TRANSPARENT);
			this.letterTabButton
					.setBackgroundResource(Utils.getResourceId(Utils.packageName,
							"drawable",
							"upomp_bypay_keyboard_btn1_on"));
			this.symbolTabButton.setBackgroundColor(Color.TRANSPARENT);

			this.keyboardContainer.removeAllViews();

			// letterKeyboardView is nulled by the digit and symbol branches and starts null, so
			// the letter page is rebuilt on each visit and the case resets to lowercase.
			if (letterKeyboardView == null) {
				letterKeyboardView = View.inflate(this.context,
						Utils.getResourceId(Utils.packageName, "layout",
								"upomp_bypay_keyboard_letter"), null);

				String[] letters = lowerLetters;

				Button btnKeyA = (Button) letterKeyboardView
						.findViewById(Utils.getResourceId(Utils.packageName, "id",
								"btn_keyA"));

				Button btnKeyB = (Button) letterKeyboardView
						.findViewById(Utils.getResourceId(Utils.packageName, "id",
								"btn_keyB"));

				Button btnKeyC = (Button) letterKeyboardView
						.findViewById(Utils.getResourceId(Utils.packageName, "id",
								"btn_keyC"));

				Button btnKeyD = (Button) letterKeyboardView
						.findViewById(Utils.getResourceId(Utils.packageName, "id",
								"btn_keyD"));

				Button btnKeyE = (Button) letterKeyboardView
						.findViewById(Utils.getResourceId(Utils.packageName, "id",
								"btn_keyE"));

				Button btnKeyF = (Button) letterKeyboardView
						.findViewById(Utils.getResourceId(Utils.packageName, "id",
								"btn_keyF"));

				Button btnKeyG = (Button) letterKeyboardView
						.findViewById(Utils.getResourceId(Utils.packageName, "id",
								"btn_keyG"));

				Button btnKeyH = (Button) letterKeyboardView
						.findViewById(Utils.getResourceId(Utils.packageName, "id",
								"btn_keyH"));

				Button btnKeyI = (Button) letterKeyboardView
						.findViewById(Utils.getResourceId(Utils.packageName, "id",
								"btn_keyI"));

				Button btnKeyJ = (Button) letterKeyboardView
						.findViewById(Utils.getResourceId(Utils.packageName, "id",
								"btn_keyJ"));

				Button btnKeyK = (Button) letterKeyboardView
						.findViewById(Utils.getResourceId(Utils.packageName, "id",
								"btn_keyK"));

				Button btnKeyL = (Button) letterKeyboardView
						.findViewById(Utils.getResourceId(Utils.packageName, "id",
								"btn_keyL"));

				Button btnKeyM = (Button) letterKeyboardView
						.findViewById(Utils.getResourceId(Utils.packageName, "id",
								"btn_keyM"));

				Button btnKeyN = (Button) letterKeyboardView
						.findViewById(Utils.getResourceId(Utils.packageName, "id",
								"btn_keyN"));

				Button btnKeyO = (Button) letterKeyboardView
						.findViewById(Utils.getResourceId(Utils.packageName, "id",
								"btn_keyO"));

				Button btnKeyP = (Button) letterKeyboardView
						.findViewById(Utils.getResourceId(Utils.packageName, "id",
								"btn_keyP"));

				Button btnKeyQ = (Button) letterKeyboardView
						.findViewById(Utils.getResourceId(Utils.packageName, "id",
								"btn_keyQ"));

				Button btnKeyR = (Button) letterKeyboardView
						.findViewById(Utils.getResourceId(Utils.packageName, "id",
								"btn_keyR"));

				Button btnKeyS = (Button) letterKeyboardView
						.findViewById(Utils.getResourceId(Utils.packageName, "id",
								"btn_keyS"));

				Button btnKeyT = (Button) letterKeyboardView
						.findViewById(Utils.getResourceId(Utils.packageName, "id",
								"btn_keyT"));

				Button btnKeyU = (Button) letterKeyboardView
						.findViewById(Utils.getResourceId(Utils.packageName, "id",
								"btn_keyU"));

				Button btnKeyV = (Button) letterKeyboardView
						.findViewById(Utils.getResourceId(Utils.packageName, "id",
								"btn_keyV"));

				Button btnKeyW = (Button) letterKeyboardView
						.findViewById(Utils.getResourceId(Utils.packageName, "id",
								"btn_keyW"));

				Button btnKeyX = (Button) letterKeyboardView
						.findViewById(Utils.getResourceId(Utils.packageName, "id",
								"btn_keyX"));

				Button btnKeyY = (Button) letterKeyboardView
						.findViewById(Utils.getResourceId(Utils.packageName, "id",
								"btn_keyY"));

				Button btnKeyZ = (Button) letterKeyboardView
						.findViewById(Utils.getResourceId(Utils.packageName, "id",
								"btn_keyZ"));

				Button btnLetterBackspace = (Button) letterKeyboardView
						.findViewById(Utils.getResourceId(Utils.packageName, "id",
								"btn_letter_backspace"));

				// Each letter key's label is the character it types, so updateLetterLabels can
				// change case by relabelling without touching listeners.
				letterButtons[0] = btnKeyA;
				letterButtons[0].setOnClickListener(this);
				letterButtons[0].setOnTouchListener(this);
				letterButtons[0].setText(letters[0]);
				letterButtons[0].setTextSize(20.0F);

				letterButtons[1] = btnKeyB;
				letterButtons[1].setOnClickListener(this);
				letterButtons[1].setOnTouchListener(this);
				letterButtons[1].setText(letters[1]);
				letterButtons[1].setTextSize(20.0F);

				letterButtons[2] = btnKeyC;
				letterButtons[2].setOnClickListener(this);
				letterButtons[2].setOnTouchListener(this);
				letterButtons[2].setText(letters[2]);
				letterButtons[2].setTextSize(20.0F);

				letterButtons[3] = btnKeyD;
				letterButtons[3].setOnClickListener(this);
				letterButtons[3].setOnTouchListener(this);
				letterButtons[3].setText(letters[3]);
				letterButtons[3].setTextSize(20.0F);

				letterButtons[4] = btnKeyE;
				letterButtons[4].setOnClickListener(this);
				letterButtons[4].setOnTouchListener(this);
				letterButtons[4].setText(letters[4]);
				letterButtons[4].setTextSize(20.0F);

				letterButtons[5] = btnKeyF;
				letterButtons[5].setOnClickListener(this);
				letterButtons[5].setOnTouchListener(this);
				letterButtons[5].setText(letters[5]);
				letterButtons[5].setTextSize(20.0F);

				letterButtons[6] = btnKeyG;
				letterButtons[6].setOnClickListener(this);
				letterButtons[6].setOnTouchListener(this);
				letterButtons[6].setText(letters[6]);
				letterButtons[6].setTextSize(20.0F);

				letterButtons[7] = btnKeyH;
				letterButtons[7].setOnClickListener(this);
				letterButtons[7].setOnTouchListener(this);
				letterButtons[7].setText(letters[7]);
				letterButtons[7].setTextSize(20.0F);

				letterButtons[8] = btnKeyI;
				letterButtons[8].setOnClickListener(this);
				letterButtons[8].setOnTouchListener(this);
				letterButtons[8].setText(letters[8]);
				letterButtons[8].setTextSize(20.0F);

				letterButtons[9] = btnKeyJ;
				letterButtons[9].setOnClickListener(this);
				letterButtons[9].setOnTouchListener(this);
				letterButtons[9].setText(letters[9]);
				letterButtons[9].setTextSize(20.0F);

				letterButtons[10] = btnKeyK;
				letterButtons[10].setOnClickListener(this);
				letterButtons[10].setOnTouchListener(this);
				letterButtons[10].setText(letters[10]);
				letterButtons[10].setTextSize(20.0F);

				letterButtons[11] = btnKeyL;
				letterButtons[11].setOnClickListener(this);
				letterButtons[11].setOnTouchListener(this);
				letterButtons[11].setText(letters[11]);
				letterButtons[11].setTextSize(20.0F);

				letterButtons[12] = btnKeyM;
				letterButtons[12].setOnClickListener(this);
				letterButtons[12].setOnTouchListener(this);
				letterButtons[12].setText(letters[12]);
				letterButtons[12].setTextSize(20.0F);

				letterButtons[13] = btnKeyN;
				letterButtons[13].setOnClickListener(this);
				letterButtons[13].setOnTouchListener(this);
				letterButtons[13].setText(letters[13]);
				letterButtons[13].setTextSize(20.0F);

				letterButtons[14] = btnKeyO;
				letterButtons[14].setOnClickListener(this);
				letterButtons[14].setOnTouchListener(this);
				letterButtons[14].setText(letters[14]);
				letterButtons[14].setTextSize(20.0F);

				letterButtons[15] = btnKeyP;
				letterButtons[15].setOnClickListener(this);
				letterButtons[15].setOnTouchListener(this);
				letterButtons[15].setText(letters[15]);
				letterButtons[15].setTextSize(20.0F);

				letterButtons[16] = btnKeyQ;
				letterButtons[16].setOnClickListener(this);
				letterButtons[16].setOnTouchListener(this);
				letterButtons[16].setText(letters[16]);
				letterButtons[16].setTextSize(20.0F);

				letterButtons[17] = btnKeyR;
				letterButtons[17].setOnClickListener(this);
				letterButtons[17].setOnTouchListener(this);
				letterButtons[17].setText(letters[17]);
				letterButtons[17].setTextSize(20.0F);

				letterButtons[18] = btnKeyS;
				letterButtons[18].setOnClickListener(this);
				letterButtons[18].setOnTouchListener(this);
				letterButtons[18].setText(letters[18]);
				letterButtons[18].setTextSize(20.0F);

				letterButtons[19] = btnKeyT;
				letterButtons[19].setOnClickListener(this);
				letterButtons[19].setOnTouchListener(this);
				letterButtons[19].setText(letters[19]);
				letterButtons[19].setTextSize(20.0F);

				letterButtons[20] = btnKeyU;
				letterButtons[20].setOnClickListener(this);
				letterButtons[20].setOnTouchListener(this);
				letterButtons[20].setText(letters[20]);
				letterButtons[20].setTextSize(20.0F);

				letterButtons[21] = btnKeyV;
				letterButtons[21].setOnClickListener(this);
				letterButtons[21].setOnTouchListener(this);
				letterButtons[21].setText(letters[21]);
				letterButtons[21].setTextSize(20.0F);

				letterButtons[22] = btnKeyW;
				letterButtons[22].setOnClickListener(this);
				letterButtons[22].setOnTouchListener(this);
				letterButtons[22].setText(letters[22]);
				letterButtons[22].setTextSize(20.0F);

				letterButtons[23] = btnKeyX;
				letterButtons[23].setOnClickListener(this);
				letterButtons[23].setOnTouchListener(this);
				letterButtons[23].setText(letters[23]);
				letterButtons[23].setTextSize(20.0F);

				letterButtons[24] = btnKeyY;
				letterButtons[24].setOnClickListener(this);
				letterButtons[24].setOnTouchListener(this);
				letterButtons[24].setText(letters[24]);
				letterButtons[24].setTextSize(20.0F);

				letterButtons[25] = btnKeyZ;
				letterButtons[25].setOnClickListener(this);
				letterButtons[25].setOnTouchListener(this);
				letterButtons[25].setText(letters[25]);
				letterButtons[25].setTextSize(20.0F);

				// Slot 26 gets no text, so its layout label stays and is matched against the clear
				// string by handleKeyInput.
				letterButtons[26] = btnLetterBackspace;
				letterButtons[26].setOnClickListener(this);
				letterButtons[26].setOnTouchListener(this);

				// The case key gets a click listener only, so pressing it shows no preview; its
				// clicks are caught in the key branch before they reach handleKeyInput.
				letterCaseButton = (Button) letterKeyboardView
						.findViewById(Utils.getResourceId(Utils.packageName, "id",
								"btn_letter_size"));
				letterCaseButton.setOnClickListener(this);

				letterCaseButton
						.setBackgroundResource(Utils.getResourceId(Utils.packageName,
								"drawable",
								"upomp_bypay_keyboard_letter_a1"));

				WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
						-1, -1);
				letterKeyboardView.setLayoutParams(layoutParams);
				this.keyboardContainer.addView(letterKeyboardView);
			}

			Utils.keyFeedback();
		} else if ((view == this.symbolTabButton)
				&& (this.symbolTabAvailable)) {
			// Like the letter branch, this leaves numTabLocked true so the digit tab can be
			// clicked, and frees the letter tab again.
			this.numTabLocked = true;
			this.letterTabAvailable = true;
			this.symbolTabAvailable = false;

			letterKeyboardView = null;
			numKeyboardView = null;

			this.numTabButton.setBackgroundColor(Color.TRANSPARENT);
			this.letterTabButton.setBackgroundColor(Color.TRANSPARENT);
			this.symbolTabButton
					.setBackgroundResource(Utils.getResourceId(Utils.packageName,
							"drawable",
							"upomp_bypay_keyboard_btn1_on"));

			this.keyboardContainer.removeAllViews();

			if (symbolKeyboardView == null) {
				symbolKeyboardView = View.inflate(this.context,
						Utils.getResourceId(Utils.packageName, "layout",
								"upomp_bypay_keyboard_symbol"), null);

				// Resets to the first symbol page so the labels below and the "1/2" indicator
				// agree on a fresh symbol page.
				this.symbolPage2 = false;
				String[] symbols = symbolsFirstPage;

				Button btnSymbol0 = (Button) symbolKeyboardView
						.findViewById(Utils.getResourceId(Utils.packageName, "id",
								"btn_symbol_0"));

				Button btnSymbol1 = (Button) symbolKeyboardView
						.findViewById(Utils.getResourceId(Utils.packageName, "id",
								"btn_symbol_1"));

				Button btnSymbol2 = (Button) symbolKeyboardView
						.findViewById(Utils.getResourceId(Utils.packageName, "id",
								"btn_symbol_2"));

				Button btnSymbol3 = (Button) symbolKeyboardView
						.findViewById(Utils.getResourceId(Utils.packageName, "id",
								"btn_symbol_3"));

				Button btnSymbol4 = (Button) symbolKeyboardView
						.findViewById(Utils.getResourceId(Utils.packageName, "id",
								"btn_symbol_4"));

				Button btnSymbol5 = (Button) symbolKeyboardView
						.findViewById(Utils.getResourceId(Utils.packageName, "id",
								"btn_symbol_5"));

				Button btnSymbol6 = (Button) symbolKeyboardView
						.findViewById(Utils.getResourceId(Utils.packageName, "id",
								"btn_symbol_6"));

				Button btnSymbol7 = (Button) symbolKeyboardView
						.findViewById(Utils.getResourceId(Utils.packageName, "id",
								"btn_symbol_7"));

				Button btnSymbol8 = (Button) symbolKeyboardView
						.findViewById(Utils.getResourceId(Utils.packageName, "id",
								"btn_symbol_8"));

				Button btnSymbol9 = (Button) symbolKeyboardView
						.findViewById(Utils.getResourceId(Utils.packageName, "id",
								"btn_symbol_9"));

				Button btnSymbol10 = (Button) symbolKeyboardView
						.findViewById(Utils.getResourceId(Utils.packageName, "id",
								"btn_symbol_10"));

				Button btnSymbol11 = (Button) symbolKeyboardView
						.findViewById(Utils.getResourceId(Utils.packageName, "id",
								"btn_symbol_11"));

				Button btnSymbol12 = (Button) symbolKeyboardView
						.findViewById(Utils.getResourceId(Utils.packageName, "id",
								"btn_symbol_12"));

				Button btnSymbol13 = (Button) symbolKeyboardView
						.findViewById(Utils.getResourceId(Utils.packageName, "id",
								"btn_symbol_13"));

				Button btnSymbol14 = (Button) symbolKeyboardView
						.findViewById(Utils.getResourceId(Utils.packageName, "id",
								"btn_symbol_14"));

				Button btnSymbol15 = (Button) symbolKeyboardView
						.findViewById(Utils.getResourceId(Utils.packageName, "id",
								"btn_symbol_15"));

				Button btnSymbol17 = (Button) symbolKeyboardView
						.findViewById(Utils.getResourceId(Utils.packageName, "id",
								"btn_symbol_backspace"));

				symbolButtons[0] = btnSymbol0;
				symbolButtons[0].setOnClickListener(this);
				symbolButtons[0].setOnTouchListener(this);
				symbolButtons[0].setText(symbols[0]);
				symbolButtons[0].setTextSize(20.0F);

				symbolButtons[1] = btnSymbol1;
				symbolButtons[1].setOnClickListener(this);
				symbolButtons[1].setOnTouchListener(this);
				symbolButtons[1].setText(symbols[1]);
				symbolButtons[1].setTextSize(20.0F);

				symbolButtons[2] = btnSymbol2;
				symbolButtons[2].setOnClickListener(this);
				symbolButtons[2].setOnTouchListener(this);
				symbolButtons[2].setText(symbols[2]);
				symbolButtons[2].setTextSize(20.0F);

				symbolButtons[3] = btnSymbol3;
				symbolButtons[3].setOnClickListener(this);
				symbolButtons[3].setOnTouchListener(this);
				symbolButtons[3].setText(symbols[3]);
				symbolButtons[3].setTextSize(20.0F);

				symbolButtons[4] = btnSymbol4;
				symbolButtons[4].setOnClickListener(this);
				symbolButtons[4].setOnTouchListener(this);
				symbolButtons[4].setText(symbols[4]);
				symbolButtons[4].setTextSize(20.0F);

				symbolButtons[5] = btnSymbol5;
				symbolButtons[5].setOnClickListener(this);
				symbolButtons[5].setOnTouchListener(this);
				symbolButtons[5].setText(symbols[5]);
				symbolButtons[5].setTextSize(20.0F);

				symbolButtons[6] = btnSymbol6;
				symbolButtons[6].setOnClickListener(this);
				symbolButtons[6].setOnTouchListener(this);
				symbolButtons[6].setText(symbols[6]);
				symbolButtons[6].setTextSize(20.0F);

				symbolButtons[7] = btnSymbol7;
				symbolButtons[7].setOnClickListener(this);
				symbolButtons[7].setOnTouchListener(this);
				symbolButtons[7].setText(symbols[7]);
				symbolButtons[7].setTextSize(20.0F);

				symbolButtons[8] = btnSymbol8;
				symbolButtons[8].setOnClickListener(this);
				symbolButtons[8].setOnTouchListener(this);
				symbolButtons[8].setText(symbols[8]);
				symbolButtons[8].setTextSize(20.0F);

				symbolButtons[9] = btnSymbol9;
				symbolButtons[9].setOnClickListener(this);
				symbolButtons[9].setOnTouchListener(this);
				symbolButtons[9].setText(symbols[9]);
				symbolButtons[9].setTextSize(20.0F);

				symbolButtons[10] = btnSymbol10;
				symbolButtons[10].setOnClickListener(this);
				symbolButtons[10].setOnTouchListener(this);
				symbolButtons[10].setText(symbols[10]);
				symbolButtons[10].setTextSize(20.0F);

				symbolButtons[11] = btnSymbol11;
				symbolButtons[11].setOnClickListener(this);
				symbolButtons[11].setOnTouchListener(this);
				symbolButtons[11].setText(symbols[11]);
				symbolButtons[11].setTextSize(20.0F);

				symbolButtons[12] = btnSymbol12;
				symbolButtons[12].setOnClickListener(this);
				symbolButtons[12].setOnTouchListener(this);
				symbolButtons[12].setText(symbols[12]);
				symbolButtons[12].setTextSize(20.0F);

				symbolButtons[13] = btnSymbol13;
				symbolButtons[13].setOnClickListener(this);
				symbolButtons[13].setOnTouchListener(this);
				symbolButtons[13].setText(symbols[13]);
				symbolButtons[13].setTextSize(20.0F);

				symbolButtons[14] = btnSymbol14;
				symbolButtons[14].setOnClickListener(this);
				symbolButtons[14].setOnTouchListener(this);
				symbolButtons[14].setText(symbols[14]);
				symbolButtons[14].setTextSize(20.0F);

				symbolButtons[15] = btnSymbol15;
				symbolButtons[15].setOnClickListener(this);
				symbolButtons[15].setOnTouchListener(this);
				symbolButtons[15].setText(symbols[15]);
				symbolButtons[15].setTextSize(20.0F);

				// The page switch key has only a click listener, so it produces no preview popup.
				this.symbolPageButton = ((Button) symbolKeyboardView
						.findViewById(Utils.getResourceId(Utils.packageName, "id",
								"btn_symbol_change")));
				this.symbolPageButton.setOnClickListener(this);
				this.symbolPageButton.setText("1/2");

				// The symbol backspace has only a click listener and keeps its layout label, which
				// handleKeyInput matches against the clear string.
				symbolButtons[17] = btnSymbol17;
				symbolButtons[17].setOnClickListener(this);

				WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
						-1, -1);
				symbolKeyboardView.setLayoutParams(layoutParams);
				this.keyboardContainer.addView(symbolKeyboardView);
			}

			Utils.keyFeedback();
		} else {
			if (view == this.enterButton) {
				// Copies the raw text, then sets a password transformation on the target button so
				// the characters are displayed masked.
				this.targetButton.setText(this.passwordInput.getText().toString());

				this.targetButton
						.setTransformationMethod(PasswordTransformationMethod
								.getInstance());
				Utils.keyFeedback();

				// The dialog is dismissed before focus is moved, so the focus request and
				// soft-input toggle act on the underlying screen.
				dismiss();

				if (this.targetEditText != null) {
					this.targetEditText.requestFocus();

					InputMethodManager inputMethodManager = (InputMethodManager) BypayState.activity
							.getSystemService(Context.INPUT_METHOD_SERVICE);

					// When an EditText follows, the system soft keyboard is toggled so it can be
					// used for the next field.
					inputMethodManager.toggleSoftInput(0,
							InputMethodManager.HIDE_NOT_ALWAYS);
				} else if (this.fallbackButton != null) {
					this.fallbackButton.requestFocus();
				}

				// Clears the shared keyboard reference; the back key path in onKeyDown does the
				// same.
				Utils.currentKeyboard = null;
			} else {
				// Routing by which page field is non-null relies on the tab branches nulling the
				// other two; the letter and symbol pages first divert their case and page switch
				// keys before typing.
				if (numKeyboardView != null) {
					handleKeyInput(((Button) view).getText().toString());
				} else if (letterKeyboardView != null) {
					if (view == this.letterCaseButton) {
						// Flips the shared case flag; updateLetterLabels then relabels all 26 keys
						// and swaps the case drawable to match.
						BypayState.isPayRunning = !BypayState.isPayRunning;
						updateLetterLabels();
						Utils.keyFeedback();
					} else {
						handleKeyInput(((Button) view).getText().toString());
					}
				} else if (symbolKeyboardView != null) {
					if (view == this.symbolPageButton) {
						// Flips between the two symbol sets; the same 16 keys then type the other
						// set's characters.
						this.symbolPage2 = (!this.symbolPage2);
						updateSymbolLabels();
						Utils.keyFeedback();
					} else {
						handleKeyInput(((Button) view).getText().toString());
					}
				}
			}
		}
	}

	/**
	 * Builds the dialog: finds its fixed views and wires listeners, sizes and places the window,
	 * then inflates the first digit page into keyboardContainer. The tab flags are not reset here,
	 * so they keep whatever values the instance last had.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(this.layoutResId);

		this.anchorView = findViewById(Utils.getResourceId(Utils.packageName, "id",
				"keyborad_view"));

		this.passwordInput = ((EditText) findViewById(Utils.getResourceId(Utils.packageName, "id",
				"et_psw_window")));

		this.passwordInput.setHint(this.hint);
		// Starts from the target button's current text, so reopening the keypad continues the
		// earlier entry.
		this.passwordInput.setText(this.targetButton.getText().toString());

		this.numTabButton = ((Button) findViewById(Utils.getResourceId(Utils.packageName, "id",
				"btn_num")));
		this.numTabButton.setOnClickListener(this);
		this.numTabButton.setOnTouchListener(this);

		this.letterTabButton = ((Button) findViewById(Utils.getResourceId(Utils.packageName, "id",
				"btn_letter")));
		// With letterSymbolEnabled false both the letter and symbol tabs are disabled, leaving
		// only the digit page.
		this.letterTabButton.setEnabled(this.letterSymbolEnabled);
		this.letterTabButton.setOnClickListener(this);
		this.letterTabButton.setOnTouchListener(this);

		this.symbolTabButton = ((Button) findViewById(Utils.getResourceId(Utils.packageName, "id",
				"btn_symbol")));
		this.symbolTabButton.setEnabled(this.letterSymbolEnabled);
		this.symbolTabButton.setOnClickListener(this);
		this.symbolTabButton.setOnTouchListener(this);

		this.enterButton = ((Button) findViewById(Utils.getResourceId(Utils.packageName, "id",
				"btn_enter")));
		this.enterButton.setOnClickListener(this);
		this.enterButton.setOnTouchListener(this);

		// Previews are sized against the enter button, so every key's preview is at least 1.2
		// times the enter button's size.
		this.sizeReferenceButton = this.enterButton;

		// Starts with no page views, so the check below inflates a fresh digit page.
		numKeyboardView = null;
		letterKeyboardView = null;
		symbolKeyboardView = null;

		this.keyboardContainer = ((LinearLayout) findViewById(Utils.getResourceId(Utils.packageName, "id", "ll_keyboard")));

		WindowManager windowManager = (WindowManager) this.context
				.getSystemService(Context.WINDOW_SERVICE);

		Display display = windowManager.getDefaultDisplay();

		// Dock the dialog to the bottom of the screen at 60% height
		WindowManager.LayoutParams windowParams = getWindow().getAttributes();
		// Height is 60% of the display height; on a 1280-pixel-tall display this is 768 pixels.
		windowParams.height = ((int) (display.getHeight() * 0.6D));

		windowParams.width = display.getWidth();
		windowParams.x = 0;

		// y is the space left above the dialog, e.g. 1280 - 768 = 512, which places the window at
		// the bottom edge.
		windowParams.y = (display.getHeight() - windowParams.height);
		getWindow().setAttributes(windowParams);

		// Removes whatever the layout put in the container so the inflated digit page is its only
		// child.
		this.keyboardContainer.removeAllViews();

		// The three page fields were just reset to null, so this block runs on every onCreate.
		if (numKeyboardView == null)
		{
			numKeyboardView = View.inflate(this.context,
					Utils.getResourceId(Utils.packageName, "layout",
							"upomp_bypay_keyboard_num"), null);

			setupDigitKeys(numKeyboardView);

			WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
					-1, -1);
			numKeyboardView.setLayoutParams(layoutParams);
			this.keyboardContainer.addView(numKeyboardView);
		}
	}

	/**
	 * Key code 4 is the back key; checking a repeat count of 0 handles only the first press, not
	 * auto-repeats while it is held. It returns false in every case, after also clearing
	 * Utils.currentKeyboard on back.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == 4) && (event.getRepeatCount() == 0)) {
			dismiss();
			Utils.currentKeyboard = null;
		}

		return false;
	}

	/**
	 * Sizes and places a preview popup for the touched key on ACTION_DOWN and closes it on
	 * ACTION_UP or ACTION_CANCEL, using sizes recomputed from the enter button on every event.
	 */
	public boolean onTouch(View view, MotionEvent event) {
		// Reference size is 1.2 times the enter button; e.g. a 150 by 60 enter button gives 180 by
		// 72.
		this.referenceWidth = ((int) (this.sizeReferenceButton.getWidth() * 1.2D));
		this.referenceHeight = ((int) (this.sizeReferenceButton.getHeight() * 1.2D));

		Button pressedButton = (Button) view;
		String buttonText =	pressedButton.getText().toString();
		int buttonWidth = pressedButton.getWidth();
		int buttonHeight = pressedButton.getHeight();

		int scaledWidth = (int) (buttonWidth * 1.2D);
		int scaledHeight = (int) (buttonHeight * 1.2D);

		// Each preview dimension is raised to at least the reference. A 100 by 80 key scales to
		// 120 by 96, so with the 180 by 72 reference the preview is 180 by 96.
		if (scaledWidth < this.referenceWidth) {
			scaledWidth = this.referenceWidth;
		}

		if (scaledHeight < this.referenceHeight) {
			scaledHeight = this.referenceHeight;
		}

		// Preview text is 1.5 times the enter button's text size for every key, whatever the key's
		// own text size is.
		float scaledTextSize = this.sizeReferenceButton.getTextSize()
				* (3.0F / 2.0F);

		int[] buttonLocation = new int[2];
		pressedButton.getLocationInWindow(buttonLocation);

		// Centres the wider preview over the key: with the 100-pixel key and 180-pixel preview,
		// popupX is the key's x minus 40.
		int popupX = buttonLocation[0] - (scaledWidth - buttonWidth) / 2;
		int popupY = buttonLocation[1];

		// Show an enlarged preview of the pressed key above it
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (this.previewPopup != null) {
				this.previewPopup.dismiss();
			}
			Button previewButton = new Button(this.context);
			previewButton.setGravity(Gravity.CENTER);
			previewButton.setWidth(scaledWidth);
			previewButton.setText(buttonText);
			previewButton.setTextColor(Color.WHITE);
			previewButton.setBackgroundResource(Utils.getResourceId(Utils.packageName,
					"drawable", "upomp_bypay_toast_bg"));

			// Only labels under three characters get a preview; for longer labels the old popup is
			// still dismissed above but no new one is shown.
			if (previewButton.getText().toString().length() < 3) {
				previewButton.setTextSize(scaledTextSize);

				previewButton.setTypeface(Typeface.DEFAULT_BOLD);

				// -2 is WRAP_CONTENT for both dimensions, so the preview's width comes from the
				// setWidth call and its height from its content.
				this.previewPopup = new PopupWindow(previewButton, -2, -2);

				// Gravity 51 is TOP combined with LEFT, so x and y are offsets from the window's
				// top-left; the preview rises 1.3 times the scaled height above the key, e.g. 124
				// pixels for a scaled height of 96.
				this.previewPopup.showAtLocation(this.anchorView, 51, popupX,
						popupY - (int) (scaledHeight * 1.3D));
			}
		}
		// 1 is MotionEvent.ACTION_UP. The preview shown on the matching ACTION_DOWN is closed
		// here, and also when the gesture is cancelled.
		if (((1 == event.getAction()) || (event.getAction() == MotionEvent.ACTION_CANCEL))
				&& (this.previewPopup != null))
			this.previewPopup.dismiss();
		// Returning false leaves the event unconsumed, so the button still gets its click and
		// onClick handles the key.
		return false;
	}
}
